/*
 * Something whose trigger kinds can change: the trigger that tells a listener so.
 */
package app.core;

import trigger.TriggerType;

public interface Task {
    TriggerType getTriggerType();
}
