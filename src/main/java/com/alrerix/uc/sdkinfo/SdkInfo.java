/*
 * A TidInfo subtype with the same three values. fromBase copies them from any TidInfo and returns
 * null when given null.
 */
package com.alrerix.uc.sdkinfo;

import com.alrerix.uc.session.TidInfo;

public class SdkInfo extends TidInfo {
    public SdkInfo(String tId, String clientKey, long expireTime) {
        super(tId, clientKey, expireTime);
    }

    public static SdkInfo fromBase(TidInfo tIdInfo) {
        if (tIdInfo==null){
            return null;
        }else {
            return  new SdkInfo(tIdInfo.getTid(), tIdInfo.getClientKey(), tIdInfo.getExpireTime());
        }
    }
}
