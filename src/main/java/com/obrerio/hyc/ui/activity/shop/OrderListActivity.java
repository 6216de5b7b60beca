/*
 * Shows orders in three swipeable pages (all, pending and history) with a tab row above them that
 * mirrors the pager. Tab taps and page swipes both go through changaState, which highlights one
 * tab, shows only that tab's count badge and moves the pager to the matching index. initData
 * builds the three fragments and must run before initListener. initListener registers count
 * callbacks on those fragments that write each page's total into its badge, capped at 99+.
 * Activity results are forwarded to all three fragments.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.ui.fragment.shop.ALLFragment;
import com.obrerio.hyc.ui.fragment.shop.BaseShopOrderFragment;
import com.obrerio.hyc.ui.fragment.shop.CompleteShopFragment;
import com.obrerio.hyc.ui.fragment.shop.WaitDealFragment;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item1_number)
    TextView tvItem1Number;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item2_number)
    TextView tvItem2Number;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item3_number)
    TextView tvItem3Number;
    @BindView(R.id.item3)
    RelativeLayout item3;
    @BindView(R.id.radio_kinds)
    LinearLayout radioKinds;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * These stay null until initData runs; onActivityResult checks them because a result can come
     * before that.
     */
    private ALLFragment ALLFragment;//全部
    private WaitDealFragment waitDealFragment;//待处理
    private CompleteShopFragment completeShopFragment;//历史

    /**
     * The order of this list fixes the pager index: 0 all, 1 pending, 2 history. onPageSelected
     * and changaState both hard-code that mapping.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields, and initData, configViewss and changaState all use
        // them, so none of these may run before binding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ALLFragment = new ALLFragment();//全部
        waitDealFragment = new WaitDealFragment();//待处理
        completeShopFragment = new CompleteShopFragment();//历史

        fragments.add(ALLFragment);
        fragments.add(waitDealFragment);
        fragments.add(completeShopFragment);
        // With three pages and a limit of one, only the neighbours of the current page are kept
        // alive. On page 0 the history page can be destroyed and rebuilt when reached, while on
        // page 1 all three are kept.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_order_manage));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(OrderListActivity.this, R.drawable.return_));
        // The left action closes the screen; the right handler is empty.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });


        // Swipes are routed into changaState so the tab row follows the pager; only onPageSelected
        // does any work.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Indices outside 0 to 2 fall to default and leave the tabs unchanged.
                switch (arg0) {
                    case 0://全部
                        changaState(R.id.item1);
                        break;
                    case 1://待处理
                        changaState(R.id.item2);
                        break;
                    case 2://历史
                        changaState(R.id.item3);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    protected void initListener() {
        // Each fragment reports its total after loading. The badge shows the number as-is up to 99
        // and 99+ above that: 42 shows 42, 99 shows 99, 150 shows 99+. The three listeners differ
        // only in the badge they write.
        ALLFragment.setLoadDataCompleteListener(new BaseShopOrderFragment.LoadDataCompleteListener() {
            @Override
            public void loadDataComplete(int total) {
                String number = "";
                if (total > 99) {
                    number = "99+";
                } else {
                    number = total + "";
                }
                tvItem1Number.setText(number);
            }
        });

        waitDealFragment.setLoadDataCompleteListener(new BaseShopOrderFragment.LoadDataCompleteListener() {
            @Override
            public void loadDataComplete(int total) {
                String number = "";
                if (total > 99) {
                    number = "99+";
                } else {
                    number = total + "";
                }
                tvItem2Number.setText(number);
            }
        });

        completeShopFragment.setLoadDataCompleteListener(new BaseShopOrderFragment.LoadDataCompleteListener() {
            @Override
            public void loadDataComplete(int total) {
                String number = "";
                if (total > 99) {
                    number = "99+";
                } else {
                    number = total + "";
                }
                tvItem3Number.setText(number);
            }
        });
        // The base listener setup runs after the fragment callbacks are in place.
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three fragments whatever the request code, so each fragment
        // must ignore codes it did not start. The null checks cover a result arriving before
        // initData created the fragments.
        if (ALLFragment != null) {
            ALLFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (waitDealFragment != null) {
            waitDealFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (completeShopFragment != null) {
            completeShopFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tab taps reach here through the binding's debounced listeners; the view id selects the tab
     * and, through changaState, the page.
     */
    @OnClick({R.id.item1, R.id.item2, R.id.item3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item1:
                changaState(R.id.item1);
                break;
            case R.id.item2:
                changaState(R.id.item2);
                break;
            case R.id.item3:
                changaState(R.id.item3);
                break;
        }
    }

    /**
     * type is a tab view id, not a page index. Each branch gives the chosen tab the filled
     * background and white text, greys the other two, shows only its count badge and sets the
     * pager to 0, 1 or 2. An unknown id matches no case and changes nothing. When the call comes
     * from onPageSelected, the pager is already on that page.
     */
    private void changaState(int type) {
        switch (type) {
            case R.id.item1:
                item1.setBackgroundResource(R.drawable.shape_login_btn);
                item2.setBackgroundResource(R.drawable.shape_gray_line);
                item3.setBackgroundResource(R.drawable.shape_gray_line);
                tvItem1.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_white));
                tvItem2.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_gray));
                tvItem3.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_gray));
                tvItem1Number.setVisibility(View.VISIBLE);
                tvItem2Number.setVisibility(View.GONE);
                tvItem3Number.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.item2:
                item2.setBackgroundResource(R.drawable.shape_login_btn);
                item1.setBackgroundResource(R.drawable.shape_gray_line);
                item3.setBackgroundResource(R.drawable.shape_gray_line);
                tvItem2.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_white));
                tvItem1.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_gray));
                tvItem3.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_gray));
                tvItem2Number.setVisibility(View.VISIBLE);
                tvItem1Number.setVisibility(View.GONE);
                tvItem3Number.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.item3:
                item3.setBackgroundResource(R.drawable.shape_login_btn);
                item1.setBackgroundResource(R.drawable.shape_gray_line);
                item2.setBackgroundResource(R.drawable.shape_gray_line);
                tvItem3.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_white));
                tvItem1.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_gray));
                tvItem2.setTextColor(ContextCompat.getColor(OrderListActivity.this, R.color.text_gray));
                tvItem3Number.setVisibility(View.VISIBLE);
                tvItem1Number.setVisibility(View.GONE);
                tvItem2Number.setVisibility(View.GONE);
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
