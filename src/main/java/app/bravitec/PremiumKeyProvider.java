/*
 * Singleton whose d() returns StringKeys.of("premium"); SettingsStore wraps its instance with
 * j_2.a for prefixKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kp.a_2;
import lp.m_2;

public final class PremiumKeyProvider extends m_2 implements a_2 {
    public static final PremiumKeyProvider instance = new PremiumKeyProvider();

    @Override
    public final Object d() {
        return StringKeys.of("premium");
    }

    public PremiumKeyProvider() {
        super(0);
    }
}
