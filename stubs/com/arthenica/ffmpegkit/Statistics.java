/*
 * Stand-in for FFmpegKit's Statistics (see FFmpegKit): output size in bytes and media time in
 * milliseconds, read from one of ffmpeg's progress lines.
 */
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long size;
    private final int time;

    public Statistics(long size, int time) {
        this.size = size;
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }
}
