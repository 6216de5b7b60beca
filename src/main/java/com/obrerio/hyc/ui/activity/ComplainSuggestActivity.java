/*
 * Shows complaints in three swipeable tabs, each a ComplainFragment for one status string, with a
 * RadioGroup and an indicator line kept in step with the ViewPager. Tapping a radio button moves
 * the pager. Swiping checks the matching radio button, which in turn updates the indicator image,
 * so both routes meet in onCheckedChanged. The add button opens AddComplainActivity, and the title
 * bar only offers back.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.activity.complain.AddComplainActivity;
import com.obrerio.hyc.ui.activity.complain.ComplainFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class ComplainSuggestActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.fragmentContent)
    ViewPager fragmentContent;
    @BindView(R.id.lineView)
    ImageView lineView;

    /**
     * Insertion order fixes the page index: 0 is RECEIVED, 1 is PROCESSING and 2 is PROCESSED,
     * matching the radio-button switch and the page listener below.
     */
    ArrayList<BaseFragment> rateFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complainsuggest_layout;
    }

    @Override
    protected void initData() {

        rateFragments.add(new ComplainFragment("RECEIVED"));
        rateFragments.add(new ComplainFragment("PROCESSING"));
        rateFragments.add(new ComplainFragment("PROCESSED"));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to a page index and to an indicator drawable; an id outside
                // these three leaves both unchanged.
                switch (checkedId) {
                    case R.id.allOrder:
                        fragmentContent.setCurrentItem(0);
                        lineView.setBackgroundResource(R.drawable.payment_line);
                        break;

                    case R.id.notRatedOrder:
                        fragmentContent.setCurrentItem(1);
                        lineView.setBackgroundResource(R.drawable.center_line);
                        break;

                    case R.id.ratedOrder:
                        fragmentContent.setCurrentItem(2);
                        lineView.setBackgroundResource(R.drawable.right_line);
                        break;
                }
            }
        });

        // Swipes call radioGroup.check, which fires the checked-change listener above; that sets
        // the same page again and updates lineView, so swiping moves the indicator too.
        fragmentContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    radioGroup.check(R.id.allOrder);
                } else if (position == 1) {
                    radioGroup.check(R.id.notRatedOrder);
                } else {
                    radioGroup.check(R.id.ratedOrder);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is set after both listeners, so the pager has no pages while they are being
        // attached.
        fragmentContent.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(), rateFragments));


    }


    /**
     * Bound to the addComplain view by the generated ComplainSuggestActivity_ViewBinding.
     */
    @OnClick(R.id.addComplain)
    public void onClick() {
        startActivity(AddComplainActivity.class);
    }

    @Override
    protected void configViewss() {
        initTbt();
    }

    /**
     * Sets up the title bar with only a left back control whose tap finishes the activity.
     */
    private void initTbt() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.complain_title));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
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
