/*
 * A StringSplitter that splits on a literal dot, escaped for regex, and joins parts back with a
 * plain dot.
 */
package app.core;

public final class DotSeparator extends StringSplitter {

    @Override
    public final String getSplitRegex() {
        return "\\.";
    }

    @Override
    public final String getJoinString() {
        return ".";
    }
}
