/*
 * Returns a new PayWayActivity_ViewBinding, which binds the activity's views on creation and is
 * the Unbinder used later to release them.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayWayActivity_ViewBinder implements ViewBinder<PayWayActivity> {
    @Override
    public Unbinder bind(Finder finder, PayWayActivity target, Object source) {
        return new PayWayActivity_ViewBinding<>(target, finder, source);
    }
}
