/*
 * Zero-argument callback that builds the fetcher's executor through ExecutorFactory, passing the
 * fetcher's exception filter as the suppression callback along with default thread and queue
 * settings. AdvertisingIdFetcher wraps it in a Lazy, so it runs when the executor value is first
 * requested.
 */
package app.identity;

import executors.DefaultQueueSettings;
import executors.DefaultThreadSettings;
import executors.ExecutorFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RetryingTaskProvider extends Lambda implements Function0 {
   public final AdvertisingIdFetcher fetcher;

   public RetryingTaskProvider(AdvertisingIdFetcher fetcher) {
      super(0);
      this.fetcher = fetcher;
   }

   @Override
   public final Object invoke() {
      return ExecutorFactory.create(1, new ExceptionSuppressionFunction(this.fetcher.exceptionFilter), DefaultThreadSettings.INSTANCE, DefaultQueueSettings.INSTANCE);
   }
}
