/*
 * Every skip, mark, reset and close goes straight to the wrapped stream; reads end after limit bytes, and available() is
 * changed, and it never reports more than what is left of limit. Reads lower what is left, so the cap
 * holds over all calls.
 */
package io.bounded

import java.io.InputStream

/**
 * An [InputStream] wrapper over [source] that ends after [limit] bytes, and whose [available] count is capped
 * at [limit]. All other calls are passed through to [source].
 */
class BoundedInputStream(private val source: InputStream, private val limit: Long) : InputStream() {
    private var remaining = limit
    private var markedRemaining = limit

    /** Skips [skipBytes] of the source after wrapping it. */
    constructor(source: InputStream, skipBytes: Long, limit: Long) : this(source, limit) {
        // This runs after the primary constructor has stored source, so the skip reaches the
        // wrapped stream.
        skip(skipBytes)
    }

    /** Returns the minimum of the source's available bytes and the limit. */
    override fun available(): Int {
        // Example: a source reporting 500 with a limit of 100 gives 100, and a source reporting 50
        // gives 50. Both are taken as Long, so a limit over 32 bits is not cut.
        return minOf(source.available().toLong(), remaining).toInt()
    }

    /** Closes the underlying source stream. */
    override fun close() {
        source.close()
    }

    override fun mark(mark: Int) {
        source.mark(mark)
        markedRemaining = remaining
    }

    override fun markSupported(): Boolean {
        return source.markSupported()
    }

    override fun read(): Int {
        if (remaining <= 0) return -1
        return source.read().also { if (it >= 0) remaining-- }
    }

    override fun read(buffer: ByteArray): Int {
        return read(buffer, 0, buffer.size)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (remaining <= 0) return -1
        return source.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
            .also { if (it > 0) remaining -= it }
    }

    override fun reset() {
        source.reset()
        remaining = markedRemaining
    }

    override fun skip(amount: Long): Long {
        return source.skip(amount)
    }
}
