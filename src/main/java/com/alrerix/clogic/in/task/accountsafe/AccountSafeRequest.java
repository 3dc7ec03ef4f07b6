/*
 * Builds the request that binds a phone number to the current account. It adds the account id, the
 * phone and the verification code on top of the base parameters, and targets the user module's
 * bind action.
 */
package com.alrerix.clogic.in.task.accountsafe;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class AccountSafeRequest extends RequestData {
    public final String phone;
    public final String verifyCode;

    public AccountSafeRequest(Activity activity, String phone, String verifyCode) {
        super(activity);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public RequestMap buildRequestParams() {
        // Starts from the base parameters from RequestData, so the three entries below are added
        // to them rather than replacing them.
        RequestMap requestParams = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String sdkUid = SharedPreferenceHelper.getUserId(mContext);
        // The cached logged-in user's id wins, and the id saved in preferences is sent as rid only
        // when no user is cached.
        requestParams.putParameter("rid", user != null ? user.getUserId() : sdkUid);
        requestParams.putParameter("phone", this.phone);
        requestParams.putParameter("verify", this.verifyCode);
        return requestParams;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=user&ac=bind");
    }
}
