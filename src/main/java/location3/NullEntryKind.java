/*
 * An empty EmptyBase subclass with no members; SessionRecord shares one instance as the kind of
 * every record.
 */
package location3;

import support.EmptyBase;

public final class NullEntryKind extends EmptyBase {
}
