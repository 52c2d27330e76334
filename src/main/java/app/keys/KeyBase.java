/*
 * Base of the keys that carry a tag; built with super(0), whose argument is not used.
 */
package app.keys;

public abstract class KeyBase {
    public KeyBase(int marker) {
    }

    public abstract String getTag();
}
