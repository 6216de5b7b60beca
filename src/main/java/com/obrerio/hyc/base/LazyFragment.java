/*
 * Defers loading until the page is both visible and has a view. setUserVisibleHint covers pages
 * shown after creation, and onViewCreated covers pages that were already visible before their view
 * existed.
 */
package com.obrerio.hyc.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载 Fragment：页面对用户可见时才调用 lazyLoad()。
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Runs on every switch to visible, so lazyLoad must tolerate repeated calls.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isVisible) {
            lazyLoad();
        }
    }
}
