/*
 * An immutable triple of id, name and rank, whose equality and hash use all three fields. Note
 * that the constructor takes them in the order id, rank, name.
 */
package location3;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class KeyedValue {
    public final int id;
    public final String name;
    public final int rank;

    public KeyedValue(int id, int rank, String name) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof KeyedValue)) {
                return false;
            }
            KeyedValue keyedValue = (KeyedValue) obj;
            if (this.id != keyedValue.id) {
                return false;
            }
            // Intrinsics.areEqual treats two null names as equal, so a null name is allowed here
            // and in hashCode.
            if (!Intrinsics.areEqual(this.name, keyedValue.name)) {
                return false;
            }
            return this.rank == keyedValue.rank;
        }
        return true;
    }

    public final int hashCode() {
        // Objects.hashCode maps a null name to 0. For example, id 1, null name and rank 2 give (31
        // + 0) * 31 + 2 = 963.
        return (this.id * 31 + Objects.hashCode(this.name)) * 31 + rank;
    }

    public final String toString() {
        return super.toString();
    }
}
