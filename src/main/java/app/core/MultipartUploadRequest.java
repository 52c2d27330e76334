/*
 * An upload body sent as one file part of a multipart form: the header before the bytes and the
 * footer after them.
 */
package app.core;

public final class MultipartUploadRequest extends UploadRequest {
    public static final String BOUNDARY = "----upload-boundary";

    public String getHeader() {
        return "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"upload.bin\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n";
    }

    public String getFooter() {
        return "\r\n--" + BOUNDARY + "--\r\n";
    }
}
