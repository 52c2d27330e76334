/*
 * Adds a Boolean callback to ConsentManager's listener collection and returns that collection's
 * add result.
 */
package app.ext

import consent.ConsentManager

fun addListener(listener: (Boolean) -> Unit): Boolean {
    return ConsentManager.listeners.add(listener)
}
