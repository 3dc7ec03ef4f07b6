/*
 * Gson TypeToken subclass capturing List<GiftInfo>, so GiftCallback can deserialize a generic
 * list.
 */
package com.alrerix.uc.floatview;

import com.google.gson.reflect.TypeToken;
import com.alrerix.uc.gift.GiftInfo;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<GiftInfo>> {

    final GiftCallback owner;

    GiftListTypeToken(GiftCallback owner) {
        this.owner = owner;
    }
}
