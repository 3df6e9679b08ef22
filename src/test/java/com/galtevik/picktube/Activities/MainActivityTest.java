/*
 * Robolectric tests of MainActivity in English. They cover browsing tabs and chips, playlist
 * loading and its error, the video list dialog, and the language, share and admin buttons. They
 * also cover ads, back presses and restoring saved state. Each test calls launch, which saves the
 * language and sets up a fresh activity, and the @After method destroys it. Network answers and
 * restored lists arrive asynchronously, so the tests that depend on them poll with waitFor before
 * they assert.
 */
package com.galtevik.picktube.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.Admin.AdminActivity;
import com.galtevik.picktube.AppTestBase;
import com.galtevik.picktube.Models.Videos;
import com.galtevik.picktube.R;
import com.galtevik.picktube.Utilities.DialogHelper;
import com.galtevik.picktube.Utilities.SharedPreferenceHelper;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public class MainActivityTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Saving en first makes the activity load English data instead of data for the device
     * language, so the expected ids are the English ones, such as enSpace0003.
     */
    private MainActivity launch() {
        SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(), SharedPreferenceHelper.LANGUAGE_KEY, "en");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main = controller.get();
    }

    @After
    public void destroy() {
        // A test that failed before launch leaves controller null.
        if (controller != null)
            controller.destroy();
    }

    /**
     * Reduces videos to their ids so that whole lists compare with assertEquals.
     */
    private static List<String> ids(List<Videos> videos) {
        List<String> ids = new ArrayList<>();
        for (Videos video : videos)
            ids.add(video.getVideourl());
        return ids;
    }

    private List<String> chips() {
        ChipGroup group = main.findViewById(R.id.chip_group);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++)
            names.add(((TextView) group.getChildAt(i)).getText().toString());
        return names;
    }

    private void clickChip(int index) {
        click(((ChipGroup) main.findViewById(R.id.chip_group)).getChildAt(index));
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    /** Steps the player with only onLoaded moving the index: it holds videosList's ids in order. */
    private void assertPlayerHoldsVideoList() {
        // With no playlist listener, only onLoaded moves currentVideoIndex. For three videos the
        // loop calls next twice and expects 1, then 2. The third next must throw, which proves the
        // player holds exactly three videos.
        main.player.setPlaylistEventListener(null);
        for (int i = 1; i < main.videosList.size(); i++) {
            main.player.next();
            assertEquals(i, main.currentVideoIndex);
        }
        try {
            main.player.next();
            fail("the player holds more videos than the list");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void browseShowsCategoryTabsSubCategoryChipsAndPlaysTheFirstChipsVideos() {
        launch();
        TabLayout tabs = main.findViewById(R.id.cat_tablayout);
        // Two categories; the first is selected, with its three chips and the first chip's videos,
        // which are expected from 0003 down to 0001.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Science", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_name)).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(main.categoriesList.get(0).isSelected());
        assertEquals(Arrays.asList("Space", "Physics", "Lectures"), chips());
        assertEquals("Space", main.choosedSubCat);
        assertEquals(Arrays.asList("enSpace0003", "enSpace0002", "enSpace0001"), ids(main.videosList));
        assertEquals(0, main.currentVideoIndex);
        assertPlayerHoldsVideoList();
    }

    @Test
    public void anotherTabLoadsItsSubCategoriesAndTheFirstOnesVideos() {
        launch();
        ((TabLayout) main.findViewById(R.id.cat_tablayout)).getTabAt(1).select();
        // idle lets the loads of the tab's sub-categories and videos finish before the checks.
        idle();
        assertFalse(main.categoriesList.get(0).isSelected());
        assertTrue(main.categoriesList.get(1).isSelected());
        assertEquals(Arrays.asList("Tennis", "Football"), chips());
        assertEquals(Arrays.asList("enTennis003", "enTennis002", "enTennis001"), ids(main.videosList));
        assertPlayerHoldsVideoList();
    }

    @Test
    public void anotherChipRecreatesThePlayerWithItsVideos() {
        launch();
        YouTubePlayer first = main.player;
        clickChip(0);
        assertSame("the selected chip does nothing", first, main.player);

        // A different chip replaces the player, so the reference taken earlier differs, and
        // CheckedId becomes the chip's index.
        clickChip(1);
        assertNotSame(first, main.player);
        assertEquals(1, main.CheckedId);
        assertTrue(main.subCategoriesList.get(1).isSelected());
        assertFalse(main.subCategoriesList.get(0).isSelected());
        assertEquals("Physics", main.choosedSubCat);
        assertEquals(Arrays.asList("enPhysic003", "enPhysic002", "enPhysic001"), ids(main.videosList));
        assertPlayerHoldsVideoList();
    }

    @Test
    public void playlistChipLoadsThePlaylistFromTheDataApi() throws Exception {
        launch();
        clickChip(2);
        // Playlist videos come over the network, so the test polls until all four arrive. They are
        // expected in ascending order, 001 to 004.
        waitFor(() -> main.videosList.size() == 4);
        assertEquals(Arrays.asList("plLectur001", "plLectur002", "plLectur003", "plLectur004"), ids(main.videosList));
        assertEquals("Lecture 1", main.videosList.get(0).getTitle());
        assertFalse(main.videosList.get(0).getImageUrl().isEmpty());
        assertPlayerHoldsVideoList();
    }

    @Test
    public void unknownPlaylistLogsTheErrorAnswerAndLoadsNothing() throws Exception {
        // Set before launch, so that the first load of the Lectures chip uses an id the API does
        // not know.
        FirebaseDatabase.getInstance().getReference().child("subcategories/cat1/en/en_lectures/playlistid").setValue("PLmissing");
        launch();
        clickChip(2);
        waitFor(() -> !ShadowLog.getLogsForTag("error").isEmpty());
        // After the error is logged, the sleep and idle give any late callback time to run, so the
        // list is checked for emptiness after that callback and not before it.
        Thread.sleep(200);
        idle();
        assertTrue(ShadowLog.getLogsForTag("error").toString().contains("playlistNotFound"));
        assertTrue(main.videosList.isEmpty());
    }

    @Test
    public void videoListGetsTitlesAndATappedRowStepsThePlayerThere() throws Exception {
        launch();
        click(R.id.fab_video_list);
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        assertEquals("Space", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
        // Index 2 holds enSpace0001, so its fetched title is Space 1. Row 0 shows the title of
        // enSpace0003, Space 3.
        waitFor(() -> !main.videosList.get(2).getTitle().isEmpty());
        assertEquals("Space 1", main.videosList.get(2).getTitle());
        assertFalse(main.videosList.get(2).getImageUrl().isEmpty());

        RecyclerView rows = dialog.findViewById(R.id.recycler_videos);
        idle();
        assertEquals("Space 3", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_video_title)).getText().toString());
        // Tapping row 2 must close the dialog and move the player to index 2.
        click(rows.getChildAt(2));
        assertFalse(dialog.isShowing());
        assertEquals(2, main.currentVideoIndex);

        click(R.id.fab_video_list);
        rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_videos);
        idle();
        // Going back to row 0 returns the index to 0, and the player must still hold exactly the
        // list.
        click(rows.getChildAt(0));
        assertEquals(0, main.currentVideoIndex);
        assertPlayerHoldsVideoList();
    }

    @Test
    public void changeLanguageOffersTheOtherLanguageAndSavesIt() {
        launch();
        click(R.id.fab_lang);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With English active, the list offers one entry, the other language; choosing it saves
        // ar.
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("Arabic", dialog.getListView().getAdapter().getItem(0).toString());
        // The restart that follows ends the process, so the test stops before it runs.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("ar", SharedPreferenceHelper.getSharedPreferenceString(main, SharedPreferenceHelper.LANGUAGE_KEY, ""));
    }

    @Test
    public void shareAndAdminButtonsStartTheirScreens() {
        launch();
        click(R.id.fab_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share opens a chooser that wraps a text intent whose text starts with share_text and
        // ends with the app's store page.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(main.getString(R.string.share_text)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.galtevik.picktube"));

        click(R.id.fab_admin);
        // Admin starts AdminActivity directly.
        assertEquals(AdminActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerHidesWhilePlayingAndEverySixthStartShowsTheInterstitial() {
        launch();
        View banner = main.findViewById(R.id.adView);
        // Launch starts playback, so the banner is hidden; pausing shows it, and playing hides it
        // again.
        assertEquals(View.GONE, banner.getVisibility());
        main.player.pause();
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.player.play();
        assertEquals(View.GONE, banner.getVisibility());

        // The first start came with the load; four more keep playing, the sixth pauses for the ad.
        main.player.next();
        main.player.previous();
        main.player.next();
        main.player.previous();
        assertTrue(main.player.isPlaying());
        main.player.next();
        assertFalse(main.player.isPlaying());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Counting restarts from zero after the interstitial.
        assertEquals(0, main.AdsConunter);
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndRotatedBackOnlyLeavesFullScreen() {
        launch();
        main.onBackPressed();
        // The first back press only shows the exit toast.
        assertEquals(main.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advancing 2001 ms passes the two-second window, so the next back press counts as a first
        // press again; the one right after it finishes.
        idleFor(2001);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        launch();
        ShadowToast.reset();
        // With the display rotated 90 degrees, neither back press finishes the activity or shows
        // the exit toast.
        shadowOf(((WindowManager) main.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        main.onBackPressed();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void restoreRebuildsTabsAndChipsFromTheSavedLists() throws Exception {
        launch();
        clickChip(1);
        main.player.next();
        // Two steps from the start on the Physics chip put the index at 2 before the state is
        // saved.
        main.player.next();
        assertEquals(2, main.currentVideoIndex);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        controller.destroy();

        // The lists come back asynchronously, so the test polls until both the index and the three
        // chips are back.
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        main = controller.get();
        waitFor(() -> main.currentVideoIndex == 2 && chips().size() == 3);
        assertEquals(Arrays.asList("Space", "Physics", "Lectures"), chips());
        assertEquals(1, main.CheckedId);
        assertEquals("Physics", main.choosedSubCat);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.cat_tablayout)).getTabCount());
        // Tabs, chips, the chosen chip, the videos and the index must all match what was saved.
        assertEquals(Arrays.asList("enPhysic003", "enPhysic002", "enPhysic001"), ids(main.videosList));
        assertEquals(2, main.currentVideoIndex);
    }
}
