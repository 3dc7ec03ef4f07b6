/*
 * Carries the server's ad settings: type, app id, app key and a list field. The list field arrives
 * as a JSON string rather than an array and is parsed on demand into AdvParamItem objects.
 */
package com.alrerix.uc.advparams;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;
import com.alrerix.uc.net.NetworkManager;

import java.util.List;

public class AdvParamResponse extends ApiBean {

    @SerializedName("type")
    private String type;

    @SerializedName("app_id")
    private String app_id;

    @SerializedName("app_key")
    private String app_key;

    /**
     * Raw JSON text of an item array, left unparsed until parseAdvParams is called.
     */
    @SerializedName("list")
    private String list;

    public String getType2() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppId() {
        return app_id;
    }

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public String getAppKey() {
        return app_key;
    }

    public void setAppKey(String app_key) {
        this.app_key = app_key;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public List<AdvParamItem> parseAdvParams() {
        // Null or empty text yields null rather than an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(list)) {
            return null;
        }

        // Each call parses the text again with the shared Gson instance, and malformed JSON makes
        // fromJson throw.
        return NetworkManager.gson.fromJson(list, new AdvParamListToken(this).getType());
    }
}
