/*
 * Connection-change trigger that turns connection callbacks into a CONNECTIVITY_CHANGE_UPDATED
 * event on the event bus, and adds itself to or removes itself from the trigger registry as its
 * listener is set or cleared.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;
import net.connectivity.ConnectivityEvent;
import trigger.TriggerType;

public final class ConnectionChangeTrigger extends BaseTrigger implements EventSource.ConnectionListener, Resettable {

    public final TriggerRegistry triggerRegistry;

    public final EventBus eventBus;

    public final NetworkStateSource networkStateSource;
    public ListenerHolder.Listener listener;
    public TriggerType triggerType = TriggerType.CONNECTION_CHANGED_TRIGGER;
    public final List<TriggerType> triggerKinds = CollectionsKt.listOf(TriggerType.CONNECTION_CHANGED);

    public ConnectionChangeTrigger(TriggerRegistry triggerRegistry, NetworkStateSource networkStateSource, EventBus eventBus) {
        this.triggerRegistry = triggerRegistry;
        this.networkStateSource = networkStateSource;
        this.eventBus = eventBus;
        // Subscribing in the constructor puts the trigger on the bus from the moment it exists,
        // before any listener is set.
        this.eventBus.subscribe(this);
    }

    @Override
    public final void onConnectionChanged(DeviceConnectionInfo deviceConnectionInfo) {
        // The connection details are not forwarded; only the fixed event is posted.
        this.eventBus.post(ConnectivityEvent.CONNECTIVITY_CHANGE_UPDATED);
    }

    @Override
    public final void reset() {
        evaluate();
    }

    @Override
    public final void setListener(ListenerHolder.Listener listener) {
        this.listener = listener;
        // Clearing the listener removes this trigger from the registry's listener list under the
        // registry lock; setting one registers it.
        if (listener == null) {
            TriggerRegistry registry = this.triggerRegistry;
            synchronized (registry.lock) {
                registry.listeners.remove(this);
            }
        } else {
            this.triggerRegistry.register(this);
        }
    }

    @Override
    public final ListenerHolder.Listener getListener() {
        return this.listener;
    }

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @Override
    public final List<TriggerType> getTriggerKinds() {
        return this.triggerKinds;
    }
}
