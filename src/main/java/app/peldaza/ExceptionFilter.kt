/*
 * Decides which errors of the advertising-id executor are swallowed: every Exception is reported
 * and suppressed; an Error is not.
 */
package app.peldaza

import app.bravitec.ErrorHandler

class ExceptionFilter {
    companion object {
        @JvmStatic
        fun shouldSuppressException(error: Throwable): Boolean {
            ErrorHandler.report(error)
            return error is Exception
        }
    }
}
