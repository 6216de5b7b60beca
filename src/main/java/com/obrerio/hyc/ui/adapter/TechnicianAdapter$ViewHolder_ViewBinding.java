/*
 * Fills the five view fields of a TechnicianAdapter.ViewHolder from a source view and clears them
 * again on unbind. The holder is kept as the binding's only state, and unbind uses it to null
 * those same fields. A null holder marks the binding as already released.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class TechnicianAdapter$ViewHolder_ViewBinding<T extends TechnicianAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each field is looked up by its layout id through findRequiredViewAsType, which fails if the
   * view is absent or has another type. The quoted text passed with each id names the field for
   * that error.
   */
  public TechnicianAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTechnician = finder.findRequiredViewAsType(source, R.id.iv_technician, "field 'ivTechnician'", ImageView.class);
    target.tvTechnicianName = finder.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
    target.tvTechnicianYears = finder.findRequiredViewAsType(source, R.id.tv_technician_years, "field 'tvTechnicianYears'", TextView.class);
    target.tvTechnicianLevel = finder.findRequiredViewAsType(source, R.id.tv_technician_level, "field 'tvTechnicianLevel'", TextView.class);
    target.btnTechnicianSelect = finder.findRequiredViewAsType(source, R.id.btn_technician_select, "field 'btnTechnicianSelect'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTechnician = null;
    target.tvTechnicianName = null;
    target.tvTechnicianYears = null;
    target.tvTechnicianLevel = null;
    target.btnTechnicianSelect = null;

    // Clearing the reference is what makes the null check above catch any later unbind call.
    this.target = null;
  }
}
