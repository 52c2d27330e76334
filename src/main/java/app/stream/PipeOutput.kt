/*
 * An OS pipe for FFmpeg's output: path() names its write end as a descriptor number, for the
 * "pipe:" protocol, and stream reads what FFmpeg writes there.
 */
package app.stream

import android.os.ParcelFileDescriptor
import java.io.InputStream

class PipeOutput {
    private val pipe = ParcelFileDescriptor.createPipe()

    val stream: InputStream = ParcelFileDescriptor.AutoCloseInputStream(pipe[0])

    fun path(): String = pipe[1].fd.toString()

    fun close() {
        pipe[1].close()
        stream.close()
    }
}
