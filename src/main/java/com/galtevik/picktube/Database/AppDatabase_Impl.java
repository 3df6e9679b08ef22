/*
 * Builds the SQLite helper behind AppDatabase. On first open it creates the Categories,
 * SubCategories and Videos tables, and on each open it checks that every table read back from the
 * file has exactly the columns the entities declare. Opening stores the handle and starts change
 * tracking over the three tables. clearAllTables empties them in one transaction, off the main
 * thread, and appDatabaseDAO lazily builds one shared AppDatabaseDAO_Impl.
 */
package com.galtevik.picktube.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of AppDatabase: creates and validates the three tables and hands out
 * AppDatabaseDAO_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO built by one thread is seen whole by threads that read it without the lock
   * in appDatabaseDAO.
   */
  private volatile AppDatabaseDAO _appDatabaseDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version and matches version = 1 in AppDatabase's
    // @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and their case follow the Categories fields. Primitive booleans such as
        // IsSelected are stored as INTEGER NOT NULL (0 or 1), and Id is the primary key, so there
        // is one row per Id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`Id` TEXT NOT NULL, `F_name` TEXT, `L_name` TEXT, `imageurl` TEXT, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubCategories` (`Id` TEXT NOT NULL, `name` TEXT, `playlist` INTEGER NOT NULL, `playlistid` TEXT, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Videos` (`videourl` TEXT NOT NULL, `Title` TEXT, `imageUrl` TEXT, PRIMARY KEY(`videourl`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same three tables that createAllTables makes, so the two lists stay paired.
        _db.execSQL("DROP TABLE IF EXISTS `Categories`");
        _db.execSQL("DROP TABLE IF EXISTS `SubCategories`");
        _db.execSQL("DROP TABLE IF EXISTS `Videos`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle in RoomDatabase and sets up the invalidation tracker on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table read back from the file must match the entity's columns.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(5);
        // Each Column gives the name, the SQL type, the not-null flag, the position in the primary
        // key (1 for Id, 0 for the others), the default value and the origin. These must agree
        // with the CREATE statements above, or validation fails.
        _columnsCategories.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("F_name", new TableInfo.Column("F_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("L_name", new TableInfo.Column("L_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultCategories = validate(_db, "Categories", _columnsCategories);
        // The first table that does not match is returned at once, so the message names only that
        // table even if later tables differ too.
        if (!_resultCategories.isValid) {
          return _resultCategories;
        }
        final HashMap<String, TableInfo.Column> _columnsSubCategories = new HashMap<String, TableInfo.Column>(5);
        _columnsSubCategories.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("playlist", new TableInfo.Column("playlist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("playlistid", new TableInfo.Column("playlistid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultSubCategories = validate(_db, "SubCategories", _columnsSubCategories);
        if (!_resultSubCategories.isValid) {
          return _resultSubCategories;
        }
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(3);
        _columnsVideos.put("videourl", new TableInfo.Column("videourl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return validate(_db, "Videos", _columnsVideos);
      }
    }, "9c1f0d4e2a7b4c0e8a5d3f6b1e2c4a7d", "5b8e2f1a9c3d4e6f7a0b1c2d3e4f5a6b");
    // The file name comes from the configuration, so it is the name passed to Room.databaseBuilder
    // (picktube.db in DataBaseResp).
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Compares the expected table, which has no foreign keys or indices, with what TableInfo.read
   * finds in the file. On a mismatch the message prints both, so the column that differs can be
   * seen.
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(com.galtevik.picktube.Models." + table + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose changes are reported to observers; it must list every entity table.
    return new InvalidationTracker(this, "Categories", "SubCategories", "Videos");
  }

  @Override
  public void clearAllTables() {
    // Throws if it is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: endTransaction in finally rolls all of them back
      // unless setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Categories`");
      _db.execSQL("DELETE FROM `SubCategories`");
      _db.execSQL("DELETE FROM `Videos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AppDatabaseDAO appDatabaseDAO() {
    // The unlocked read is the fast path once the DAO exists. The second check inside the lock
    // keeps two racing threads on one instance.
    if (_appDatabaseDAO != null) {
      return _appDatabaseDAO;
    }
    synchronized (this) {
      if (_appDatabaseDAO == null) {
        _appDatabaseDAO = new AppDatabaseDAO_Impl(this);
      }
      return _appDatabaseDAO;
    }
  }
}
