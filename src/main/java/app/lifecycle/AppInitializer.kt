/*
 * Keeps lifecycle callbacks registered on the Application while the caller's coroutine runs,
 * alongside a child that passes stateFlow on to the observers; onReady fires only after
 * registration.
 */
package app.lifecycle

import android.app.Application
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Run block with observation enabled, ensuring teardown when cancelled.
 */
suspend fun ForegroundMonitor.withObservation(onReady: () -> Unit) {
    coroutineScope {
        launch { stateFlow.collect(StateFlowCollector(this@withObservation)) }

        // Without an Application, registration is skipped, but coroutineScope still waits for the
        // launched collector.
        val application = runCatching { context.applicationContext as? Application }.getOrNull()
            ?: return@coroutineScope
        try {
            registerAction.invoke(application)
            onReady()
            // Stays registered until the surrounding scope is cancelled
            awaitCancellation()
        } finally {
            unregisterAction.invoke(application)
        }
    }
}
