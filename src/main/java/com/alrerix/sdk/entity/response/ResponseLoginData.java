/*
 * Holds the data returned from a login: token, uid, vsign, username, user type, phone, age, time,
 * client status, and real-name and verification fields. Flags kept as strings are read through
 * isRT and isNew, which compare them with "1".
 */
package com.alrerix.sdk.entity.response;

public class ResponseLoginData {
	private String mToken;
	private String mUid;
	private String mVsign;
	private String mUsername;
	private String mIsRT;
	private String mIsNew;
	private String mUserType;
	/**
	 * Unlike the other fields, this one has no m prefix, matching its getTime/setTime accessors.
	 */
	private String time;
    private String mPhone;
    private String mRealName;
    private String mIdentityCard;
    private boolean mRealNameIsOpenState;
    private boolean mHadVerify;
    private int mAge;
    /**
     * Client status defaults to "0" until setClientstatus replaces it.
     */
    private String clientstatus = "0";
	
	/**
	 * Only the exact string "1" counts as true; null, "0" or "true" all give false.
	 */
	public boolean isRT() {
		return "1".equals(mIsRT);
	}
	
	public String getLoginToken() {
		return mToken;
	}
	
	public String getUid() {
		return mUid;
	}
	
	public String getUserName() {
		return mUsername;
	}
	
	public String getVsign() {
		return mVsign;
	}

	public String getUserType() {
		return mUserType;
	}
	
	/**
	 * As with isRT, a null or any value other than "1" means the user is not new.
	 */
	public boolean isNew() {
		return "1".equals(mIsNew);
	}
	
	public String getPhone() {
		return mPhone;
	}

	public int getAge() {
		return mAge;
	}

	public void setmToken(String mToken) {
		this.mToken = mToken;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public void setmVsign(String mVsign) {
		this.mVsign = mVsign;
	}

	public void setmUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	public void setmIsNew(String mIsNew) {
		this.mIsNew = mIsNew;
	}

	public void setmUserType(String mUserType) {
		this.mUserType = mUserType;
	}

	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public void setmIsRT(String mIsRT) {
		this.mIsRT = mIsRT;
	}

	public void setmRealNameIsOpenState(boolean mRealNameIsOpenState) {
		this.mRealNameIsOpenState = mRealNameIsOpenState;
	}

	public void setmIdentityCard(String mIdentityCard) {
		this.mIdentityCard = mIdentityCard;
	}

	public void setmRealName(String mRealName) {
		this.mRealName = mRealName;
	}

	public void setmHadVerify(boolean mHadVerify) {
		this.mHadVerify = mHadVerify;
	}

	public void setmAge(int mAge) {
		this.mAge = mAge;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getClientstatus() {
		return clientstatus;
	}

	public void setClientstatus(String clientstatus) {
		this.clientstatus = clientstatus;
	}

	/**
	 * The string includes only uid, vsign, username and clientstatus. Token, phone, real name and
	 * identity card are not included.
	 */
	@Override
	public String toString() {
		return "ResponseLoginData{" +
				"mUid='" + mUid + '\'' +
				", mVsign='" + mVsign + '\'' +
				", mUsername='" + mUsername + '\'' +
				", clientstatus='" + clientstatus + '\'' +
				'}';
	}
}
