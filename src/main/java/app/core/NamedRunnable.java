/*
 * Pairs a Runnable with a name, and both are fixed at construction.
 */
package app.core;

public final class NamedRunnable {
    public final Runnable runnable;
    public final String name;

    public NamedRunnable(Runnable runnable, String name) {
        this.runnable = runnable;
        this.name = name;
    }
}
