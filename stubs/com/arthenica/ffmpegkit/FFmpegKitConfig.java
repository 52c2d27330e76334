/*
 * Stand-in for FFmpegKit's FFmpegKitConfig (see FFmpegKit): starts a created session on a
 * background thread.
 */
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {

    public static void asyncFFmpegExecute(FFmpegSession session) {
        Thread thread = new Thread(session::run, "ffmpeg-session");
        thread.setDaemon(true);
        thread.start();
    }
}
