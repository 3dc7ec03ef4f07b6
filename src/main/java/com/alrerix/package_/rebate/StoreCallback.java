/*
 * Decodes the store reply into a RebateStore, then decodes the string from getStorelistStr as a
 * list of Storelist entries through StoreListType. That list is set with setStorelists before the
 * store is passed to the caller.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.sdk.callback.SWCallback;

import java.lang.reflect.Type;

public class StoreCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public StoreCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateStore store = NetworkExecutor.gson.fromJson(result, RebateStore.class);
            Type type = new StoreListType(this).getType();
            // The nested list arrives as a JSON string inside the outer JSON, so it needs its own
            // fromJson call. If that string is null, Gson returns null and the list is set to
            // null.
            store.setStorelists(NetworkExecutor.gson.fromJson(store.getStorelistStr(), type));
            if (this.callback != null) {
                this.callback.onSuccess(store);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFail(this.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
    }

}
