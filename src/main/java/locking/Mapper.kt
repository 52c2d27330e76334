/*
 * A function from P to R that declares no members of its own.
 */
package locking

interface Mapper<P, R> : (P) -> R {


}
