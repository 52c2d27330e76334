/*
 * Singleton zero-argument callback that yields true when a Payload can be built through either of
 * two factory calls, and false when both throw. CheckHolder holds it in a Lazy.
 */
package app.media7;

import okhttp3.RequestBody;

import kotlin.Lazy;
import kotlin.Result;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FallbackClassCheck extends Lambda implements Function0 {
    public static final FallbackClassCheck INSTANCE = new FallbackClassCheck();

    public FallbackClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            Lazy check = CheckHolder.primaryCheck;
            RequestBody pool;
            // Falls back to the factory with swapped arguments when the first one is unavailable.
            try {
                pool = RequestBody.create("", null);
            } catch (Throwable e) {
                // Any Throwable from create, including linkage errors, lands here; if this second
                // call also throws, the outer catch records a failure.
                pool = RequestBody.create(null, "");
            }
            result = pool;
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = e;
        }
        // The Result is treated as null when Result.f holds for it, so only a built Payload
        // produces true.
        return (result instanceof Throwable ? null : result) != null;
    }
}
