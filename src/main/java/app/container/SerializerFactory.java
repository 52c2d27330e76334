/*
 * Shared instance whose d() makes a thread through HandlerThreads.createThread with
 * FalseThrowablePredicate; AppComponent keeps it as handlerThread, and CellInfoProvider takes its
 * looper.
 */
package app.container;

import threading.FalseThrowablePredicate;
import threading.HandlerThreads;

public final class SerializerFactory extends lp.m_2 implements kp.a_2 {
    public static final SerializerFactory INSTANCE = new SerializerFactory();

    public SerializerFactory() {
        super(0);
    }

    @Override
    public final Object d() {
        return HandlerThreads.createThread(FalseThrowablePredicate.INSTANCE);
    }
}
