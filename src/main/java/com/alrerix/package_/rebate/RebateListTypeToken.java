/*
 * A Gson TypeToken subclass that captures the generic type List<RebateShow.RebateList>, so that
 * getType() can be passed to Gson when parsing the rebate list string.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateShow;

import java.util.List;

public class RebateListTypeToken extends TypeToken<List<RebateShow.RebateList>> {

    public final RebateShowCallback callback;

    public RebateListTypeToken(RebateShowCallback rebateShowCallback) {
        super();
        this.callback = rebateShowCallback;
    }
}
