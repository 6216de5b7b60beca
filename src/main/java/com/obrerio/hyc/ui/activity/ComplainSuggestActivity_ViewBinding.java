/*
 * Butter Knife binding for ComplainSuggestActivity. The constructor assigns the four annotated
 * view fields by id. It also attaches a debounced click listener on the addComplain view that
 * calls the activity's onClick. unbind nulls the fields, detaches that listener and clears the
 * target. A second unbind throws.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class ComplainSuggestActivity_ViewBinding<T extends ComplainSuggestActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the addComplain view so unbind can detach the click listener it set.
   */
  private View view2131296340;

  public ComplainSuggestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.fragmentContent = finder.findRequiredViewAsType(source, R.id.fragmentContent, "field 'fragmentContent'", ViewPager.class);
    target.lineView = finder.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", ImageView.class);
    view2131296340 = finder.findRequiredView(source, R.id.addComplain, "method 'onClick'");
    // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // double tap opens AddComplainActivity once.
    view2131296340.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.radioGroup = null;
    target.fragmentContent = null;
    target.lineView = null;

    // Removing the listener releases its reference to the target activity along with the view.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;

    this.target = null;
  }
}
