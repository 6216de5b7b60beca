/*
 * Binds the product detail screen's views into ShopDetailActivity fields and wires six clickable
 * views to the activity's single onClick. Every lookup requires the view to exist, and typed
 * lookups also cast it to the field's class. The six clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields have been
 * nulled. The constructor binds once; unbind may follow once.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.hedgehog.ratingbar.RatingBar;
import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Second references to the six clickable views, kept here so unbind can still reach them to
   * remove listeners after the target's fields are nulled.
   */
  private View llShareView;

  private View llShopCarView;

  private View llCollectView;

  private View tvAddShopCarView;

  private View tvMoreRecommendView;

  private View tvStoreView;

  public ShopDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Reused for each clickable view: looked up untyped first so the same View gets the listener,
    // then cast into the field.
    View view;
    // The description names both the field and onClick, so a missing view reports that both
    // bindings depend on it.
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    // ButterKnife's debouncing listener ignores further clicks until it has re-enabled itself on a
    // later main-thread pass, then calls onClick with the clicked view; since all six views share
    // onClick, the activity tells them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same lookup, cast and click wiring as above; each of the six clickable views gets its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.ll_shop_car, "field 'llShopCar' and method 'onClick'");
    target.llShopCar = finder.castView(view, R.id.ll_shop_car, "field 'llShopCar'", LinearLayout.class);
    llShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopdetailPrice = finder.findRequiredViewAsType(source, R.id.tv_shopdetail_price, "field 'tvShopdetailPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_add_shop_car, "field 'tvAddShopCar' and method 'onClick'");
    target.tvAddShopCar = finder.castView(view, R.id.tv_add_shop_car, "field 'tvAddShopCar'", TextView.class);
    tvAddShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prsvShopDetail = finder.findRequiredViewAsType(source, R.id.prsv_shop_detail, "field 'prsvShopDetail'", ScrollView.class);
    target.tvProductName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.wvShopDetail = finder.findRequiredViewAsType(source, R.id.wv_shop_detail, "field 'wvShopDetail'", WebView.class);
    target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // Bound without a type, so the field is a plain View; vPlace and pointsView are bound the same
    // way.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llCart = finder.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.vPlace = finder.findRequiredView(source, R.id.v_place, "field 'vPlace'");
    target.activityShopDetail = finder.findRequiredViewAsType(source, R.id.activity_shop_detail, "field 'activityShopDetail'", LinearLayout.class);
    // Cast to the Banner widget, the field's declared type, rather than to an image view.
    target.ivShopDetail = finder.findRequiredViewAsType(source, R.id.iv_shop_detail, "field 'ivShopDetail'", Banner.class);
    target.llRecommend = finder.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onClick'");
    target.tvMoreRecommend = finder.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'", TextView.class);
    tvMoreRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvProductCode = finder.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvExpiryDate = finder.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    // The field name differs from the id llPoints; the id, not the field name, decides which view
    // is found.
    target.pointsView = finder.findRequiredView(source, R.id.llPoints, "field 'pointsView'");
    target.tvPoints = finder.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.llShopName = finder.findRequiredViewAsType(source, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RatingBar here is the hedgehog library class, not Android's widget of the same name.
    target.store_ratingbar = finder.findRequiredViewAsType(source, R.id.store_ratingbar, "field 'store_ratingbar'", RatingBar.class);
    target.rateText = finder.findRequiredViewAsType(source, R.id.rateText, "field 'rateText'", TextView.class);
    target.commentContent = finder.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", LinearLayout.class);
  }

  /**
   * Clears in three steps: null every target field, detach and drop the six kept views, then drop
   * the target; a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.llShare = null;
    target.llShopCar = null;
    target.llCollect = null;
    target.tvShopdetailPrice = null;
    target.tvAddShopCar = null;
    target.prsvShopDetail = null;
    target.tvProductName = null;
    target.wvShopDetail = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.SysStatusBar = null;
    target.llContent = null;
    target.llCart = null;
    target.vPlace = null;
    target.activityShopDetail = null;
    target.ivShopDetail = null;
    target.llRecommend = null;
    target.tvMoreRecommend = null;
    target.tvOriginalPrice = null;
    target.tvProductCode = null;
    target.tvExpiryDate = null;
    target.pointsView = null;
    target.tvPoints = null;
    target.llShopName = null;
    target.tvStore = null;
    target.store_ratingbar = null;
    target.rateText = null;
    target.commentContent = null;

    // The anonymous listeners capture target, so removing them keeps views that outlive this
    // binding from holding the activity.
    llShareView.setOnClickListener(null);
    llShareView = null;
    llShopCarView.setOnClickListener(null);
    llShopCarView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    tvAddShopCarView.setOnClickListener(null);
    tvAddShopCarView = null;
    tvMoreRecommendView.setOnClickListener(null);
    tvMoreRecommendView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;

    // Nulled last; any later unbind call then throws at the check above.
    this.target = null;
  }
}
