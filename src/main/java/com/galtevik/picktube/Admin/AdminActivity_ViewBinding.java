/*
 * Connects AdminActivity's annotated fields and click handlers to its views. The constructor finds
 * each required view in the source tree, casts it and assigns it to the activity. It also sends
 * clicks on the add-video and submit buttons through debouncing listeners to onAddVideo and
 * onSubmit. unbind undoes this by nulling every field and detaching both listeners, and a second
 * call throws IllegalStateException.
 */
package com.galtevik.picktube.Admin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevik.picktube.R;

public class AdminActivity_ViewBinding implements Unbinder {
  private AdminActivity target;

  private View addVideoClickTarget;

  private View submitClickTarget;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // the description string names the field in that error.
    target.spCat = Utils.findRequiredViewAsType(source, R.id.sp_cat, "field 'spCat'", Spinner.class);
    target.spSubCatEn = Utils.findRequiredViewAsType(source, R.id.sp_subcat_en, "field 'spSubCatEn'", Spinner.class);
    target.spSubCatAr = Utils.findRequiredViewAsType(source, R.id.sp_subcat_ar, "field 'spSubCatAr'", Spinner.class);
    target.videoListLayout = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoListLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_video, "field 'BtnAddVideo' and method 'onAddVideo'");
    target.BtnAddVideo = Utils.castView(view, R.id.btn_add_video, "field 'BtnAddVideo'", Button.class);
    // The button views are kept so that unbind can remove their listeners.
    addVideoClickTarget = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'BtnSubmit' and method 'onSubmit'");
    target.BtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'BtnSubmit'", Button.class);
    submitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rdAr = Utils.findRequiredViewAsType(source, R.id.rd_ar, "field 'rdAr'", RadioButton.class);
    target.rdEn = Utils.findRequiredViewAsType(source, R.id.rd_en, "field 'rdEn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spCat = null;
    target.spSubCatEn = null;
    target.spSubCatAr = null;
    target.videoListLayout = null;
    target.BtnAddVideo = null;
    target.BtnSubmit = null;
    target.radioGroup = null;
    target.rdAr = null;
    target.rdEn = null;

    // Detaching the listeners stops the buttons from holding the activity through their click
    // callbacks.
    addVideoClickTarget.setOnClickListener(null);
    addVideoClickTarget = null;
    submitClickTarget.setOnClickListener(null);
    submitClickTarget = null;
  }
}
