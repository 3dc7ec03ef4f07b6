/*
 * Subclassing TypeToken keeps the List<AdvParamItem> type argument at runtime, so Gson can build
 * typed items from a JSON array.
 */
package com.alrerix.uc.advparams;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdvParamListToken extends TypeToken<List<AdvParamItem>> {

    final AdvParamResponse outer;

    AdvParamListToken(AdvParamResponse outer) {
        this.outer = outer;
    }

}
