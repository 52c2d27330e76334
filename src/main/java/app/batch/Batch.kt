/*
 * A queue of items added in lists from any thread and taken all at once.
 */
package app.batch

class Batch<T>(private val items: MutableList<T>) {
    fun add(events: List<T>) {
        synchronized(items) { items.addAll(events) }
    }

    /** Everything queued so far, leaving the queue empty. */
    fun take(): List<T> = synchronized(items) {
        val taken = ArrayList(items)
        items.clear()
        taken
    }
}
