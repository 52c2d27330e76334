/*
 * Singleton whose d() returns StringKeys.of("pairs"); SettingsStore wraps its instance with j_2.a
 * to build pairsKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kp.a_2;
import lp.m_2;

public final class PairsKeyProvider extends m_2 implements a_2 {
    public static final PairsKeyProvider instance = new PairsKeyProvider();

    @Override
    public final Object d() {
        return StringKeys.of("pairs");
    }

    public PairsKeyProvider() {
        super(0);
    }
}
