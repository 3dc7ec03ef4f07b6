/*
 * Supplies Room with the delete statement for PayEntity and binds each entity's id into it;
 * PayDaoImpl drives it inside a transaction.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class PayDeletionAdapter extends EntityDeletionOrUpdateAdapter<PayEntity> {
  PayDeletionAdapter(PayDaoImpl owner, RoomDatabase database) {
    super(database);
    this.owner = owner;
  }

  private final PayDaoImpl owner;

  @Override
  public String createQuery() {
    // Matches on id alone, so an entity whose id was never assigned deletes nothing.
    return "DELETE FROM `SWPayTable` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PayEntity value) {
    // Binds the single placeholder at index 1 as a long, widened from the int id.
    stmt.bindLong(1, value.getId());
  }
}
