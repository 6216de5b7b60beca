/*
 * Wires an AddComplainActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick method. unbind reverses both steps. The constructor must have run
 * before the activity reads any bound field. unbind succeeds only once, because it clears target
 * and a second call throws. The five private View fields exist so that unbind can detach the
 * listeners the constructor attached.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class AddComplainActivity_ViewBinding<T extends AddComplainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clicked view so unbind can remove its listener: the complain
   * store text, the three upload images, and the submit view.
   */
  private View view2131296524;

  private View view2131298043;

  private View view2131298044;

  private View view2131298045;

  private View view2131296340;

  public AddComplainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.complainTimeText = finder.findRequiredViewAsType(source, R.id.complainTime, "field 'complainTimeText'", TextView.class);
    // The view is fetched untyped first because it serves both a field and a click handler.
    // castView then checks that it is a TextView, and the description string names both uses in
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.complainStore, "field 'complainStoreText' and method 'onClick'");
    target.complainStoreText = finder.castView(view, R.id.complainStore, "field 'complainStoreText'", TextView.class);
    view2131296524 = view;
    // Clicks go through a debouncing listener, so a quick repeat tap is dropped. The activity
    // tells the click sources apart by view id inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uploadImage1, "field 'uploadImage1' and method 'onClick'");
    target.uploadImage1 = finder.castView(view, R.id.uploadImage1, "field 'uploadImage1'", ImageView.class);
    view2131298043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uploadImage2, "field 'uploadImage2' and method 'onClick'");
    target.uploadImage2 = finder.castView(view, R.id.uploadImage2, "field 'uploadImage2'", ImageView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uploadImage3, "field 'uploadImage3' and method 'onClick'");
    target.uploadImage3 = finder.castView(view, R.id.uploadImage3, "field 'uploadImage3'", ImageView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.complainUserNameEdit = finder.findRequiredViewAsType(source, R.id.complainUserName, "field 'complainUserNameEdit'", EditText.class);
    target.complainContentEdit = finder.findRequiredViewAsType(source, R.id.complainContentEdit, "field 'complainContentEdit'", EditText.class);
    target.complainUserCarNoEdit = finder.findRequiredViewAsType(source, R.id.complainUserCarNo, "field 'complainUserCarNoEdit'", EditText.class);
    target.complainUserContactEdit = finder.findRequiredViewAsType(source, R.id.complainUserContact, "field 'complainUserContactEdit'", EditText.class);
    // The submit view is bound only for its click handler, so no activity field receives it; only
    // view2131296340 holds it, for unbind.
    view = finder.findRequiredView(source, R.id.addComplain, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.complainTimeText = null;
    target.complainStoreText = null;
    target.uploadImage1 = null;
    target.uploadImage2 = null;
    target.uploadImage3 = null;
    target.complainUserNameEdit = null;
    target.complainContentEdit = null;
    target.complainUserCarNoEdit = null;
    target.complainUserContactEdit = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // hold anonymous listeners that capture the activity.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;

    this.target = null;
  }
}
