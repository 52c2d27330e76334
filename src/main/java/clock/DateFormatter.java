/*
 * Formats a time in milliseconds as the calendar day it falls on (yyyy-MM-dd, device time zone).
 * Records store it in their accessory column, which groups them by day.
 */
package clock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
