/*
 * Stateless tag marker; a tag also serves as a record's base kind.
 */
package tags;

import support.EmptyBase;

public abstract class BaseTag extends EmptyBase {
}
