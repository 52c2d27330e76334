/*
 * Base of the SDK's triggers: a trigger watches one part of the device, names its type and the
 * trigger kinds it covers, and tells its listener when it is evaluated, which happens whenever an
 * event reaches it on the event bus it subscribed to.
 */
package app.core;

import java.util.List;

import trigger.TriggerType;

public abstract class BaseTrigger implements Task, EventBus.Subscriber {
    private ListenerHolder.Listener listener;

    @Override
    public abstract TriggerType getTriggerType();

    public abstract List<TriggerType> getTriggerKinds();

    public void setListener(ListenerHolder.Listener listener) {
        this.listener = listener;
    }

    public ListenerHolder.Listener getListener() {
        return listener;
    }

    /**
     * Tells the listener, if any, which kinds this trigger covers.
     */
    public void evaluate() {
        ListenerHolder.Listener current = getListener();
        if (current != null) {
            current.onTriggersChanged(this, getTriggerKinds());
        }
    }

    @Override
    public void onEvent(Object event) {
        evaluate();
    }
}
