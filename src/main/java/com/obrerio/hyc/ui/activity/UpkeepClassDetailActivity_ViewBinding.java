/*
 * Binds the views of the maintenance class detail screen to its activity. The constructor uses
 * Finder to look up each required view by id in source and stores it in the target's fields. It
 * also gives the collect and share containers debounced click listeners, and both listeners pass
 * the clicked view to target.onClick. unbind() undoes this: it clears the target's view fields,
 * removes both listeners and drops the target, so a second call throws. The two clickable views
 * are also kept here, so unbind can still reach them after the target's fields are cleared.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class UpkeepClassDetailActivity_ViewBinding<T extends UpkeepClassDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the collect container so unbind can remove its listener. The share view below is kept
   * for the same reason.
   */
  private View rlCollectView;

  private View rlShareView;

  public UpkeepClassDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.wvUpkeepclassDetail = finder.findRequiredViewAsType(source, R.id.wv_upkeepclass_detail, "field 'wvUpkeepclassDetail'", WebView.class);
    // The view is looked up once and then cast, because the same view fills a field and also
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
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
    // A cleared target marks an earlier unbind, so calling unbind twice fails here and not with a
    // null dereference later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.wvUpkeepclassDetail = null;
    target.rlCollect = null;
    target.rlShare = null;

    // Removing the listener drops the anonymous listener that holds a reference to the target.
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;

    this.target = null;
  }
}
