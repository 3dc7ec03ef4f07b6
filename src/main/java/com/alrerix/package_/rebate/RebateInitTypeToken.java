/*
 * Supplies List<RebateInit.RebateType> to RebateInitWithTypesCallback. This is the same Type that
 * RebateInitCallbackTypeToken gives, and the kept field does not affect getType.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateInit;

import java.util.List;

// Captures the generic list type for Gson.
public class RebateInitTypeToken extends TypeToken<List<RebateInit.RebateType>> {

    public final RebateInitWithTypesCallback rebateInitWithTypesCallback;

    public RebateInitTypeToken(RebateInitWithTypesCallback rebateInitWithTypesCallback) {
        this.rebateInitWithTypesCallback = rebateInitWithTypesCallback;
    }

}
