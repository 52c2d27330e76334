/*
 * Reports uploads that did not go through; the results they carried stay stored for the next
 * send.
 */
package app.core;

public final class UploadErrorHandler {
    public final CrashReporter crashReporter;

    public UploadErrorHandler(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void onUploadFailed(String url, UploadResult result) {
        if (result instanceof UploadResult.UploadError) {
            crashReporter.error("Upload to " + url + " failed", ((UploadResult.UploadError) result).getError());
        } else {
            crashReporter.info("Upload to " + url + " failed: " + result);
        }
    }
}
