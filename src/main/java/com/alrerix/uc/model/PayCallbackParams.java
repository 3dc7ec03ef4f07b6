/*
 * Gson model with three string fields. Any key missing from the parsed text leaves its field null,
 * because nothing here sets a default.
 */
package com.alrerix.uc.model;

import com.google.gson.annotations.SerializedName;

/**
 * The channel's pay fields, parsed from the order reply's aligamesinfo text.
 */
public class PayCallbackParams {

    /**
     * Each serialized name matches its field name, so the JSON keys are exactly accountId,
     * signType and sign.
     */
    @SerializedName("accountId")
    private String accountId;

    @SerializedName("signType")
    private String signType;

    @SerializedName("sign")
    private String sign;

    public String getAccountId() {
        return accountId;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }
}
