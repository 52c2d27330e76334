/*
 * Zero-argument callback that passes a NetworkCallbackHolder to registerCallback on the monitor's
 * data storage, viewed as ConfigSource, and returns Unit. The storage must be a ConfigSource, or
 * the cast throws ClassCastException when this is invoked.
 */
package app.network;

import app.config.ConfigSource;
import app.storage.DataStorage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkCallbackRegistration extends Lambda implements Function0 {

    public final NetworkMonitor monitor;

    public final NetworkCallbackHolder holder;

    public NetworkCallbackRegistration(NetworkMonitor monitor, NetworkCallbackHolder holder) {
        super(0);
        this.monitor = monitor;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        DataStorage dataStorage = this.monitor.dataStorage;
        NetworkCallbackHolder holder = this.holder;
        ((ConfigSource) dataStorage).registerCallback(holder);
        return Unit.INSTANCE;
    }
}
