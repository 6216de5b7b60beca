/*
 * On construction, looks up and assigns the five annotated views of SelectCityActivity: the top
 * bar, the search field, the city list, the letter side bar and the letter overlay text. unbind
 * nulls all five fields and forgets the target. The hot-city grid is not included because it lives
 * in a header layout that initData inflates itself.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.SortSideBar;
import com.obrerio.hyc.view.TopBarTitle;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  public SelectCityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.lvCityList = finder.findRequiredViewAsType(source, R.id.lv_city_list, "field 'lvCityList'", ListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SortSideBar.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.etSearch = null;
    target.lvCityList = null;
    target.sideBar = null;
    target.tvDialog = null;

    this.target = null;
  }
}
