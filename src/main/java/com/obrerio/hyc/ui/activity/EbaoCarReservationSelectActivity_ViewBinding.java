/*
 * Looks up each view of the select screen in a source by resource id, casts it to the declared
 * widget type and stores it in the matching field of the target activity, and unbind later nulls
 * each of those fields. The constructor does all the lookups at once, so each id must exist in the
 * inflated layout. A missing id or a wrong widget type fails right there, and the error carries
 * the quoted field description. One instance binds exactly one target and can be unbound only
 * once.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class EbaoCarReservationSelectActivity_ViewBinding<T extends EbaoCarReservationSelectActivity> implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  public EbaoCarReservationSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topBarTitle = finder.findRequiredViewAsType(source, R.id.tbt, "field 'topBarTitle'", TopBarTitle.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAutoLogo = finder.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    // The id is spelled tvEbaoMaintian while the field is tvEbaoMaintain, and the lookup uses the
    // id as it is spelled in the layout resources.
    target.tvEbaoMaintain = finder.findRequiredViewAsType(source, R.id.tvEbaoMaintian, "field 'tvEbaoMaintain'", TextView.class);
    target.ivEbaoMaintain = finder.findRequiredViewAsType(source, R.id.ivEbaoMaintain, "field 'ivEbaoMaintain'", ImageView.class);
    target.tvEbaoRepair = finder.findRequiredViewAsType(source, R.id.tvEbaoRepair, "field 'tvEbaoRepair'", TextView.class);
    target.ivEbaoRepair = finder.findRequiredViewAsType(source, R.id.ivEbaoRepair, "field 'ivEbaoRepair'", ImageView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDateStartLabel = finder.findRequiredViewAsType(source, R.id.tv_date_start_label, "field 'tvDateStartLabel'", TextView.class);
    target.tvDateStart = finder.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEndLabel = finder.findRequiredViewAsType(source, R.id.tv_date_end_label, "field 'tvDateEndLabel'", TextView.class);
    target.tvDateEnd = finder.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.llReferDate = finder.findRequiredViewAsType(source, R.id.ll_refer_date, "field 'llReferDate'", LinearLayout.class);
    target.tvReferDate = finder.findRequiredViewAsType(source, R.id.tv_refer_date, "field 'tvReferDate'", TextView.class);
    target.llEbaoMaintain = finder.findRequiredViewAsType(source, R.id.llEbaoMaintain, "field 'llEbaoMaintain'", LinearLayout.class);
    target.llEbaoRepair = finder.findRequiredViewAsType(source, R.id.llEbaoRepair, "field 'llEbaoRepair'", LinearLayout.class);
    // submitBtn is bound as a TextView, so the view under that id must be a TextView or a subclass
    // of it for the cast to succeed.
    target.submitBtn = finder.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so the views are no longer
    // held through the activity once the screen is torn down.
    target.topBarTitle = null;
    target.tvUserName = null;
    target.ivAutoLogo = null;
    target.tvAutoName = null;
    target.tvEbaoMaintain = null;
    target.ivEbaoMaintain = null;
    target.tvEbaoRepair = null;
    target.ivEbaoRepair = null;
    target.tvDesc = null;
    target.tvDateStartLabel = null;
    target.tvDateStart = null;
    target.tvDateEndLabel = null;
    target.tvDateEnd = null;
    target.llReferDate = null;
    target.tvReferDate = null;
    target.llEbaoMaintain = null;
    target.llEbaoRepair = null;
    target.submitBtn = null;
  }
}
