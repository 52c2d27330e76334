/*
 * Stand-in for FFmpegKit's FFmpegSession (see FFmpegKit): one run of the ffmpeg process. Its
 * progress lines on stderr give the statistics; cancel stops the process with SIGTERM, on which
 * ffmpeg still finishes the output file.
 */
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs ffmpeg as a separate process with -nostdin put first, not inside the app as FFmpegKit does,
 * so its statistics come from parsing the progress text: sizes that ffmpeg prints in kB reach only
 * whole multiples of 1024 bytes.
 */
public class FFmpegSession {
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*(k|kB|KiB|MiB|mB)?");
    private static final Pattern PIPE = Pattern.compile("pipe:(\\d+)");
    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile Statistics statistics;
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return new FFmpegSession(arguments, completeCallback);
    }

    void run() {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        // FFmpegKit runs in the app's process, where "pipe:<fd>" is one of the app's descriptors;
        // the separate ffmpeg process gets that descriptor as its standard output.
        File pipe = null;
        for (int i = 0; i < command.size(); i++) {
            Matcher fd = PIPE.matcher(command.get(i));
            if (fd.matches() && Integer.parseInt(fd.group(1)) > 2) {
                pipe = new File("/proc/self/fd/" + fd.group(1));
                command.set(i, "pipe:1");
            }
        }
        int exit;
        try {
            synchronized (this) {
                if (cancelled) throw new IOException("cancelled");
                ProcessBuilder builder = new ProcessBuilder(command);
                process = (pipe == null ? builder.redirectErrorStream(true) : builder.redirectOutput(pipe)).start();
            }
            readProgress(new InputStreamReader(pipe == null ? process.getInputStream() : process.getErrorStream(),
                    StandardCharsets.UTF_8));
            exit = process.waitFor();
        } catch (IOException | InterruptedException e) {
            // A failure to start the ffmpeg binary, or an interrupted wait, gives return code 1. A
            // cancel that comes before the start also throws here but still ends as CANCEL.
            exit = 1;
        }
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
        if (completeCallback != null) completeCallback.apply(this);
    }

    private void readProgress(Reader reader) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\r' || c == '\n') {
                parseLine(line.toString());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        parseLine(line.toString());
    }

    private void parseLine(String line) {
        Matcher size = SIZE.matcher(line);
        Matcher time = TIME.matcher(line);
        if (!size.find() || !time.find()) return;
        long bytes = Long.parseLong(size.group(1));
        String unit = size.group(2);
        if (unit != null) bytes *= unit.startsWith("M") || unit.startsWith("m") ? 1024 * 1024 : 1024;
        double seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                + Double.parseDouble(time.group(3));
        statistics = new Statistics(bytes, (int) Math.round(seconds * 1000));
    }

    public Statistics getLastReceivedStatistics() {
        return statistics;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void cancel() {
        synchronized (this) {
            cancelled = true;
            if (process != null) process.destroy();
        }
    }
}
