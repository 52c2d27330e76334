/*
 * A fetch that failed: what went wrong, when it ended and started, the key it was fetched for and
 * how long it took.
 */
package app.fetch

data class FetchFailure(
    val fetchedAtMs: Long,
    val throwable: Throwable,
    val capturedAtMs: Long,
    val cacheKey: String,
    val durationMs: Long,
)
