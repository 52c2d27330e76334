/*
 * Checks and requests the runtime permissions listed in an array resource, and exposes the request
 * as a suspending call. A lifecycle observer registers the permission launcher when the activity
 * is created and clears it on destroy. Each launcher result is pushed into a channel, and
 * requestPermissions launches the request and then waits on that channel for the next result.
 */
package com.ralrenor.managers

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ext.registerPermissionRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import app.android.isPermissionGranted
import com.ralrenor.R

typealias PermissionResult = Map<String, Boolean>

internal class PermissionManager(private val activity: ComponentActivity) {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    // Unlimited capacity means sending a result from the launcher callback never blocks.
    private val resultFlow = Channel<PermissionResult>(Channel.Factory.UNLIMITED)

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            permissionLauncher = activity.registerPermissionRequest { resultFlow.trySendBlocking(it) }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Closing the channel makes any pending or later receive throw, and requestPermissions
            // turns that into an empty map.
            resultFlow.close()
            permissionLauncher = null
        }
    }

    init {
        // The launcher is registered in the observer's onCreate, so the activity must not be created yet.
        require(!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) { "Permission manager must be instantiated in onCreate" }
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    val permissions: Array<String>
        get() = activity.resources.getStringArray(R.array.permissions)

    // The resource is re-read and every permission re-checked on each access.
    val missingPermissions: Array<String>
        get() = permissions.filter {
            !activity.isPermissionGranted(it)
        }.toTypedArray()

    val hasAllPermissions: Boolean get() = missingPermissions.isEmpty()

    suspend fun requestPermissions(): PermissionResult {
        // Any exception other than cancellation gives an empty map, including the require failing when nothing is missing
        // or the launcher not yet being registered.
        return try {
            require(!hasAllPermissions)
            requireNotNull(permissionLauncher).launch(permissions)
            resultFlow.receive()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            emptyMap()
        }
    }

}
