/*
 * Fills the activity's tbt and lvSeries fields with required views found by id and checked by
 * type, and nulls them on unbind.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class SelectSeriesActivity_ViewBinding<T extends SelectSeriesActivity> implements Unbinder {
  protected T target;

  public SelectSeriesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvSeries = finder.findRequiredViewAsType(source, R.id.lv_series, "field 'lvSeries'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvSeries = null;

    this.target = null;
  }
}
