/*
 * A block that CoroutineHub.async runs in the hub's scope: a suspend function of the scope.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public interface SyncBlock extends Function2<CoroutineScope, Continuation<Object>, Object> {
}
