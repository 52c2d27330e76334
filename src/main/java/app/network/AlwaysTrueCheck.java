/*
 * No-argument callback that returns Boolean.TRUE on every call; NetworkMonitor tests it before
 * choosing among its query paths.
 */
package app.network;

import functions.Callback;
import lambdas.Lambda;

public final class AlwaysTrueCheck extends Lambda implements Callback {

    public final static AlwaysTrueCheck INSTANCE = new AlwaysTrueCheck();

    public AlwaysTrueCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
