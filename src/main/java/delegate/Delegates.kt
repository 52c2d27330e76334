/*
 * Factory functions for the two delegates; with holder::y as the provider's result, each read
 * returns holder.y at that moment.
 */
package delegate

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0

fun <T, U> lazyVar(provider: () -> KMutableProperty0<U>) = LazyVarDelegate<T, U>(provider)

fun <T, U> lazyVal(provider: () -> KProperty0<U>) = LazyValDelegate<T, U>(provider)
