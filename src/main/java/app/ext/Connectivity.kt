/*
 * Adds the listener to the shared ConsentManager listeners collection and returns what add
 * reports.
 */
package app.ext

import consent.ConsentManager

/**
 * Adds a listener that is invoked with a boolean state.
 *
 * @param listener The listener to add.
 * @return The result of adding it to the listener collection.
 */
fun addActiveConnectionListener(listener: (Boolean) -> Unit): Boolean {
    return ConsentManager.listeners.add(listener)
}
