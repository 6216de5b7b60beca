/*
 * Connects a UserRateViewStub to the inflated read-only review. The constructor finds seventeen
 * views by id in source and stores them on the target, and unbind nulls the same seventeen. Views
 * the activity only shows or hides are kept as plain View, and the rest as TextView or ImageView.
 * The target's uploadImage fields come from the rateImage ids, and the re-prefixed fields come
 * from the follow-up block.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class RateJobActivity$UserRateViewStub_ViewBinding<T extends RateJobActivity.UserRateViewStub> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredView and findRequiredViewAsType throw if an id is absent
   * from source, and the typed form also throws if the view is not of the given class, naming the
   * quoted field in the message. So the review layout must contain all seventeen ids.
   */
  public RateJobActivity$UserRateViewStub_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rateContentText = finder.findRequiredViewAsType(source, R.id.rateContent, "field 'rateContentText'", TextView.class);
    target.uploadImage1 = finder.findRequiredViewAsType(source, R.id.rateImage1, "field 'uploadImage1'", ImageView.class);
    target.uploadImage2 = finder.findRequiredViewAsType(source, R.id.rateImage2, "field 'uploadImage2'", ImageView.class);
    target.uploadImage3 = finder.findRequiredViewAsType(source, R.id.rateImage3, "field 'uploadImage3'", ImageView.class);
    target.rateImageView = finder.findRequiredView(source, R.id.rateImageView, "field 'rateImageView'");
    target.reAddRateView = finder.findRequiredView(source, R.id.reRateView, "field 'reAddRateView'");
    target.reRateContentText = finder.findRequiredViewAsType(source, R.id.reRateContent, "field 'reRateContentText'", TextView.class);
    target.reUploadImage1 = finder.findRequiredViewAsType(source, R.id.reRateImage1, "field 'reUploadImage1'", ImageView.class);
    target.reUploadImage2 = finder.findRequiredViewAsType(source, R.id.reRateImage2, "field 'reUploadImage2'", ImageView.class);
    target.reUploadImage3 = finder.findRequiredViewAsType(source, R.id.reRateImage3, "field 'reUploadImage3'", ImageView.class);
    target.reRateImageView = finder.findRequiredView(source, R.id.reRateImageView, "field 'reRateImageView'");
    target.customerReplyView = finder.findRequiredView(source, R.id.customerReplyView, "field 'customerReplyView'");
    target.customerReplyDate = finder.findRequiredViewAsType(source, R.id.customerReplyDate, "field 'customerReplyDate'", TextView.class);
    target.customerReplyContent = finder.findRequiredViewAsType(source, R.id.customerReplyContent, "field 'customerReplyContent'", TextView.class);
    target.customerReplyView2 = finder.findRequiredView(source, R.id.customerReplyView2, "field 'customerReplyView2'");
    target.customerReplyDate2 = finder.findRequiredViewAsType(source, R.id.customerReplyDate2, "field 'customerReplyDate2'", TextView.class);
    target.customerReplyContent2 = finder.findRequiredViewAsType(source, R.id.customerReplyContent2, "field 'customerReplyContent2'", TextView.class);
  }

  /**
   * Clears every field and then the target so the views can be released; a second call finds
   * target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rateContentText = null;
    target.uploadImage1 = null;
    target.uploadImage2 = null;
    target.uploadImage3 = null;
    target.rateImageView = null;
    target.reAddRateView = null;
    target.reRateContentText = null;
    target.reUploadImage1 = null;
    target.reUploadImage2 = null;
    target.reUploadImage3 = null;
    target.reRateImageView = null;
    target.customerReplyView = null;
    target.customerReplyDate = null;
    target.customerReplyContent = null;
    target.customerReplyView2 = null;
    target.customerReplyDate2 = null;
    target.customerReplyContent2 = null;

    this.target = null;
  }
}
