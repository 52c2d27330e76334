/*
 * Stateless state marker that StateRecord hands out; subclasses add nothing.
 */
package app.events;

import support.EmptyBase;

public abstract class EventPermissionGroup extends EmptyBase {
}
