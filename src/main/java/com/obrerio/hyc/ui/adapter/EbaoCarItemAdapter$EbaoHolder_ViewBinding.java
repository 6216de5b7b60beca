/*
 * Fills each view field of a car-item row holder by looking up its id in the source view, and
 * nulls those fields again on unbind. The constructor does all the lookups at once and keeps the
 * holder. unbind must come after it, and only once, because the kept holder is what marks the
 * bindings as live.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class EbaoCarItemAdapter$EbaoHolder_ViewBinding<T extends EbaoCarItemAdapter.EbaoHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if an id is missing from the source, or the view found has another
   * type, the finder throws and names the field in the quoted text.
   */
  public EbaoCarItemAdapter$EbaoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPlateNumber = finder.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvReserve = finder.findRequiredViewAsType(source, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llPolicyNum = finder.findRequiredViewAsType(source, R.id.ll_policy_num, "field 'llPolicyNum'", LinearLayout.class);
    target.tvPolicyNum = finder.findRequiredViewAsType(source, R.id.tv_policy_num, "field 'tvPolicyNum'", TextView.class);
    target.llIssueDate = finder.findRequiredViewAsType(source, R.id.ll_issue_date, "field 'llIssueDate'", LinearLayout.class);
    target.tvIssueDate = finder.findRequiredViewAsType(source, R.id.tv_issue_date, "field 'tvIssueDate'", TextView.class);
    target.llStoreName = finder.findRequiredViewAsType(source, R.id.ll_store_name, "field 'llStoreName'", LinearLayout.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llOemFree = finder.findRequiredViewAsType(source, R.id.ll_oem_free, "field 'llOemFree'", LinearLayout.class);
    target.tvOemFree = finder.findRequiredViewAsType(source, R.id.tv_oem_free, "field 'tvOemFree'", TextView.class);
    target.llOilNum = finder.findRequiredViewAsType(source, R.id.ll_oil_num, "field 'llOilNum'", LinearLayout.class);
    target.tvOilNum = finder.findRequiredViewAsType(source, R.id.tv_oil_num, "field 'tvOilNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null holder means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvPlateNumber = null;
    target.tvReserve = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.llPolicyNum = null;
    target.tvPolicyNum = null;
    target.llIssueDate = null;
    target.tvIssueDate = null;
    target.llStoreName = null;
    target.tvStoreName = null;
    target.llOemFree = null;
    target.tvOemFree = null;
    target.llOilNum = null;
    target.tvOilNum = null;

    // Dropping the holder releases it and also arms the double-unbind check above.
    this.target = null;
  }
}
