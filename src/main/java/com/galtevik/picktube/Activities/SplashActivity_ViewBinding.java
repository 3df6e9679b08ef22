/*
 * Connects SplashActivity's two language rows and their container to its fields. Each row's clicks
 * go to the matching handler on the activity. The clickable rows are also kept here, so unbind can
 * remove their listeners before clearing the activity's fields. A second unbind throws.
 */
package com.galtevik.picktube.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevik.picktube.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f080078;

  private View view7f080042;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if english_layout is missing. The cast below throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.english_layout, "field 'englishLayout' and method 'onEnglishClick'");
    target.englishLayout = Utils.castView(view, R.id.english_layout, "field 'englishLayout'", LinearLayout.class);
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnglishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arabic_layout, "field 'arabicLayout' and method 'onArabicClick'");
    target.arabicLayout = Utils.castView(view, R.id.arabic_layout, "field 'arabicLayout'", LinearLayout.class);
    view7f080042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArabicClick();
      }
    });
    // The container has no click method, so a direct typed lookup is enough and it is not kept
    // here.
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.langugage_layout, "field 'languageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops the listener fields, already set
    // to null, from being used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.englishLayout = null;
    target.arabicLayout = null;
    target.languageLayout = null;

    // Clears each listener so the rows stop holding a reference to the activity.
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
    view7f080042.setOnClickListener(null);
    view7f080042 = null;
  }
}
