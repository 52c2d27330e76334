/*
 * An EventPermissionGroup subclass with no members of its own; StateRecord.getState returns one
 * shared instance of it.
 */
package app.lifecycle;

import app.events.EventPermissionGroup;

public final class ForegroundState extends EventPermissionGroup {
}
