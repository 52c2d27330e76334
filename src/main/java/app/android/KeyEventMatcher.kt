package app.android

import android.view.KeyEvent

fun KeyEvent?.matchesIdOrAction(
        id: Int,
        actionId: Int, action: Int, keyCode: Int): Boolean =
        id == actionId || matchesAction(action, keyCode)

internal fun KeyEvent?.matchesIdOrKeyCode(
        id: Int,
        actionId: Int,
        keyCode: Int = -1): Boolean =
        matchesIdOrAction(id, actionId, KeyEvent.ACTION_DOWN, keyCode)

/**
 * Returns true if this event is not null, has the given [action] and, unless [keyCode] is
 * negative, the given [keyCode].
 *
 * @param action
 * @param keyCode
 */
fun KeyEvent?.matchesAction(action: Int, keyCode: Int): Boolean {
    val it = this
    return it != null && it.action == action &&
            (keyCode < 0 || it.keyCode == keyCode)
}

infix fun KeyEvent?.isKeyUp(keyCode: Int) =
        matchesAction(KeyEvent.ACTION_UP, keyCode)
