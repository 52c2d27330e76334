/*
 * Implements ServerConfigSource with no data. Every lookup, indexed or not, returns null whatever
 * index is passed, and getKeys returns the one list created for this instance by emptyList().
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NullTelephonyInfo implements ServerConfigSource {
    /**
     * Created once per instance, so repeated getKeys calls return the same object rather than
     * a new list each time.
     */
    public final List<Integer> emptyList = CollectionsKt.emptyList();

    @Override
    public final List<Integer> getKeys() { return emptyList; }

    /**
     * The boxed return types let null stand for an absent value; a caller that unboxes these
     * results directly gets a NullPointerException.
     */
    @Override
    public final Boolean isEnabled(int index) { return null; }

    @Override
    public final Integer getDefaultKey() { return null; }

    @Override
    public final Boolean isActive(int index) { return null; }

    @Override
    public final Integer getCount() { return null; }

    @Override
    public final String getName() { return null; }

    @Override
    public final String getLabel(int index) { return null; }

    @Override
    public final Boolean isAvailable(int index) { return null; }

    @Override
    public final Integer getId(int index) { return null; }

    @Override
    public final String getCode(int index) { return null; }

    @Override
    public final Integer getType(int index) { return null; }

    @Override
    public final Boolean isDefault(int index) { return null; }

    @Override
    public final String getDescription(int index) { return null; }

    @Override
    public final Integer getState(int index) { return null; }

    @Override
    public final Integer getIndex(int index) { return null; }

    @Override
    public final String getValue(int index) { return null; }

    @Override
    public final Boolean isSupported(int index) { return null; }
}
