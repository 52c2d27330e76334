/*
 * Declares a factory that turns plain lambdas into the package's supplier, mapper, predicate and
 * keyed-computer types, plus a shared map and a direct computeNow call. How each result wraps or
 * caches its lambda is left to the implementation.
 */
package locking

interface ComputeFactory {

    /**
     * Takes a supplier, a Boolean-to-T function and a T consumer, and how they combine is up to
     * the implementation.
     */
    fun <T> createConditional(
        supplier: () -> T,
        value: (Boolean) -> T,
        item: (T) -> Unit
    ): ConditionalSupplier<T>

    fun <T> createDefaulted(
        supplier: () -> T,
        default: T
    ): ConditionalSupplier<T>

    fun <T> createLazySupplier(
        supplier: () -> T
    ): LazySupplier<T>

    fun <T> createConditionalSupplier(
        supplier: () -> T
    ): ConditionalSupplier<T>

    fun <K, V> createMapper(
        compute: (K) -> V
    ): Mapper<K, V>

    fun <K, V> createPredicateMapper(
        compute: (K) -> V
    ): Predicate<K, V>

    fun <K, V> createComputer(): KeyedComputer<K, V>

    fun <K, V> createSharedMap(): KeyedComputer<K, V>

    fun <T> computeNow(
        supplier: () -> T
    ): T
}
