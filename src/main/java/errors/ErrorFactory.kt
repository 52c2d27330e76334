/*
 * Something that answers a request with an error result instead of a value.
 */
package errors

interface ErrorFactory {
    suspend fun createError(recoverable: Boolean): Any?
}
