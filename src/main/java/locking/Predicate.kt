/*
 * A function from P to R that also offers a Boolean test of a P.
 */
package locking

interface Predicate<P, R> : (P) -> R {

    fun test(value: P): Boolean
}
