/*
 * Binds ServiceFragment's pull-to-refresh list from source, failing if the id is absent or the
 * view has the wrong type. unbind clears the field again.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
	protected T target;

	public ServiceFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.lvService = finder.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", PullToRefreshListView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because target is nulled at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lvService = null;

		this.target = null;
	}
}
