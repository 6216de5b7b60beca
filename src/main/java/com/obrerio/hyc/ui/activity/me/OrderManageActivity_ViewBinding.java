/*
 * Fills OrderManageActivity's view fields from the inflated layout and wires the three header
 * views' clicks to OnClicK, then undoes all of it in unbind. The constructor looks up each id and
 * fails on any view that is missing or of the wrong type. unbind clears every field and click
 * listener and can succeed only once.
 */
package com.obrerio.hyc.ui.activity.me;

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

public class OrderManageActivity_ViewBinding<T extends OrderManageActivity>
    implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected by the null check.
   */
  protected T target;

  /**
   * The three clickable header views are kept so that unbind can remove the listeners installed on
   * them.
   */
  private View item1ClickView;

  private View item2ClickView;

  private View item3ClickView;

  public OrderManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the layout.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvItem1 = finder.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem1Number = finder.findRequiredViewAsType(source, R.id.tv_item1_number, "field 'tvItem1Number'", TextView.class);
    // One lookup serves both the item1 field and its click handler; castView checks the type
    // before the assignment.
    view = finder.findRequiredView(source, R.id.item1, "field 'item1' and method 'OnClicK'");
    target.item1 = finder.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1ClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap calls OnClicK once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicK(v);
      }
    });
    target.tvItem2 = finder.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem2Number = finder.findRequiredViewAsType(source, R.id.tv_item2_number, "field 'tvItem2Number'", TextView.class);
    view = finder.findRequiredView(source, R.id.item2, "field 'item2' and method 'OnClicK'");
    target.item2 = finder.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    item2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicK(v);
      }
    });
    target.tvItem3 = finder.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.tvItem3Number = finder.findRequiredViewAsType(source, R.id.tv_item3_number, "field 'tvItem3Number'", TextView.class);
    view = finder.findRequiredView(source, R.id.item3, "field 'item3' and method 'OnClicK'");
    target.item3 = finder.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    item3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicK(v);
      }
    });
    target.radioKinds = finder.findRequiredViewAsType(source, R.id.radio_kinds, "field 'radioKinds'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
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

    // Removing the listeners drops their references to target, along with the field references
    // cleared above.
    item1ClickView.setOnClickListener(null);
    item1ClickView = null;
    item2ClickView.setOnClickListener(null);
    item2ClickView = null;
    item3ClickView.setOnClickListener(null);
    item3ClickView = null;

    this.target = null;
  }
}
