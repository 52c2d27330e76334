/*
 * Groups what one network-callback registration needs: the speaker type, continuation and
 * ProducerScope passed in, plus a NetworkCallbackAdapter bound to this holder.
 */
package app.network;

import kotlinx.coroutines.channels.ProducerScope;
import app.config.NetworkCallbackAdapter;
import app.db.expand.DaoBaseContinuation;
import app.speakerkind.CydaLorBaseImpl;

public final class NetworkCallbackHolder {

    public final DaoBaseContinuation continuation;

    public final ProducerScope producer;

    public final CydaLorBaseImpl cydaLor;

    public final DaoBaseContinuation innerContinuation;

    public final NetworkCallbackAdapter callback;

    public NetworkCallbackHolder(CydaLorBaseImpl cydaLor, DaoBaseContinuation continuation, ProducerScope producer) {
        this.continuation = continuation;
        this.producer = producer;
        this.cydaLor = cydaLor;
        this.innerContinuation = continuation;
        // Created last, so every other field is already set when the adapter receives this;
        // continuation and innerContinuation hold the same object.
        this.callback = new NetworkCallbackAdapter(this);
    }
}
