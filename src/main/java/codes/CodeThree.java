/*
 * Singleton code object whose getCode always returns 3; use INSTANCE rather than constructing new
 * copies.
 */
package codes;

public final class CodeThree extends CodeBase {
    public static final CodeThree INSTANCE = new CodeThree();

    public CodeThree() {
        super(0);
    }

    @Override
    public int getCode() {
        return 3;
    }
}
