/*
 * Which of the device's sensors a report mentions: the names of the sensors present.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of all sensors the system sensor manager reports, of any type, in the order it
 * returns them.
 */
public class SensorReader {
    public final SensorManager sensorManager;
    public final Clock clock;

    public SensorReader(SensorManager sensorManager, Clock clock) {
        this.sensorManager = sensorManager;
        this.clock = clock;
    }

    public List<String> sensorNames() {
        List<String> names = new ArrayList<>();
        // With no sensor manager the result is an empty list rather than an error, so callers can
        // always iterate it.
        if (sensorManager != null) {
            for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                names.add(sensor.getName());
            }
        }
        return names;
    }
}
