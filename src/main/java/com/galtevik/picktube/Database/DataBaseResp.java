package com.galtevik.picktube.Database;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Models.Videos;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves and reads the main screen's lists. Room forbids queries on the main thread, so every call
 * runs, in call order, on one background thread shared by all instances (a recreated screen reads
 * what the old one saved); reads post their list to the given LiveData.
 */
public class DataBaseResp {
    private final AppDatabaseDAO dao;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DataBaseResp(Context context) {
        dao = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "picktube.db").build().appDatabaseDAO();
    }

    /**
     * Replaces the table's rows with a copy of the list as it is now.
     */
    public void saveCatList(List<Categories> categoriesList) {
        final List<Categories> rows = new ArrayList<>(categoriesList);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.deleteAllCat();
                dao.insertCatList(rows);
            }
        });
    }

    public void saveSubCatList(List<SubCategories> subCategoriesList) {
        final List<SubCategories> rows = new ArrayList<>(subCategoriesList);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.deleteAllSubCat();
                dao.insertSubCatList(rows);
            }
        });
    }

    public void saveVideosList(List<Videos> videosList) {
        final List<Videos> rows = new ArrayList<>(videosList);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.deleteAllVideos();
                dao.insertVideosList(rows);
            }
        });
    }

    public void getcategoriesListFrmDbList(final MutableLiveData<List<Categories>> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                data.postValue(dao.getcategoriesListNormal());
            }
        });
    }

    public void getSubCatMutulList(final MutableLiveData<List<SubCategories>> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                data.postValue(dao.getSubCategoriesList());
            }
        });
    }

    public void getVideostMutulList(final MutableLiveData<List<Videos>> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                data.postValue(dao.getVideosList());
            }
        });
    }
}
