/*
 * Supplies Room with the INSERT OR REPLACE statement for PayEntity and binds an entity's five
 * fields to its placeholders. PayDaoImpl.insert runs it inside a transaction.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

class PayInsertionAdapter extends EntityInsertionAdapter<PayEntity> {
  PayInsertionAdapter(PayDaoImpl owner, RoomDatabase database) {
    super(database);
    this.owner = owner;
  }

  private final PayDaoImpl owner;

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite generates the key. For example, id 0
    // inserts a new row with a fresh id, while id 7 replaces row 7 if it exists or inserts it with
    // id 7.
    return "INSERT OR REPLACE INTO `SWPayTable`(`id`,`userId`,`orderId`,`price`,`payType`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PayEntity value) {
    // The id is always bound, even when 0, because the nullif in the SQL handles the unset case.
    stmt.bindLong(1, value.getId());
    // Null fields must be bound with bindNull explicitly, because bindString does not take a null
    // value.
    if (value.getUserId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUserId());
    }
    if (value.getOrderId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getOrderId());
    }
    if (value.getPrice() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPrice());
    }
    if (value.getPayType() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPayType());
    }
  }
}
