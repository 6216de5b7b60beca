/*
 * Fills the order-list screen's view fields from its layout and wires its three tab views so taps
 * go to the screen's onClick; unbind undoes both. Each tab view is cast into its field and also
 * kept here, because unbind needs it to remove the listener after the field is cleared. unbind may
 * run only once.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  /**
   * One kept view per tab; each is the same object as the matching item field.
   */
  private View item1ClickView;

  private View item2ClickView;

  private View item3ClickView;

  /**
   * A missing id or a view of the wrong class makes construction fail with the given field
   * description. Each tab view gets its own debounced listener that passes the tapped view to
   * onClick, which tells the tabs apart by id.
   */
  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvItem1 = finder.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem1Number = finder.findRequiredViewAsType(source, R.id.tv_item1_number, "field 'tvItem1Number'", TextView.class);
    view = finder.findRequiredView(source, R.id.item1, "field 'item1' and method 'onClick'");
    target.item1 = finder.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItem2 = finder.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem2Number = finder.findRequiredViewAsType(source, R.id.tv_item2_number, "field 'tvItem2Number'", TextView.class);
    view = finder.findRequiredView(source, R.id.item2, "field 'item2' and method 'onClick'");
    target.item2 = finder.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    item2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItem3 = finder.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.tvItem3Number = finder.findRequiredViewAsType(source, R.id.tv_item3_number, "field 'tvItem3Number'", TextView.class);
    view = finder.findRequiredView(source, R.id.item3, "field 'item3' and method 'onClick'");
    target.item3 = finder.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    item3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioKinds = finder.findRequiredViewAsType(source, R.id.radio_kinds, "field 'radioKinds'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvItem1 = null;
    target.tvItem1Number = null;
    target.item1 = null;
    target.tvItem2 = null;
    target.tvItem2Number = null;
    target.item2 = null;
    target.tvItem3 = null;
    target.tvItem3Number = null;
    target.item3 = null;
    target.radioKinds = null;
    target.viewPager = null;

    // Listeners are removed through the kept views because the item fields were just set to null;
    // this also stops onClick from reaching a released screen.
    item1ClickView.setOnClickListener(null);
    item1ClickView = null;
    item2ClickView.setOnClickListener(null);
    item2ClickView = null;
    item3ClickView.setOnClickListener(null);
    item3ClickView = null;
    this.target = null;
  }
}
