/*
 * Gives Gson the element type RebateUser.BonusList for a JSON array. getType reads this from the
 * superclass's type argument, not from the stored field.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateUser;

import java.util.List;

// Captures the generic list type for Gson.
public class BonusListType extends TypeToken<List<RebateUser.BonusList>> {

    public final RebateUserCallback rebateUserCallback;

    public BonusListType(RebateUserCallback rebateUserCallback) {
        this.rebateUserCallback = rebateUserCallback;
    }

}
