/*
 * Forwards change notifications for the watched tables (SWUserTable, as passed by UserLiveData) to
 * a UserLiveData, so that it recomputes its value.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class UserTableObserver2 extends InvalidationTracker.Observer {
    final UserLiveData owner;

    UserTableObserver2(UserLiveData owner,String firstTable, String... rest) {
        super(firstTable, rest);
        this.owner = owner;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        // The changed table set is ignored, so every notification triggers a recompute.
        owner.invalidate();
    }
}
