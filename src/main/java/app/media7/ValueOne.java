/*
 * Singleton IndexedBase with kind 1; the second constructor argument is ignored.
 */
package app.media7;

public final class ValueOne extends IndexedBase {
    public static final ValueOne INSTANCE = new ValueOne();

    public ValueOne() {
        super(1, 0);
    }
}
