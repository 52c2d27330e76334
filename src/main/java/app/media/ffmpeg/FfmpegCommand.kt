/*
 * Turns stored options, input paths and an output path into an ffmpeg argument array, creates a
 * session for it, keeps that as session and only then starts it through
 * FFmpegKitConfig.asyncFFmpegExecute. Each execute first calls cancel on the
 * previous session. onComplete fires only for the current session. Options persist across runs
 * because the lists are never cleared.
 */
package app.media.ffmpeg

import app.media.headers.toCommandLineArgs
import app.media.args.CommandOption
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import java.io.File

/**
 * Building ffmpeg arguments with global & output options
 * and creating session based on it
 */
class FfmpegCommand {
    private val _outputOptions = mutableListOf<CommandOption>()
    private val _globalOptions = mutableListOf<CommandOption>()

    var onComplete: ((Boolean) -> Unit)? = null


    /** A ffmpeg session is created with each execution.
     */
    var session: FFmpegSession? = null
        private set


    private fun addOption(options: MutableList<CommandOption>, name: String, value: String) {
        // Pairs with an empty name or value are dropped silently.
        if (name.isNotEmpty() && value.isNotEmpty())
            options.add(CommandOption(name, value))
    }

    /**
     * The order is global options, then "-i" before each input, then output options, then the
     * output path. For example, inputs [a, b] and output o give [globals…, -i, a, -i, b, outputs…,
     * o].
     */
    private fun buildArgs(inputs: List<String>, output: String): Array<String> {
        val args = mutableListOf<String>()
        args.addAll(_globalOptions.toCommandLineArgs())
        inputs.forEach {
            args.add("-i")
            args.add(it)
        }
        args.addAll(_outputOptions.toCommandLineArgs())
        args.add(output)

        return args.toTypedArray()
    }

    private fun onSessionComplete(it: FFmpegSession) {
        // A callback from a run that a later execute replaced is ignored, so onComplete reflects
        // only the latest run.
        if (it != session)
            return

        // The callback receives the negation of it.returnCode.isValueSuccess.
        onComplete?.invoke(!it.returnCode.isValueSuccess)
    }

    fun addOutputOption(name: String, value: String) {
        addOption(_outputOptions, name, value)
    }

    fun addGlobalOption(option: String, argument: String) {
        addOption(_globalOptions, option, argument)
    }


    fun execute(inputs: List<String>, output: File) = execute(inputs, output.path)
    fun execute(inputs: List<String>, output: String) {
        cancel()
        val newSession = FFmpegSession.create(
            buildArgs(inputs, output),
            ::onSessionComplete
        )
        session = newSession
        FFmpegKitConfig.asyncFFmpegExecute(newSession)
    }


    fun cancel() {
        session?.cancel()
    }

}
