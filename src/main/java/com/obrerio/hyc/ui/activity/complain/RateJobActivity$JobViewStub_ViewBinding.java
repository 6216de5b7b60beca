/*
 * Connects a JobViewStub to its inflated entry form. The constructor looks up the comment field,
 * the three picture tiles and the submit text by id in source and stores them on the target.
 * unbind later clears them.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class RateJobActivity$JobViewStub_ViewBinding<T extends RateJobActivity.JobViewStub> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view is not of the given
   * class, and the quoted field name goes into that message.
   */
  public RateJobActivity$JobViewStub_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rateContentEdit = finder.findRequiredViewAsType(source, R.id.rateContent, "field 'rateContentEdit'", EditText.class);
    target.uploadImage1 = finder.findRequiredViewAsType(source, R.id.uploadImage1, "field 'uploadImage1'", ImageView.class);
    target.uploadImage2 = finder.findRequiredViewAsType(source, R.id.uploadImage2, "field 'uploadImage2'", ImageView.class);
    target.uploadImage3 = finder.findRequiredViewAsType(source, R.id.uploadImage3, "field 'uploadImage3'", ImageView.class);
    target.addComplainText = finder.findRequiredViewAsType(source, R.id.addComplain, "field 'addComplainText'", TextView.class);
  }

  /**
   * Nulls every bound field and then the target, so a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rateContentEdit = null;
    target.uploadImage1 = null;
    target.uploadImage2 = null;
    target.uploadImage3 = null;
    target.addComplainText = null;

    this.target = null;
  }
}
