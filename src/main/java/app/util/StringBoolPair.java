/*
 * Immutable pair of a String key and a Boolean flag; equals and hashCode both cover both fields,
 * and either field may be null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class StringBoolPair {
    public final Boolean flag;
    public final String key;

    public StringBoolPair(final String key, final Boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof StringBoolPair)) return false;
        final StringBoolPair stringBoolPair = (StringBoolPair) other;
        if (!Intrinsics.areEqual(this.key, stringBoolPair.key)) return false;
        if (!Intrinsics.areEqual(this.flag, stringBoolPair.flag)) return false;
        return true;
    }

    @Override public final int hashCode() {
        String str = this.key;
        // Key hash times 31 plus flag hash, with null counting as 0; key null and flag TRUE gives
        // 0 * 31 + 1231 = 1231.
        int hash = (str == null ? 0 : str.hashCode()) * 31;
        Boolean flg = this.flag;
        return hash + (flg != null ? flg.hashCode() : 0);
    }

    @Override public final String toString() {
        return super.toString();
    }
}
