/*
 * Implements SWDataBase over two tables, SWUserTable and SWPayTable. createOpenHelper joins the
 * nested delegate to Room's open helper, which on each open creates the tables or validates their
 * shape against the expected TableInfo. The DAOs are made lazily, one per database, and
 * clearAllTables empties both tables in one transaction. The identity hash appears twice and both
 * copies must match.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The SWDataBase that Room.databaseBuilder loads by name; its open-helper delegate is nested here
 * because it reaches RoomDatabase's protected members.
 */
public final class SWDataBase_Impl extends SWDataBase {
  /**
   * volatile so that a DAO published by double-checked locking is fully visible to other threads.
   */
  private volatile UserDao _userDao;

  private volatile PayDao _payDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1, and this hash must be the same string as the one
    // written into room_master_table by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new SWDataBaseOpenHelper(this, 1), "f4d98e79fc7b7e31bad1a21bc5280857");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the database is opened through it.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names every table that observers can watch. A new entity table must be added here or its
    // changes go unreported.
    return new InvalidationTracker(this, "SWUserTable", "SWPayTable");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either fails, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      super.beginTransaction();
      // DELETE keeps the tables and their AUTOINCREMENT counters, so new ids keep counting on from
      // the old maximum.
      _db.execSQL("DELETE FROM `SWUserTable`");
      _db.execSQL("DELETE FROM `SWPayTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserDao userDao() {
    // The first check avoids locking once the DAO exists. The second, inside the lock, stops two
    // threads from each creating one.
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public PayDao payDao() {
    // The same double-checked creation as userDao, guarded by the same lock.
    if (_payDao == null) {
      synchronized (this) {
        if (_payDao == null) {
          _payDao = new PayDaoImpl(this);
        }
      }
    }
    return _payDao;
  }

  /**
   * Creates, opens and validates the two tables of SWDataBase; the column lists here must stay
   * identical to the entity fields.
   */
  static class SWDataBaseOpenHelper extends RoomOpenHelper.Delegate {
    SWDataBaseOpenHelper(SWDataBase_Impl db, int version) {
      // Version 1 is passed on to Room, which compares it with the version stored in the file.
      super(version);
      this.database = db;
    }

    private final SWDataBase_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
      // Primitive entity fields become INTEGER NOT NULL and reference fields become nullable TEXT.
      // This must match validateMigration exactly.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `SWUserTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoLogin` INTEGER NOT NULL, `password` TEXT, `userName` TEXT, `token` TEXT, `loginType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `SWPayTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `orderId` TEXT, `price` TEXT, `payType` TEXT)");
      // Room's bookkeeping table. It holds one row, which carries the identity hash.
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Row 42 holds the schema identity hash Room compares on every open; it must change whenever
      // these table definitions change, or opening fails.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f4d98e79fc7b7e31bad1a21bc5280857\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
      // Only the entity tables are dropped; room_master_table stays and is rewritten by the INSERT
      // OR REPLACE in createAllTables.
      _db.execSQL("DROP TABLE IF EXISTS `SWUserTable`");
      _db.execSQL("DROP TABLE IF EXISTS `SWPayTable`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
      // mCallbacks is null when the builder added no callbacks. Otherwise each callback sees the
      // new database in list order.
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onCreate(_db);
        }
      }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
      // The connection is stored and invalidation tracking started before callbacks run, so
      // callbacks already see a tracked database.
      database.mDatabase = _db;
      database.internalInitInvalidationTracker(_db);
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onOpen(_db);
        }
      }
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
      // Expected SWUserTable shape; the last Column argument is the primary-key position, 1 for id
      // and 0 for every other column.
      final HashMap<String, TableInfo.Column> _columnsSWUserTable = new HashMap<String, TableInfo.Column>(7);
      // HashMap capacity 7 matches the seven columns, and each key must equal the column name it
      // maps.
      _columnsSWUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
      _columnsSWUserTable.put("autoLogin", new TableInfo.Column("autoLogin", "INTEGER", true, 0));
      _columnsSWUserTable.put("password", new TableInfo.Column("password", "TEXT", false, 0));
      _columnsSWUserTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
      _columnsSWUserTable.put("token", new TableInfo.Column("token", "TEXT", false, 0));
      _columnsSWUserTable.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0));
      _columnsSWUserTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
      // No foreign keys or indices are expected. Adding either to the entity means adding it to
      // these sets too.
      final HashSet<TableInfo.ForeignKey> _foreignKeysSWUserTable = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesSWUserTable = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoSWUserTable = new TableInfo("SWUserTable", _columnsSWUserTable, _foreignKeysSWUserTable, _indicesSWUserTable);
      // Reads the table's actual shape from the database for comparison.
      final TableInfo _existingSWUserTable = TableInfo.read(_db, "SWUserTable");
      // Any difference in column names, types, nullability or key position aborts opening, and the
      // message shows both shapes.
      if (! _infoSWUserTable.equals(_existingSWUserTable)) {
        // The message names the entity class that the table belongs to.
        throw new IllegalStateException("Migration didn't properly handle SWUserTable(com.alrerix.clogic.in.helper.room.SWUserEntity).\n"
                + " Expected:\n" + _infoSWUserTable + "\n"
                + " Found:\n" + _existingSWUserTable);
      }
      // Same check for SWPayTable, where every column except id is nullable TEXT.
      final HashMap<String, TableInfo.Column> _columnsSWPayTable = new HashMap<String, TableInfo.Column>(5);
      _columnsSWPayTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
      _columnsSWPayTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
      _columnsSWPayTable.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
      _columnsSWPayTable.put("price", new TableInfo.Column("price", "TEXT", false, 0));
      _columnsSWPayTable.put("payType", new TableInfo.Column("payType", "TEXT", false, 0));
      // SWPayTable also has no foreign keys or indices.
      final HashSet<TableInfo.ForeignKey> _foreignKeysSWPayTable = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesSWPayTable = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoSWPayTable = new TableInfo("SWPayTable", _columnsSWPayTable, _foreignKeysSWPayTable, _indicesSWPayTable);
      // Same read-and-compare step as for SWUserTable.
      final TableInfo _existingSWPayTable = TableInfo.read(_db, "SWPayTable");
      if (! _infoSWPayTable.equals(_existingSWPayTable)) {
        throw new IllegalStateException("Migration didn't properly handle SWPayTable(com.alrerix.clogic.in.helper.room.SWPayEntity).\n"
                + " Expected:\n" + _infoSWPayTable + "\n"
                + " Found:\n" + _existingSWPayTable);
      }
    }
  }
}
