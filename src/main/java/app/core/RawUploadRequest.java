/*
 * An upload body of raw bytes, streamed in the configured upload mode.
 */
package app.core;

public final class RawUploadRequest extends UploadRequest {
}
