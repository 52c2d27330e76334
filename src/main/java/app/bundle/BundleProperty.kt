/*
 * Property reads go straight to the current thread's bundle, keyed by the property name, while
 * writes pass through putChecked so that the read-only and missing-bundle checks apply.
 */
package app.bundle

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that reads and writes a property in the spec's bundle under the property's name.
 */
internal object BundleProperty: ReadWriteProperty<BundleSpec, Any?> {

    override fun getValue(thisRef: BundleSpec, property: KProperty<*>) = thisRef.requireBundle()[property.name]

    override fun setValue(thisRef: BundleSpec, property: KProperty<*>, value: Any?) =
        thisRef.putChecked(property.name, value)
}
