/*
 * Field names of the SDK's profile answer. They are not written in the code: each one is the
 * setting stored in the given cache under the field's logical name.
 */
package profile;

import app.registry.LockedCache;

public final class ProfileKeys {
    public static String keys(String name, LockedCache cache) {
        synchronized (cache.lock) {
            return (String) cache.entries.get(name);
        }
    }
}
