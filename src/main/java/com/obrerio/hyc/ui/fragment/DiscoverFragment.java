/*
 * Shows a discover screen with a title bar, three text tabs and a ViewPager of three child
 * fragments, and keeps the highlighted tab and the visible page in step. Tapping a tab and swiping
 * the pager both end in changaState, which recolors all three tabs and moves the pager to the
 * matching page. The tab order 1, 2, 3 must therefore match the order in which initDatas adds the
 * fragments.
 */
package com.obrerio.hyc.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_discover1)
    TextView tvDiscover1;
    @BindView(R.id.tv_discover2)
    TextView tvDiscover2;
    @BindView(R.id.tv_discover3)
    TextView tvDiscover3;
    @BindView(R.id.viewpager_discover)
    ViewPager viewpagerDiscover;


    //获取实例
    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

//集合
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initDatas() {
        // The title text comes from a string resource, so it follows the app's language settings.
        tbt.setTitleText(getString(R.string.activity_main_discover));
        UpdateViewData();
        // The order of adding sets the page positions: discount info at 0, upkeep class at 1 and
        // hot sell at 2, which changaState pairs with tv_discover1, 2 and 3.
        fragments.add(new DiscountInfoFragment());
        fragments.add(new UpkeepClassFragment());
        fragments.add(new HotSellFragment());
        // A limit of 1 keeps one page on each side of the current one alive, so from the middle
        // page all three fragments stay created.
        viewpagerDiscover.setOffscreenPageLimit(1);
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than the activity.
        viewpagerDiscover.setAdapter(new CollectViewPagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public void configViews() {
        viewpagerDiscover.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 match a case; for example, swiping to page 1 recolors
                // tv_discover2, and any other position changes nothing.
                switch (position) {
                    case 0:
                        changaState(R.id.tv_discover1);
                        break;
                    case 1:
                        changaState(R.id.tv_discover2);
                        break;
                    case 2:
                        changaState(R.id.tv_discover3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void UpdateViewData() {
    }


    @OnClick({R.id.tv_discover1, R.id.tv_discover2, R.id.tv_discover3})
    public void onClick(View view) {
        // Each tab passes its own id, and changaState uses that same id as the key for which tab
        // and page to select.
        switch (view.getId()) {
            case R.id.tv_discover1:
                changaState(R.id.tv_discover1);
                break;
            case R.id.tv_discover2:
                changaState(R.id.tv_discover2);
                break;
            case R.id.tv_discover3:
                changaState(R.id.tv_discover3);
                break;
        }
    }


    /**
     * Paints the chosen tab with a themeColor background and white text and the other two with
     * white backgrounds and text_black3 text, then shows the page with the same index. When called
     * from onPageSelected, the pager is already on that page, so setCurrentItem asks for the page
     * already shown. Any id other than the three tabs changes nothing.
     */
    private void changaState(int viewId) {
        switch (viewId) {
            case R.id.tv_discover1:
                tvDiscover1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                tvDiscover2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvDiscover3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                viewpagerDiscover.setCurrentItem(0);
                break;
            case R.id.tv_discover2:
                tvDiscover1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                tvDiscover3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvDiscover2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                viewpagerDiscover.setCurrentItem(1);
                break;
            case R.id.tv_discover3:
                tvDiscover1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvDiscover3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                tvDiscover1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvDiscover2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvDiscover3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                viewpagerDiscover.setCurrentItem(2);
                break;

        }

    }
}
