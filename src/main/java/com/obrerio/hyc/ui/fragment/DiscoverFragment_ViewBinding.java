/*
 * Links DiscoverFragment's annotated fields to views found in the given source and routes clicks
 * on the three tabs to its onClick, then undoes both on unbind. Each required lookup fails if the
 * view is missing or has the wrong type, and the quoted text names the field in that error. The
 * three view fields keep the clickable views, so unbind can still clear their listeners after the
 * target's fields are nulled.
 */
package com.obrerio.hyc.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  private View view2131297757;

  private View view2131297758;

  private View view2131297759;

  public DiscoverFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    view = finder.findRequiredView(source, R.id.tv_discover1, "field 'tvDiscover1' and method 'onClick'");
    target.tvDiscover1 = finder.castView(view, R.id.tv_discover1, "field 'tvDiscover1'", TextView.class);
    view2131297757 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discover2, "field 'tvDiscover2' and method 'onClick'");
    target.tvDiscover2 = finder.castView(view, R.id.tv_discover2, "field 'tvDiscover2'", TextView.class);
    view2131297758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discover3, "field 'tvDiscover3' and method 'onClick'");
    target.tvDiscover3 = finder.castView(view, R.id.tv_discover3, "field 'tvDiscover3'", TextView.class);
    view2131297759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerDiscover = finder.findRequiredViewAsType(source, R.id.viewpager_discover, "field 'viewpagerDiscover'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice, because target is nulled last and serves
    // as the marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvDiscover1 = null;
    target.tvDiscover2 = null;
    target.tvDiscover3 = null;
    target.viewpagerDiscover = null;

    view2131297757.setOnClickListener(null);
    view2131297757 = null;
    view2131297758.setOnClickListener(null);
    view2131297758 = null;
    view2131297759.setOnClickListener(null);
    view2131297759 = null;

    this.target = null;
  }
}
