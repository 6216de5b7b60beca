/*
 * Binds the top bar, the back-to-top image and the scroll view into UpkeepDetailsActivity. The
 * back-to-top image gets a debounced listener that calls target.onClick() with no argument.
 * unbind() clears the three fields, removes that listener and drops the target, so calling it
 * twice throws. The image view is also kept here, because unbind needs it after the target's field
 * is nulled.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ReboundScrollView;
import com.obrerio.hyc.view.TopBarTitle;

public class UpkeepDetailsActivity_ViewBinding<T extends UpkeepDetailsActivity> implements Unbinder {
  protected T target;

  private View ivBackTopView;

  public UpkeepDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    // The view is looked up once, then cast and stored, because it is both a field and the source
    // of clicks.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivBackTop = null;
    target.scrollView = null;

    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;

    this.target = null;
  }
}
