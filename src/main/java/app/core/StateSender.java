/*
 * Hands live telephony state to its receiver: send passes a snapshot, sendUpdate asks for a new
 * report after the service state or cell location changed.
 */
package app.core;

public final class StateSender {
    public interface Receiver {
        void onState(TelephonyState state, boolean changed);

        void onUpdate();
    }

    public static void send(TelephonyState state, boolean changed, Receiver target) {
        if (target != null) {
            target.onState(state, changed);
        }
    }

    public static void sendUpdate() {
        Receiver target = SdkConfig.target;
        if (target != null) {
            target.onUpdate();
        }
    }
}
