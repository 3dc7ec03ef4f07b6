/*
 * Runnable that asks the UC SDK to run its exit flow for the given activity, with null parameters.
 * Missing-activity and not-initialised errors are only logged through sdk.printStr. Any other
 * exception reaches whoever runs it.
 */
package com.ixvivia.template;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.uc.gamesdk.UCGameSdk;

class UcExitRunnable implements Runnable {
    private final SWUCSdk sdk;
    private final Activity activity;

    UcExitRunnable(SWUCSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            sdk.printStr("run: UC 退出出错 AliLackActivityException " + e.getMessage());
        } catch (AliNotInitException e) {
            sdk.printStr("run: UC 退出出错 AliNotInitException " + e.getMessage());
        }

    }
}
