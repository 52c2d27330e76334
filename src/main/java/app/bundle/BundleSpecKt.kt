/*
 * Helpers behind BundleSpec delegates: reading needs a bundle bound for the current thread, and
 * writing also needs read-only mode to be off.
 */
package app.bundle

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import splitties.bundle.put

/**
 * The single shared BundleProperty is cast, unchecked, to whatever T the caller declares.
 */
fun <T> BundleSpec.bundleProperty() = BundleProperty as ReadWriteProperty<BundleSpec, T>

internal fun BundleSpec.requireBundle(): Bundle = bundle
    ?: throw IllegalStateException("Bundle property accessed outside with() function! " +
            "Thread: ${Thread.currentThread()}")

internal fun BundleSpec.putChecked(key: String?, value: Any?) {
    if (readOnly) throw IllegalStateException("The BundleSpec is in read only mode! If you're trying to " +
            "mutate extras of an Activity, use putExtras instead of withExtras.")

    requireBundle().also {
        it.put(key!!, value)
    }
}
