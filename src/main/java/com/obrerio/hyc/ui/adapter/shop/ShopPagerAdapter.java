/*
 * FragmentPagerAdapter over a list of LazyFragment: page i is list entry i, and a null list gives
 * zero pages.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrerio.hyc.base.LazyFragment;

import java.util.List;

/**
 * 商城页面的适配器，页面都是懒加载的 LazyFragment。
 */
public class ShopPagerAdapter extends FragmentPagerAdapter {

    private List<LazyFragment> fragments;

    public ShopPagerAdapter(FragmentManager fm, List<LazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each LazyFragment is returned as is; this adapter does not trigger any lazy loading.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
