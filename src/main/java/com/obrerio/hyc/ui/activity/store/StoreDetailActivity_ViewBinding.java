/*
 * Wires the store detail screen by looking up each view by resource id, storing it in the matching
 * StoreDetailActivity field, and attaching click listeners that all forward to the activity's
 * single onClick method. Clickable views are also kept in private fields here so that unbind can
 * detach their listeners. Four of them (more_comment and the three imageView ids) have no activity
 * field and are held only in this class. Binding happens once in the constructor; unbind clears
 * both the activity fields and the listeners, and may be called a single time.
 */
package com.obrerio.hyc.ui.activity.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

public class StoreDetailActivity_ViewBinding<T extends com.obrerio.hyc.ui.activity.store.StoreDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of the eleven ...View fields keeps a clickable view only so that unbind can remove its
   * listener; the activity never receives these private references.
   */
  private View tvStoreDetailMapView;

  private View tvStoreDetailPhoneView;

  private View moreStoreActivityView;

  private View moreRecommendView;

  private View llStoreCollectView;

  private View llStoreActivity1View;

  private View llStoreActivity2View;

  private View moreCommentView;

  private View imageView1View;

  private View imageView2View;

  private View imageView3View;

  /**
   * target is final because each anonymous listener captures it; that capture is why unbind must
   * clear the listeners to release the activity.
   */
  public StoreDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch variable that holds the current clickable view through the lookup, the cast,
    // the saved reference and the listener.
    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivStoreDetail = finder.findRequiredViewAsType(source, R.id.iv_store_detail, "field 'ivStoreDetail'", ImageView.class);
    target.tvStoreDetailName = finder.findRequiredViewAsType(source, R.id.tv_store_detail_name, "field 'tvStoreDetailName'", TextView.class);
    target.tvStoreDetailAddress = finder.findRequiredViewAsType(source, R.id.tv_store_detail_address, "field 'tvStoreDetailAddress'", TextView.class);
    // For clickable fields the raw view is found first and cast separately, so the same instance
    // can be stored in the activity field and also saved for unbind.
    view = finder.findRequiredView(source, R.id.tv_store_detail_map, "field 'tvStoreDetailMap' and method 'onClick'");
    // castView throws with the quoted field name if the view it found is not a TextView.
    target.tvStoreDetailMap = finder.castView(view, R.id.tv_store_detail_map, "field 'tvStoreDetailMap'", TextView.class);
    tvStoreDetailMapView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; every clickable id shares this handler, so onClick has to tell
        // them apart by the view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_detail_phone, "field 'tvStoreDetailPhone' and method 'onClick'");
    target.tvStoreDetailPhone = finder.castView(view, R.id.tv_store_detail_phone, "field 'tvStoreDetailPhone'", TextView.class);
    tvStoreDetailPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as this one get a typed lookup and no listener.
    target.tvStoreDesc = finder.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", TextView.class);
    view = finder.findRequiredView(source, R.id.more_store_activity, "field 'moreStoreActivity' and method 'onClick'");
    target.moreStoreActivity = finder.castView(view, R.id.more_store_activity, "field 'moreStoreActivity'", TextView.class);
    moreStoreActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Titles and descriptions for the two activity slots; the containers for slots 1 and 2 are
    // made clickable further down.
    target.tv1StoreactivityTitle = finder.findRequiredViewAsType(source, R.id.tv1_storeactivity_title, "field 'tv1StoreactivityTitle'", TextView.class);
    target.tv1StoreactivityDesc = finder.findRequiredViewAsType(source, R.id.tv1_storeactivity_desc, "field 'tv1StoreactivityDesc'", TextView.class);
    target.tv2StoreactivityTitle = finder.findRequiredViewAsType(source, R.id.tv2_storeactivity_title, "field 'tv2StoreactivityTitle'", TextView.class);
    target.tv2StoreactivityDesc = finder.findRequiredViewAsType(source, R.id.tv2_storeactivity_desc, "field 'tv2StoreactivityDesc'", TextView.class);
    view = finder.findRequiredView(source, R.id.more_recommend, "field 'moreRecommend' and method 'onClick'");
    target.moreRecommend = finder.castView(view, R.id.more_recommend, "field 'moreRecommend'", TextView.class);
    moreRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The GridView and RecyclerView fields are only located here; nothing in this class sets their
    // adapters or items.
    target.gridRecommend = finder.findRequiredViewAsType(source, R.id.grid_recommend, "field 'gridRecommend'", GridView.class);
    target.lvComment = finder.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", RecyclerView.class);
    target.rvServicePerson = finder.findRequiredViewAsType(source, R.id.rv_service_person, "field 'rvServicePerson'", RecyclerView.class);
    target.rvRepairPerson = finder.findRequiredViewAsType(source, R.id.rv_repair_person, "field 'rvRepairPerson'", RecyclerView.class);
    target.llServiceLeft = finder.findRequiredViewAsType(source, R.id.ll_service_left, "field 'llServiceLeft'", LinearLayout.class);
    target.llServiceRight = finder.findRequiredViewAsType(source, R.id.ll_service_right, "field 'llServiceRight'", LinearLayout.class);
    target.llRepairLeft = finder.findRequiredViewAsType(source, R.id.ll_repair_left, "field 'llRepairLeft'", LinearLayout.class);
    target.llRepairRight = finder.findRequiredViewAsType(source, R.id.ll_repair_right, "field 'llRepairRight'", LinearLayout.class);
    // Horizontal scroll containers for the service and repair rows, bound alongside the left and
    // right layouts above.
    target.hsService = finder.findRequiredViewAsType(source, R.id.hs_service, "field 'hsService'", HorizontalScrollView.class);
    target.hsRepair = finder.findRequiredViewAsType(source, R.id.hs_repair, "field 'hsRepair'", HorizontalScrollView.class);
    target.rvImageList = finder.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Typed as the project's PullToRefreshScrollView, so the layout must use that class for this
    // id or the binding fails.
    target.prsvStoreDetail = finder.findRequiredViewAsType(source, R.id.prsv_store_detail, "field 'prsvStoreDetail'", PullToRefreshScrollView.class);
    target.ivStoreCollect = finder.findRequiredViewAsType(source, R.id.iv_store_collect, "field 'ivStoreCollect'", ImageView.class);
    target.tvStoreCollect = finder.findRequiredViewAsType(source, R.id.tv_store_collect, "field 'tvStoreCollect'", TextView.class);
    // The whole collect row is the click target, while the icon and label inside it are bound
    // above without listeners.
    view = finder.findRequiredView(source, R.id.ll_store_collect, "field 'llStoreCollect' and method 'onClick'");
    target.llStoreCollect = finder.castView(view, R.id.ll_store_collect, "field 'llStoreCollect'", LinearLayout.class);
    llStoreCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up as a plain View with no cast, so any view type in the layout satisfies this
    // binding.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.llStoreActivity = finder.findRequiredViewAsType(source, R.id.ll_store_activity, "field 'llStoreActivity'", LinearLayout.class);
    target.llStoreRecommend = finder.findRequiredViewAsType(source, R.id.ll_store_recommend, "field 'llStoreRecommend'", LinearLayout.class);
    target.activityStoreDetail = finder.findRequiredViewAsType(source, R.id.activity_store_detail, "field 'activityStoreDetail'", LinearLayout.class);
    target.tvServe = finder.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", TextView.class);
    target.tvShortcut = finder.findRequiredViewAsType(source, R.id.tv_shortcut, "field 'tvShortcut'", TextView.class);
    target.tvEnvironment = finder.findRequiredViewAsType(source, R.id.tv_environment, "field 'tvEnvironment'", TextView.class);
    target.tvQuality = finder.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.textView4 = finder.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // Each activity slot's container forwards its clicks to the same onClick as the "more" links.
    view = finder.findRequiredView(source, R.id.ll_store_activity1, "field 'llStoreActivity1' and method 'onClick'");
    target.llStoreActivity1 = finder.castView(view, R.id.ll_store_activity1, "field 'llStoreActivity1'", LinearLayout.class);
    llStoreActivity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store_activity2, "field 'llStoreActivity2' and method 'onClick'");
    target.llStoreActivity2 = finder.castView(view, R.id.ll_store_activity2, "field 'llStoreActivity2'", LinearLayout.class);
    llStoreActivity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field exists for this id, and the description names only the method; the view is
    // kept solely in moreCommentView.
    view = finder.findRequiredView(source, R.id.more_comment, "method 'onClick'");
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three imageView ids follow the same listener-only pattern as more_comment.
    view = finder.findRequiredView(source, R.id.imageView1, "method 'onClick'");
    imageView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView2, "method 'onClick'");
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView3, "method 'onClick'");
    imageView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field on the activity, then detaches and forgets the eleven listeners, and
   * finally drops target; it must not be called twice.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the activity no longer holds the layout's views after unbind; any
    // later access sees null.
    target.tbt = null;
    target.ivStoreDetail = null;
    target.tvStoreDetailName = null;
    target.tvStoreDetailAddress = null;
    target.tvStoreDetailMap = null;
    target.tvStoreDetailPhone = null;
    target.tvStoreDesc = null;
    target.moreStoreActivity = null;
    target.tv1StoreactivityTitle = null;
    target.tv1StoreactivityDesc = null;
    target.tv2StoreactivityTitle = null;
    target.tv2StoreactivityDesc = null;
    target.moreRecommend = null;
    target.gridRecommend = null;
    target.lvComment = null;
    target.rvServicePerson = null;
    target.rvRepairPerson = null;
    target.llServiceLeft = null;
    target.llServiceRight = null;
    target.llRepairLeft = null;
    target.llRepairRight = null;
    target.hsService = null;
    target.hsRepair = null;
    target.rvImageList = null;
    target.tvComment = null;
    target.prsvStoreDetail = null;
    target.ivStoreCollect = null;
    target.tvStoreCollect = null;
    target.llStoreCollect = null;
    target.SysStatusBar = null;
    target.llStoreActivity = null;
    target.llStoreRecommend = null;
    target.activityStoreDetail = null;
    target.tvServe = null;
    target.tvShortcut = null;
    target.tvEnvironment = null;
    target.tvQuality = null;
    target.textView4 = null;
    target.llStoreActivity1 = null;
    target.llStoreActivity2 = null;

    // Removing each listener breaks the chain from the view through the listener to the activity,
    // since the anonymous listeners hold the activity through the captured target.
    tvStoreDetailMapView.setOnClickListener(null);
    tvStoreDetailMapView = null;
    tvStoreDetailPhoneView.setOnClickListener(null);
    tvStoreDetailPhoneView = null;
    moreStoreActivityView.setOnClickListener(null);
    moreStoreActivityView = null;
    moreRecommendView.setOnClickListener(null);
    moreRecommendView = null;
    llStoreCollectView.setOnClickListener(null);
    llStoreCollectView = null;
    llStoreActivity1View.setOnClickListener(null);
    llStoreActivity1View = null;
    llStoreActivity2View.setOnClickListener(null);
    llStoreActivity2View = null;
    // Views that have no activity field are released here as well, and this is their only cleanup.
    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
    imageView1View.setOnClickListener(null);
    imageView1View = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    imageView3View.setOnClickListener(null);
    imageView3View = null;

    // Cleared last so that the null check at the top rejects any further unbind.
    this.target = null;
  }
}
