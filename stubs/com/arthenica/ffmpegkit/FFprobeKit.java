/*
 * Stand-in for FFmpegKit's FFprobeKit (see FFmpegKit): runs this machine's ffprobe on a file and
 * reads the JSON it prints.
 */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * Asks ffprobe for the format section alone, so no stream data is read; any exception is
 * swallowed.
 */
public class FFprobeKit {

    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformation information = null;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "quiet", "-print_format", "json",
                    "-show_format", path).start();
            process.getOutputStream().close();
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) json.write(buffer, 0, n);
            }
            if (process.waitFor() == 0) {
                information = new MediaInformation(new JSONObject(json.toString(StandardCharsets.UTF_8.name())));
            }
        } catch (Exception ignored) {
        }
        return new MediaInformationSession(information);
    }
}
