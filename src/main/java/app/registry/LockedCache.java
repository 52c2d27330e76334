/*
 * Pairs an insertion-ordered map with a separate monitor object; LinkedHashMap does no
 * synchronization of its own.
 */
package app.registry;

import java.util.LinkedHashMap;

public final class LockedCache {
	public final LinkedHashMap entries = new LinkedHashMap<>();
	public final Object lock = new Object();
}
