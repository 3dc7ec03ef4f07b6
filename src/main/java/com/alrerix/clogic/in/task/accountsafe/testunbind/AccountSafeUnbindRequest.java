/*
 * Builds the request that unbinds a phone number from the current account. Its parameters are the
 * same as the bind request's, and only the ac=unbind action in the URL differs.
 */
package com.alrerix.clogic.in.task.accountsafe.testunbind;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class AccountSafeUnbindRequest extends RequestData {
    public final String phone;
    public final String verifyCode;

    public AccountSafeUnbindRequest(Activity activity, String phone, String verifyCode) {
        super(activity);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap requestParams = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String sdkUid = SharedPreferenceHelper.getUserId(mContext);
        // rid is the cached logged-in user's id, falling back to the id stored in preferences when
        // no user is logged in.
        requestParams.putParameter("rid", user != null ? user.getUserId() : sdkUid);
        requestParams.putParameter("phone", this.phone);
        requestParams.putParameter("verify", this.verifyCode);
        return requestParams;
    }

    @Override
    public String getRequestUrl() {
        // ct picks the user module and ac the unbind action, and both are appended to whatever
        // baseUrl() returns.
        return baseUrl().concat("ct=user&ac=unbind");
    }
}
