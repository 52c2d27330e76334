/*
 * Stand-in for FFmpegKit's ReturnCode (see FFmpegKit): the exit value of the ffmpeg process, 255
 * when it was cancelled.
 */
package com.arthenica.ffmpegkit;

public class ReturnCode {
    static final int SUCCESS = 0;
    static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }
}
