/*
 * Singleton code object whose getCode always returns 1; use INSTANCE rather than constructing new
 * copies.
 */
package codes;

public final class CodeOne extends CodeBase {
    public static final CodeOne INSTANCE = new CodeOne();

    public CodeOne() {
        super(0);
    }

    @Override
    public int getCode() {
        return 1;
    }
}
