/*
 * Looks up the views of an OtherOrderDetailActivity layout by resource id and stores each one in a
 * field of the activity, then clears those same fields when unbind is called. The constructor does
 * every lookup at once against the given source through the Butter Knife Finder, so every listed
 * id must be present in the layout or construction fails. unbind may run only once per instance:
 * it nulls the activity's view fields and then its own target reference, and a later call throws.
 * No listeners are attached here; the activity only receives view references.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * Typed on T, a subclass of OtherOrderDetailActivity, so one binding can fill the fields of any
 * such subclass; because the fields are assigned directly, they must be visible from this package
 * and cannot be private.
 */
public class OtherOrderDetailActivity_ViewBinding<T extends OtherOrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is non-null from construction until unbind,
   * and unbind treats null here as a sign that it already ran.
   */
  protected T target;

  /**
   * Each lookup passes a text naming the field, and Butter Knife puts that text into the exception
   * it throws when the id is missing from source or the view is not of the requested class; the
   * first such failure aborts the constructor and leaves the fields assigned before it set.
   */
  public OtherOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // TopBarTitle is an app view class, so the layout element with id tbt must be that class or a
    // subclass of it.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreTitle = finder.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
    // The class argument must be the view's real class or a supertype of it: a TextView field
    // accepts an EditText in the layout, but an ImageView at R.id.tv_store would make this call
    // throw.
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.rlStore = finder.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTimeTitle = finder.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.ivName = finder.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvNameTitle = finder.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlClientName = finder.findRequiredViewAsType(source, R.id.rl_client_name, "field 'rlClientName'", RelativeLayout.class);
    target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhoneTitle = finder.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.ivCarNum = finder.findRequiredViewAsType(source, R.id.iv_car_num, "field 'ivCarNum'", ImageView.class);
    target.tvCarNumLeft = finder.findRequiredViewAsType(source, R.id.tv_car_num_left, "field 'tvCarNumLeft'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.rlCarNumber = finder.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.ivDealWay = finder.findRequiredViewAsType(source, R.id.iv_deal_way, "field 'ivDealWay'", ImageView.class);
    target.tvDealwayLeft = finder.findRequiredViewAsType(source, R.id.tv_dealway_left, "field 'tvDealwayLeft'", TextView.class);
    target.tvDealway = finder.findRequiredViewAsType(source, R.id.tv_dealway, "field 'tvDealway'", TextView.class);
    target.rlDealWay = finder.findRequiredViewAsType(source, R.id.rl_deal_way, "field 'rlDealWay'", RelativeLayout.class);
    target.ivPriceArea = finder.findRequiredViewAsType(source, R.id.iv_price_area, "field 'ivPriceArea'", ImageView.class);
    target.tvPriceAreaLeft = finder.findRequiredViewAsType(source, R.id.tv_price_area_left, "field 'tvPriceAreaLeft'", TextView.class);
    target.tvPriceArea = finder.findRequiredViewAsType(source, R.id.tv_price_area, "field 'tvPriceArea'", TextView.class);
    target.rlPriceArea = finder.findRequiredViewAsType(source, R.id.rl_price_area, "field 'rlPriceArea'", RelativeLayout.class);
    target.ivPayWay = finder.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'ivPayWay'", ImageView.class);
    target.tvPayWayLeft = finder.findRequiredViewAsType(source, R.id.tv_pay_way_left, "field 'tvPayWayLeft'", TextView.class);
    target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.rlPayWay = finder.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    target.ivInsurance = finder.findRequiredViewAsType(source, R.id.iv_insurance, "field 'ivInsurance'", ImageView.class);
    target.tvInsuranceLeft = finder.findRequiredViewAsType(source, R.id.tv_insurance_left, "field 'tvInsuranceLeft'", TextView.class);
    target.tvInsurance = finder.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.rlInsurance = finder.findRequiredViewAsType(source, R.id.rl_insurance, "field 'rlInsurance'", RelativeLayout.class);
    // In this row the text view tvDetail is looked up after its container rlDetail, unlike the
    // other rows; each lookup is independent, so the order does not change the result.
    target.ivDetail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.rlDetail = finder.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivCarType = finder.findRequiredViewAsType(source, R.id.iv_car_type, "field 'ivCarType'", ImageView.class);
    target.tvCarTypeLeft = finder.findRequiredViewAsType(source, R.id.tv_car_type_left, "field 'tvCarTypeLeft'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.rlCarType = finder.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rlCarType'", RelativeLayout.class);
    target.ivServer = finder.findRequiredViewAsType(source, R.id.iv_server, "field 'ivServer'", ImageView.class);
    target.tvServerLeft = finder.findRequiredViewAsType(source, R.id.tv_server_left, "field 'tvServerLeft'", TextView.class);
    target.tvServer = finder.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.rlServer = finder.findRequiredViewAsType(source, R.id.rl_server, "field 'rlServer'", RelativeLayout.class);
    target.ivDamage = finder.findRequiredViewAsType(source, R.id.iv_damage, "field 'ivDamage'", ImageView.class);
    target.rlDamage = finder.findRequiredViewAsType(source, R.id.rl_damage, "field 'rlDamage'", RelativeLayout.class);
    // gvDamage and gvAccident are GridViews; this binding only stores the references and sets no
    // adapter on them.
    target.gvDamage = finder.findRequiredViewAsType(source, R.id.gv_damage, "field 'gvDamage'", GridView.class);
    target.ivAccident = finder.findRequiredViewAsType(source, R.id.iv_accident, "field 'ivAccident'", ImageView.class);
    target.rlAccident = finder.findRequiredViewAsType(source, R.id.rl_accident, "field 'rlAccident'", RelativeLayout.class);
    target.gvAccident = finder.findRequiredViewAsType(source, R.id.gv_accident, "field 'gvAccident'", GridView.class);
    // These three views are fetched without a class argument, so any View type in the layout is
    // accepted and only the presence of the id is required.
    target.vDamage = finder.findRequiredView(source, R.id.v_damage, "field 'vDamage'");
    target.vAccident = finder.findRequiredView(source, R.id.v_accident, "field 'vAccident'");
    target.vMeterial = finder.findRequiredView(source, R.id.v_meterial, "field 'vMeterial'");
    target.tvWarn = finder.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.llMaterial = finder.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local first so the null check and the clearing below act on one
    // reference.
    T target = this.target;
    // A second call finds target already null, because the end of this method sets it to null, and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, in the same order, so the activity no longer holds
    // view references after unbind; a field added to the constructor needs a matching line here.
    target.tbt = null;
    target.ivStore = null;
    target.tvStoreTitle = null;
    target.tvStore = null;
    target.rlStore = null;
    target.ivTime = null;
    target.tvTimeTitle = null;
    target.tvTime = null;
    target.rlTime = null;
    target.ivName = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.rlClientName = null;
    target.ivPhone = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.ivCarNum = null;
    target.tvCarNumLeft = null;
    target.tvCarNum = null;
    target.rlCarNumber = null;
    target.ivDealWay = null;
    target.tvDealwayLeft = null;
    target.tvDealway = null;
    target.rlDealWay = null;
    target.ivPriceArea = null;
    target.tvPriceAreaLeft = null;
    target.tvPriceArea = null;
    target.rlPriceArea = null;
    target.ivPayWay = null;
    target.tvPayWayLeft = null;
    target.tvPayWay = null;
    target.rlPayWay = null;
    target.ivInsurance = null;
    target.tvInsuranceLeft = null;
    target.tvInsurance = null;
    target.rlInsurance = null;
    target.ivDetail = null;
    target.rlDetail = null;
    target.tvDetail = null;
    target.ivCarType = null;
    target.tvCarTypeLeft = null;
    target.tvCarType = null;
    target.rlCarType = null;
    target.ivServer = null;
    target.tvServerLeft = null;
    target.tvServer = null;
    target.rlServer = null;
    target.ivDamage = null;
    target.rlDamage = null;
    target.gvDamage = null;
    target.ivAccident = null;
    target.rlAccident = null;
    target.gvAccident = null;
    target.vDamage = null;
    target.vAccident = null;
    target.vMeterial = null;
    target.tvWarn = null;
    target.llMaterial = null;

    // Cleared last, so the guard above rejects any further unbind and this binding stops
    // referencing the activity.
    this.target = null;
  }
}
