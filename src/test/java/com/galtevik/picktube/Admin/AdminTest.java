/*
 * Drives AdminActivity and AdminPlayListActivity against the seeded Firebase database. Each test
 * launches an activity, picks spinner entries by their label, fills fields and submits. It then
 * reads the database back through a single-value listener to see what was written under
 * Videos/<lang>/<lang>_tennis or subcategories/cat2/<lang>. The language radio decides which
 * branches get a write. A missing field, a category with no sub-categories or an empty category
 * list must leave the form filled and write nothing. One test checks the manifest gives the
 * playlist admin its own launcher entry.
 */
package com.galtevik.picktube.Admin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.galtevik.picktube.AppTestBase;
import com.galtevik.picktube.R;
import com.google.firebase.database.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

public class AdminTest extends AppTestBase {
    @Test
    public void videosGoUnderTheChosenLanguagesSubCategory() throws Exception {
        // radio, writes en, writes ar
        Object[][] cases = {{R.id.rd_en, true, false}, {R.id.rd_ar, false, true}, {R.id.rd_both, true, true}};
        // Each case calls seed() again because the @Before runs once per test, and the previous
        // case has already added videos.
        for (Object[] c : cases) {
            seed();
            AdminActivity a = launch(AdminActivity.class);
            click(a.findViewById((int) c[0]));
            pick(a.spCat, "Sports");
            if ((boolean) c[1]) pick(a.spSubCatEn, "Tennis");
            if ((boolean) c[2]) pick(a.spSubCatAr, "التنس");
            // Because assertVideos later expects only the three seeded ids plus the two new ones,
            // this empty submit must add nothing.
            click(a.BtnSubmit); // no fields: writes nothing
            click(a.BtnAddVideo);
            click(a.BtnAddVideo);
            ((EditText) a.videoListLayout.getChildAt(0)).setText("newVideo001");
            ((EditText) a.videoListLayout.getChildAt(1)).setText("newVideo002");
            click(a.BtnSubmit);
            // A successful submit clears the video fields, so a count of 0 is how the test knows
            // the write went through.
            assertEquals(0, a.videoListLayout.getChildCount());
            // For example, in the rd_ar case c[1] is false, so en_tennis must keep only
            // enTennis001 to 003, while c[2] is true, so ar_tennis must also have the two new ids.
            assertVideos("en", (boolean) c[1]);
            assertVideos("ar", (boolean) c[2]);
        }
    }

    @Test
    public void aCategoryWithoutSubCategoriesTakesNoVideosOfTheLastOne() throws Exception {
        // Adds a third category before launch so the spinner offers "Music". It has no
        // sub-category entries.
        FirebaseDatabase.getInstance().getReference().child("categories/cat3/F_name").setValue("Music");
        AdminActivity a = launch(AdminActivity.class);
        pick(a.spCat, "Sports");
        pick(a.spSubCatEn, "Tennis");
        // Switching categories after picking Tennis: the submit must not reuse the Tennis choice
        // left over from Sports.
        pick(a.spCat, "Music"); // no sub-categories
        click(a.BtnAddVideo);
        ((EditText) a.videoListLayout.getChildAt(0)).setText("newVideo001");
        click(a.BtnSubmit);
        // One field still present means the submit was refused, and en_tennis below shows nothing
        // leaked into the previous sub-category.
        assertEquals(1, a.videoListLayout.getChildCount());
        assertVideos("en", false);
    }

    @Test
    public void withNoCategoriesBothAdminScreensWriteNothing() throws Exception {
        // Clearing the whole node leaves the category spinner empty on launch.
        FirebaseDatabase.getInstance().getReference().child("categories").setValue(null);
        AdminActivity a = launch(AdminActivity.class);
        click(a.findViewById(R.id.rd_ar));
        click(a.BtnAddVideo);
        ((EditText) a.videoListLayout.getChildAt(0)).setText("newVideo001");
        click(a.BtnSubmit);
        assertEquals(1, a.videoListLayout.getChildCount());
        AdminPlayListActivity p = launch(AdminPlayListActivity.class);
        p.edSubCat.setText("Golf");
        p.edPlayListId.setText("PLgolf");
        click(p.BtnSubmit);
        // The name field keeping "Golf" shows the playlist submit was refused as well.
        assertEquals("Golf", p.edSubCat.getText().toString());
    }

    /**
     * Collects the videourl of each child in the order the returned map gives them. It compares
     * that list with the three seeded ids plus, when written, the two new ones at the end, so
     * order matters as well as content.
     */
    private static void assertVideos(String lang, boolean written) {
        List<Object> urls = new ArrayList<>();
        for (Object v : ((Map<?, ?>) read("Videos/" + lang + "/" + lang + "_tennis")).values())
            urls.add(((Map<?, ?>) v).get("videourl"));
        List<String> expected = new ArrayList<>();
        // For lang "en" this gives enTennis001, enTennis002 and enTennis003.
        for (int i = 1; i <= 3; i++) expected.add(lang + "Tennis00" + i);
        if (written) expected.addAll(Arrays.asList("newVideo001", "newVideo002"));
        assertEquals(lang, expected, urls);
    }

    @Test
    public void playlistNeedsNameAndIdAndGoesUnderTheChosenLanguages() throws Exception {
        for (int rd : new int[]{R.id.rd_en, R.id.rd_both}) {
            seed();
            AdminPlayListActivity a = launch(AdminPlayListActivity.class);
            click(a.findViewById(rd));
            pick(a.spCat, "Sports");
            a.edSubCat.setText("Golf");
            // Three submits: a name without an id and an id without a name must both be refused,
            // and only the third, with both, is accepted and clears the two fields.
            click(a.BtnSubmit); // no playlist id
            a.edSubCat.setText("");
            a.edPlayListId.setText("PLgolf");
            click(a.BtnSubmit); // no name
            a.edSubCat.setText("Golf");
            click(a.BtnSubmit);
            assertEquals("", a.edSubCat.getText().toString() + a.edPlayListId.getText());
            for (String lang : new String[]{"en", "ar"}) {
                Map<?, ?> m = (Map<?, ?>) read("subcategories/cat2/" + lang);
                boolean written = lang.equals("en") || rd == R.id.rd_both;
                // Each language starts with two sub-categories under cat2, so an accepted write
                // makes three and a skipped language stays at two.
                assertEquals(lang, written ? 3 : 2, m.size());
                if (!written) continue;
                // If a seeded key ever sorted ahead of the push key, this would read a seeded
                // entry and the assertion would fail.
                Map<?, ?> added = (Map<?, ?>) m.values().iterator().next(); // "-P…" push keys sort first
                assertEquals(Arrays.asList("Golf", true, "PLgolf"),
                        Arrays.asList(added.get("name"), added.get("playlist"), added.get("playlistid")));
            }
        }
    }

    @Test
    public void playlistAdminHasItsOwnLauncherEntry() {
        List<String> names = new ArrayList<>();
        // Asks the package manager for every MAIN/LAUNCHER activity and collects their class
        // names. On failure the message shows all the names found.
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0))
            names.add(r.activityInfo.name);
        assertTrue(names.toString(), names.contains(AdminPlayListActivity.class.getName()));
    }

    /**
     * setup() runs the activity up to resumed, and the idle lets posted work, such as database
     * callbacks filling the spinners, run before the test touches views.
     */
    private static <T extends Activity> T launch(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /**
     * Items are matched with String.equals, so the label must be exact. Idling after setSelection
     * lets the selection listener run, for example to load sub-categories, before the next pick.
     * Fails the test if no item matches.
     */
    private static void pick(Spinner s, String label) {
        for (int i = 0; i < s.getCount(); i++)
            if (label.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                idle();
                return;
            }
        fail(label + " not offered");
    }

    /**
     * A one-element array lets the anonymous listener pass the value back. The idle lets the
     * callback run, and null is returned if it did not run or the read was cancelled.
     */
    private static Object read(String path) {
        Object[] out = {null};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { out[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        idle();
        return out[0];
    }
}
