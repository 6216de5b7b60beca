/*
 * Assigns the activity's top bar and car type ListView from the layout when constructed, and nulls
 * them on unbind. findRequiredViewAsType is given each field's name for use in its failure
 * message.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class SelectCartypeActivity_ViewBinding<T extends SelectCartypeActivity> implements Unbinder {
  protected T target;

  public SelectCartypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvCartype = finder.findRequiredViewAsType(source, R.id.lv_cartype, "field 'lvCartype'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvCartype = null;

    this.target = null;
  }
}
