/*
 * How a file is fetched: in one request, or in parallel ranges.
 */
package callbacks

enum class ExecutionMode {
    SEQUENTIAL,
    PARALLEL,
}
