/*
 * Singleton whose d() returns StringKeys.of("inset"); SettingsStore wraps its instance with j_2.a
 * as insetKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kp.a_2;
import lp.m_2;

public final class InsetKeyProvider extends m_2 implements a_2 {
    public static final InsetKeyProvider instance = new InsetKeyProvider();

    @Override
    public final Object d() {
        return StringKeys.of("inset");
    }

    public InsetKeyProvider() {
        super(0);
    }
}
