/*
 * Shared DaoBaseContinuation instance built with 0, reachable through INSTANCE.
 */
package app.db.expand;

import app.model.ModelEvent;

public final class EmptySentinel extends DaoBaseContinuation implements ModelEvent {

    public final static EmptySentinel INSTANCE = new EmptySentinel();

    public EmptySentinel() {
        super(0);
    }
}
