/*
 * Injects the ServePersonActivity views into the activity's fields by resource id, and clears them
 * again on unbind. The constructor does all lookups at once, so each id must exist in the layout
 * with the declared type. unbind reverses the binding and can run only once.
 */
package com.obrerio.hyc.ui.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.TopBarTitle;

public class ServePersonActivity_ViewBinding<T extends com.obrerio.hyc.ui.activity.store.ServePersonActivity> implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as released.
   */
  protected T target;

  public ServePersonActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view is of another type.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivBackServePerson = finder.findRequiredViewAsType(source, R.id.iv_back_serve_person, "field 'ivBackServePerson'", ImageView.class);
    target.ivServePerson = finder.findRequiredViewAsType(source, R.id.iv_serve_person, "field 'ivServePerson'", CircleImageView.class);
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
    // A second call to unbind reaches this throw because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivBackServePerson = null;
    target.ivServePerson = null;
    target.tvDescPerson = null;
    target.tvWorkAge = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.tvServed = null;
    target.tvServeStyle = null;
    target.tvAphorism = null;

    // Dropping the reference lets the activity be collected even if this binding object lives on.
    this.target = null;
  }
}
