/*
 * Stand-in for FFmpegKit's FFmpegKitConfig (see FFmpegKit): named pipes in the app's cache folder,
 * made with this machine's mkfifo.
 */
package com.arthenica.ffmpegkit;

import android.content.Context;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class FFmpegKitConfig {
    private static final AtomicInteger PIPE_INDEX = new AtomicInteger();

    public static String registerNewFFmpegPipe(Context context) {
        File pipes = new File(context.getCacheDir(), "pipes");
        pipes.mkdirs();
        File pipe = new File(pipes, "fk_pipe_" + PIPE_INDEX.incrementAndGet());
        pipe.delete();
        try {
            if (new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor() == 0) {
                return pipe.getPath();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void closeFFmpegPipe(String ffmpegPipePath) {
        new File(ffmpegPipePath).delete();
    }
}
