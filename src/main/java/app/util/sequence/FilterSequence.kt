/*
 * Yields the source's leading items for as long as the predicate accepts them, reading one item
 * ahead. Each iterator() call makes a fresh FilterIterator over a new source iterator. Within it,
 * hasNext and next share the state and pending fields, so either may be called first.
 */
package app.util.sequence

class FilterSequence<T>(
    private val source: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilterIterator()

    private inner class FilterIterator : Iterator<T> {
        private val sourceIterator = source.iterator()

        // -1 = not yet advanced, 0 = done, 1 = has next value
        private var state = -1
        private var pending: T? = null

        // Ends the sequence at the first item the predicate rejects.
        private fun advance() {
            if (sourceIterator.hasNext()) {
                val item = sourceIterator.next()
                if (predicate(item)) {
                    state = 1
                    pending = item
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) advance()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) advance()
            if (state == 0) throw NoSuchElementException()
            val value = pending as T
            pending = null
            // Resetting to -1 makes the next hasNext or next pull a new item. Once advance sets 0
            // it stays 0, so iteration never resumes.
            state = -1
            return value
        }
    }
}
