/*
 * Fills OtherReservationActivity's view fields from a layout source and routes clicks on its six
 * tabs to the activity's onClick. The constructor looks up the top bar, the six tabs and the
 * ViewPager through the Finder, keeping each tab view in its own field. unbind nulls the
 * activity's fields, detaches the six listeners through those kept views and clears the target, so
 * a second unbind throws.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class OtherReservationActivity_ViewBinding<T extends OtherReservationActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.tvOther1 because unbind clears the activity's field before removing
   * this listener. The five fields below do the same for tabs 2 to 6.
   */
  private View tvOther1ClickView;

  private View tvOther2ClickView;

  private View tvOther3ClickView;

  private View tvOther4ClickView;

  private View tvOther5ClickView;

  private View tvOther6ClickView;

  /**
   * A missing id or a wrong view class makes the Finder throw with the quoted field text. Lookups
   * run top to bottom, so a failure leaves later fields unset.
   */
  public OtherReservationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_other1, "field 'tvOther1' and method 'onClick'");
    target.tvOther1 = finder.castView(view, R.id.tv_other1, "field 'tvOther1'", TextView.class);
    tvOther1ClickView = view;
    // Each tab gets its own debouncing listener, but all six call the same target.onClick, which
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view1;
    view1 = finder.findRequiredView(source, R.id.tv_other2, "field 'tvOther2' and method 'onClick'");
    target.tvOther2 = finder.castView(view1, R.id.tv_other2, "field 'tvOther2'", TextView.class);
    tvOther2ClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2;
    view2 = finder.findRequiredView(source, R.id.tv_other3, "field 'tvOther3' and method 'onClick'");
    target.tvOther3 = finder.castView(view2, R.id.tv_other3, "field 'tvOther3'", TextView.class);
    tvOther3ClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view3;
    view3 = finder.findRequiredView(source, R.id.tv_other4, "field 'tvOther4' and method 'onClick'");
    target.tvOther4 = finder.castView(view3, R.id.tv_other4, "field 'tvOther4'", TextView.class);
    tvOther4ClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view4;
    view4 = finder.findRequiredView(source, R.id.tv_other5, "field 'tvOther5' and method 'onClick'");
    target.tvOther5 = finder.castView(view4, R.id.tv_other5, "field 'tvOther5'", TextView.class);
    tvOther5ClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view5;
    view5 = finder.findRequiredView(source, R.id.tv_other6, "field 'tvOther6' and method 'onClick'");
    target.tvOther6 = finder.castView(view5, R.id.tv_other6, "field 'tvOther6'", TextView.class);
    tvOther6ClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager's id is other_reserv_viewpager while the field is named viewpager; the layout must
    // use that id.
    target.viewpager = finder.findRequiredViewAsType(source, R.id.other_reserv_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls the target at its end, so this check is what stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvOther1 = null;
    target.tvOther2 = null;
    target.tvOther3 = null;
    target.tvOther4 = null;
    target.tvOther5 = null;
    target.tvOther6 = null;
    target.viewpager = null;

    // Removing the listeners drops the link from each view to the activity that the anonymous
    // listeners hold.
    tvOther1ClickView.setOnClickListener(null);
    tvOther1ClickView = null;
    tvOther2ClickView.setOnClickListener(null);
    tvOther2ClickView = null;
    tvOther3ClickView.setOnClickListener(null);
    tvOther3ClickView = null;
    tvOther4ClickView.setOnClickListener(null);
    tvOther4ClickView = null;
    tvOther5ClickView.setOnClickListener(null);
    tvOther5ClickView = null;
    tvOther6ClickView.setOnClickListener(null);
    tvOther6ClickView = null;

    this.target = null;
  }
}
