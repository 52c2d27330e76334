/*
 * Singleton zero-argument callback that returns a string shaped like a UUID with every letter and
 * digit replaced by "0".
 */
package app.settings.sync;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UuidSource extends Lambda implements Function0 {
    public static final UuidSource INSTANCE;

    static {
        UuidSource q = new UuidSource();
        INSTANCE = q;
    }

    public UuidSource() {
        super(0);
    }

    // Keeps the layout of a random UUID but turns every letter and digit into "0".
    @Override
    public Object invoke() {
        String s = UUID.randomUUID().toString();
        // Constructs an empty list with a specific initial capacity
        ArrayList m = new ArrayList(s.length());
        final int l = s.length();
        for (int i = 0; i < l; ++i) {
            char c = s.charAt(i);
            // Hyphens stay as Character objects and everything else becomes the string "0".
            // UUID.toString always has the same hyphen layout, so every call returns the same
            // 36-character string.
            m.add(Character.isLetterOrDigit(c) ? "0" : Character.valueOf(c));
        }
            return CollectionsKt.joinToString((Iterable)m, "", "", "", -1, "...", null);
    }
}
