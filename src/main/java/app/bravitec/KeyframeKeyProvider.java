/*
 * Singleton whose d() returns StringKeys.of("keyframe"); SettingsStore wraps its instance with
 * j_2.a as keyframeKey.
 */
package app.bravitec;

import app.keys.StringKeys;
import kp.a_2;
import lp.m_2;

public final class KeyframeKeyProvider extends m_2 implements a_2 {
    public static final KeyframeKeyProvider instance = new KeyframeKeyProvider();

    @Override
    public final Object d() {
        return StringKeys.of("keyframe");
    }

    public KeyframeKeyProvider() {
        super(0);
    }
}
