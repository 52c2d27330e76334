/*
 * stateLiveData holds true whenever the premium state is not exactly true, null included, and
 * false otherwise; it is recomputed on every premiumState change.
 */
package app.startup2

import androidx.lifecycle.MutableLiveData
import app.premium.PremiumStore

/**
 * Holds the inverse of [PremiumStore.premiumState] and updates it whenever that state changes.
 */
object ConnectionState {

    val stateLiveData = MutableLiveData(isOffline())

    init {
        PremiumStore.premiumState.observeForever { ConnectionObserver(it) }
    }

    private object ConnectionObserver: (Boolean?) -> Unit {

        override fun invoke(it: Boolean?) = onConnectionChanged(it)

        private fun onConnectionChanged(online: Boolean?) = updateState()

    }

    private fun isOffline() = !(PremiumStore.premiumState.value == true)

    fun isOnline() = (stateLiveData.value != false)

    private fun updateState() {
        stateLiveData.run {
            // It assigns only on a change, because setting a LiveData value notifies observers
            // even when the value repeats.
            if (value != isOffline()) value = isOffline()
        }
    }
}
