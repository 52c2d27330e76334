/*
 * How an upload test sends: the number of parallel connections, the body kind (0 chunked, 1 raw,
 * 2 multipart), the stream and upload modes with their chunk sizes (mode 0 chunked, 1 fixed
 * length) and the connection timeout.
 */
package app.core;

public final class UploadSettings {
    public final int connections;
    public final int bodyKind;
    public final int streamMode;
    public final int streamChunkSize;
    public final int uploadMode;
    public final int uploadChunkSize;
    public final int timeoutMs;

    public UploadSettings(int connections, int bodyKind, int streamMode, int streamChunkSize, int uploadMode,
                          int uploadChunkSize, int timeoutMs) {
        this.connections = connections;
        this.bodyKind = bodyKind;
        this.streamMode = streamMode;
        this.streamChunkSize = streamChunkSize;
        this.uploadMode = uploadMode;
        this.uploadChunkSize = uploadChunkSize;
        this.timeoutMs = timeoutMs;
    }
}
