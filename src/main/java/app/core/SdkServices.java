/*
 * Holds the SDK's one service locator for the process.
 */
package app.core;

public final class SdkServices {
    public static final SdkComponents locator = new SdkComponents();

    private SdkServices() {
    }
}
