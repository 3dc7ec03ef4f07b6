/*
 * Connects Room's invalidation tracker to a UserListLiveData, so that a change to its observed
 * tables invalidates that owner.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class UserTableObserver extends InvalidationTracker.Observer {
  UserTableObserver(UserListLiveData owner, String firstTable, String... rest) {
    super(firstTable, rest);
    this.owner = owner;
  }

  private final UserListLiveData owner;

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    // The set of changed tables is not checked; every notification invalidates the owner.
    owner.invalidate();
  }
}
