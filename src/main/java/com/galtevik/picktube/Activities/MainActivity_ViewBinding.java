/*
 * Connects MainActivity's layout views to its fields and routes clicks on four floating buttons to
 * its methods. The constructor looks each view up under a source view and stores it on the
 * activity. Each view that gets a click listener is also kept in a field of this object, so that
 * unbind can remove the listener later. unbind clears every activity field and listener; it must
 * come after construction and can run only once.
 */
package com.galtevik.picktube.Activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevik.picktube.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayerView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees null and throws instead of clearing again.
   */
  private MainActivity target;

  /**
   * Holds the share button so unbind can remove its listener after the activity's own field has
   * been cleared.
   */
  private View view7f080080;

  private View view7f08007e;

  private View view7f08007f;

  private View view7f080081;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TabLayout. The quoted text only names the
    // field in that error message.
    target.catTablayout = Utils.findRequiredViewAsType(source, R.id.cat_tablayout, "field 'catTablayout'", TabLayout.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // The button gets both a field and a click method, so it is found once here and cast below
    // instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'fabShare' and method 'fabShare'");
    target.fabShare = Utils.castView(view, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
    view7f080080 = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a quick double tap calls fabShare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_admin, "field 'fab_admin' and method 'fabAdmin'");
    target.fab_admin = Utils.castView(view, R.id.fab_admin, "field 'fab_admin'", FloatingActionButton.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabAdmin();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fab_lang, "field 'fabLang' and method 'fabLang'");
    target.fabLang = Utils.castView(view, R.id.fab_lang, "field 'fabLang'", FloatingActionButton.class);
    view7f08007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabLang();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_video_list, "field 'fabVideoList' and method 'fabVideoList'");
    target.fabVideoList = Utils.castView(view, R.id.fab_video_list, "field 'fabVideoList'", FloatingActionButton.class);
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabVideoList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reads the target into a local first, so it can be checked and then nulled before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catTablayout = null;
    target.chipGroup = null;
    target.youTubePlayerView = null;
    target.mAdView = null;
    target.fabShare = null;
    target.fab_admin = null;
    target.progress = null;
    target.fabLang = null;
    target.fabVideoList = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
  }
}
