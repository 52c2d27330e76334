/*
 * Singleton IndexedBase with kind 0; the second constructor argument is ignored.
 */
package app.media7;

public final class ValueZero extends IndexedBase {
    public static final ValueZero INSTANCE = new ValueZero();

    public ValueZero() {
        super(0, 0);
    }
}
