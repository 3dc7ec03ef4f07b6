/*
 * Gson TypeToken subclass capturing List<CouponInfo>, so CouponCallback can deserialize the
 * generic list.
 */
package com.alrerix.uc.floatview;

import com.google.gson.reflect.TypeToken;
import com.alrerix.uc.gift.CouponInfo;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponInfo>> {

    final CouponCallback owner;

    CouponListTypeToken(CouponCallback owner) {
        this.owner = owner;
    }
}
