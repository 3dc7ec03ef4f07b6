// Stand-in for the channel's game SDK entry point (cn.uc.gamesdk.UCGameSdk), a sign-in and billing
// service that can't be had. Each call answers at once by firing the matching event to the one
// registered SDKEventReceiver's @Subscribe(event = ...) methods (a new receiver replaces the old):
// init 1, login 4 with a session id made from the game id and package name, pay 8 (unpaid) unless
// a test's own setPayResult(true) asks for 7, logout 13, exit 14.
package cn.uc.gamesdk;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UCGameSdk {
    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private SDKEventReceiver receiver;
    private int gameId;
    private boolean inited;
    private boolean paid;
    private SDKParams lastPayParams;
    private int exitCount;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        needActivity(activity);
        gameId = ((ParamInfo) params.get("gameParams")).getGameId();
        inited = true;
        fire(1);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        needInit(activity);
        fire(4, "sid" + gameId + "_" + activity.getPackageName());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        needInit(activity);
        fire(13);
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        needInit(activity);
        lastPayParams = params;
        fire(paid ? 7 : 8, new OrderInfo());
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        needInit(activity);
        exitCount++;
        fire(14);
    }

    /** For tests: whether later pay calls succeed (event 7) instead of failing (event 8). */
    public void setPayResult(boolean paid) {
        this.paid = paid;
    }

    /** For tests: the params of the last pay call, or null. */
    public SDKParams getLastPayParams() {
        return lastPayParams;
    }

    /** For tests: how many times exit was called. */
    public int getExitCount() {
        return exitCount;
    }

    private void needActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    private void needInit(Activity activity) throws AliLackActivityException, AliNotInitException {
        needActivity(activity);
        if (!inited) {
            throw new AliNotInitException("initSdk has not been called");
        }
    }

    private void fire(int event, Object... args) {
        if (receiver == null) {
            return;
        }
        for (Method m : receiver.getClass().getDeclaredMethods()) {
            Subscribe s = m.getAnnotation(Subscribe.class);
            if (s == null) {
                continue;
            }
            for (int e : s.event()) {
                if (e == event) {
                    try {
                        m.setAccessible(true);
                        m.invoke(receiver, m.getParameterTypes().length == 0 ? new Object[0] : args);
                    } catch (InvocationTargetException ex) {
                        throw new IllegalStateException(ex.getCause());
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }
}
