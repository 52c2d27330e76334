/*
 * Wraps a source sequence and applies transform lazily, once per element, as each mapped value is
 * pulled through MapIterator.
 */
package app.util.sequence

class MapSequence<T, R>(
    private val source: Sequence<T>,
    private val transform: (T) -> R
) : Sequence<R> {

    /**
     * Maps the source with transform, then flattens each result through the given iterator
     * function.
     */
    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> =
        source.map(transform).flatMap { iterator(it).asSequence() }

    override fun iterator(): Iterator<R> = MapIterator()

    private inner class MapIterator : Iterator<R> {
        private val sourceIterator = source.iterator()

        // hasNext only asks the source, so transform runs solely inside next.
        override fun hasNext(): Boolean = sourceIterator.hasNext()

        override fun next(): R = transform(sourceIterator.next())
    }
}
