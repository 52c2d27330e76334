/*
 * An action the SDK was asked to take: its priority, a result code and, optionally, the intent
 * URI to open.
 */
package app.core;

public final class ActionResult {
    public final int priority;
    public final int resultCode;
    public final String intentUri;

    public ActionResult(int priority, int resultCode, String intentUri) {
        this.priority = priority;
        this.resultCode = resultCode;
        this.intentUri = intentUri;
    }
}
