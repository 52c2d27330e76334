/*
 * Encodes and decodes Base64 with flag 2, which is android.util.Base64's NO_WRAP, so encoded text
 * has no line breaks.
 */
package app.core;

import android.util.Base64;

public final class Base64Codec implements Encoder {
    @Override
    public final String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, 2);
    }

    @Override
    public final byte[] decode(String encoded) {
        return Base64.decode(encoded, 2);
    }
}
