/*
 * Looks up the values the code keeps out of its source by name. They come from a setting: the
 * system property "app.keys.<name>"; a name without a setting gives null.
 */
package app.keys;

public final class StringKeys {
    public static String keyOf(String name) {
        return System.getProperty("app.keys." + name);
    }

    /** A value kept under a number: the setting "app.keys.<number>". */
    public static String keyOf(int id) {
        return keyOf(String.valueOf(id));
    }
}
