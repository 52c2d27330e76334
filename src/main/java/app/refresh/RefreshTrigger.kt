/*
 * Guards startup so that it runs once per held component.
 */
package app.refresh

import app.container.StartupLauncher
import kotlinx.coroutines.coroutineScope

/**
 * Runs [StartupLauncher] for the held component on the first call
 * only; later calls return at once.
 */
class RefreshTrigger(
    private val holder: RefreshHolder,
) {

    operator suspend fun invoke() {
        val component = holder.appComponent
        // getAndSet flips running to true atomically, so concurrent callers see true and skip;
        // nothing here resets the flag.
        if (!component.running.getAndSet(true)) {
            // coroutineScope keeps invoke suspended until all work StartupLauncher starts in this
            // scope has finished.
            coroutineScope {
                StartupLauncher(
                    applicationScope = component,
                ).invoke(this)
            }
        }
    }
}
