/*
 * View types of the list rows that share an adapter.
 */
package app.ui

object ViewTypes {
    const val ACTION = 1
    const val MEDIA = 2
    const val BOOKMARK = 3
}
