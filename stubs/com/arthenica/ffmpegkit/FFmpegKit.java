/*
 * Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served): runs this machine's ffmpeg
 * binary with the given arguments.
 */
package com.arthenica.ffmpegkit;

public class FFmpegKit {

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null);
        session.run();
        return session;
    }
}
