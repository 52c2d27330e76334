/*
 * The outcome of an operation that may fail: Success with its value or Failure with its cause.
 */
package pn

sealed class Outcome<out T>

data class Success<out T>(val value: T) : Outcome<T>()

data class Failure(val error: Throwable) : Outcome<Nothing>()

fun <T> Result<T>.toOutcome(): Outcome<T> = fold({ Success(it) }, { Failure(it) })
