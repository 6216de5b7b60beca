/*
 * Assigns the six text views of an insurance-history row holder by id and clears them on unbind.
 * The lookups run once in the constructor, and the holder is kept until unbind, which nulls each
 * field and then the holder.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class InsuranceHistoryAdapter$ViewHolder_ViewBinding<T extends InsuranceHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public InsuranceHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the finder throw
    // with the quoted field name.
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvInsuranceName = finder.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvBeginFormTime = finder.findRequiredViewAsType(source, R.id.tv_begin_form_time, "field 'tvBeginFormTime'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvInsuranceKind = finder.findRequiredViewAsType(source, R.id.tv_insurance_kind, "field 'tvInsuranceKind'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null here means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvCompanyName = null;
    target.tvInsuranceName = null;
    target.tvBeginFormTime = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvInsuranceKind = null;

    this.target = null;
  }
}
