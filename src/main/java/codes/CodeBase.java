/*
 * Abstract base for objects that report a fixed integer code; the int constructor ignores its
 * argument.
 */
package codes;

public abstract class CodeBase {
    public CodeBase() {
    }

    public abstract int getCode();

    public CodeBase(int i) {
        this();
    }
}
