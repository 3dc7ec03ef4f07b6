/*
 * Searches the SDK content reply for the item whose site is login_before_minor_policy. If that
 * item's content is non-empty, it is stored in the session. next always runs afterwards, on
 * success, on a parse problem and on failure, so the flow continues whatever this request returns.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.in.task.sdkcontent.SdkContentInnerData;
import com.alrerix.uc.content.SdkContentResponse;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;

/**
 * 内部类：获取SDK内容（login_before_minor_policy）接口回调
 */
class PolicyContentCallback implements ICallback<String> {
    final AlreRix sdk;
    final Runnable next;

    PolicyContentCallback(AlreRix sdk, Runnable next) {
        this.sdk = sdk;
        this.next = next;
    }

    @Override
    public void onPositive(String result) {
        // Stays empty unless a matching item is found, which leads to the early next.run below.
        String contentLoginBeforePolicy = "";
        try {
            SdkContentResponse sdkContentResponse = NetworkManager.gson.fromJson(result, SdkContentResponse.class);
            // 使用 Gson 的 JsonParser 解析 JSON 串为 JsonArray
            JsonParser parser = new JsonParser();
            // The content field must itself be a JSON array string. A null response, a null
            // content or a non-array value throws a RuntimeException, which the catch turns into
            // empty content.
            JsonArray jsonArray = parser.parse(sdkContentResponse.getContent()).getAsJsonArray();
            // 遍历 JsonArray 中的每个 JsonObject 元素
            for (JsonElement element : jsonArray) {
                SdkContentInnerData item = NetworkManager.gson.fromJson(element, SdkContentInnerData.class);
                String site = item.getSite();
                // The match ignores case. The first matching item wins, and later ones are not
                // read.
                if ("login_before_minor_policy".equalsIgnoreCase(site)) {
                    contentLoginBeforePolicy = item.getContent();
                    break;
                }
            }
        } catch (RuntimeException e) {
            contentLoginBeforePolicy = "";
        }

        // Empty content leaves whatever SDK content the session already held untouched.
        if (TextUtils.isEmpty(contentLoginBeforePolicy)) {
            next.run();
            return;
        }

        SessionManager.getInstance().setSdkContent(contentLoginBeforePolicy);

        next.run();
    }

    @Override
    public void onNegative(Bundle error) {
        // A failed request still runs next, so the following step is never blocked by this one.
        next.run();
    }
}
