/*
 * Gives ButterKnife a binder for ServiceFragment by returning a new ServiceFragment_ViewBinding as
 * the Unbinder.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceFragment_ViewBinder implements ViewBinder<ServiceFragment> {
	@Override
	public Unbinder bind(Finder finder, ServiceFragment target, Object source) {
		return new ServiceFragment_ViewBinding<>(target, finder, source);
	}
}
