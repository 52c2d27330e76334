/*
 * Holds at most one Listener; setListener replaces any earlier one, and passing null clears it.
 */
package app.core;

import java.util.List;

import trigger.TriggerType;

public final class ListenerHolder {
    public Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTriggersChanged(Task task, List<? extends TriggerType> triggers);
    }
}
