/*
 * Singleton code object whose getCode always returns 2; use INSTANCE rather than constructing new
 * copies.
 */
package codes;

public final class CodeTwo extends CodeBase {
    public static final CodeTwo INSTANCE = new CodeTwo();

    public CodeTwo() {
        super(0);
    }

    @Override
    public int getCode() {
        return 2;
    }
}
