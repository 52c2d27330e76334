/*
 * Forwards a var's reads and writes to the property reference that provider returns. Because
 * provider is called on every access, the target can change or appear later.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class LazyVarDelegate<T, U>(private val provider: () -> KMutableProperty0<U>): ReadWriteProperty<T, U> {
    override fun getValue(thisRef: T, property: KProperty<*>) = provider().get()

    override fun setValue(thisRef: T, property: KProperty<*>, value: U) {
        provider().set(value)
    }
}
