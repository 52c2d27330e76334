/*
 * Stand-in for FFmpegKit's MediaInformation (see FFprobeKit): the "format" part of ffprobe's JSON.
 */
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject format;

    MediaInformation(JSONObject json) {
        this.format = json.optJSONObject("format");
    }

    /** Duration in seconds, as ffprobe prints it, or null. */
    public String getDuration() {
        return format == null || !format.has("duration") ? null : format.optString("duration");
    }
}
