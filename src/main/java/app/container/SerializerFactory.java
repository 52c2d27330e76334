/*
 * Shared instance whose d() makes a thread through HandlerThreads.createThread with
 * FalseThrowablePredicate; AppComponent keeps it as handlerThread, and CellInfoProvider takes its
 * looper.
 */
package app.container;

import threading.FalseThrowablePredicate;
import threading.HandlerThreads;

public final class SerializerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SerializerFactory INSTANCE = new SerializerFactory();

    public SerializerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return HandlerThreads.createThread(FalseThrowablePredicate.INSTANCE);
    }
}
