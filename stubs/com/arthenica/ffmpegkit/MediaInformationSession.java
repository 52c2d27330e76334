/*
 * Stand-in for FFmpegKit's MediaInformationSession (see FFprobeKit): null information when ffprobe
 * failed.
 */
package com.arthenica.ffmpegkit;

public class MediaInformationSession {
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
