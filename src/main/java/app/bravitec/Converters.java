/*
 * The store's values by index. The code keeps them out of its source; they come from the
 * settings that StringKeys reads, under the index's number.
 */
package app.bravitec;

import app.keys.StringKeys;

public final class Converters {
    private Converters() {
    }

    public static Object of(int index) {
        return StringKeys.keyOf(String.valueOf(index));
    }
}
