/*
 * Every read, skip, mark, reset and close goes straight to the wrapped stream; only available() is
 * changed, and it never reports more than limit. Reads don't lower limit, so the cap is the same
 * on every call.
 */
package io.bounded

import java.io.InputStream

/**
 * An [InputStream] wrapper over [source] whose [available] count is capped
 * at [limit]. All other calls are passed through to [source].
 */
class BoundedInputStream(private val source: InputStream, private val limit: Long) : InputStream() {

    /** Skips [skipBytes] of the source after wrapping it. */
    constructor(source: InputStream, skipBytes: Long, limit: Long) : this(source, limit) {
        // This runs after the primary constructor has stored source, so the skip reaches the
        // wrapped stream.
        skip(skipBytes)
    }

    /** Returns the minimum of the source's available bytes and the limit. */
    override fun available(): Int {
        // Example: a source reporting 500 with a limit of 100 gives 100, and a source reporting 50
        // gives 50. toInt keeps only the low 32 bits of limit.
        return minOf(source.available(), limit.toInt())
    }

    /** Closes the underlying source stream. */
    override fun close() {
        source.close()
    }

    override fun mark(mark: Int) {
        source.mark(mark)
    }

    override fun markSupported(): Boolean {
        return source.markSupported()
    }

    override fun read(): Int {
        return source.read()
    }

    override fun read(buffer: ByteArray): Int {
        return source.read(buffer)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return source.read(buffer, offset, length)
    }

    override fun reset() {
        source.reset()
    }

    override fun skip(amount: Long): Long {
        return source.skip(amount)
    }
}
