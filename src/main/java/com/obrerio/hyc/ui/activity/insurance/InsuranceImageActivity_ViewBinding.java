/*
 * Connects InsuranceImageActivity's nine view fields to their layout views and routes taps on the
 * back button and delete icon to the activity's onClick. unbind reverses every step.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyViewPager;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * Keeps the activity and the two clickable views so that unbind can detach their listeners; target
 * also marks whether the binding is still live.
 */
public class InsuranceImageActivity_ViewBinding<T extends InsuranceImageActivity> implements Unbinder {
  protected T target;

  private View btnBackView;
  private View imageDeleteView;

  public InsuranceImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the layout or the view has another
    // type, so a layout change surfaces at bind time.
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSpec = finder.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llPage = finder.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    View view;
    // The view is fetched once, stored in the field, kept for unbind, and then given a listener
    // that forwards the clicked view to target.onClick.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so rapid
    // taps trigger one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_delete, "field 'imageDelete' and method 'onClick'");
    target.imageDelete = finder.castView(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tvNum = null;
    target.tvSpec = null;
    target.tvTotal = null;
    target.llPage = null;
    target.tbt = null;
    target.SysStatusBar = null;
    target.btnBack = null;
    target.imageDelete = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;

    this.target = null;
  }
}
