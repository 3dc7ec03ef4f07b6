/*
 * Handles each reply of the timed remaining-time poll owned by the given polling utility and
 * forwards the result to the anti-addiction listener from the runtime cache. An offline reply
 * stops that polling and reports the message as forced. A show reply reports it as not forced.
 * Anything else is silent.
 */
package com.alrerix.package_.antiaddiction;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.task.antiaddiction.AntiNetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.AntiResponseReturnData;
import com.alrerix.clogic.in.task.antiaddiction.util.IAntiListener;
import com.alrerix.clogic.in.task.antiaddiction.util.RealNamePollingUtil;
import com.alrerix.clogic.out.ICallback;

/**
 * 剩余时长轮询回调
 */
public class TimePollingCallback implements ICallback<String> {

    public final RealNamePollingUtil pollingUtil;

    public TimePollingCallback(RealNamePollingUtil pollingUtil) {
        this.pollingUtil = pollingUtil;
    }

    @Override
    public void onPositive(String s) {
        AntiResponseReturnData data = AntiNetworkExecutor.gson.fromJson(s, AntiResponseReturnData.class);
        if (data == null) {
            return;
        }
        IAntiListener antiListener = RuntimeCacheHelper.getInstance().getAntiListener();
        // Without a registered listener the reply is dropped, so even an offline reply leaves
        // polling running.
        if (antiListener == null) {
            return;
        }
        if (data.getOffline() == 1) {
            pollingUtil.stopPolling();
            antiListener.onTimeTrigger(data.getMsg(), true);
        } else if (data.getShow() == 1) {
            antiListener.onTimeTrigger(data.getMsg(), false);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("xqx-test", "timePolling, onNegative: " + bundle.toString());
    }
}
