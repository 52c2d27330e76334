/*
 * Implements ServerConfigSource with no data. Every lookup, indexed or not, returns null whatever
 * index is passed, and getEmptyList returns the one list created for this instance by zo.r_2.i().
 */
package app.core;

import java.util.List;

public final class NullTelephonyInfo implements ServerConfigSource {
    /**
     * Created once per instance, so repeated getEmptyList calls return the same object rather than
     * a new list each time.
     */
    public final List<Integer> emptyList = zo.r_2.i();

    @Override
    public final List<Integer> getEmptyList() { return emptyList; }

    /**
     * The boxed return types let null stand for an absent value; a caller that unboxes these
     * results directly gets a NullPointerException.
     */
    @Override
    public final Boolean getEnabledAt(int index) { return null; }

    @Override
    public final Integer getDefaultInt() { return null; }

    @Override
    public final Boolean getActiveAt(int index) { return null; }

    @Override
    public final Integer getMaxInt() { return null; }

    @Override
    public final String getDefaultString() { return null; }

    @Override
    public final String getNameAt(int index) { return null; }

    @Override
    public final Boolean getFlagAt(int index) { return null; }

    @Override
    public final Integer getCountAt(int index) { return null; }

    @Override
    public final String getLabelAt(int index) { return null; }

    @Override
    public final Integer getLimitAt(int index) { return null; }

    @Override
    public final Boolean getOptionalFlagAt(int index) { return null; }

    @Override
    public final String getTagAt(int index) { return null; }

    @Override
    public final Integer getWeightAt(int index) { return null; }

    @Override
    public final Integer getIndexAt(int index) { return null; }

    @Override
    public final String getStringAt(int index) { return null; }

    @Override
    public final Boolean getNullableFlagAt(int index) { return null; }
}
