/*
 * Turns rotation-vector events into azimuth, pitch and roll in degrees, stored as strings on the
 * helper. The first event after each registration also runs the helper's pending send task. That
 * send is guarded by callbackFired until PilingCallback unregisters the sensor.
 */
package com.alrerix.uc.sensorpiling;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class SensorListener implements SensorEventListener {
    final PilingHelper helper;

    SensorListener(PilingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        final int sensorType = sensorEvent.sensor.getType();
        if (sensorType == Sensor.TYPE_ROTATION_VECTOR) {
            // A 9-element array receives the 3x3 rotation matrix; getOrientation fills azimuth,
            // pitch and roll in radians, in that order, and each is converted to degrees.
            final float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);

            final float[] orientationAngles = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientationAngles);

            helper.azimuth = String.valueOf(Math.toDegrees(orientationAngles[0]));
            helper.pitch = String.valueOf(Math.toDegrees(orientationAngles[1]));
            helper.roll = String.valueOf(Math.toDegrees(orientationAngles[2]));
        }
        // The flag is set before running, so further events that arrive while the send is in
        // flight do not send again.
        if (helper.pendingListener != null && !helper.callbackFired) {
            helper.callbackFired = true;
            helper.pendingListener.run();
        }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int i) { }
}
