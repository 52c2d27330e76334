/*
 * Owns a coroutine scope plus a lock-guarded list of registered entries. The scope combines
 * x2_2.b's result, the given context and either the supplied exception handler or a
 * ThrowingExceptionHandler, and async and launch start coroutines in it. addCallback and
 * addTaskCallback register entries that cancelAll later cancels or runs, then forgets.
 */
package coroutine;

import app.sync.SyncBlock;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import hooks.CallbackEntry;
import hooks.ContinuationEntry;
import hooks.Entry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import location.RefreshContinuation;

public final class CoroutineHub {
    /**
     * It is static and volatile, so it is shared by every hub and read at failure time; setting it
     * affects scopes that already exist.
     */
    public static volatile Function1 defaultHandler;
    public final CoroutineContext context;
    public final CoroutineExceptionHandler exceptionHandler;
    public volatile CoroutineScope scope;
    public final Object lock;
    public final ArrayList<Entry> callbacks;
    
    public CoroutineHub(final CoroutineContext context, final CoroutineExceptionHandler exceptionHandler) {
        this.context = context;
        this.exceptionHandler = exceptionHandler;
        // createScope reads only context and exceptionHandler, which are assigned above; the lock
        // and the list are not needed yet.
        this.scope = this.createScope();
        this.lock = new Object();
        this.callbacks = new ArrayList<Entry>();
    }
    
    public final CoroutineScope createScope() {
        final CoroutineExceptionHandler exceptionHandler = this.exceptionHandler;
        CoroutineContext plus;
        if (exceptionHandler != null) {
            // Later context elements replace earlier ones with the same key, so the handler added
            // last overrides any handler inside the given context.
            plus = SupervisorKt.SupervisorJob(null).plus(this.context).plus(exceptionHandler);
        }
        else {
            plus = SupervisorKt.SupervisorJob(null).plus(this.context).plus(new ThrowingExceptionHandler(CoroutineExceptionHandler.Key));
        }
        return CoroutineScopeKt.CoroutineScope(plus);
    }
    
    public static Deferred async(final CoroutineHub coroutineHub, final SyncBlock syncBlock) {
        final CoroutineStart start = CoroutineStart.DEFAULT;
        // EmptyCoroutineContext adds nothing, so the coroutine runs purely in the scope's context, and a
        // failure stays in the Deferred until it is awaited.
        return BuildersKt.async(coroutineHub.scope, (CoroutineContext)EmptyCoroutineContext.INSTANCE, start, syncBlock);
    }
    
    // Bit 1 of the mask drops the given context; the coroutine always starts with DEFAULT.
    public static Job launch(final CoroutineHub coroutineHub, final CoroutineContext scopeContext, final Function2 suspendFunction2, final int mask) {
        CoroutineContext launchContext;
        if ((mask & 0x1) != 0x0) {
            launchContext = null;
        }
        else {
            // For example, mask 3 ignores scopeContext, while mask 0 keeps scopeContext.
            launchContext = scopeContext;
        }
        CoroutineStart start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(coroutineHub.scope, (launchContext == null) ? ((CoroutineContext)EmptyCoroutineContext.INSTANCE) : launchContext, start, suspendFunction2);
    }
    
    public final void addCallback(final Function0 callback) {
        final CallbackEntry element = new CallbackEntry(callback);
        // The lock guards the list, because registrations may come from any thread while cancelAll
        // iterates it.
        synchronized (this.lock) {
            this.callbacks.add(element);
        }
    }
    
    public final void addTaskCallback(final RefreshContinuation refreshContinuation) {
        final ContinuationEntry element = new ContinuationEntry(refreshContinuation);
        synchronized (this.lock) {
            this.callbacks.add(element);
        }
    }
    
    public final void cancelAll() {
        try {
            // The context is read before locking and is used to run each continuation entry.
            final CoroutineContext coroutineContext = this.scope.getCoroutineContext();
            synchronized (this.lock) {
                final Iterator<Entry> iterator = this.callbacks.iterator();
                while (iterator.hasNext()) {
                    final Entry entry = iterator.next();
                    if (entry instanceof CallbackEntry) {
                        ((CallbackEntry)entry).callback.invoke();
                    }
                    else {
                        if (!(entry instanceof ContinuationEntry)) {
                            continue;
                        }
                        // Each continuation entry runs to completion through runBlocking, so
                        // cancelAll does not return until all have finished, and the lock stays
                        // held meanwhile.
                        BuildersKt.runBlocking(coroutineContext, new ContinuationRunner(entry));
                    }
                }
                // Entries of any other type are skipped but still dropped here.
                this.callbacks.clear();
            }
        } catch (Throwable thrown) {
            // A failure from any entry rethrows unchecked before clear, so the entries stay
            // registered.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
