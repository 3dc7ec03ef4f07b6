/*
 * Periodically reports device orientation as a time point, with the period in seconds taken from
 * the init config. startPolling cancels any earlier schedule, registers the rotation-vector sensor
 * and runs PollTask at once and then every period. Each tick installs a fresh SensorSendTask as
 * pendingListener and re-registers the sensor if needed. SensorListener writes the angles into the
 * shared azimuth, pitch and roll fields and runs the pending task once per registration;
 * PilingCallback unregisters after the send finishes. If there is no sensor service or sensor, the
 * pending task runs straight away with the current angle strings.
 */
package com.alrerix.uc.sensorpiling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.init.InitConfig;

import java.util.Timer;
import java.util.TimerTask;

public class PilingHelper {
    private final String TAG = "SwPilingHelper";
    /**
     * One instance per process; the activity it holds is whichever was passed to the first
     * getInstance call.
     */
    @SuppressLint("StaticFieldLeak")
    private static PilingHelper instance;

    /**
     * Degrees as strings, written by SensorListener; they stay "0" until the first sensor event.
     */
    String azimuth = "0";
    String pitch = "0";
    String roll = "0";

    private Timer timer;
    private SensorManager sensorManager;
    Runnable pendingListener;
    private SensorEventListener sensorListener;
    private boolean sensorRegistered;
    /**
     * Set when a sensor event runs the pending task, so it runs only once until unregisterSensor
     * clears it.
     */
    boolean callbackFired = false;
    private PollTask pollTask;

    final Activity activity;

    private PilingHelper(Activity mActivity) {
        this.activity = mActivity;
    }


    public static PilingHelper getInstance(Activity mActivity) {
        if (instance == null) {
            synchronized (PilingHelper.class) {
                if (instance == null) {
                    instance = new PilingHelper(mActivity);
                }
            }
        }
        return instance;
    }


    public void startPolling() {
        Log.i(TAG, "startPolling: " + "........");
        InitConfig initConfig = SessionManager.getInstance().getInitReturnData();
        if (initConfig != null) {
            // An empty or "0" period means polling is off; an earlier schedule is left untouched
            // in that case.
            if (TextUtils.isEmpty(initConfig.getTimePoint())) return;
            if ("0".equals(initConfig.getTimePoint())) return;

            // Parsed outside the try, so a non-numeric value throws here; e.g. "30" schedules
            // every 30000 ms.
            int originTime = Integer.parseInt(initConfig.getTimePoint());

            // A cancelled Timer cannot be reused and a TimerTask can be scheduled only once, so
            // stopPolling nulls both and fresh ones are made below.
            stopPolling();

            try {
                registerSensor(activity);
                if (timer == null) timer = new Timer();
                if (pollTask == null) pollTask = new PollTask();
                // Zero delay runs the first tick immediately; schedule uses fixed-delay timing
                // between runs.
                timer.schedule(pollTask, 0L, originTime * 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void stopPolling() {
        Log.i(TAG, "stopPolling: " + "........");
        // Unregistering first means no sensor event can trigger a send once polling stops.
        unregisterSensor(activity);
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class PollTask extends TimerTask {
        @Override public void run() {
            try {
                // Exceptions are caught because an uncaught one would end the Timer thread and
                // stop all later ticks.
                startListening();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void startListening() {
        if (activity == null) return;
        // Runs on the Timer thread; replaces any pending task left from the previous tick.
        setPendingListener(new SensorSendTask(this));
        // PilingCallback clears sensorRegistered after each send, so normally every tick registers
        // again.
        if (!sensorRegistered) registerSensor(activity);
    }


    private void setPendingListener(Runnable r) {
        SdkLog.logDebug("listenSensorValue ========== ");
        pendingListener = r;
    }

    final void unregisterSensor(Activity activity) {
        // Resetting the flag here lets the next registration trigger one send again.
        callbackFired = false;
        sensorRegistered = false;
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }


    private void registerSensor(Activity activity) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        }

        // Without a sensor service the send cannot wait for an event, so it runs now on the
        // calling thread with the current angle strings.
        if (sensorManager == null) {
            if (pendingListener != null) pendingListener.run();
            return;
        }

        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        if (sensor == null) {
            if (pendingListener != null) pendingListener.run();
            return;
        }

        if (sensorListener == null) {
            // One listener is created and reused for every registration, so unregisterListener
            // removes the same object.
            sensorListener = new SensorListener(this);
        }

        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorRegistered = true;
    }
}
