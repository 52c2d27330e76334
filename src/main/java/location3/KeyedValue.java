package location3;

import lp.l_2;

import strings.StringHash;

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
            if (!l_2.a(this.name, keyedValue.name)) {
                return false;
            }
            return this.rank == keyedValue.rank;
        }
        return true;
    }

    public final int hashCode() {
        return StringHash.combine(this.name, this.id * 31, 31) + rank;
    }

    public final String toString() {
        return super.toString();
    }
}
