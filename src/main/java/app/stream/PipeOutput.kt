/*
 * The pipe a transcode writes into. FFmpegKit makes a named pipe; its write end is opened here and
 * handed to FFmpeg by descriptor number ("pipe:<fd>" takes a number), and stream reads what FFmpeg
 * writes. The reader sees the end of the stream once close releases the write end.
 */
package app.stream

import android.os.ParcelFileDescriptor
import app.res.CommonApplication
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class PipeOutput {
    private val pipe = File(FFmpegKitConfig.registerNewFFmpegPipe(CommonApplication.getInstance()))

    private val writeEnd = ParcelFileDescriptor.open(pipe, ParcelFileDescriptor.MODE_READ_WRITE)

    private val readEnd = lazy { FileInputStream(pipe) }

    val stream: InputStream by readEnd

    fun path(): String = writeEnd.fd.toString()

    fun close() {
        writeEnd.close()
        if (readEnd.isInitialized()) stream.close()
        FFmpegKitConfig.closeFFmpegPipe(pipe.path)
    }
}
