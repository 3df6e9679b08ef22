package com.galtevik.picktube.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Models.Videos;

/**
 * The local database of the lists that the main screen saves and restores.
 */
@Database(entities = {Categories.class, SubCategories.class, Videos.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDatabaseDAO appDatabaseDAO();
}
