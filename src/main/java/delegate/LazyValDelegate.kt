/*
 * Read-only counterpart: each read calls provider and returns the referenced property's current
 * value.
 */
package delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

class LazyValDelegate<T, U>(private val provider: () -> KProperty0<U>): ReadOnlyProperty<T, U> {
    override fun getValue(thisRef: T, property: KProperty<*>) = provider().get()
}
