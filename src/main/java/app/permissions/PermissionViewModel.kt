/*
 * Buffers permission results in an unbounded channel owned by a ViewModel and cancels it once the
 * ViewModel is cleared.
 */
package app.permissions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

class PermissionViewModel : ViewModel() {
    val results = Channel<PermissionResult>(Channel.UNLIMITED)

    override fun onCleared() {
        super.onCleared()

        results.cancel()
    }
}
