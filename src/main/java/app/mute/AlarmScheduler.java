/*
 * Schedules a repeating, inexact alarm that broadcasts to VideoBroadcastReceiver in this app, and
 * passes failures to ErrorHandler instead of throwing them. scheduleRepeatingAlarm fetches the
 * alarm service and hands it the PendingIntent that createPendingIntent builds.
 */
package app.mute;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import app.bravitec.ErrorHandler;

import com.wiseplay.broadcastreceivers.VideoBroadcastReceiver;

import yo.a0_2;
import yo.q_2;
import yo.r_2;

public final class AlarmScheduler {
  public final Context context;

  public AlarmScheduler(Context context) {
    this.context = context;
  }

  public final void scheduleRepeatingAlarm(long intervalMillis) {
    Object result;
    try {
      q_2.a_2 companion = q_2.b;
      Object systemService = this.context.getApplicationContext().getSystemService("alarm");
      a0_2 value = null;
      // When the service is missing or is of another type, manager is null, nothing is scheduled
      // and value stays null.
      AlarmManager manager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
      // The first broadcast is due one interval after now on the elapsed-realtime clock, then
      // roughly every interval; for example 60000 fires near now+60 s, then now+120 s. Because the
      // alarm is inexact, the system may shift each delivery.
      if (manager != null) {
        manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, createPendingIntent());
        value = a0_2.a;
      }
      result = q_2.b(value);
    } catch (Throwable th) {
      q_2.a_2 companion2 = q_2.b;
      result = q_2.b(r_2.a(th));
    }
    Throwable exceptionOf = q_2.d(result);
    if (exceptionOf != null) {
      ErrorHandler.handle(exceptionOf);
    }
  }

  public final PendingIntent createPendingIntent() {
    int flags;
    // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so a new schedule call
    // replaces the old alarm's target. From API 31 a mutability flag must also be given.
    boolean sdkAtLeast = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    if (sdkAtLeast) {
      flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
    } else {
      flags = PendingIntent.FLAG_CANCEL_CURRENT;
    }
    Context context = this.context;
    // The action is the decimal text of the request code, "280", and the explicit component keeps
    // the broadcast inside this app.
    String string = String.valueOf(280);
    Intent intent = new Intent(string).setComponent(new ComponentName(
            context.getApplicationContext(),
            VideoBroadcastReceiver.class
    ));

    return PendingIntent.getBroadcast(context, 280, intent, flags);
  }
}
