/*
 * Shows three RateFragment pages, built with arguments 0, 1 and 2, in a ViewPager under a
 * three-button radio group and an underline image. Checking a button moves the pager to its page
 * and swaps the underline drawable. Selecting a page checks the matching button, so tapping and
 * swiping keep the two in step. The starting page comes from the "index" intent extra.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.ui.fragment.RateFragment;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

/**
 * 全部评价
 */

public class AllRateActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.pagerView)
    ViewPager pagerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.lineView)
    ImageView lineView;
    /**
     * Start page read from the intent, or 0 when the extra is absent.
     */
    private int index;
    /**
     * Filled in initData and handed to the adapter in configViewss, so it must hold all three
     * fragments before setAdapter runs.
     */
    ArrayList<BaseFragment> rateFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_rate_layout;
    }

    @Override
    protected void initData() {
        rateFragments.add(new RateFragment(0));
        rateFragments.add(new RateFragment(1));
        rateFragments.add(new RateFragment(2));

    }

    @Override
    protected void configViewss() {
        initTab();
        index = getIntent().getIntExtra("index", 0);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case pairs a page with its underline drawable: page 0 uses payment_line,
                // page 1 uses center_line and page 2 uses right_line.
                switch (checkedId) {
                    case R.id.notRatedOrder:
                        pagerView.setCurrentItem(0);
                        lineView.setBackgroundResource(R.drawable.payment_line);
                        break;
                    case R.id.ratedOrder:
                        pagerView.setCurrentItem(1);
                        lineView.setBackgroundResource(R.drawable.center_line);
                        break;
                    case R.id.allRateOrder:
                        pagerView.setCurrentItem(2);
                        lineView.setBackgroundResource(R.drawable.right_line);
                        break;
                }
            }
        });
        pagerView.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(), rateFragments));
        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any position other than 0 or 1 maps to the third button. Checking a button fires
                // the radio listener, which asks for the page already shown, so the exchange stops
                // there.
                if (position == 0) {
                    radioGroup.check(R.id.notRatedOrder);
                } else if (position == 1) {
                    radioGroup.check(R.id.ratedOrder);
                } else {
                    radioGroup.check(R.id.allRateOrder);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Runs after both listeners are attached, so the buttons follow the page. An index of 2
        // selects page 2, which checks allRateOrder and sets right_line. ViewPager clamps values
        // outside 0 to 2.
        pagerView.setCurrentItem(index);
    }

    /**
     * 初始化标题
     */
    void initTab() {
        tbt.setTitleText(getString(R.string.historyOrder));
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }

        });
    }

}
