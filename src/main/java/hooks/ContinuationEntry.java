/*
 * A hub registration that cancelAll runs to completion in the hub's context.
 */
package hooks;

import location.RefreshContinuation;

public final class ContinuationEntry extends Entry {
    public final RefreshContinuation continuation;

    public ContinuationEntry(RefreshContinuation continuation) {
        this.continuation = continuation;
    }
}
