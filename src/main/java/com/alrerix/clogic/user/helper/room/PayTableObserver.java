/*
 * Connects Room's invalidation tracker to a PayLiveData. Once registered for SWPayTable, it is
 * notified after writes to that table and marks the LiveData stale.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class PayTableObserver extends InvalidationTracker.Observer {
  PayTableObserver(PayLiveData owner, String firstTable, String... rest) {
    super(firstTable, rest);
    this.owner = owner;
  }

  private final PayLiveData owner;

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    // The set of changed tables is ignored; any notification triggers a full recompute of the
    // owner's query.
    owner.invalidate();
  }
}
