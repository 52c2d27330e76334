/*
 * One run of an upload test: its servers, the body factory and settings it uploads with, and the
 * listener told when it starts, completes or fails.
 */
package app.core;

public final class SpeedTestSession {
    public final UploadTestConfig config;
    public final UploadRequestFactory uploadProvider;
    public final UploadSettings uploadSettings;
    public SpeedTestListener listener;

    public SpeedTestSession(UploadTestConfig config, UploadRequestFactory uploadProvider, UploadSettings uploadSettings) {
        this.config = config;
        this.uploadProvider = uploadProvider;
        this.uploadSettings = uploadSettings;
    }
}
