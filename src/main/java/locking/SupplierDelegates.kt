/*
 * Lets either supplier type back a property with `by`, and every read invokes the supplier again.
 */
package locking

import kotlin.reflect.KProperty

operator fun <T> ConditionalSupplier<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): T {
    return invoke()
}

operator fun <T> LazySupplier<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): T {
    return invoke()
}
