/*
 * No-argument callback that returns Boolean.TRUE on every call; NetworkMonitor tests it before
 * choosing among its query paths.
 */
package app.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueCheck extends Lambda implements Function0 {

    public final static AlwaysTrueCheck INSTANCE = new AlwaysTrueCheck();

    public AlwaysTrueCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
