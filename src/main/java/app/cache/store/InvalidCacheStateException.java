/*
 * IllegalStateException subtype with no extra state, so callers can catch it apart from other
 * state errors.
 */
package app.cache.store;

public final class InvalidCacheStateException extends IllegalStateException {
}
