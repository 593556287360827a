/*
 * Wraps the deprecated orientation sensor. start registers this object with the SensorManager at
 * UI rate, each reading's first value is handed to the callback, and stop unregisters it. Each
 * start needs a matching stop, since a registered listener keeps this object, and through it the
 * context, referenced by the sensor manager. Readings that differ from the previous reading by 1
 * or less are dropped.
 */
package cn.fenritor.android.rentcar.inter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's heading (degrees, clockwise from north) from the orientation sensor.
 */
public class MyOrientationListener implements SensorEventListener {

    private final Context context;
    private SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;
    /**
     * The last reading seen, not the last one reported. It starts at 0, so the first reading is
     * reported only if it is more than 1 away from 0.
     */
    private float lastX;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // On a device without this sensor the result is null, start does nothing, and the
            // callback never fires.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            // The comparison is with the previous reading, not the last reported one, so a slow
            // drift is never reported. Readings 10.0, 10.8 and 11.6 report only 10.0, since each
            // later step is 0.8, though 11.6 lies 1.6 from 10.0. A jump across the 0/360 boundary,
            // such as 359 to 1, differs by 358 and is reported.
            if (Math.abs(x - lastX) > 1.0 && onOrientationListener != null) {
                onOrientationListener.onOrientationChanged(x);
            }
            // Updated even with no listener set, so a listener added later is compared against the
            // latest reading.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
