/*
 * Singleton code object whose getCode always returns 0; use INSTANCE rather than constructing new
 * copies.
 */
package codes;

public final class CodeZero extends CodeBase {
    public static final CodeZero INSTANCE = new CodeZero();

    public CodeZero() {
        super(0);
    }

    @Override
    public int getCode() {
        return 0;
    }
}
