/*
 * Connects AdminPlayListActivity's annotated fields to views in its layout and routes Submit
 * clicks to onSubmit. The one-argument constructor uses the window's decor view as the search root
 * and hands off to the two-argument one, which looks up each id and throws if a view is missing or
 * of the wrong type. unbind undoes this by nulling the target's fields and removing the click
 * listener, and it may run only once.
 */
package com.galtevik.picktube.Admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevik.picktube.R;

public class AdminPlayListActivity_ViewBinding implements Unbinder {
  private AdminPlayListActivity target;

  /**
   * Kept so unbind can detach the click listener; the target's BtnSubmit field is cleared
   * separately.
   */
  private View btnSubmitView;

  @UiThread
  public AdminPlayListActivity_ViewBinding(AdminPlayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminPlayListActivity_ViewBinding(final AdminPlayListActivity target, View source) {
    this.target = target;

    View view;
    target.spCat = Utils.findRequiredViewAsType(source, R.id.sp_cat, "field 'spCat'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'BtnSubmit' and method 'onSubmit'");
    target.BtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'BtnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores a further click until it re-enables itself on the
    // main thread, so a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rdAr = Utils.findRequiredViewAsType(source, R.id.rd_ar, "field 'rdAr'", RadioButton.class);
    target.rdEn = Utils.findRequiredViewAsType(source, R.id.rd_en, "field 'rdEn'", RadioButton.class);
    target.edSubCat = Utils.findRequiredViewAsType(source, R.id.ed_subcat, "field 'edSubCat'", EditText.class);
    target.edPlayListId = Utils.findRequiredViewAsType(source, R.id.ed_playlistid, "field 'edPlayListId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminPlayListActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spCat = null;
    target.BtnSubmit = null;
    target.radioGroup = null;
    target.rdAr = null;
    target.rdEn = null;
    target.edSubCat = null;
    target.edPlayListId = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
