/*
 * Looks up the "login_before_minor_policy" entry in the SDK content reply and caches its text. It
 * then always resumes the login flow through the continuation, whether the request succeeded,
 * failed or returned unreadable data.
 */
package com.alrerix.package_.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.sdkcontent.SdkContentInnerData;
import com.alrerix.uc.content.SdkContentResponse;
import com.alrerix.clogic.out.ICallback;

public class MinorPolicyCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Runnable continuation;

    public MinorPolicyCallback(AlreRix sdk, Runnable continuation) {
        this.sdk = sdk;
        this.continuation = continuation;
    }

    @Override
    public void onPositive(String ret) {
        String content = "";
        try {
            SdkContentResponse returnData = NetworkExecutor.gson.fromJson(ret, SdkContentResponse.class);
            // The content field is itself a JSON array string, so it is parsed a second time. A
            // null response or non-array content throws and is caught below.
            JsonArray jsonArray = new JsonParser().parse(returnData.getContent()).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                SdkContentInnerData sdkContentInnerData = NetworkExecutor.gson.fromJson(jsonElement, SdkContentInnerData.class);
                // The match ignores case, and the first matching entry wins.
                if ("login_before_minor_policy".equalsIgnoreCase(sdkContentInnerData.getSite())) {
                    content = sdkContentInnerData.getContent();
                    break;
                }
            }
        } catch (RuntimeException e) {
            content = "";
        }
        // Only non-empty content is written to the cache, so an empty result keeps any earlier
        // cached content; both branches continue the same way.
        if (TextUtils.isEmpty(content)) {
            continuation.run();
        } else {
            RuntimeCacheHelper.getInstance().setSdkContent(content);
            continuation.run();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        continuation.run();
    }
}
