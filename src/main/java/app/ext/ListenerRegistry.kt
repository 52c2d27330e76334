/*
 * Adds a Boolean callback to StateChangeNotifier's listener collection and returns that
 * collection's add result.
 */
package app.ext

import app.state.StateChangeNotifier

fun addListener(listener: (Boolean) -> Unit): Boolean {
    return StateChangeNotifier.listeners().add(listener)
}
