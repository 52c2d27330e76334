/*
 * Starts Android HandlerThreads whose uncaught exceptions are first offered to a caller-supplied
 * predicate. createThread installs a handler that forwards to handleUncaught. There, a false
 * answer rethrows the original throwable unchanged.
 */
package threading;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function1;

public abstract class HandlerThreads {
    public static final HandlerThread createThread(final Function1 shouldBypass) {
        HandlerThread handlerThread;
        // The thread name is the current nanoTime in decimal, so two threads share a name only if
        // their clock readings match.
        handlerThread = new HandlerThread(String.valueOf(System.nanoTime()));
        handlerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable e) {
                HandlerThreads.handleUncaught(shouldBypass, thread, e);
            }
        });
        // The thread is already started when it is returned, so callers can ask it for its Looper
        // straight away.
        handlerThread.start();
        return handlerThread;
    }

    public static final void handleUncaught(Function1 callback, Thread thread, Throwable th) {
        boolean handled;
        handled = ((Boolean) callback.invoke(th)).booleanValue();
        if (!handled) {
            // sneakyThrow throws by itself; the throw keyword here only tells the compiler that
            // this path ends.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the throwable unchanged without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so a checked exception passes through
        // without a throws clause.
        throw (T) thrown;
    }
}
