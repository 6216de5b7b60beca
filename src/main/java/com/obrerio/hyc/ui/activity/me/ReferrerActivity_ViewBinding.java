/*
 * Binds the eleven views of ReferrerActivity by id and routes clicks on the store text and the
 * save button to its onClick. A missing or wrongly typed view fails during binding, and the quoted
 * field name appears in the message. The two clickable views are also kept in fields of this
 * class, so unbind can remove their listeners after clearing the activity's fields. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.TopBarTitle;

public class ReferrerActivity_ViewBinding<T extends ReferrerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target, so unbind can still detach the listener after the activity's
   * tvReferrerStore field has been nulled.
   */
  private View tvReferrerStoreView;

  private View btnSaveView;

  public ReferrerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // Fetched as a plain View first, so the same instance receives the click listener and is then
    // cast to TextView for the field.
    view = finder.findRequiredView(source, R.id.tv_referrer_store, "field 'tvReferrerStore' and method 'onClick'");
    target.tvReferrerStore = finder.castView(view, R.id.tv_referrer_store, "field 'tvReferrerStore'", TextView.class);
    tvReferrerStoreView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views forward to the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    target.tvReferrer = finder.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etReferrer = finder.findRequiredViewAsType(source, R.id.et_referrer, "field 'etReferrer'", ClearEditText.class);
    target.tvReferrerNum = finder.findRequiredViewAsType(source, R.id.tv_referrer_num, "field 'tvReferrerNum'", TextView.class);
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.etReferrerNum = finder.findRequiredViewAsType(source, R.id.et_referrer_num, "field 'etReferrerNum'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvTel = null;
    target.tv1 = null;
    target.tvReferrerStore = null;
    target.tvReferrer = null;
    target.tv2 = null;
    target.etReferrer = null;
    target.tvReferrerNum = null;
    target.tv3 = null;
    target.etReferrerNum = null;
    target.btnSave = null;

    // Clearing the listeners also drops their captured reference to target, so the views no longer
    // hold the activity.
    tvReferrerStoreView.setOnClickListener(null);
    tvReferrerStoreView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
