/*
 * When the user's next alarm clock goes off, or -1 when none is set.
 */
package app.core;

import android.app.AlarmManager;

public class AlarmReceiver {
    public final AlarmManager alarmScheduler;
    public final CellSettings cellSettings;

    public AlarmReceiver(AlarmManager alarmScheduler, CellSettings cellSettings) {
        this.alarmScheduler = alarmScheduler;
        this.cellSettings = cellSettings;
    }

    public long nextAlarmTime() {
        AlarmManager.AlarmClockInfo next = alarmScheduler == null ? null : alarmScheduler.getNextAlarmClock();
        return next == null ? -1L : next.getTriggerTime();
    }
}
