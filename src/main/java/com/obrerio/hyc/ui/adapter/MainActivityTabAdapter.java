/*
 * FragmentPagerAdapter over a caller-given list of Fragments. Page i is list entry i, and a null
 * list gives no pages.
 */
package com.obrerio.hyc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页（及商城页）底部标签对应的页面适配器，一个标签一个 Fragment。
 */
public class MainActivityTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainActivityTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // This is only asked for when the FragmentManager has no fragment for the page yet, so
        // later list changes do not replace pages already created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
