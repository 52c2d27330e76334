/*
 * Looks up the device's advertising id and limit-ad-tracking flag and returns them as a JankItem.
 * It first checks Google Play services, then binds a service through BlockingServiceConnection and
 * queries it with raw binder transactions; if that yields nothing, it falls back to
 * AdvertisingIdClient. Every failure is caught, reported to ErrorHandler and turned into null, so
 * callers of getAdvertisingInfo get either a JankItem or null, never an exception. The executor
 * and the three key strings sit in Lazy holders that are created in the constructor and resolved
 * only when a fetch first needs them.
 */
package app.identity;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import app.bravitec.ErrorHandler;
import app.peldaza.ExceptionFilter;

import binder.BinderInterface;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import keys.JankItem;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import service.BlockingServiceConnection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;

public final class AdvertisingIdFetcher {
   public final Context context;
   public final ExceptionFilter exceptionFilter;
   public final Lazy executor;
   public final Lazy descriptor;
   public final Lazy connectionName;
   public final Lazy connectionTarget;

   public AdvertisingIdFetcher(Context context) {
      this.context = context;
      this.exceptionFilter = new ExceptionFilter();
      // Passing this lets the lazily built executor pick up this fetcher's exceptionFilter when it
      // is first requested.
      this.executor = LazyKt.lazy(new RetryingTaskProvider(this));
      this.descriptor = LazyKt.lazy(CapitalsKeyProvider.INSTANCE);
      this.connectionName = LazyKt.lazy(CorrectKeyProvider.INSTANCE);
      this.connectionTarget = LazyKt.lazy(CorruptedKeyProvider.INSTANCE);
   }

   public final boolean isPlayServicesAvailable() {
      Object result;
      try {
         Result.Companion resultCompanion = Result.Companion;
         // Any status other than SUCCESS, or any thrown error, ends as false.
         result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS;
      } catch (Throwable error) {
         Result.Companion resultCompanion = Result.Companion;
         result = error;
      }

      // A failed Result becomes null, and null never equals TRUE, so the method returns true only
      // when the check succeeded.
      return Intrinsics.areEqual(result instanceof Throwable ? null : result, Boolean.TRUE);
   }

   public final JankItem getAdvertisingInfo() {
      boolean available = this.isPlayServicesAvailable();
      JankItem info = null;
      Object fallback = null;
      // Without Play services, neither the service path nor the AdvertisingIdClient fallback is
      // tried.
      if (!available) {
         return null;
      } else {
         Object result;
         try {
            Result.Companion resultCompanion = Result.Companion;
            ExecutorService executorService = (ExecutorService)this.executor.getValue();
            String name = (String)this.connectionName.getValue();
            String target = (String)this.connectionTarget.getValue();
            BlockingServiceConnection connection = new BlockingServiceConnection(executorService, name, target);
            JankItem bound;
            // If bind returns false, the service path yields null and the fallback below takes
            // over.
            boolean isBound = connection.bind(this.context);
            try {
               if (isBound) {
                  // The connection hands out its binder only once.
                  if (connection.consumed) {
                     // This exception is caught below, reported, and leads to the fallback like any
                     // other failure.
                     throw new IllegalStateException("Check failed.");
                  }

                  // Marking the connection consumed before taking the binder means a second attempt
                  // on the same connection trips the check above.
                  connection.consumed = true;
                  IBinder binder = connection.binders.take();
                  String interfaceDescriptor = (String)this.descriptor.getValue();
                  bound = readAdvertisingInfo(new BinderInterface(binder, interfaceDescriptor));
               } else {
                  bound = null;
               }
            } finally {
               this.context.unbindService(connection);
            }

            result = bound;
         } catch (Throwable error) {
            Result.Companion resultCompanion = Result.Companion;
            result = error;
         }

         // Errors from binding, from the consumed check or from the binder calls are reported here
         // and then treated as an empty result.
         Throwable failure = result instanceof Throwable ? (Throwable)result : null;
         if (failure != null) {
            ErrorHandler.report(failure);
         }

         JankItem fromService = (JankItem)(failure != null ? null : result);
         // A null here covers a failed call, a refused bind and a service that returned no id, and
         // all three go to AdvertisingIdClient.
         if (fromService == null) {
            Object fallbackResult;
            try {
               AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
               String id = adInfo.getId();
               // A null id from the fallback returns null at once, without building a JankItem or
               // reporting anything.
               if (id == null) {
                  return info;
               }

               boolean limitAdTracking = adInfo.isLimitAdTrackingEnabled();
               fallbackResult = new JankItem(id, limitAdTracking);
            } catch (Throwable error) {
               Result.Companion resultCompanion = Result.Companion;
               fallbackResult = error;
            }

            failure = fallbackResult instanceof Throwable ? (Throwable)fallbackResult : null;
            if (failure != null) {
               ErrorHandler.report(failure);
            }

            // Only a successful fallback Result is kept, so a reported failure still ends as a
            // null return.
            if (failure == null) {
               fallback = fallbackResult;
            }

            info = (JankItem)fallback;
            fallback = info;
         } else {
            info = fromService;
            fallback = info;
         }

         return info;
      }
   }

   // Queries the bound service directly: call 1 returns the id, call 2 the flag.
   public static JankItem readAdvertisingInfo(BinderInterface service) {
      try {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
         Object idResult;
         try {
            Result.Companion resultCompanion = Result.Companion;
            // The interface token is written before any arguments, using the descriptor string
            // taken from the descriptor Lazy.
            data.writeInterfaceToken(service.descriptor);
            service.remote.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the id string is read.
            reply.readException();
            idResult = reply.readString();
         } catch (Throwable error) {
            Result.Companion resultCompanion = Result.Companion;
            idResult = error;
         }

         Throwable idFailure = idResult instanceof Throwable ? (Throwable)idResult : null;
         if (idFailure != null) {
            reply.recycle();
            data.recycle();
            throw idFailure;
         }

         String id = (String)idResult;
         JankItem info;
         // The flag is queried only when an id came back; a null id makes the whole result null.
         if (id != null) {
            Object itemCompanion = JankItem.Companion;
            Parcel flagData = Parcel.obtain();
            Parcel flagReply = Parcel.obtain();
            Object flagResult;
            try {
               flagData.writeInterfaceToken(service.descriptor);
               // Transaction 2 is sent with the int 1 as its argument. A reply int of 1 means
               // true, and any other value means false.
               flagData.writeInt(1);
               service.remote.transact(2, flagData, flagReply, 0);
               flagReply.readException();
               flagResult = flagReply.readInt() == 1;
            } catch (Throwable error) {
               Result.Companion resultCompanion = Result.Companion;
               flagResult = error;
            }

            Throwable flagFailure = flagResult instanceof Throwable ? (Throwable)flagResult : null;
            if (flagFailure != null) {
               flagReply.recycle();
               flagData.recycle();
               throw flagFailure;
            }

            boolean limitAdTracking = (Boolean)flagResult;
            info = new JankItem(id, limitAdTracking);
         } else {
            info = null;
         }

         return info;
      } catch (Throwable thrown) {
         // Every throwable, checked ones included, is passed back out unchanged, and
         // getAdvertisingInfo catches and reports it.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Casting to the inferred type parameter lets checked exceptions escape without a throws
      // clause. The RuntimeException return type only lets callers write throw, so the compiler
      // sees that the path ends there.
      throw (T)thrown;
   }
}
