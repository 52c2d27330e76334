/*
 * Empty EmptyBase subclass. CacheEntry returns its single shared instance from getFactory.
 */
package app.cache.entry;

import support.EmptyBase;

public final class CacheEntryFactory extends EmptyBase {
}
