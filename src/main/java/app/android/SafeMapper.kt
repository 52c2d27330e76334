/*
 * Mapping helpers that drop both null results and elements whose mapper throws an Exception. The
 * Sequence form stays lazy, so exceptions are caught only as elements are pulled.
 */
package app.android

internal inline infix fun <T, R : Any> Sequence<T>.mapSafely(crossinline m: (T) -> R?) =
        mapNotNull { it ->
            try {
                m(it)
            } catch (ignore: Exception) {
                null
            }
        }

/**
 * Runs at once and collects the results into a new ArrayList.
 */
inline infix fun <T, R : Any> Collection<T>.mapNotNullSafely(crossinline m: (T) -> R?): List<R> =
        mapNotNullTo(ArrayList()) {
            try {
                m(it)
            } catch (ignore: Exception) {
                null
            }
        }
