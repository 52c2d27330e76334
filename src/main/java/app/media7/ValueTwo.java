/*
 * Singleton IndexedBase with kind 2; the second constructor argument is ignored.
 */
package app.media7;

public final class ValueTwo extends IndexedBase {
    public static final ValueTwo INSTANCE = new ValueTwo();

    public ValueTwo() {
        super(2, 0);
    }
}
