/*
 * Singleton zero-argument callback that builds a Client inside a try and turns the outcome into a
 * Boolean. It wraps either the client or the caught Throwable, via ResultChecker.createFailure, in
 * a Result. CheckHolder holds it in a Lazy.
 */
package app.media7;

import okhttp3.OkHttpClient;

import kotlin.Result;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClassPresenceCheck extends Lambda implements Function0 {
    public static final ClassPresenceCheck INSTANCE;

    static {
        ClassPresenceCheck wuaVar = new ClassPresenceCheck();
        INSTANCE = wuaVar;
    }

    public ClassPresenceCheck() {
        super(0);
    }

    // Reports whether a Client can be constructed at all.
    @Override
    public final Object invoke() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            OkHttpClient pool = new OkHttpClient();
            result = pool;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            result = th;
        }
        Object returned = result;
        // When Result.f holds for the value, it is replaced by null and the answer is false;
        // otherwise the non-null result gives true. The constructed Client is never kept.
        if (returned instanceof Throwable) {
            returned = null;
        }
        return returned != null;
    }
}
