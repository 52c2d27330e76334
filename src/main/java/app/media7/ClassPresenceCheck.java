/*
 * Singleton zero-argument callback that builds a Client inside a try and turns the outcome into a
 * Boolean. It wraps either the client or the caught Throwable, via ResultChecker.createFailure, in
 * a Result. CheckHolder holds it in a Lazy.
 */
package app.media7;

import client.Client;

import core.Result;
import core.ResultChecker;

import functions.Callback;

import runtime.Lambda;

public final class ClassPresenceCheck extends Lambda implements Callback {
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
            Result.Companion companion = Result.b;
            Client pool = new Client();
            result = Result.b(pool);
        } catch (Throwable th) {
            Result.Companion companion = Result.b;
            result = Result.b(ResultChecker.createFailure(th));
        }
        Object returned = result;
        // When Result.f holds for the value, it is replaced by null and the answer is false;
        // otherwise the non-null result gives true. The constructed Client is never kept.
        if (Result.f(returned)) {
            returned = null;
        }
        return returned != null;
    }
}
