/*
 * As a CancellationException, it ends coroutines as a cancellation rather than a failure.
 */
package app.permissions

import java.util.concurrent.CancellationException

class PermissionRequestCancelledException : CancellationException()
