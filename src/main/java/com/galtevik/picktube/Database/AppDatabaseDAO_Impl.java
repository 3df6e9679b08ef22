/*
 * Implements AppDatabaseDAO on top of a RoomDatabase. The constructor builds one insertion adapter
 * per entity table and one reusable DELETE statement per table, and the methods below use them.
 * Inserts and deletes each run inside a transaction that is marked successful only after the
 * statement finishes, so a failure part way through a list rolls back the whole batch. Reads run a
 * SELECT, look up column indexes by name once, then map each cursor row to a new model object,
 * closing the cursor and releasing the query in finally.
 */
package com.galtevik.picktube.Database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Models.Videos;

import java.util.ArrayList;
import java.util.List;

public final class AppDatabaseDAO_Impl implements AppDatabaseDAO {
  /**
   * Every statement, transaction and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds one entity at a time into a cached INSERT OR REPLACE statement; insert with a list runs
   * it once per element.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCategories;

  private final EntityInsertionAdapter __insertionAdapterOfSubCategories;

  private final EntityInsertionAdapter __insertionAdapterOfVideos;

  /**
   * Each holds one compiled statement that must be handed back through release, which every delete
   * method does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubCat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideos;

  public AppDatabaseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategories = new EntityInsertionAdapter<Categories>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the indexes used in bind: 1 Id, 2 F_name, 3 L_name, 4
        // imageurl, 5 IsSelected.
        return "INSERT OR REPLACE INTO `Categories`(`Id`,`F_name`,`L_name`,`imageurl`,`IsSelected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Categories value) {
        // A null string field is bound as SQL NULL explicitly rather than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getF_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getF_name());
        }
        if (value.getL_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getL_name());
        }
        if (value.getImageurl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageurl());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read path turns any
        // non-zero value back into true.
        _tmp = value.IsSelected ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfSubCategories = new EntityInsertionAdapter<SubCategories>(__db) {
      @Override
      public String createQuery() {
        // Indexes for bind: 1 Id, 2 name, 3 playlist, 4 playlistid, 5 IsSelected.
        return "INSERT OR REPLACE INTO `SubCategories`(`Id`,`name`,`playlist`,`playlistid`,`IsSelected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategories value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // playlist is stored as 1 or 0 like IsSelected; the admin screen sets it to true, so its
        // records store 1.
        _tmp = value.isPlaylist() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPlaylistid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaylistid());
        }
        final int _tmp_1;
        _tmp_1 = value.IsSelected ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfVideos = new EntityInsertionAdapter<Videos>(__db) {
      @Override
      public String createQuery() {
        // Videos has no IsSelected column; only three string columns are bound, in the order
        // videourl, Title, imageUrl.
        return "INSERT OR REPLACE INTO `Videos`(`videourl`,`Title`,`imageUrl`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Videos value) {
        if (value.getVideourl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideourl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAllCat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Categories";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubCat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubCategories";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Videos";
        return _query;
      }
    };
  }

  @Override
  public void insertCatList(List<Categories> categoriesList) {
    // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row written so far.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategories.insert(categoriesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubCatList(List<SubCategories> subCategoriesList) {
    // Same all-or-nothing pattern as insertCatList, applied to subcategories.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubCategories.insert(subCategoriesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVideosList(List<Videos> videosList) {
    // Same all-or-nothing pattern as insertCatList, applied to videos.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideos.insert(videosList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCat() {
    // The statement is acquired before the transaction and released after endTransaction, both in
    // finally, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCat.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used; an empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCat.release(_stmt);
    }
  }

  @Override
  public void deleteAllSubCat() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubCat.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSubCat.release(_stmt);
    }
  }

  @Override
  public void deleteAllVideos() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVideos.release(_stmt);
    }
  }

  @Override
  public List<Categories> getcategoriesListNormal() {
    final String _sql = "SELECT *   FROM Categories";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by name once, before the loop; a column that is missing throws here
      // instead of yielding -1 and failing inside the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFName = CursorUtil.getColumnIndexOrThrow(_cursor, "F_name");
      final int _cursorIndexOfLName = CursorUtil.getColumnIndexOrThrow(_cursor, "L_name");
      final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      // Pre-sized to the row count; an empty table gives an empty list, not null.
      final List<Categories> _result = new ArrayList<Categories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Categories _item;
        _item = new Categories();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpF_name;
        _tmpF_name = _cursor.getString(_cursorIndexOfFName);
        _item.setF_name(_tmpF_name);
        final String _tmpL_name;
        _tmpL_name = _cursor.getString(_cursorIndexOfLName);
        _item.setL_name(_tmpL_name);
        final String _tmpImageurl;
        _tmpImageurl = _cursor.getString(_cursorIndexOfImageurl);
        _item.setImageurl(_tmpImageurl);
        // Any non-zero stored value reads back as true, so 1 becomes true and 0 becomes false.
        _item.IsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even if mapping a row throws, and release returns the
      // query object for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubCategories> getSubCategoriesList() {
    final String _sql = "SELECT *   FROM SubCategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Uses the same mapping scheme as getcategoriesListNormal, with playlist also converted from
      // an int.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
      final int _cursorIndexOfPlaylistid = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistid");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final List<SubCategories> _result = new ArrayList<SubCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubCategories _item;
        _item = new SubCategories();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPlaylist);
        // A stored 1 from the insert side comes back as true here.
        _item.setPlaylist(_tmp != 0);
        final String _tmpPlaylistid;
        _tmpPlaylistid = _cursor.getString(_cursorIndexOfPlaylistid);
        _item.setPlaylistid(_tmpPlaylistid);
        _item.IsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Videos> getVideosList() {
    final String _sql = "SELECT *   FROM Videos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Only three columns are mapped, matching the three bound by the Videos insertion adapter.
      final int _cursorIndexOfVideourl = CursorUtil.getColumnIndexOrThrow(_cursor, "videourl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final List<Videos> _result = new ArrayList<Videos>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Videos _item;
        _item = new Videos();
        final String _tmpVideourl;
        _tmpVideourl = _cursor.getString(_cursorIndexOfVideourl);
        _item.setVideourl(_tmpVideourl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other reads, the cursor and query are released even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
