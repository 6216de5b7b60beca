/*
 * Connects sixteen fields of a ShopMainFragment to views found by resource id in a given source,
 * and clears them again. The constructor looks up each view through the Butter Knife Finder,
 * casting most of them to a concrete widget type, and assigns each one straight into the
 * fragment's field. unbind then sets those same fields to null and drops the fragment reference.
 * The two steps must run in that order, and unbind succeeds only once.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;

/**
 * The class is generic over subclasses of the fragment so one binding serves them. target becomes
 * null once unbound, and unbind checks it for that.
 */
public class ShopMainFragment_ViewBinding<T extends ShopMainFragment> implements Unbinder {
  protected T target;

  public ShopMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source, so the layout must contain all sixteen ids. The pull-to-refresh container is found
    // under the id swipeLayout.
    target.parentView = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'parentView'", PullToRefreshScrollView.class);
    // This view and ll_below_search are taken as plain View, with no cast to a subclass.
    target.sekillView = finder.findRequiredView(source, R.id.sekillView, "field 'sekillView'");
    target.countDownTextView = finder.findRequiredViewAsType(source, R.id.countDownTextView, "field 'countDownTextView'", TextView.class);
    target.moreSekillTextView = finder.findRequiredViewAsType(source, R.id.moreSekillTextView, "field 'moreSekillTextView'", TextView.class);
    target.sekillRecyclerView = finder.findRequiredViewAsType(source, R.id.sekillRecyclerView, "field 'sekillRecyclerView'", RecyclerView.class);
    target.sekillBg = finder.findRequiredViewAsType(source, R.id.sekillBg, "field 'sekillBg'", ImageView.class);
    target.classifyTitle = finder.findRequiredViewAsType(source, R.id.classifyTitle, "field 'classifyTitle'", TextView.class);
    target.classifyRecyclerView = finder.findRequiredViewAsType(source, R.id.classifyRecyclerView, "field 'classifyRecyclerView'", RecyclerView.class);
    target.classifyBg = finder.findRequiredViewAsType(source, R.id.classifyBg, "field 'classifyBg'", ImageView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_set = finder.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ll_below_search = finder.findRequiredView(source, R.id.ll_below_search, "field 'll_below_search'");
    target.spikeTitle = finder.findRequiredViewAsType(source, R.id.spikeTitle, "field 'spikeTitle'", TextView.class);
    // The banner field is bound to the id banner2, not to an id matching its name.
    target.bannerView = finder.findRequiredViewAsType(source, R.id.banner2, "field 'bannerView'", Banner.class);
    target.productRecyclerView = finder.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
  }

  /**
   * Sets every bound field to null so the fragment no longer holds its views after they are torn
   * down.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentView = null;
    target.sekillView = null;
    target.countDownTextView = null;
    target.moreSekillTextView = null;
    target.sekillRecyclerView = null;
    target.sekillBg = null;
    target.classifyTitle = null;
    target.classifyRecyclerView = null;
    target.classifyBg = null;
    target.et_search = null;
    target.iv_set = null;
    target.llSearch = null;
    target.ll_below_search = null;
    target.spikeTitle = null;
    target.bannerView = null;
    target.productRecyclerView = null;

    // Clearing the reference last makes any later unbind fail the check above.
    this.target = null;
  }
}
