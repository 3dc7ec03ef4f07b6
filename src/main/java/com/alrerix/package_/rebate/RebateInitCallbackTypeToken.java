/*
 * Gives the Type List<RebateInit.RebateType> to RebateInitCallback. RebateInitTypeToken yields the
 * same Type, so the two differ only in the field they keep.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateInit;

import java.util.List;

// Captures the generic list type for Gson.
public class RebateInitCallbackTypeToken extends TypeToken<List<RebateInit.RebateType>> {

    public final RebateInitCallback rebateInitCallback;

    public RebateInitCallbackTypeToken(RebateInitCallback rebateInitCallback) {
        this.rebateInitCallback = rebateInitCallback;
    }

}
