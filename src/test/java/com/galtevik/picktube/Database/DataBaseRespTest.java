/*
 * Saves two categories, two sub-categories and two videos through DataBaseResp, then reads each
 * table back into a MutableLiveData. Both sides are compared as Gson JSON, so every field and the
 * list order must match. A second round with new ids and values checks that saving again replaces
 * the first round's rows instead of adding to them.
 */
package com.galtevik.picktube.Database;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import com.galtevik.picktube.AppTestBase;
import com.galtevik.picktube.Models.*;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.*;
import java.util.function.Consumer;

public class DataBaseRespTest extends AppTestBase {
    @Test
    public void eachTableRoundTripsInOrderAndASecondSaveReplacesIt() throws Exception {
        DataBaseResp db = new DataBaseResp(RuntimeEnvironment.getApplication());
        // The ids run against key order ("1b" is saved before "1a"), so a read that sorted by id
        // would fail the comparison.
        for (String r : new String[]{"1", "2"}) { // ids out of key order; round 2 ids differ from round 1
            Categories c1 = new Categories(), c2 = new Categories();
            c1.setId(r + "b"); c1.setF_name("Sports" + r); c1.setL_name("رياضة"); c1.setImageurl("u" + r);
            c2.setId(r + "a"); c2.setF_name("Science" + r); c2.setSelected(true);
            SubCategories s1 = new SubCategories(), s2 = new SubCategories();
            s1.setId(r + "z"); s1.setName("Tennis" + r);
            s2.setId(r + "y"); s2.setName("Lectures" + r); s2.setPlaylist(true); s2.setPlaylistid("PL" + r);
            Videos v1 = new Videos(), v2 = new Videos();
            v1.setVideourl(r + "vid2"); v1.setTitle("Second" + r); v1.setImageUrl("img" + r);
            v2.setVideourl(r + "vid1"); v2.setTitle("First" + r);
            db.saveCatList(Arrays.asList(c1, c2));
            db.saveSubCatList(Arrays.asList(s1, s2));
            db.saveVideosList(Arrays.asList(v1, v2));
            assertStored(db::getcategoriesListFrmDbList, Arrays.asList(c1, c2));
            assertStored(db::getSubCatMutulList, Arrays.asList(s1, s2));
            assertStored(db::getVideostMutulList, Arrays.asList(v1, v2));
        }
    }

    private static <T> void assertStored(Consumer<MutableLiveData<List<T>>> read, List<T> expected)
            throws InterruptedException {
        MutableLiveData<List<T>> data = new MutableLiveData<>();
        read.accept(data);
        // Reads complete off the main thread. waitFor polls up to 200 times at 25 ms, about 5 s.
        // If the value is still null after that, the comparison below fails.
        waitFor(() -> data.getValue() != null);
        // Comparing JSON avoids relying on equals in the model classes and checks every serialized
        // field.
        assertEquals(new Gson().toJson(expected), new Gson().toJson(data.getValue()));
    }
}
