/*
 * Singleton zero-argument callback that yields true when a Payload can be built through either of
 * two factory calls, and false when both throw. CheckHolder holds it in a Lazy.
 */
package app.media7;

import client.Payload;

import core.Lazy;
import core.Result;
import core.ResultChecker;

import functions.Callback;

import runtime.Lambda;

public final class FallbackClassCheck extends Lambda implements Callback {
    public static final FallbackClassCheck INSTANCE = new FallbackClassCheck();

    public FallbackClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object result;
        try {
            Result.Companion companion = Result.b;
            Lazy check = CheckHolder.primaryCheck;
            Payload pool;
            // Falls back to the factory with swapped arguments when the first one is unavailable.
            try {
                pool = Payload.create("", null);
            } catch (Throwable e) {
                // Any Throwable from create, including linkage errors, lands here; if this second
                // call also throws, the outer catch records a failure.
                pool = Payload.createWithType(null, "");
            }
            result = Result.b(pool);
        } catch (Throwable e) {
            Result.Companion companion = Result.b;
            result = Result.b(ResultChecker.createFailure(e));
        }
        // The Result is treated as null when Result.f holds for it, so only a built Payload
        // produces true.
        return (Result.f(result) ? null : result) != null;
    }
}
