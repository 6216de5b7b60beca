/*
 * Fills MeMessageActivity's view fields from the layout and connects five clickable views to the
 * activity's onClick, then undoes both in unbind. A missing id or a view of the wrong class makes
 * the constructor throw, so the layout and these lookups have to change together. The private view
 * fields exist only so unbind can still reach the clickable views after the target's own fields
 * have been nulled. Each instance binds one activity and may be unbound only once.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * Binds MeMessageActivity's profile fields and routes the upload, save, sign-out, skip and gender clicks to its onClick.
 */
public class MeMessageActivity_ViewBinding<T extends MeMessageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  protected T target;

  /**
   * Holds the same view as target.tvUploadImage for the listener removal in unbind; the four view
   * fields after it do the same for their views.
   */
  private View tvUploadImageView;

  private View etGenderView;

  private View buSaveView;

  private View btnSkipView;

  private View buSignOutView;

  /**
   * The target is declared final because each anonymous listener below captures it and calls it on
   * click.
   */
  public MeMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same object can both be cast into the field and receive
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_upload_image, "field 'tvUploadImage' and method 'onClick'");
    target.tvUploadImage = finder.castView(view, R.id.tv_upload_image, "field 'tvUploadImage'", TextView.class);
    tvUploadImageView = view;
    // Debounced: a tap that comes before the listener has re-enabled itself after the last one is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Upload, gender, save, skip and sign-out all land in this one method with the clicked
        // view, which is how the activity tells them apart.
        target.onClick(p0);
      }
    });
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etUserName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    view = finder.findRequiredView(source, R.id.et_gender, "field 'etGender' and method 'onClick'");
    // Kept as a TextView, not an EditText like the name and phone fields, and made clickable.
    target.etGender = finder.castView(view, R.id.et_gender, "field 'etGender'", TextView.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageFlag = finder.findRequiredViewAsType(source, R.id.image_flag, "field 'imageFlag'", ImageView.class);
    view = finder.findRequiredView(source, R.id.bu_save, "field 'buSave' and method 'onClick'");
    target.buSave = finder.castView(view, R.id.bu_save, "field 'buSave'", Button.class);
    buSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = finder.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserPhone = finder.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.rlSexFlag = finder.findRequiredViewAsType(source, R.id.rl_sex_flag, "field 'rlSexFlag'", RelativeLayout.class);
    target.rlPhoneFlag = finder.findRequiredViewAsType(source, R.id.rl_phone_flag, "field 'rlPhoneFlag'", RelativeLayout.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // Bound as a bare View without a class check, as is SysStatusBar below.
    target.viewMask = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.tvSexUnfill = finder.findRequiredViewAsType(source, R.id.tv_sex_unfill, "field 'tvSexUnfill'", TextView.class);
    target.tvSexStar = finder.findRequiredViewAsType(source, R.id.tv_sex_star, "field 'tvSexStar'", TextView.class);
    target.tvPass = finder.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvPassStar = finder.findRequiredViewAsType(source, R.id.tv_pass_star, "field 'tvPassStar'", TextView.class);
    target.rlPassFlag = finder.findRequiredViewAsType(source, R.id.rl_pass_flag, "field 'rlPassFlag'", RelativeLayout.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    // Sign-out is the one clickable view this binding has beyond the four that BindUserctivity's
    // binding also connects.
    view = finder.findRequiredView(source, R.id.bu_sign_out, "field 'buSignOut' and method 'onClick'");
    target.buSignOut = finder.castView(view, R.id.bu_sign_out, "field 'buSignOut'", Button.class);
    buSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPwdStar = finder.findRequiredViewAsType(source, R.id.tv_pwd_star, "field 'tvPwdStar'", TextView.class);
    target.tvPwdUnfill = finder.findRequiredViewAsType(source, R.id.tv_pwd_unfill, "field 'tvPwdUnfill'", TextView.class);
    target.tvPassUnfill = finder.findRequiredViewAsType(source, R.id.tv_pass_unfill, "field 'tvPassUnfill'", TextView.class);
    target.ckBind = finder.findRequiredViewAsType(source, R.id.ck_bind, "field 'ckBind'", CheckBox.class);
    target.tvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field keeps the activity from holding on to its layout after unbinding.
    target.tvUploadImage = null;
    target.tvPhone = null;
    target.etUserName = null;
    target.etGender = null;
    target.imageFlag = null;
    target.buSave = null;
    target.btnSkip = null;
    target.etUserPhone = null;
    target.rlSexFlag = null;
    target.rlPhoneFlag = null;
    target.root = null;
    target.viewMask = null;
    target.tvSexUnfill = null;
    target.tvSexStar = null;
    target.tvPass = null;
    target.tvPassStar = null;
    target.rlPassFlag = null;
    target.tvSex = null;
    target.SysStatusBar = null;
    target.tbt = null;
    target.userImage = null;
    target.buSignOut = null;
    target.tvPwdStar = null;
    target.tvPwdUnfill = null;
    target.tvPassUnfill = null;
    target.ckBind = null;
    target.tvBind = null;

    // Removing the listeners releases their captured reference to the target; the kept view fields
    // are used since the target's fields are null by now.
    tvUploadImageView.setOnClickListener(null);
    tvUploadImageView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
    buSaveView.setOnClickListener(null);
    buSaveView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    buSignOutView.setOnClickListener(null);
    buSignOutView = null;

    // Set last so a repeat call is caught by the check at the top.
    this.target = null;
  }
}
