/*
 * Work registered on the CoroutineHub that cancelAll runs before it forgets its registrations.
 */
package location

fun interface RefreshContinuation {
    fun run()
}
