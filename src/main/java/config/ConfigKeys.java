/*
 * Supplies the default endpoint string for NetworkConfig: five values fetched from StringKeys, in
 * this fixed order, are handed together with "," to r_2.i0, whose result is returned.
 */
package config;

import app.keys.StringKeys;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ConfigKeys {

    public static String joinKeys() {
        List keys = CollectionsKt.listOf(new String[]{
                StringKeys.keyOf("outputs"),
                StringKeys.keyOf("overflows"),
                StringKeys.keyOf("stop_encoder"),
                StringKeys.keyOf("months"),
                StringKeys.keyOf("operating")
        });
        return CollectionsKt.joinToString(keys, ",", "", "", -1, "...", null);
    }

}
