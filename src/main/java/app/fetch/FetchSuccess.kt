/*
 * A fetch that got a successful answer: its decoded body, when it was fetched and started, the
 * key it was fetched for, how long the answer took and the tags it carries.
 */
package app.fetch

data class FetchSuccess(
    val data: String?,
    val fetchedAtMs: Long,
    val capturedAtMs: Long,
    val cacheKey: String,
    val durationMs: Long,
    val tags: Set<String>,
)
