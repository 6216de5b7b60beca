/*
 * Fills the ten view fields of a RepairPersonActivity from its layout and clears them again on
 * unbind. The constructor resolves each id in the source through the Finder, checking the view
 * against the field's class. It keeps the target so that unbind can null the same fields and then
 * drop its own reference.
 */
package com.obrerio.hyc.ui.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.TopBarTitle;

public class RepairPersonActivity_ViewBinding<T extends RepairPersonActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. A layout that lacks any of these ids, or holds a view of another
   * class under one, fails during binding instead of leaving a field null.
   */
  public RepairPersonActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivBackRepairPerson = finder.findRequiredViewAsType(source, R.id.iv_back_repair_person, "field 'ivBackRepairPerson'", ImageView.class);
    target.ivRepairPerson = finder.findRequiredViewAsType(source, R.id.iv_repair_person, "field 'ivRepairPerson'", CircleImageView.class);
    target.tvDescPerson = finder.findRequiredViewAsType(source, R.id.tv_desc_person, "field 'tvDescPerson'", TextView.class);
    target.tvWorkAge = finder.findRequiredViewAsType(source, R.id.tv_work_age, "field 'tvWorkAge'", TextView.class);
    target.ivLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvServed = finder.findRequiredViewAsType(source, R.id.tv_served, "field 'tvServed'", TextView.class);
    target.tvServeStyle = finder.findRequiredViewAsType(source, R.id.tv_serve_style, "field 'tvServeStyle'", TextView.class);
    target.tvAphorism = finder.findRequiredViewAsType(source, R.id.tv_aphorism, "field 'tvAphorism'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivBackRepairPerson = null;
    target.ivRepairPerson = null;
    target.tvDescPerson = null;
    target.tvWorkAge = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.tvServed = null;
    target.tvServeStyle = null;
    target.tvAphorism = null;

    this.target = null;
  }
}
