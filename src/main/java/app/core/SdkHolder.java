/*
 * The process-wide registry the tasks read shared helpers from: the SDK's one service locator.
 */
package app.core;

public final class SdkHolder {
    public static final SdkComponents instance = SdkServices.locator;

    private SdkHolder() {
    }
}
