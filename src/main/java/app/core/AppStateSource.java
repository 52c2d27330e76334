/*
 * Tells whether the app is in the foreground.
 */
package app.core;

public interface AppStateSource {
    boolean isForeground();
}
