/*
 * Builds the change-password request. The constructor keeps the phone number, the new password
 * typed twice and the verification code. buildRequestParams adds these, together with the user's
 * rid, to the RequestData parameters. The request is sent to baseUrl() followed by the
 * user/editPassword query.
 */
package com.alrerix.clogic.in.task.changepassword;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

/**
 * 修改密码任务。
 */
public class ChangePasswordRequest extends RequestData {

	public final String phone;									/* 手机号。 */
	public final String password;								/* 密码。 */
	public final String passwordAgain;							/* 密码确认。 */
	public final String verifyCode;								/* 验证码。 */
	
	public ChangePasswordRequest(Activity context, String phone, String password, 
			String passwordAgain, String verifyCode) {
		super(context);
		this.phone = phone;
		this.password = password;
		this.passwordAgain = passwordAgain;
		this.verifyCode = verifyCode;
	}
	
	@Override
	public RequestMap buildRequestParams() {
		RequestMap rm = super.buildRequestParams();
		SWUser swUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
		String memCached = SharedPreferenceHelper.getUserId(mContext);
		// rid comes from the cached logged-in user and falls back to the id from
		// SharedPreferenceHelper only when no user is cached.
		rm.putParameter("rid", swUser != null ? swUser.getUserId() : memCached);
		rm.putParameter("phone", phone);
		rm.putParameter("password", password);
		// Both password entries are sent exactly as given; this class never checks that password
		// and passwordAgain match.
		rm.putParameter("repassword", passwordAgain);
		rm.putParameter("verify", verifyCode);
		return rm;
	}

	
	@Override
	public String getRequestUrl() {
		return baseUrl().concat("ct=user&ac=editPassword");
	}

}
