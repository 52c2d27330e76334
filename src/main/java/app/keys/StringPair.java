/*
 * Immutable pair of two strings compared by value: equals checks both fields through
 * Intrinsics.areEqual, and hashCode mixes the two string hashes as first times 31 plus second.
 */
package app.keys;

import kotlin.jvm.internal.Intrinsics;

public final class StringPair {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StringPair)) return false;
        StringPair rhs = (StringPair) other;
        return Intrinsics.areEqual(first, rhs.first) && Intrinsics.areEqual(second, rhs.second);
    }

    @Override
    public final int hashCode() {
        // Example: first "a" and second "b" hash to 97*31 + 98 = 3105.
        int i = first.hashCode();
        return second.hashCode() + (i * 31);
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
