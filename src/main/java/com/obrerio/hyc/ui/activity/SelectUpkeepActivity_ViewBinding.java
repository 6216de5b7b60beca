/*
 * Injects SelectUpkeepActivity's views and click handlers, and later releases them. The
 * constructor looks up each view by id in source, casts it, and stores it in the matching target
 * field. It also routes clicks on the details text and the next button to target.onClick. unbind
 * reverses all of this for the one target it holds, and may be called only once.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;

public class SelectUpkeepActivity_ViewBinding<T extends SelectUpkeepActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener even after target.tvUpkeepDetails has been set to
   * null.
   */
  private View tvUpkeepDetailsView;

  private View btnNextView;

  public SelectUpkeepActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source or the view has another type,
    // and the quoted text names the field in the error message.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    view = finder.findRequiredView(source, R.id.tv_upkeep_details, "field 'tvUpkeepDetails' and method 'onClick'");
    target.tvUpkeepDetails = finder.castView(view, R.id.tv_upkeep_details, "field 'tvUpkeepDetails'", TextView.class);
    tvUpkeepDetailsView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters out clicks repeated in
    // quick succession, then hands the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Remaining fields need only a typed lookup, since they carry no click handler.
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAutoLogo = finder.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.elvMandatory = finder.findRequiredViewAsType(source, R.id.elv_mandatory, "field 'elvMandatory'", MyExpandableListView.class);
    target.tvProductname = finder.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
    target.elvOptional = finder.findRequiredViewAsType(source, R.id.elv_optional, "field 'elvOptional'", MyExpandableListView.class);
    target.llUpkeepPackage = finder.findRequiredViewAsType(source, R.id.ll_upkeep_package, "field 'llUpkeepPackage'", LinearLayout.class);
    target.selectMaintainPpp = finder.findRequiredViewAsType(source, R.id.select_maintain_ppp, "field 'selectMaintainPpp'", ImageView.class);
    target.rb0 = finder.findRequiredViewAsType(source, R.id.rb_0, "field 'rb0'", RadioButton.class);
    target.rb1 = finder.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = finder.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rgSelectMaintain = finder.findRequiredViewAsType(source, R.id.rg_select_maintain, "field 'rgSelectMaintain'", RadioGroup.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvMandatory = finder.findRequiredViewAsType(source, R.id.tv_mandatory, "field 'tvMandatory'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, rather than clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvUpkeepDetails = null;
    target.btnNext = null;
    target.tvUserName = null;
    target.ivAutoLogo = null;
    target.tvAutoName = null;
    target.elvMandatory = null;
    target.tvProductname = null;
    target.elvOptional = null;
    target.llUpkeepPackage = null;
    target.selectMaintainPpp = null;
    target.rb0 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rgSelectMaintain = null;
    target.tvDescription = null;
    target.tvMandatory = null;

    // The listeners capture the target, so they are removed from the held views to drop those
    // references to the activity.
    tvUpkeepDetailsView.setOnClickListener(null);
    tvUpkeepDetailsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
