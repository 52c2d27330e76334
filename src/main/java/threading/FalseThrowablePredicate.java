/*
 * A singleton one-argument Kotlin function that takes a Throwable and always returns false. Passed
 * to HandlerThreads.createThread, it makes every uncaught error be rethrown.
 */
package threading;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FalseThrowablePredicate extends Lambda implements Function1 {
    public static final FalseThrowablePredicate INSTANCE;

    static {
        FalseThrowablePredicate instance;
        instance = new FalseThrowablePredicate();
        INSTANCE = instance;
    }

    // Never treats a throwable as handled.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object th) {
        // The cast throws ClassCastException for a non-Throwable argument, even though the value
        // is never used.
        Throwable throwable = (Throwable) th;
        return Boolean.FALSE;
    }

    public FalseThrowablePredicate() {
        super(1);
    }
}
