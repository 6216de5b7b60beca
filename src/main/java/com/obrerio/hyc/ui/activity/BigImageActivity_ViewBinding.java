/*
 * Binds BigImageActivity's title bar, image, image container, status bar and root layout by id,
 * and sends clicks on the image container to the activity's onClick. unbind clears those fields
 * and removes the click listener.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class BigImageActivity_ViewBinding<T extends BigImageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the container after the target's field is cleared.
   */
  private View llImageView;

  public BigImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivBig = finder.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    View view;
    // The same view serves as the llImage field and as the click source, so it is found once and
    // then cast.
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onClick'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    llImageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // pending, so a fast double tap toggles the bars only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.activityBigImage = finder.findRequiredViewAsType(source, R.id.activity_big_image, "field 'activityBigImage'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivBig = null;
    target.llImage = null;
    target.SysStatusBar = null;
    target.activityBigImage = null;

    llImageView.setOnClickListener(null);
    llImageView = null;

    this.target = null;
  }
}
