/*
 * Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served): runs this machine's ffmpeg
 * binary with the given arguments, synchronously or on a background thread.
 */
package com.arthenica.ffmpegkit;

public class FFmpegKit {

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null);
        session.run();
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
                                                          FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        Thread thread = new Thread(session::run, "ffmpeg-session");
        thread.setDaemon(true);
        thread.start();
        return session;
    }
}
