/*
 * Implements PayDao by hand against Room's RoomDatabase. Writes go through the insertion and
 * deletion adapters inside a transaction. One-shot reads run a pooled RoomSQLiteQuery and map each
 * cursor row column by column into a PayEntity. The by-user read hands its bound query to
 * PayLiveData, which keeps it and re-runs it on each table change. PayLiveData reads the database
 * field directly, so that field stays package-visible.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PayDaoImpl implements PayDao {
  /**
   * Package-private rather than private because PayLiveData reads it to run queries and to reach
   * the invalidation tracker.
   */
  final RoomDatabase database;

  /**
   * Built once per DAO and reused for every insert; it holds the INSERT OR REPLACE statement
   * defined in PayInsertionAdapter.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Deletes rows by primary key only, so the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public PayDaoImpl(RoomDatabase db) {
    this.database = db;
    this.insertionAdapter = new PayInsertionAdapter(this, db);
    this.deletionAdapter = new PayDeletionAdapter(this, db);
  }

  @Override
  public void insert(PayEntity userEntity) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block rolls the write back instead of committing it.
    database.beginTransaction();
    try {
      insertionAdapter.insert(userEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(PayEntity userEntity) {
    database.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE statement; an id with no matching row deletes
      // nothing and raises no error.
      deletionAdapter.handle(userEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PayEntity> queryAll() {
    final String _sql = "select * from SWPayTable";
    // Acquires a statement from Room's pool with zero bind arguments; it must be released after
    // the cursor closes, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up once, before the loop; getColumnIndexOrThrow fails fast if
      // the table lacks a column the entity maps.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<PayEntity> _result = new ArrayList<PayEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayEntity _item;
        _item = new PayEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        // getString returns null for a NULL column, so string fields absent at insert come back as
        // null.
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
      // The cursor is closed before the statement goes back to the pool, and this runs even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PayEntity>> queryByUserId(String userId) {
    final String _sql = "select * from SWPayTable where userId = ?";
    // One bind argument; SQLite argument indexes start at 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition "userId = NULL", which SQL never treats as true, so a null
    // userId yields an empty list rather than an error.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The statement is not released here: PayLiveData takes it over, reuses it on every recompute,
    // and releases it in its finalize.
    return new PayLiveData(this, _statement).getLiveData();
  }

  @Override
  public PayEntity queryByOrderId(String orderId) {
    final String _sql = "select * from SWPayTable where orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the by-user query, a null orderId binds NULL and matches no row, so the method
    // returns null.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      final PayEntity _result;
      // moveToFirst reads only the first match. If several rows share an orderId, the rest are
      // ignored, and which one comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new PayEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _result.setOrderId(_tmpOrderId);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final String _tmpPayType;
        _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
        _result.setPayType(_tmpPayType);
      } else {
        // No match yields null rather than an empty entity, so callers must null-check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
