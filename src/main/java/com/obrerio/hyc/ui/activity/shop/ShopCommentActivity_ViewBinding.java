/*
 * Fills the activity's view fields from the given source by id and clears them again in unbind.
 * Each lookup is required and typed: a missing view, or one of another class, makes binding fail,
 * and the quoted field name is used in that message.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.RadioGroupEx;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class ShopCommentActivity_ViewBinding<T extends ShopCommentActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  public ShopCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The activity's view fields must not be private for these direct assignments from another
    // class to compile.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvShopComment = finder.findRequiredViewAsType(source, R.id.lv_shop_comment, "field 'lvShopComment'", PullToRefreshListView.class);
    target.radioGroupEx = finder.findRequiredViewAsType(source, R.id.radioGroupEx, "field 'radioGroupEx'", RadioGroupEx.class);
    target.allComment = finder.findRequiredViewAsType(source, R.id.allComment, "field 'allComment'", RadioButton.class);
    target.hasPicture = finder.findRequiredViewAsType(source, R.id.hasPicture, "field 'hasPicture'", RadioButton.class);
    target.goodComment = finder.findRequiredViewAsType(source, R.id.goodComment, "field 'goodComment'", RadioButton.class);
    target.normalComment = finder.findRequiredViewAsType(source, R.id.normalComment, "field 'normalComment'", RadioButton.class);
    target.badComment = finder.findRequiredViewAsType(source, R.id.badComment, "field 'badComment'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvShopComment = null;
    target.radioGroupEx = null;
    target.allComment = null;
    target.hasPicture = null;
    target.goodComment = null;
    target.normalComment = null;
    target.badComment = null;

    this.target = null;
  }
}
