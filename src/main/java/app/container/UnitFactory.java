/*
 * Shared instance whose d() has no side effects and always returns yo.a0_2.a.
 */
package app.container;

public final class UnitFactory extends lp.m_2 implements kp.a_2 {
    public static final UnitFactory INSTANCE = new UnitFactory();

    public UnitFactory() {
        super(0);
    }

    @Override
    public final Object d() {
        return yo.a0_2.a;
    }
}
