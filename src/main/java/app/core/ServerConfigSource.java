/*
 * Read-only view of an indexed server configuration: most getters take an int index and return
 * boxed values, alongside a name, default key, count and key list.
 */
package app.core;

import java.util.List;

public interface ServerConfigSource {
    Boolean isEnabled(int i);

    Integer getDefaultKey();

    Boolean isAvailable(int i);

    Integer getCount();

    String getName();

    String getLabel(int i);

    Boolean isActive(int i);

    List<Integer> getKeys();

    Integer getId(int i);

    String getCode(int i);

    Integer getType(int i);

    Boolean isDefault(int i);

    String getDescription(int i);

    Integer getState(int i);

    Integer getIndex(int i);

    String getValue(int i);

    Boolean isSupported(int i);
}
