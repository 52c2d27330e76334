/*
 * A stateless Kotlin function object whose shared INSTANCE casts its argument to SdkTask and returns
 * its state.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatusLambda extends Lambda implements Function1 {
    public static final StatusLambda INSTANCE = new StatusLambda();

    public StatusLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SdkTask) obj).state;
    }
}
