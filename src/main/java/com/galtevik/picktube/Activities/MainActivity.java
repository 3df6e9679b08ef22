/*
 * Shows video categories as tabs and their subcategories as chips, and plays the selected
 * subcategory's videos in a YouTube player, with a banner ad and an interstitial ad. Loading runs
 * as a chain of callbacks: player initialization calls getCategories, which builds the tabs. The
 * first tab's subcategories then become chips, and the first chip reinitializes the player and
 * loads its videos from Firebase Realtime Database or from a playlist request made through
 * Retrofit. categoriesList, subCategoriesList, videosList, CheckedId, currentVideoIndex and player
 * are shared by all of these callbacks. onSaveInstanceState stores the lists through DataBaseResp
 * and the index in shared preferences so that onRestoreInstanceState can rebuild tabs and chips in
 * portrait without fetching again. EventBus events fill in video titles and jump to a video picked
 * from the list dialog.
 */
package com.galtevik.picktube.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtevik.picktube.Admin.AdminActivity;
import com.galtevik.picktube.Database.DataBaseResp;
import com.galtevik.picktube.Event.FinishLoadDetail;
import com.galtevik.picktube.Event.onVideoClicked;
import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Models.Videos;
import com.galtevik.picktube.R;
import com.galtevik.picktube.Retrofit.NetworkClient;
import com.galtevik.picktube.Retrofit.RequestApi;
import com.galtevik.picktube.Retrofit.VideoDetailResponse;
import com.galtevik.picktube.Utilities.BaseActivity;
import com.galtevik.picktube.Utilities.DialogHelper;
import com.galtevik.picktube.Utilities.SharedPreferenceHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements LifecycleOwner {

    /**
     * Request code that onActivityResult compares against; a result carrying it initializes the
     * player again.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    @BindView(R.id.cat_tablayout)
    TabLayout catTablayout;
    @BindView(R.id.chip_group)
    ChipGroup chipGroup;
    @BindView(R.id.fab_admin)
    FloatingActionButton fab_admin;
    @BindView(R.id.fab_share)
    FloatingActionButton fabShare;
    @BindView(R.id.fab_lang)
    FloatingActionButton fabLang;
    @BindView(R.id.fab_video_list)
    FloatingActionButton fabVideoList;
    /**
     * Tab positions equal indexes into this list because initTabs adds one tab per entry in list
     * order, and onTabSelected and getSelectedCat rely on that.
     */
    List<Categories> categoriesList = new ArrayList<>();
    /**
     * Chip tags and CheckedId are indexes into this list, and getSubCategories inserts every entry
     * at index 0, so the list holds subcategories in reverse arrival order.
     */
    List<SubCategories> subCategoriesList = new ArrayList<>();
    /**
     * The player receives the ids of this list in list order, so an index here matches the
     * player's position in its loaded list, and currentVideoIndex points into it.
     */
    List<Videos> videosList = new ArrayList<>();
    YouTubePlayer player;
    /**
     * Kept in step with the player by onLoaded, onNext and onPrevious, and saved to shared
     * preferences alongside videosList.
     */
    int currentVideoIndex = 0;
    /**
     * Counts video starts. On the sixth start it returns to 0 and an interstitial is shown if one
     * is loaded; otherwise that cycle passes without an ad.
     */
    int AdsConunter = 0;
    boolean IsFullScreen = false;
    /**
     * Index into subCategoriesList of the chip drawn with the selected layout; 0 after every fresh
     * subcategory load.
     */
    int CheckedId = 0;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youTubePlayerView;
    /**
     * Name of the chip last drawn as selected, passed to the video list dialog together with the
     * videos.
     */
    String choosedSubCat = "";
    DialogHelper dialogHelper;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * True only during the 2000 ms after a first back press in portrait; a second press in that
     * window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Filled by changeLanguage, then read by index in the dialog's click handler, so it must still
     * hold the offered items when the click arrives.
     */
    CharSequence[] LanguagesList;
    @BindView(R.id.adView)
    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    DataBaseResp dataBaseResp;
    TabLayout.OnTabSelectedListener onTabSelectedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Needed so the @Subscribe methods receive FinishLoadDetail and onVideoClicked events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Binding must come before initAds and initYoutubeViewer, which use the bound mAdView and
        // youTubePlayerView and would otherwise find them null.
        ButterKnife.bind(this);
        initDatabase();


        initAds();
        initInterstillAds();
        // No data is requested here: categories are fetched only from the player's success
        // callback, so every later loading step can rely on player being set.
        initYoutubeViewer();
    }


    /**
     * Creates the interstitial and requests the first ad, so one can be ready by the sixth video
     * start that onVideoStarted counts.
     */
    private void initInterstillAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown ad cannot be shown again, so a new one is requested after each close to
                // keep isLoaded true for the next cycle.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("onAdLeftApplication", "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
                Log.e("onAdClicked", "onAdClicked");
            }
        });
    }


    private void initDatabase() {
        // The save and restore methods use this instance; onSaveInstanceState returns early while
        // it is null.
        dataBaseResp = new DataBaseResp(context);

    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("onRestoreInstanceState", "onRestoreInstanceState");

        // Restores only when the display rotation is ROTATION_0. In any other rotation nothing is
        // read back, and the lists keep whatever this instance already holds.
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        if (rotation == Surface.ROTATION_0) {
            MutableLiveData<List<Categories>> catMutubalList = new MutableLiveData<>();
            // The three reads are chained: subcategories and videos are requested only after a
            // non-empty category list has arrived, because the tabs must exist before the chips
            // are rebuilt.
            catMutubalList.observeForever(new Observer<List<Categories>>() {
                @Override
                public void onChanged(List<Categories> cats) {
                    catMutubalList.removeObservers(MainActivity.this);

                    // A null or empty stored category list stops the restore here, so
                    // subcategories and videos are not read either.
                    if (cats != null && cats.size() > 0) {
                        categoriesList.clear();
                        categoriesList.addAll(cats);

                        MutableLiveData<List<SubCategories>> SubcatMutData = new MutableLiveData<>();
                        SubcatMutData.observeForever(new Observer<List<SubCategories>>() {
                            @Override
                            public void onChanged(List<SubCategories> subCats) {
                                SubcatMutData.removeObservers(MainActivity.this);

                                if (subCats != null && subCats.size() > 0) {
                                    subCategoriesList.clear();
                                    subCategoriesList.addAll(subCats);

                                    // Existing tabs and chips are cleared first so that rebuilding
                                    // them from the stored lists does not add duplicates.
                                    if (catTablayout != null && catTablayout.getChildCount() > 0)
                                        catTablayout.removeAllTabs();
                                    if (chipGroup != null) {
                                        chipGroup.removeAllViewsInLayout();
                                        chipGroup.removeAllViews();
                                    }

                                    // With false, initTabs selects the tab flagged as selected
                                    // before attaching its listener, so restoring that selection
                                    // does not fetch subcategories again or reset the chips.
                                    initTabs(false);
                                    // The stored selected flag decides which chip is drawn as
                                    // selected. Passing false keeps this CheckedId and leaves the
                                    // player and its videos untouched.
                                    CheckedId = getSelectedSubCat();
                                    initSubCatChips(false);


                                }
                            }
                        });
                        dataBaseResp.getSubCatMutulList(SubcatMutData);

                        MutableLiveData<List<Videos>> VideosMutData = new MutableLiveData<>();
                        VideosMutData.observeForever(new Observer<List<Videos>>() {
                            @Override
                            public void onChanged(List<Videos> videos) {
                                VideosMutData.removeObservers(MainActivity.this);

                                if (videos != null && videos.size() > 0) {
                                    videosList.clear();
                                    videosList.addAll(videos);
                                    // Reads the index written by onSaveInstanceState, defaulting
                                    // to 0 when none is stored.
                                    currentVideoIndex = SharedPreferenceHelper.getSharedPreferenceInt(context, SharedPreferenceHelper.VIDEOINDEX, 0);

                                }
                            }
                        });
                        dataBaseResp.getVideostMutulList(VideosMutData);
                    }
                }
            });
            dataBaseResp.getcategoriesListFrmDbList(catMutubalList);

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each list is stored only when non-empty, so an empty list leaves the previously stored
        // one in place.
        super.onSaveInstanceState(outState);
        if (dataBaseResp == null)
            return;
        if (categoriesList != null && categoriesList.size() > 0)
            dataBaseResp.saveCatList(categoriesList);
        if (subCategoriesList != null && subCategoriesList.size() > 0)
            dataBaseResp.saveSubCatList(subCategoriesList);
        if (videosList != null && videosList.size() > 0) {
            dataBaseResp.saveVideosList(videosList);
            // The index is stored only together with a non-empty video list, since it is
            // meaningful only as a position in that list.
            SharedPreferenceHelper.setSharedPreferenceInt(context, SharedPreferenceHelper.VIDEOINDEX, currentVideoIndex);

        }
    }

    private void initAds() {
        // Initializes Mobile Ads with the app id from resources before the banner's first request.
        MobileAds.initialize(this, getString(R.string.ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initTabs(Boolean firstLoad) {
        catTablayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < categoriesList.size(); i++) {
            // The Arabic name is used when the language id is "ar" (case ignored); any other
            // language gets the other name field.
            String name = getLanguageId().equalsIgnoreCase("ar") ? categoriesList.get(i).getL_name() : categoriesList.get(i).getF_name();
            TabLayout.Tab tab = catTablayout.newTab();
            tab.setCustomView(R.layout.tab_view);
            ((TextView) tab.getCustomView().findViewById(R.id.tab_name)).setText(name);
            ImageView imageView = tab.getCustomView().findViewById(R.id.tab_image);
            // Without an image URL the tab keeps the default image of its layout, and no load or
            // placeholder is applied.
            if (categoriesList.get(i).getImageurl() != null) {
                Picasso.get().load(categoriesList.get(i).getImageurl()).placeholder(R.drawable.ic_action_logo_white).into(imageView);

            }
            catTablayout.addTab(tab);
        }

        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Because tabs mirror categoriesList order, the tab position doubles as the
                // category index.
                int position = tab.getPosition();
                String catId = categoriesList.get(position).getId();

                // The flag is moved first so that a later save and restore reopens this tab.
                changeSelectedCat(position);
                // Old chips and subcategories are cleared before the fetch, because
                // getSubCategories only inserts into the list and never empties it.
                chipGroup.removeAllViews();
                subCategoriesList.clear();

                // The progress bar stays visible until initSubCatChips hides it, which happens
                // only when at least one subcategory arrives.
                progress.setVisibility(View.VISIBLE);
                getSubCategories(catId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        // The tabs were added before any listener existed, so no selection event fetched the first
        // tab's subcategories; they are fetched here directly. This branch needs a non-empty
        // categoriesList, which getCategories checks before calling.
        if (firstLoad) {
            catTablayout.addOnTabSelectedListener(onTabSelectedListener);
            progress.setVisibility(View.VISIBLE);
            subCategoriesList.clear();
            getSubCategories(categoriesList.get(0).getId());
        } else {
            // getSelectedCat falls back to 0, so the first tab is selected when no category
            // carries the flag.
            catTablayout.selectTab(catTablayout.getTabAt(getSelectedCat()));
            catTablayout.addOnTabSelectedListener(onTabSelectedListener);

        }


    }

    /**
     * Returns the first category flagged as selected, or 0 when none is flagged or the list is
     * empty.
     */
    private int getSelectedCat() {
        for (int i = 0; i < categoriesList.size(); i++) {
            if (categoriesList.get(i).isSelected())
                return i;

        }
        return 0;
    }

    /**
     * Leaves exactly one category flagged; position must be a valid index into categoriesList.
     */
    private void changeSelectedCat(int position) {
        for (int i = 0; i < categoriesList.size(); i++) {
            categoriesList.get(i).setSelected(false);
        }
        categoriesList.get(position).setSelected(true);
    }

    private void setPlayerStateListner() {
        // Must run after player is assigned. onLoaded keeps currentVideoIndex matched to the video
        // the player actually loaded, whatever moved it there.
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onLoaded(String videoId) {
                Log.e("onLoaded", videoId);
                changeCurrentVideoIndex(videoId);
            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onVideoStarted() {
                AdsConunter++;
                // Example: starts 1 to 5 only count up; the sixth start sets the counter back to 0
                // and, if an ad is loaded, pauses a playing video and shows the ad.
                if (AdsConunter == 6) {
                    AdsConunter = 0;
                    if (mInterstitialAd.isLoaded()) {

                        if (player.isPlaying())
                            player.pause();

                        mInterstitialAd.show();
                    }
                }

            }

            @Override
            public void onVideoEnded() {

            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {

            }
        });
    }

    /**
     * Scans from the start and takes the first entry whose id matches, ignoring case. An id not in
     * videosList leaves currentVideoIndex unchanged.
     */
    private void changeCurrentVideoIndex(String videoId) {
        for (int i = 0; i < videosList.size(); i++) {
            if (videosList.get(i).getVideourl().equalsIgnoreCase(videoId)) {
                currentVideoIndex = i;
                return;
            }
        }

    }

    private void initYoutubeViewer() {

        // On success the listeners are attached to the new player. A fresh start begins the whole
        // category load, while a restored player only resumes playing, since restore brings the
        // lists back separately. A failure is only logged and player keeps its previous value.
        youTubePlayerView.initialize(generateApiKey(), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                Log.e("onInitializationSuccess", "onInitializationSuccess");
                if (youTubePlayer == null)
                    return;
                player = youTubePlayer;
                setPlayerStateListner();
                if (!wasRestored)
                    getCategories();
                else
                    player.play();
                initPlayerListEvent();



            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e("onInitializationFailure", "onInitializationFailure");

            }
        });
    }

    /**
     * The banner is hidden only while a video plays and shown again on pause, stop or buffering.
     */
    private void initPlayerListEvent() {
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
                mAdView.setVisibility(View.GONE);

            }

            @Override
            public void onPaused() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopped() {
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onBuffering(boolean b) {
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSeekTo(int i) {

            }
        });
        // Each playlist step moves currentVideoIndex by one. onVideoClicked removes this listener
        // while it steps and then calls this method again.
        player.setPlaylistEventListener(new YouTubePlayer.PlaylistEventListener() {
            @Override
            public void onPrevious() {
                currentVideoIndex--;
            }

            @Override
            public void onNext() {
                currentVideoIndex++;
            }

            @Override
            public void onPlaylistEnded() {

            }
        });
    }

    /**
     * The current player, if any, is released and a new one is initialized for subCat. videosList
     * is cleared first so results of the previous subcategory do not mix in. A failed
     * initialization leaves no player, so the next chip initializes afresh.
     */
    private void ReinitYoutubeViewerAndGetVideos(SubCategories subCat) {
        try {

            videosList.clear();
            if (player != null) {
                player.pause();
                player.release();
            }

            // Videos are requested only inside the success callback, after player points to the
            // new instance, because loading them ends in player.loadVideos.
            youTubePlayerView.initialize(generateApiKey(), new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                    player = youTubePlayer;
                    setPlayerStateListner();
                    getVideos(subCat);
                    initPlayerListEvent();


                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    player = null;
                }
            });

        } catch (Exception e) {

        }


    }

    private void getCategories() {
        // Categories are appended in the order their children arrive, and each one takes its id
        // from the snapshot key.
        DatabaseReference categoryRefference = mDatabase.child("categories");
        ChildEventListener categoryListener = categoryRefference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                    // A child that fails to parse is logged and skipped, so it gets no tab.
                    try {
                        Categories categories = dataSnapshot.getValue(Categories.class);
                        categories.setId(dataSnapshot.getKey());
                        categoriesList.add(categories);
                    } catch (Exception e) {
                        Log.e("Chat", e.getMessage());
                    }

                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        categoryRefference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Only the initial onChildAdded calls that arrive before this one-time value event
                // are counted, so the tabs are built once and the child listener is removed.
                // Nothing is built when no category was parsed.
                categoryRefference.removeEventListener(categoryListener);
                if (categoriesList.size() > 0) {
                    // Flagging the first category makes getSelectedCat and a later save agree with
                    // the tab that is initially selected.
                    categoriesList.get(0).setSelected(true);
                    initTabs(true);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void getSubCategories(String catId) {

        DatabaseReference subCatRefference;
        // An empty catId reads the whole subcategories node, while any other id reads only that
        // category's node.
        if (catId.equalsIgnoreCase(""))
            subCatRefference = mDatabase.child("subcategories");
        else
            subCatRefference = mDatabase.child("subcategories").child(catId);

        // Children are read per language, the completion listener sits on the parent node
        ChildEventListener subCatListener = subCatRefference.child(getLanguageId()).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                    try {
                        // For the whole node, each language child is expected to hold a group of
                        // subcategories, which is flattened into the list. Example: arrivals A, B,
                        // C at index 0 leave the list as C, B, A, so chip 0 shows C.
                        if (catId.equalsIgnoreCase("")) {
                            for (DataSnapshot single : dataSnapshot.getChildren()) {
                                SubCategories subCategories = single.getValue(SubCategories.class);
                                subCategories.setId(single.getKey());
                                subCategoriesList.add(0, subCategories);
                            }
                        } else {
                            SubCategories subCategories = dataSnapshot.getValue(SubCategories.class);
                            subCategories.setId(dataSnapshot.getKey());
                            subCategoriesList.add(0, subCategories);

                        }

                    } catch (Exception e) {
                        // A subcategory that fails to parse is logged and skipped.
                        Log.e("Chat", e.getMessage());
                    }

                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // With no subcategories collected, no chips are drawn and no videos are requested. Later
        // additions to this category no longer reach the list.
        subCatRefference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The child listener was added on the language child, so it is removed from that
                // same path.
                subCatRefference.child(getLanguageId()).removeEventListener(subCatListener);

                if (subCategoriesList.size() > 0) {
                    // Passing true makes the first chip the selected one and starts loading its
                    // videos.
                    initSubCatChips(true);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }


    private void initSubCatChips(boolean reload) {
        // Hides the progress bar that tab selection showed. Only reload resets the selection to
        // the first chip and reinitializes the player for it, so reload needs a non-empty
        // subCategoriesList.
        progress.setVisibility(View.GONE);
        if (reload) {
            CheckedId = 0;
        }
        reDrawChips();
        if (reload) {
            ReinitYoutubeViewerAndGetVideos(subCategoriesList.get(0));
        }
    }

    private void reDrawChips() {
        // Rebuilds all chips from scratch, so after any change to CheckedId the selected layout
        // moves to the right chip.
        chipGroup.removeAllViews();
        for (int i = 0; i < subCategoriesList.size(); i++) {
            Chip chip = null;
            if (i == CheckedId) {
                choosedSubCat = subCategoriesList.get(i).getName();
                chip = (Chip) getLayoutInflater().inflate(R.layout.chip_selected, null);
            } else
                chip = (Chip) getLayoutInflater().inflate(R.layout.chip_unselected, null);

            chip.setText(subCategoriesList.get(i).getName());
            // The tag stores the list index so the shared click logic can tell which chip was
            // pressed.
            chip.setTag(i);

            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();

                    // Tapping the already selected chip does nothing. Any other chip updates the
                    // flag, loads its videos into a new player, and redraws the chips.
                    if (pos != CheckedId) {

                        CheckedId = pos;
                        changeSelectedSubCat(CheckedId);
                        ReinitYoutubeViewerAndGetVideos(subCategoriesList.get(CheckedId));
                        reDrawChips();
                    }
                }
            });

            chipGroup.addView(chip);
        }
    }

    /**
     * Returns the first subcategory flagged as selected, or 0 when none is flagged.
     */
    private int getSelectedSubCat() {
        for (int i = 0; i < subCategoriesList.size(); i++) {
            if (subCategoriesList.get(i).isSelected())
                return i;
        }
        return 0;
    }

    /**
     * Leaves exactly one subcategory flagged; pos must be a valid index into subCategoriesList.
     */
    private void changeSelectedSubCat(int pos) {
        for (int i = 0; i < subCategoriesList.size(); i++) {
            subCategoriesList.get(i).setSelected(false);
        }
        subCategoriesList.get(pos).setSelected(true);
    }

    /**
     * A playlist subcategory is filled from the playlist request, and any other one from the
     * Videos node under its id.
     */
    private void getVideos(SubCategories subCat) {
        if (subCat.isPlaylist())
            getvideosFromPlayList(subCat);
        else
            getVideosFromFireBase(subCat.getId());
    }

    private void getvideosFromPlayList(SubCategories subCat) {
        RequestApi api = NetworkClient.getRetrofitClient().create(RequestApi.class);
        // ResponseCallBacks appends the returned videos to videosList and hands their ids to the
        // player.
        api.getPlayListDetail("snippet", subCat.getPlaylistid(), generateApiKey(), "50").enqueue(new ResponseCallBacks());
    }

    private void getVideosFromFireBase(String subcatId) {
        DatabaseReference videoRefference;
        // An empty id reads the whole Videos node without a language level, and each child's
        // children are then flattened into the list.
        if (subcatId.equalsIgnoreCase(""))
            videoRefference = mDatabase.child("Videos");
        else
            videoRefference = mDatabase.child("Videos").child(getLanguageId()).child(subcatId);
        ChildEventListener videoListener = videoRefference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                    try {
                        if (subcatId.equalsIgnoreCase("")) {
                            for (DataSnapshot single : dataSnapshot.getChildren()) {
                                Videos videos = single.getValue(Videos.class);
                                // Every video is inserted at index 0. Example: arrivals v1 then v2
                                // give [v2, v1], and the player receives ids in that same order,
                                // so indexes stay aligned.
                                videosList.add(0, videos);
                            }
                        } else {
                            Videos videos = dataSnapshot.getValue(Videos.class);
                            videosList.add(0, videos);

                        }

                    } catch (Exception e) {
                        // A video that fails to parse is logged and skipped, so it never reaches
                        // the player.
                        Log.e("Chat", e.getMessage());
                    }

                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        videoRefference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The ids are sent to the player only once the initial children are collected, and
                // later additions no longer reach the list. An IllegalStateException from a player
                // that can no longer take calls is ignored.
                videoRefference.removeEventListener(videoListener);
                if (player != null) {
                    try {
                        List<String> videourls = new ArrayList<>();
                        for (int i = 0; i < videosList.size(); i++) {
                            videourls.add(videosList.get(i).getVideourl());
                        }
                        player.loadVideos(videourls);
                    } catch (IllegalStateException ex) {

                    }
                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }

    private void changeLanguage() {
        // Each switch branch replaces this array, so only the branch's size matters.
        LanguagesList = new CharSequence[2];

        // Falls back to the device language when no choice has been stored.
        String CurLanguage = SharedPreferenceHelper.getSharedPreferenceString(context, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());

        // The language already in use is left out of the choices, and any language other than "ar"
        // or "en" gets both.
        switch (CurLanguage) {
            case "ar":
                LanguagesList = new CharSequence[1];
                LanguagesList[0] = getString(R.string.english);
                break;
            case "en":
                LanguagesList = new CharSequence[1];
                LanguagesList[0] = getString(R.string.arabic);
                break;
            default:
                LanguagesList = new CharSequence[2];
                LanguagesList[0] = getString(R.string.english);
                LanguagesList[1] = getString(R.string.arabic);
                break;

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.change_language));
        builder.setItems(LanguagesList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CharSequence charSequence = LanguagesList[which];

                if (charSequence != null) {
                    String arabic = getString(R.string.arabic);
                    String english = getString(R.string.english);

                    // The chosen label is matched against the localized names to store the
                    // language code that getLanguageId reads.
                    if (charSequence.toString().equalsIgnoreCase(arabic))
                        SharedPreferenceHelper.setSharedPreferenceString(context, SharedPreferenceHelper.LANGUAGE_KEY, "ar");
                    if (charSequence.toString().equalsIgnoreCase(english))
                        SharedPreferenceHelper.setSharedPreferenceString(context, SharedPreferenceHelper.LANGUAGE_KEY, "en");

                    // After 500 ms the app restarts at SplashActivity in a cleared task and the
                    // process exits, so every screen reloads in the new language.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(context, SplashActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            Runtime.getRuntime().exit(0);
                        }
                    }, 500);

                }

            }
        });


        builder.show();
    }

    @OnClick(R.id.fab_lang)
    void fabLang() {

        changeLanguage();
    }

    @OnClick(R.id.fab_admin)
    void fabAdmin() {

        startActivity(new Intent(context, AdminActivity.class));
    }

    @OnClick(R.id.fab_share)
    void fabShare() {
        // Any exception while building or starting the share chooser is caught and ignored.
        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "PickType");
            String shareMessage = getString(R.string.share_text) + "\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.galtevik.picktube";
            Log.e("shareMessage", shareMessage);

            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sharingIntent, "choose one"));

        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.fab_video_list)
    void fabVideoList() {
        // Does nothing until videos are loaded. The new dialog is kept in dialogHelper so
        // onVideoClicked can dismiss it.
        if (videosList != null && videosList.size() > 0) {

            dialogHelper = new DialogHelper(context);
            dialogHelper.showVideoList(videosList, choosedSubCat);
            dialogHelper.show();
        }
    }

    @Subscribe
    public void FinishLoadDetail(FinishLoadDetail event) {

        // Copies title and image by position, so the event's list must be in videosList order and
        // no longer than it.
        for (int i = 0; i < event.getVideolist().size(); i++) {
            videosList.get(i).setTitle(event.getVideolist().get(i).getTitle());
            videosList.get(i).setImageUrl(event.getVideolist().get(i).getImageUrl());
        }


    }

    @Subscribe
    public void onVideoClicked(onVideoClicked event) {

        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        // Removing the playlist listener stops the steps below from changing currentVideoIndex;
        // onLoaded later sets it from the video actually loaded.
        player.setPlaylistEventListener(null);
        // Steps by the difference between the two positions. Example: current 5 and clicked 2 give
        // 3 calls to previous; current 1 and clicked 4 give 3 calls to next.
        if (currentVideoIndex > event.getAdapterPosition()) {
            int repeat = currentVideoIndex - event.getAdapterPosition();
            for (int i = 0; i < repeat; i++) {
                try {
                    player.previous();
                } catch (Exception ex) {
                    // A failed step resets the index to 0, and the loop still runs its remaining
                    // iterations.
                    currentVideoIndex = 0;
                }


            }

        } else if (currentVideoIndex < event.getAdapterPosition()) {
            int repeat = event.getAdapterPosition() - currentVideoIndex;
            for (int i = 0; i < repeat; i++) {
                player.next();
            }
        }
        // Restores the playback and playlist listeners removed above.
        initPlayerListEvent();

    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy; any exception from either call is caught and
        // ignored.
        try {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {

        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        // In a non-portrait rotation, back only leaves fullscreen and never finishes the activity.
        if (rotation != Surface.ROTATION_0) {

            if (player != null)
                player.setFullscreen(false);
        } else {

            // Example: a press at 0 ms shows the toast and sets the flag, a second press before
            // 2000 ms exits, and a second press after that only shows the toast again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.double_back_exit), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored here.
        if (requestCode == RECOVERY_DIALOG_REQUEST)
            initYoutubeViewer();

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return null;
    }


    /**
     * Turns a playlist response into Videos entries, appends them to videosList and loads all ids
     * into the player.
     */
    private class ResponseCallBacks implements Callback<VideoDetailResponse> {
        @Override
        public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
            try {
                if (response.isSuccessful()) {
                    VideoDetailResponse detailResponse = response.body();
                    // A response without items adds nothing and loads nothing.
                    if (detailResponse.getItems() != null) {
                        for (int i = 0; i < detailResponse.getItems().size(); i++) {
                            Videos videos = new Videos();
                            videos.setTitle(detailResponse.getItems().get(i).getSnippet().getTitle());
                            // The image URL is set only when thumbnails exist; the title and the
                            // video id taken from resourceId are set for every item.
                            if (detailResponse.getItems().get(i).getSnippet().getThumbnails() != null)
                                videos.setImageUrl(detailResponse.getItems().get(i).getSnippet().getThumbnails().getDefaul().getUrl());
                            videos.setVideourl(detailResponse.getItems().get(i).getSnippet().getResourceId().getVideoId());
                            // Entries are appended in response order, unlike the Firebase path,
                            // which prepends them.
                            videosList.add(videos);
                        }

                        if (player != null) {
                            try {
                                List<String> videourls = new ArrayList<>();
                                for (int i = 0; i < videosList.size(); i++) {
                                    videourls.add(videosList.get(i).getVideourl());
                                }
                                // The whole videosList is loaded, so the player's positions match
                                // list indexes. An IllegalStateException from a player that can no
                                // longer take calls is ignored.
                                player.loadVideos(videourls);
                            } catch (IllegalStateException ex) {

                            }
                        }
                    }

                } else {
                    // An unsuccessful response logs its message and error body and leaves
                    // videosList unchanged.
                    Log.e("error", response.message());
                    Log.e("error", response.errorBody().string());

                }
            } catch (Exception ex) {
                // Any exception during parsing, such as a missing body or snippet field, is
                // logged, and entries already appended stay in videosList.
                Log.e("Exception", ex.getLocalizedMessage());
            }

        }

        @Override
        public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
            // A network failure is only logged, and videosList and the player are left as they
            // were.
            Log.e("onFailure", call.toString() + "-" + t.getMessage());

        }
    }


}
