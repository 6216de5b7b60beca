/*
 * Shows six reservation pages in a ViewPager under a row of six text tabs, and keeps the
 * highlighted tab and the visible page in step whichever one the user changes. initData builds the
 * fragments in tab order and hands them to the adapter, and configViewss sets up the top bar and
 * listens for page changes. A tab click and a page swipe both end in changaState. changaState
 * recolors all six tabs, logs an analytics event and moves the pager, and the changingState flag
 * stops the re-entry that moving the pager causes. Tab order and page order must stay the same.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.ui.fragment.reservation.BuyCarFragment;
import com.obrerio.hyc.ui.fragment.reservation.ContinueInsuranceFragment;
import com.obrerio.hyc.ui.fragment.reservation.OtherFragment;
import com.obrerio.hyc.ui.fragment.reservation.RepairFragment;
import com.obrerio.hyc.ui.fragment.reservation.UpkeepFragment;
import com.obrerio.hyc.ui.fragment.reservation.UsedCarFragment;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 其他预约界面
 */
public class OtherReservationActivity extends BaseActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    /**
     * The tabs tv_other1 to tv_other6 map one-to-one, in order, to pages 0 to 5 of viewpager and
     * to the fragments added in initData.
     */
    @BindView(R.id.tv_other1)
    TextView tvOther1;
    @BindView(R.id.tv_other2)
    TextView tvOther2;
    @BindView(R.id.tv_other3)
    TextView tvOther3;
    @BindView(R.id.tv_other4)
    TextView tvOther4;
    @BindView(R.id.tv_other5)
    TextView tvOther5;
    @BindView(R.id.tv_other6)
    TextView tvOther6;
    @BindView(R.id.other_reserv_viewpager)
    ViewPager viewpager;

     /**
      * Pages in display order. The index of each fragment here is the page number that
      * onPageSelected and changaState map to a tab.
      */
     ArrayList<BaseFragment>
            fragments=new ArrayList<>();

    /**
     * True while changaState runs. A nested call made in that time, from onPageSelected firing
     * inside setCurrentItem, returns without doing anything.
     */
    private boolean changingState;


    @Override
    protected void initData() {
        UpkeepFragment uk = new UpkeepFragment();
        RepairFragment repair = new RepairFragment();
        BuyCarFragment buycar = new BuyCarFragment();
        UsedCarFragment usedcar = new UsedCarFragment();
        ContinueInsuranceFragment continueInsurance = new ContinueInsuranceFragment();
        OtherFragment others=new OtherFragment();

        // The add order fixes the page index: UpkeepFragment is page 0, matching tv_other1, and
        // OtherFragment is page 5, matching tv_other6.
        fragments.add(uk);
        fragments.add(repair);
        fragments.add(buycar);
        fragments.add(usedcar);
        fragments.add(continueInsurance);
        fragments.add(others);

        // With a limit of 1 and page 3 current, ViewPager keeps pages 2, 3 and 4 and hands pages
        // farther away back to the adapter to destroy.
        viewpager.setOffscreenPageLimit(1);
        // The list is filled before the adapter is set, so the pager sees all six pages from its
        // first layout.
        viewpager.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(),fragments));
    }

    @Override
    protected void configViewss() {
        initTbt();
        // Swipes reach the tabs only through this listener. Scroll progress and scroll state are
        // ignored, so tab colors change once, when a new page is selected, not during the drag.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index to a tab id. An index above 5 falls to default and changes
                // nothing; that could happen only if the adapter reported more than six pages.
                switch (position) {
                    case 0:
                        changaState(R.id.tv_other1);
                        break;
                    case 1:
                        changaState(R.id.tv_other2);
                        break;
                    case 2:
                        changaState(R.id.tv_other3);
                        break;
                    case 3:
                        changaState(R.id.tv_other4);
                        break;
                    case 4:
                        changaState(R.id.tv_other5);
                        break;
                    case 5:
                        changaState(R.id.tv_other6);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * One handler for all six tabs. Each click becomes the matching tab id and goes to
     * changaState, which does the actual work.
     */
    @OnClick({R.id.tv_other1, R.id.tv_other2, R.id.tv_other3, R.id.tv_other4, R.id.tv_other5, R.id.tv_other6})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_other1:
                changaState(R.id.tv_other1);
                break;
            case R.id.tv_other2:
                changaState(R.id.tv_other2);
                break;
            case R.id.tv_other3:
                changaState(R.id.tv_other3);
                break;
            case R.id.tv_other4:
                changaState(R.id.tv_other4);
                break;
            case R.id.tv_other5:
                changaState(R.id.tv_other5);
                break;
            case R.id.tv_other6:
                changaState(R.id.tv_other6);
                break;
            default:
                break;
        }

    }

    /**
     * Makes the tab with the given id the selected one and moves the pager to its page. Example: a
     * click on tv_other3 logs otherBuyCar, gives tab 3 the theme background and white text, gives
     * the other five white backgrounds and text_black3, and calls setCurrentItem(2).
     */
    private void changaState(int id) {
        if (changingState) {
            return;
        }
        changingState = true;
        // An id that matches no case still sets and clears the flag, but changes no colors and
        // does not move the pager.
        switch (id) {
            case R.id.tv_other1:
                // Tabs 1, 2 and 6 log the same event key, so analytics counts them together; tabs
                // 3, 4 and 5 each log their own key.
                MobclickAgent.onEvent(this,"otherMaintenanceRepairOther");
                // Each case repaints all six tabs, not just the old and new ones, so the result
                // does not depend on which tab was selected before.
                tvOther1.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                tvOther2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther4.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther5.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther6.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther1.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvOther2.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther3.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther4.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther5.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther6.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                // When this is reached from onPageSelected, the page is already current. ViewPager
                // reports no selection for the current page, so the two paths do not call each
                // other endlessly. When it is reached from a click, the resulting onPageSelected
                // calls changaState again, and that nested call returns at once.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_other2:
                MobclickAgent.onEvent(this,"otherMaintenanceRepairOther");
                tvOther1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther2.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                tvOther3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther4.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther5.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther6.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther1.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther2.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvOther3.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther4.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther5.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther6.setTextColor(ContextCompat.getColor(this, R.color.text_black3));


                // The page index is the tab number minus one: tv_other2 goes to page 1.
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_other3:
                MobclickAgent.onEvent(this,"otherBuyCar");
                tvOther1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther3.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                tvOther4.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther5.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther6.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther1.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther2.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther3.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvOther4.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther5.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther6.setTextColor(ContextCompat.getColor(this, R.color.text_black3));


                viewpager.setCurrentItem(2);
                break;
            case R.id.tv_other4:
                MobclickAgent.onEvent(this,"otherSecondHandTrade");
                tvOther1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther4.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                tvOther5.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther6.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther1.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther2.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther3.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther4.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvOther5.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther6.setTextColor(ContextCompat.getColor(this, R.color.text_black3));

                viewpager.setCurrentItem(3);
                break;
            case R.id.tv_other5:
                MobclickAgent.onEvent(this,"otherRenewInsurance");
                tvOther1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther4.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther5.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                tvOther6.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther1.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther2.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther3.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther4.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther5.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvOther6.setTextColor(ContextCompat.getColor(this, R.color.text_black3));

                viewpager.setCurrentItem(4);
                break;
            case R.id.tv_other6:
                MobclickAgent.onEvent(this,"otherMaintenanceRepairOther");
                tvOther1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther4.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther5.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvOther6.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                tvOther1.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther2.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther3.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther4.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther5.setTextColor(ContextCompat.getColor(this, R.color.text_black3));
                tvOther6.setTextColor(ContextCompat.getColor(this, R.color.text_white));
               // As in the other cases, onPageSelected(5) follows only when page 5 is not already
               // current.
               viewpager.setCurrentItem(5);
                break;
        }
        // Cleared only after setCurrentItem has returned, so any onPageSelected fired inside it
        // has already been ignored, while the next real click or swipe is handled.
        changingState = false;

    }

    /**
     * Shows the left button with the back text and icon and hides the right one. A tap on the left
     * button finishes this activity; the right callback does nothing.
     */
    private void initTbt() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("其他预约");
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

    /**
     * This layout must contain tbt, the six tv_other ids and other_reserv_viewpager, or the
     * required bindings fail.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_reservation;
    }
}
