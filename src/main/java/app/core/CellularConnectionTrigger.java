/*
 * Defines a trigger for cellular connected and disconnected events that subscribes to the event
 * bus when constructed. While a connection-state listener is set, it also listens to
 * NetworkStateSource. Each onNetworkAvailable then becomes a CELLULAR_CONNECTED_STATE_UPDATED
 * post.
 */
package app.core;

import android.net.Network;

import java.util.List;
import kotlin.collections.CollectionsKt;
import net.connectivity.ConnectivityEvent;
import trigger.TriggerType;

public final class CellularConnectionTrigger extends BaseTrigger implements NetworkStateSource.Listener, Resettable {
    public final NetworkStateSource stateSource;
    public final EventBus eventBus;
    public TriggerType triggerType = TriggerType.CELLULAR_CONNECTED_STATE_TRIGGER;
    public final List<TriggerType> eventTypes = CollectionsKt.listOf(TriggerType.CELLULAR_CONNECTED, TriggerType.CELLULAR_DISCONNECTED);
    public ListenerHolder.Listener connectionState;

    public CellularConnectionTrigger(NetworkStateSource stateSource, EventBus eventBus) {
        super();
        this.stateSource = stateSource;
        this.eventBus = eventBus;
        eventBus.subscribe(this);
    }

    @Override
    public void onNetworkAvailable(Network network) {
        // The network argument is ignored; any available network produces the same bus event.
        eventBus.post(ConnectivityEvent.CELLULAR_CONNECTED_STATE_UPDATED);
    }

    @Override
    public void setListener(ListenerHolder.Listener value) {
        // The field is assigned first, so getListener already returns the new value when
        // the listener is added or removed.
        connectionState = value;
        // Passing null detaches this trigger from the state source, and passing a non-null value
        // attaches it.
        if (value == null) {
            stateSource.removeListener(this);
        }
        else {
            stateSource.addListener(this);
        }
    }

    @Override
    public ListenerHolder.Listener getListener() {
        return connectionState;
    }

    @Override
    public List<TriggerType> getTriggerKinds() {
        return eventTypes;
    }

    @Override
    public TriggerType getTriggerType() {
        return triggerType;
    }

    @Override
    public void reset() {
        // reset simply re-runs evaluate.
        evaluate();
    }
}
