/*
 * Supplies the default endpoint string for NetworkConfig: five values fetched from StringKeys, in
 * this fixed order, are handed together with "," to r_2.i0, whose result is returned.
 */
package config;

import core.StringKeys;

import java.util.List;

import zo.r_2;

public abstract class ConfigKeys {

    public static String joinKeys() {
        List keys = r_2.l(new String[]{
                StringKeys.get("outputs"),
                StringKeys.get("overflows"),
                StringKeys.get("stop_encoder"),
                StringKeys.get("months"),
                StringKeys.get("operating")
        });
        return r_2.i0(keys, ",", null, null, 0, null, null, 62, null);
    }

}
