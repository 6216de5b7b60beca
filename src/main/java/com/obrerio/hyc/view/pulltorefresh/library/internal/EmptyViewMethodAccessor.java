/*
 * Interface for types that accept an empty view through two separate setters.
 */
package com.obrerio.hyc.view.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyViewInternal(View emptyView);

    public void setEmptyView(View emptyView);

}
