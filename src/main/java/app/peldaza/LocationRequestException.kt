/*
 * A location request the client could not build or send; it wraps the cause.
 */
package app.peldaza

open class LocationRequestException(cause: Throwable) : Exception(cause)

class PeldaZaException(cause: Throwable) : LocationRequestException(cause)
