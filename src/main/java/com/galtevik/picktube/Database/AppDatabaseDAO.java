/*
 * Declares Room access to the local Categories, SubCategories and Videos tables, with a bulk
 * insert, a delete-all and a read-all for each. Inserts use REPLACE, so a row that conflicts with
 * an existing one overwrites it instead of failing the batch; calling a delete-all and then an
 * insert replaces a table's whole contents.
 */
package com.galtevik.picktube.Database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Models.Videos;

import java.util.List;

@Dao
public interface AppDatabaseDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCatList(List<Categories> categoriesList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSubCatList(List<SubCategories> subCategoriesList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideosList(List<Videos> videosList);


    @Query("DELETE FROM Categories")
    public void deleteAllCat();

    @Query("DELETE FROM SubCategories")
    public void deleteAllSubCat();

    @Query("DELETE FROM Videos")
    public void deleteAllVideos();

    /**
     * No ORDER BY is given, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT *   FROM Categories")
    List<Categories> getcategoriesListNormal();

    @Query("SELECT *   FROM SubCategories")
    List<SubCategories> getSubCategoriesList();

    @Query("SELECT *   FROM Videos")
    List<Videos> getVideosList();
}
