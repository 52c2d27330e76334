/*
 * A zero-argument function producing T, kept as its own type without members.
 */
package locking

interface LazySupplier<out T> : () -> T
