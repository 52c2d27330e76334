/*
 * Singleton whose d() returns StringKeys.of("abandoned_browse"); SettingsStore wraps its instance
 * with j_2.a as abandonedBrowseKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kp.a_2;
import lp.m_2;

public final class AbandonedBrowseKeyProvider extends m_2 implements a_2 {
    public static final AbandonedBrowseKeyProvider instance = new AbandonedBrowseKeyProvider();

    @Override
    public final Object d() {
        return StringKeys.of("abandoned_browse");
    }

    public AbandonedBrowseKeyProvider() {
        super(0);
    }
}
