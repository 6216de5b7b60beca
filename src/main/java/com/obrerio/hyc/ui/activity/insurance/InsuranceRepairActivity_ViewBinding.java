/*
 * Binds InsuranceRepairActivity's twenty-one view fields to the layout and sends taps on twelve of
 * them to the activity's single onClick(View). The twelve are the ll_my_auto and ll_add_auto rows,
 * rl_phone, four damaged and four accident upload ImageViews, and btn_submit. The constructor
 * looks up every view and installs the listeners. unbind clears all the fields, detaches the
 * twelve listeners and then marks the binding cleared.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class InsuranceRepairActivity_ViewBinding<T extends InsuranceRepairActivity> implements Unbinder {
  /**
   * target is both the activity to fill and the sign that unbind has not yet run.
   */
  protected T target;

  /**
   * One field per clickable view, twelve in all, kept only so that unbind can remove each
   * listener.
   */
  private View llMyAutoView;
  private View llAddAutoView;
  private View rlPhoneView;
  private View iv1DamagedUploadView;
  private View iv2DamagedUploadView;
  private View iv3DamagedUploadView;
  private View iv4DamagedUploadView;
  private View iv1AccidentUploadView;
  private View iv2AccidentUploadView;
  private View iv3AccidentUploadView;
  private View iv4AccidentUploadView;
  private View btnSubmitView;

  public InsuranceRepairActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Non-clickable views are assigned straight from findRequiredViewAsType, which throws if the
    // id is missing or the view is not of the given class.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivMyAuto = finder.findRequiredViewAsType(source, R.id.iv_my_auto, "field 'ivMyAuto'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    // Reused for each clickable view: fetched untyped, cast for the field, remembered for unbind,
    // then given its listener.
    View view;
    // The error text names both the field and onClick, so a missing view is reported against both
    // uses.
    view = finder.findRequiredView(source, R.id.ll_my_auto, "field 'llMyAuto' and method 'onClick'");
    target.llMyAuto = finder.castView(view, R.id.ll_my_auto, "field 'llMyAuto'", LinearLayout.class);
    llMyAutoView = view;
    // Every listener calls the same target.onClick with the clicked view, so the activity has to
    // tell the twelve sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_auto, "field 'llAddAuto' and method 'onClick'");
    target.llAddAuto = finder.castView(view, R.id.ll_add_auto, "field 'llAddAuto'", LinearLayout.class);
    llAddAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvInsuranceTel gets no listener; taps for the phone are taken on rl_phone.
    target.tvInsuranceTel = finder.findRequiredViewAsType(source, R.id.tv_insurance_tel, "field 'tvInsuranceTel'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccident = finder.findRequiredViewAsType(source, R.id.et_accident, "field 'etAccident'", EditText.class);
    // The four damaged upload ImageViews, iv1 to iv4, are bound one by one with identical
    // listeners. Adding a fifth needs a View field, a lookup, a listener and the matching lines in
    // unbind.
    view = finder.findRequiredView(source, R.id.iv1_damaged_upload, "field 'iv1DamagedUpload' and method 'onClick'");
    target.iv1DamagedUpload = finder.castView(view, R.id.iv1_damaged_upload, "field 'iv1DamagedUpload'", ImageView.class);
    iv1DamagedUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2_damaged_upload, "field 'iv2DamagedUpload' and method 'onClick'");
    target.iv2DamagedUpload = finder.castView(view, R.id.iv2_damaged_upload, "field 'iv2DamagedUpload'", ImageView.class);
    iv2DamagedUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv3_damaged_upload, "field 'iv3DamagedUpload' and method 'onClick'");
    target.iv3DamagedUpload = finder.castView(view, R.id.iv3_damaged_upload, "field 'iv3DamagedUpload'", ImageView.class);
    iv3DamagedUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv4_damaged_upload, "field 'iv4DamagedUpload' and method 'onClick'");
    target.iv4DamagedUpload = finder.castView(view, R.id.iv4_damaged_upload, "field 'iv4DamagedUpload'", ImageView.class);
    iv4DamagedUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four accident upload ImageViews follow the same pattern as the damaged ones.
    view = finder.findRequiredView(source, R.id.iv1_accident_upload, "field 'iv1AccidentUpload' and method 'onClick'");
    target.iv1AccidentUpload = finder.castView(view, R.id.iv1_accident_upload, "field 'iv1AccidentUpload'", ImageView.class);
    iv1AccidentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2_accident_upload, "field 'iv2AccidentUpload' and method 'onClick'");
    target.iv2AccidentUpload = finder.castView(view, R.id.iv2_accident_upload, "field 'iv2AccidentUpload'", ImageView.class);
    iv2AccidentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv3_accident_upload, "field 'iv3AccidentUpload' and method 'onClick'");
    target.iv3AccidentUpload = finder.castView(view, R.id.iv3_accident_upload, "field 'iv3AccidentUpload'", ImageView.class);
    iv3AccidentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv4_accident_upload, "field 'iv4AccidentUpload' and method 'onClick'");
    target.iv4AccidentUpload = finder.castView(view, R.id.iv4_accident_upload, "field 'iv4AccidentUpload'", ImageView.class);
    iv4AccidentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textView has no click handling.
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // btn_submit is cast to LinearLayout, so the layout must declare it as a LinearLayout or a
    // subclass, or castView throws.
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", LinearLayout.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SysStatusBar and viewMask stay plain View, so no cast is done and any view type is accepted.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    // activity_insurance_repair is looked up like any child, so the view with this id must be
    // inside the bound source.
    target.activityInsuranceRepair = finder.findRequiredViewAsType(source, R.id.activity_insurance_repair, "field 'activityInsuranceRepair'", LinearLayout.class);
    target.viewMask = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its references to the view tree; the activity
    // must not use these fields after unbind.
    target.tbt = null;
    target.ivMyAuto = null;
    target.tvAutoName = null;
    target.llMyAuto = null;
    target.llAddAuto = null;
    target.tvInsuranceTel = null;
    target.rlPhone = null;
    target.etAccident = null;
    target.iv1DamagedUpload = null;
    target.iv2DamagedUpload = null;
    target.iv3DamagedUpload = null;
    target.iv4DamagedUpload = null;
    target.iv1AccidentUpload = null;
    target.iv2AccidentUpload = null;
    target.iv3AccidentUpload = null;
    target.iv4AccidentUpload = null;
    target.textView = null;
    target.btnSubmit = null;
    target.SysStatusBar = null;
    target.activityInsuranceRepair = null;
    target.viewMask = null;

    // Clearing each listener removes the last path from the views back into the activity. The View
    // fields are nulled too, since unbind runs only once.
    llMyAutoView.setOnClickListener(null);
    llMyAutoView = null;
    llAddAutoView.setOnClickListener(null);
    llAddAutoView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    iv1DamagedUploadView.setOnClickListener(null);
    iv1DamagedUploadView = null;
    iv2DamagedUploadView.setOnClickListener(null);
    iv2DamagedUploadView = null;
    iv3DamagedUploadView.setOnClickListener(null);
    iv3DamagedUploadView = null;
    iv4DamagedUploadView.setOnClickListener(null);
    iv4DamagedUploadView = null;
    iv1AccidentUploadView.setOnClickListener(null);
    iv1AccidentUploadView = null;
    iv2AccidentUploadView.setOnClickListener(null);
    iv2AccidentUploadView = null;
    iv3AccidentUploadView.setOnClickListener(null);
    iv3AccidentUploadView = null;
    iv4AccidentUploadView.setOnClickListener(null);
    iv4AccidentUploadView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
