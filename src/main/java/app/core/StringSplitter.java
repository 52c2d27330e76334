/*
 * Splits text at a separator and joins parts with it; subclasses name the separator.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public abstract class StringSplitter {
    public abstract String getSplitRegex();

    public abstract String getJoinString();

    public List<String> split(String text) {
        return Arrays.asList(text.split(getSplitRegex()));
    }

    public String join(List<String> parts) {
        return String.join(getJoinString(), parts);
    }
}
