/*
 * The body an upload worker sends: raw bytes, chunked, or a multipart form around the bytes.
 */
package app.core;

public abstract class UploadRequest {
}
