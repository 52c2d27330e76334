/*
 * Immutable value of three flags with field-by-field equality and a hash that reads each flag as 0
 * or 1 in a base-31 sum.
 */
package app.db.expand;

public final class BooleanTriple {

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public BooleanTriple(boolean first, boolean second, boolean third) {
        this.firstFlag = first;
        this.secondFlag = second;
        this.thirdFlag = third;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BooleanTriple)) return false;
        BooleanTriple rhs = (BooleanTriple) other;
        if (firstFlag != rhs.firstFlag) return false;
        if (secondFlag != rhs.secondFlag) return false;
        return thirdFlag == rhs.thirdFlag;
    }

    @Override
    public final int hashCode() {
        // Example: (true, false, true) gives (1*31 + 0)*31 + 1 = 962; all eight combinations hash
        // differently.
        int h1 = firstFlag ? 1 : 0;
        h1 *= 31;
        int h2 = secondFlag ? 1 : 0;
        h1 += h2;
        h1 *= 31;
        int h3 = thirdFlag ? 1 : 0;
        return h1 + h3;
    }

    @Override
    public final String toString() {
        // Returns Object's class-name-and-hash form, not the flag values.
        return super.toString();
    }
}
