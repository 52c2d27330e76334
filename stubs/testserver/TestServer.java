/*
 * Stand-in for the measurement SDK's test servers, which can't be reached here: an HTTP server
 * on loopback that tests start. GET /download?bytes=n sends n random bytes; POST /upload reads
 * the whole body (plain or chunked) and counts its bytes; GET /echo answers at once, for round
 * trips; GET /video/<name> serves that file of the directory it was given, 404 when missing.
 * HEAD gets the headers of the same GET, without its body.
 */
package testserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import fi.iki.elonen.NanoHTTPD;

public final class TestServer extends NanoHTTPD {
    /** Bytes of all upload bodies received so far. */
    public final AtomicLong uploadedBytes = new AtomicLong();
    /** Bytes of all download bodies sent so far. */
    public final AtomicLong downloadedBytes = new AtomicLong();
    public final AtomicLong echoes = new AtomicLong();
    private final File videoDir;

    public TestServer(File videoDir) {
        super("127.0.0.1", 0);
        this.videoDir = videoDir;
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** A HEAD request gets the headers of its GET alone, the body's length included. */
    @Override
    public Response serve(IHTTPSession session) {
        Response response = answer(session);
        if (session.getMethod() == Method.HEAD) {
            try {
                response.getData().close();
            } catch (IOException e) {
                // the body is not sent
            }
            response.setData(new ByteArrayInputStream(new byte[0]));
        }
        return response;
    }

    private Response answer(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.equals("/download")) {
                String bytes = session.getParms().get("bytes");
                long length = bytes == null ? 1_000_000L : Long.parseLong(bytes);
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new RandomBytes(length), length);
            }
            if (uri.equals("/upload") && session.getMethod() == Method.POST) {
                long count = readBody(session);
                uploadedBytes.addAndGet(count);
                return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, Long.toString(count));
            }
            if (uri.equals("/echo")) {
                echoes.incrementAndGet();
                return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "echo");
            }
            if (uri.startsWith("/video/")) {
                File file = new File(videoDir, uri.substring("/video/".length()));
                if (!file.isFile()) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
                }
                return newFixedLengthResponse(Response.Status.OK, "video/mp4", new FileInputStream(file), file.length());
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        } catch (IOException | NumberFormatException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
        }
    }

    /** Reads a request body to its end and gives its length. */
    private static long readBody(IHTTPSession session) throws IOException {
        InputStream in = session.getInputStream();
        String encoding = session.getHeaders().get("transfer-encoding");
        if (encoding != null && encoding.equalsIgnoreCase("chunked")) {
            long total = 0;
            while (true) {
                long size = Long.parseLong(readLine(in).split(";")[0].trim(), 16);
                if (size == 0) {
                    readLine(in);
                    return total;
                }
                total += skip(in, size);
                readLine(in);
            }
        }
        String length = session.getHeaders().get("content-length");
        return skip(in, length == null ? 0 : Long.parseLong(length));
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static long skip(InputStream in, long count) throws IOException {
        byte[] buffer = new byte[65536];
        long done = 0;
        while (done < count) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count - done));
            if (n < 0) {
                break;
            }
            done += n;
        }
        return done;
    }

    /** length random bytes, counted as they are sent. */
    private final class RandomBytes extends InputStream {
        private final Random random = new Random();
        private long left;

        RandomBytes(long length) {
            this.left = length;
        }

        @Override
        public int read() {
            if (left <= 0) {
                return -1;
            }
            left--;
            downloadedBytes.incrementAndGet();
            return random.nextInt(256);
        }

        @Override
        public int read(byte[] b, int off, int len) {
            if (left <= 0) {
                return -1;
            }
            int n = (int) Math.min(len, left);
            byte[] chunk = new byte[n];
            random.nextBytes(chunk);
            System.arraycopy(chunk, 0, b, off, n);
            left -= n;
            downloadedBytes.addAndGet(n);
            return n;
        }
    }
}
