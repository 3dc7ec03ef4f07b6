/*
 * Produces the observable result of PayDaoImpl.queryByUserId. ComputableLiveData calls compute to
 * run the bound query and map rows into PayEntity objects. On the first compute it registers a
 * PayTableObserver, so that any change to SWPayTable invalidates this object and triggers a
 * recompute. It owns the pooled query it was given, reusing it on each run and releasing it only
 * when it is finalized.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class PayLiveData extends ComputableLiveData<List<PayEntity>> {
  /**
   * Holds the observer strongly. The tracker only keeps a weak reference, so without this field
   * the observer could be collected and updates would stop.
   */
  private InvalidationTracker.Observer _observer;

  PayLiveData(PayDaoImpl owner, RoomSQLiteQuery query) {
    super();
    this.owner = owner;
    this.query = query;
  }

  private final PayDaoImpl owner;

  private final RoomSQLiteQuery query;

  @Override
  protected List<PayEntity> compute() {
    // Registration is lazy and happens once: only the first compute creates and adds the observer,
    // so later recomputes do not add duplicates.
    if (_observer == null) {
      _observer = new PayTableObserver(this, "SWPayTable");
      // A weak registration lets this LiveData be garbage collected once nothing else references
      // it, instead of the tracker keeping it alive.
      owner.database.getInvalidationTracker().addWeakObserver(_observer);
    }
    // The same bound statement runs on every recompute, so it must stay unreleased between runs.
    final Cursor _cursor = owner.database.query(query);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      final List<PayEntity> _result = new ArrayList<PayEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayEntity _item;
        _item = new PayEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpPayType;
        _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
        _item.setPayType(_tmpPayType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query stays alive for the next invalidation.
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    // Returns the query to Room's pool once this object is collected, ending the ownership handed
    // over by PayDaoImpl.
    query.release();
  }
}
