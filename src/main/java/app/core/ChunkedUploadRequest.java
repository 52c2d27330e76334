/*
 * An upload body sent with chunked transfer encoding; its response is read when the upload ends.
 */
package app.core;

public final class ChunkedUploadRequest extends UploadRequest {
}
