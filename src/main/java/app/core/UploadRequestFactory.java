/*
 * Makes the body of an upload by its kind: 0 chunked, 1 raw, 2 multipart.
 */
package app.core;

public final class UploadRequestFactory {
    public final int kind;

    public UploadRequestFactory(int kind) {
        this.kind = kind;
    }

    public UploadRequest create() {
        switch (kind) {
            case 1:
                return new RawUploadRequest();
            case 2:
                return new MultipartUploadRequest();
            default:
                return new ChunkedUploadRequest();
        }
    }
}
