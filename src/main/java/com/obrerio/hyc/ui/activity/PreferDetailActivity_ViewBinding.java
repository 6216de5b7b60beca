/*
 * Connects a PreferDetailActivity to the views of its layout. The constructor looks up eleven
 * views in the source and stores each one in the matching activity field. Four of them also get a
 * debounced click listener that forwards to the activity's single onClick method. Those four views
 * are kept in private fields so that unbind can detach their listeners later. unbind clears every
 * activity field it set, removes the listeners and drops the target, so a second call throws.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class PreferDetailActivity_ViewBinding<T extends PreferDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the clickable collect layout so that unbind can remove its listener after the activity's
   * own field has been cleared.
   */
  private View view2131297396;

  private View view2131297441;

  private View view2131296638;

  private View view2131297975;

  /**
   * findRequiredView and findRequiredViewAsType fail with an exception naming the field when the
   * id is missing or the view has the wrong type, so a layout change shows up here rather than as
   * a later null field.
   */
  public PreferDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // The raw view is found once, cast into the activity field and kept in the local variable
    // view, so the listener is attached to the same object that was stored.
    target.rlCollect = finder.castView(view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'"), R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    view2131297396 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once; onClick must tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlShare = finder.castView(view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'"), R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enroll = finder.castView(view = finder.findRequiredView(source, R.id.enroll, "field 'enroll' and method 'onClick'"), R.id.enroll, "field 'enroll'", TextView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlEnroll = finder.findRequiredViewAsType(source, R.id.rl_enroll, "field 'rlEnroll'", RelativeLayout.class);
    target.wvPreferDetail = finder.findRequiredViewAsType(source, R.id.wv_prefer_detail, "field 'wvPreferDetail'", WebView.class);
    target.activityPreferDetail = finder.findRequiredViewAsType(source, R.id.activity_prefer_detail, "field 'activityPreferDetail'", LinearLayout.class);
    target.tvStoreName = finder.castView(view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onClick'"), R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view2131297975 = view;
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
    // The bindings can be released only once; a second call fails here instead of dereferencing
    // null listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.rlShare = null;
    target.enroll = null;
    target.ivShare = null;
    target.rlEnroll = null;
    target.wvPreferDetail = null;
    target.activityPreferDetail = null;
    target.tvStoreName = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which in turn
    // holds the target activity.
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;

    // Dropping the target last lets the null check above detect a repeated call.
    this.target = null;
  }
}
