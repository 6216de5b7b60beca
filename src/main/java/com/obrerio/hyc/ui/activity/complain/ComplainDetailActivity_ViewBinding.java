/*
 * Binds a ComplainDetailActivity to its layout. The constructor looks up nineteen required views
 * by id and assigns them to the activity's fields. Four of them, the three upload images and the
 * commit button, also get click listeners that forward to the activity's onClick. unbind clears
 * every one of those fields, removes the four listeners, then clears target, so it can succeed
 * only once. Activity code that reads these fields relies on the constructor having run first.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class ComplainDetailActivity_ViewBinding<T extends ComplainDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as released.
   */
  protected T target;

  /**
   * Each of these four View fields keeps one clickable view only so that unbind can detach its
   * listener.
   */
  private View view2131298043;

  private View view2131298044;

  private View view2131298045;

  private View view2131296515;

  public ComplainDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    // Views used only for visibility are bound with findRequiredView and no type check, since the
    // activity stores them as plain View.
    target.complainDoneView = finder.findRequiredView(source, R.id.complainDoneView, "field 'complainDoneView'");
    target.replyContentText = finder.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContentText'", TextView.class);
    target.satisfyView = finder.findRequiredViewAsType(source, R.id.satisfyView, "field 'satisfyView'", RadioGroup.class);
    target.complainStatusText = finder.findRequiredViewAsType(source, R.id.complainStatus, "field 'complainStatusText'", TextView.class);
    target.complainUserNameText = finder.findRequiredViewAsType(source, R.id.complainUserName, "field 'complainUserNameText'", TextView.class);
    target.complainDateText = finder.findRequiredViewAsType(source, R.id.complainDate, "field 'complainDateText'", TextView.class);
    target.complainUserCarNoText = finder.findRequiredViewAsType(source, R.id.complainUserCarNo, "field 'complainUserCarNoText'", TextView.class);
    target.complainContactPhoneNoText = finder.findRequiredViewAsType(source, R.id.complainContactPhoneNo, "field 'complainContactPhoneNoText'", TextView.class);
    // A view that is both a field and a click target is fetched once and then cast. The
    // description string names both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.uploadImage1, "field 'uploadImage1' and method 'onClick'");
    target.uploadImage1 = finder.castView(view, R.id.uploadImage1, "field 'uploadImage1'", ImageView.class);
    view2131298043 = view;
    // Each debouncing listener calls the same target.onClick, which branches on the view id. It
    // captures the final constructor parameter, not the field that unbind later clears.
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
    target.complainPhotoView = finder.findRequiredView(source, R.id.complainPhotoView, "field 'complainPhotoView'");
    target.complainStoreNameText = finder.findRequiredViewAsType(source, R.id.complainStoreName, "field 'complainStoreNameText'", TextView.class);
    // The commit button is bound as a TextView field as well as a click source, which lets the
    // activity hide it once a rating has been saved.
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtnText' and method 'onClick'");
    target.commitBtnText = finder.castView(view, R.id.commitBtn, "field 'commitBtnText'", TextView.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.complainContent = finder.findRequiredViewAsType(source, R.id.complainContent, "field 'complainContent'", TextView.class);
    target.replyDate = finder.findRequiredViewAsType(source, R.id.replyDate, "field 'replyDate'", TextView.class);
    target.satisfyResultView = finder.findRequiredView(source, R.id.satisfyResultView, "field 'satisfyResultView'");
    target.satisfyResult = finder.findRequiredViewAsType(source, R.id.satisfyResult, "field 'satisfyResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time hits this check, because the end of the method sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.complainDoneView = null;
    target.replyContentText = null;
    target.satisfyView = null;
    target.complainStatusText = null;
    target.complainUserNameText = null;
    target.complainDateText = null;
    target.complainUserCarNoText = null;
    target.complainContactPhoneNoText = null;
    target.uploadImage1 = null;
    target.uploadImage2 = null;
    target.uploadImage3 = null;
    target.complainPhotoView = null;
    target.complainStoreNameText = null;
    target.commitBtnText = null;
    target.complainContent = null;
    target.replyDate = null;
    target.satisfyResultView = null;
    target.satisfyResult = null;

    // Listeners are detached before the references are dropped, so these views no longer hold
    // listeners that still reach the activity.
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;

    this.target = null;
  }
}
