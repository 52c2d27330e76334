/*
 * Thrown by the SDK's public calls when they are given what they can't work with; exception
 * carries the cause when there is one.
 */
package com.opensignal.sdk.framework

class TUException(message: String, val exception: Throwable? = null) : RuntimeException(message, exception)
