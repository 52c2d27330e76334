/*
 * A fragment shown in the activity's container that may consume Back itself, as the web player
 * does by going back in its page history.
 */
package app.fragments

interface WebPlayerHost {
    /**
     * Returns true when the press was consumed; false lets the activity handle it.
     */
    fun onBackPressed(): Boolean
}
