/*
 * Runs the server checks for the logged-in user. verifyOnline starts a chain: the online verify,
 * then the remaining-time check. The time check's callback starts a timer, and each tick sends the
 * index check through pollServer. The single instance owns one Timer and one PollTask; start
 * replaces them and stop discards them.
 */
package com.alrerix.uc.polling;

import android.app.Activity;

import com.alrerix.uc.anti.RequestHelper;
import com.alrerix.uc.indexcheck.IndexCheckRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.onlineverify.OnlineVerifyRequest2;
import com.alrerix.uc.timecheck.TimeCheckRequest;
import com.alrerix.uc.util2.SessionManager;

import java.util.Timer;
import java.util.TimerTask;

public class PollingManager {

    private static PollingManager instance;
    private Timer timer;
    private PollTask task;

    private PollingManager() {}

    /**
     * The instance is created lazily under the class lock, so concurrent first calls share it.
     */
    public static PollingManager getInstance() {
        if (instance == null) {
            synchronized (PollingManager.class) {
                if (instance == null) {
                    instance = new PollingManager();
                }
            }
        }
        return instance;
    }

    // Interval in minutes; the first poll runs immediately
    public void start(int intervalMinutes) {
        // Zero returns before stop(), so any running timer keeps going.
        if (intervalMinutes == 0) return;
        // stop() nulls both fields, so the checks below always build a fresh Timer and PollTask; a
        // cancelled TimerTask cannot be scheduled again.
        stop();
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (task == null) {
                task = new PollTask();
            }
            // The period is in milliseconds, so 1 minute becomes 1 * 60 * 1000 = 60000. A negative
            // interval makes schedule throw, and the catch only prints the error.
            timer.schedule(task, 0, intervalMinutes * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PollTask extends TimerTask {
        @Override
        public void run() {
            try {
                // Exceptions are caught here because an uncaught one would kill the Timer thread
                // and end all later polls.
                pollServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void pollServer() {
        // With no user logged in, a tick is skipped but the timer keeps running.
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }

        boolean loginUserHadReal = SessionManager.getInstance().isAdultChecked();
        boolean loginUserIsAdult = SessionManager.getInstance().isAdultVerified();
        RequestHelper.execute(new IndexCheckRequest(loginUserHadReal, loginUserIsAdult), new PollingCallback(this));
    }

    public static void verifyOnline(Activity activity) {
        // The request gets the application context, while the callback keeps the activity for the
        // dialogs it may show.
        OnlineVerifyRequest2 onlineVerifyRequest = new OnlineVerifyRequest2(activity.getApplicationContext());
        NetworkManager.send(onlineVerifyRequest, new OnlineVerifyCallback(activity), false);
    }

    //检查游戏剩余时间
    static void checkIndex(Activity activity) {
        boolean loginUserHadReal = SessionManager.getInstance().isAdultChecked();
        boolean loginUserIsAdult = SessionManager.getInstance().isAdultVerified();
        RequestHelper.execute(new TimeCheckRequest(loginUserHadReal, loginUserIsAdult), new IndexCheckCallback(activity));
    }
}
