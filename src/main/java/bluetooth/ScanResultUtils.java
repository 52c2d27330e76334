/*
 * Static accessors that read fields from a Bluetooth LE ScanResult; only the timestamp is
 * transformed, while the device, RSSI and scan record are returned as the platform reports them.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import clock.ClockHolder;

import java.util.concurrent.TimeUnit;

public abstract class ScanResultUtils {
    // Converts the scan's nanosecond timestamp to milliseconds and adds the held clock offset
    public static final Long getTimestampMillis(ScanResult scanResult) {
        Number timestampNanos = scanResult.getTimestampNanos();
        if (timestampNanos != null) {
            // For example, 2,500,000,000 ns truncates to 2500 ms, and the long held by
            // ClockHolder.bootTime is added to that.
            return TimeUnit.NANOSECONDS.toMillis(timestampNanos.longValue()) + ((Number) ClockHolder.bootTime.getValue()).longValue();
        }
        return null;
    }

    public static final BluetoothDevice getDevice(ScanResult scanResult) {
        return scanResult.getDevice();
    }

    public static final Integer getRssi(ScanResult scanResult) {
        // The primitive RSSI is boxed.
        return Integer.valueOf(scanResult.getRssi());
    }

    public static final ScanRecord getScanRecord(ScanResult scanResult) {
        return scanResult.getScanRecord();
    }
}
