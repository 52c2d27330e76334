/*
 * The network callback of one NetworkCallbackHolder: a network that becomes available sends the
 * holder's available kind into its producer, a lost network sends its lost kind.
 */
package app.config

import android.net.ConnectivityManager
import android.net.Network
import app.network.NetworkCallbackHolder
import app.speaker.SpeakerKind
import kotlinx.coroutines.channels.ProducerScope

class NetworkCallbackAdapter(private val holder: NetworkCallbackHolder) : ConnectivityManager.NetworkCallback() {
    @Suppress("UNCHECKED_CAST")
    private val producer get() = holder.producer as ProducerScope<SpeakerKind>

    override fun onAvailable(network: Network) {
        producer.trySend(holder.cydaLor)
    }

    override fun onLost(network: Network) {
        producer.trySend(holder.continuation)
    }
}
