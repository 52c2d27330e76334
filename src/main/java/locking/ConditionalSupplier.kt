/*
 * A zero-argument function producing T that also exposes a Boolean isAvailable.
 */
package locking

interface ConditionalSupplier<out T> : () -> T {

    val isAvailable: Boolean

}
