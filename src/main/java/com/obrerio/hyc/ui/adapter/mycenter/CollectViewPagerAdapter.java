/*
 * FragmentPagerAdapter over an ArrayList of BaseFragment, in the order the caller built it. A null
 * list gives no pages.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrerio.hyc.base.BaseFragment;

import java.util.ArrayList;

/**
 * 带标签页面的适配器（收藏、订单、评价、投诉等），页面顺序即列表顺序。
 */
public class CollectViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    public CollectViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The FragmentManager calls this only for pages it has not created yet, so a later change
        // to the list at an existing position is not shown.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
