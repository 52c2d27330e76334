/*
 * Two-argument suspend lambda that reads one key from a ValueRepository. invoke builds a fresh
 * copy bound to the given continuation and runs its body at once with Unit.a. The body calls
 * dp.b_2.c() and throws if the resume value is a failure. It then returns
 * repository.readValue(key) directly, passing no continuation.
 */
package app.media7;

import core.ResultChecker;
import core.Unit;

import coroutine.Continuation;

import functions.SuspendFunction2;

import kotlinx.coroutines.o0_2;

import suspension.SuspendLambda;

public final class ReadValueAction extends SuspendLambda implements SuspendFunction2 {
  public final String key;
  public final ValueRepository repository;

  @Override
  public Object invoke(Object obj, Object obj2) {
    // The first argument is cast to o0_2, but create ignores it; only the continuation and this
    // instance's key and repository reach the copy.
    return ((ReadValueAction) create((o0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
  }

  public ReadValueAction(ValueRepository valueRepository, String value, Continuation continuation) {
    super(2, continuation);
    this.repository = valueRepository;
    this.key = value;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    dp.b_2.c();
    // Any failure carried in the resume value is thrown here, before the repository is read.
    ResultChecker.throwOnFailure(object);
    return repository.readValue(this.key);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ReadValueAction(repository, this.key, continuation);
  }
}
