/*
 * Shared DaoBaseContinuation instance built with 0, reachable through INSTANCE.
 */
package app.db.expand;

public final class EmptySentinel extends DaoBaseContinuation {

    public final static EmptySentinel INSTANCE = new EmptySentinel();

    public EmptySentinel() {
        super(0);
    }
}
