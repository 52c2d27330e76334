/*
 * The tag of the TaskQueue entry being run, or null while none runs.
 */
package app.core;

public final class TagState {
    public static volatile String currentTag = null;

    private TagState() {
    }
}
