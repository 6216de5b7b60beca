/*
 * Hosts three order lists in a swipeable pager under a row of three tab headers, and keeps the
 * highlighted header, the visible count badge and the current page in step. initData builds the
 * three fragments and the pager adapter. initListener hooks each fragment's load-complete callback
 * to its header's count text. configViewss sets up the top bar and the page-change listener.
 * Header taps, page swipes and a CANCELORDER broadcast all go through changaState, which restyles
 * the headers and moves the pager, and activity results are forwarded to all three fragments.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.ui.fragment.order.BaseOrderFragment;
import com.obrerio.hyc.ui.fragment.order.CancelFragment;
import com.obrerio.hyc.ui.fragment.order.CompleteFragment;
import com.obrerio.hyc.ui.fragment.order.WaitCompleteFragment;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

/**
 * 描述：订单管理
 */
public class OrderManageActivity extends BaseActivity {


    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item1_number)
    TextView tvItem1Number;
    @BindView(R.id.item1)
    RelativeLayout item1;
    /** 历史订单 */
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item2_number)
    TextView tvItem2Number;
    @BindView(R.id.item2)
    RelativeLayout item2;
    /** 取消的订单 */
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
     * Page order is WaitCompleteFragment at 0, CompleteFragment at 1 and CancelFragment at 2.
     * changaState and onPageSelected use the same 0/1/2 mapping to item1/item2/item3.
     */
    ArrayList<BaseFragment>  listView= new ArrayList<BaseFragment>();
    /**
     * The fragments are also kept in their own fields because initListener and onActivityResult
     * address each one directly.
     */
    private WaitCompleteFragment waitCompleteFragmet;
    private CompleteFragment completeFragment;
    private CancelFragment cancelFragment;

    @Override
    protected void initData() {

        waitCompleteFragmet = new WaitCompleteFragment();
        completeFragment  =new CompleteFragment();
        cancelFragment =new CancelFragment();
        listView.add(waitCompleteFragmet);
        listView.add(completeFragment);
        listView.add(cancelFragment);


        // Keeps one page on each side of the current one attached. From the middle page all three
        // stay alive; from page 0 the third page may be destroyed and recreated.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(), listView));
    }

    @Override
    protected void initListener() {
        // Relies on initData having created the fragments. Each callback writes its count into its
        // own header badge and caps the display at 99: num 150 shows "99+", 99 shows "99" and 0
        // shows "0". The text is set even while changaState has the badge hidden.
        waitCompleteFragmet.setLoadDataCompleteListener(new BaseOrderFragment.LoadDataCompleteListener() {
            @Override
            public void loadDataComplete(int num) {
                String text = "";
                if(num>99){
                    text = "99+";
                }else{
                    text = num+"";
                }
                tvItem1Number.setText(text);
            }
        });
        // Same capping rule, feeding the second header's badge.
        completeFragment.setLoadDataCompleteListener(new BaseOrderFragment.LoadDataCompleteListener() {
            @Override
            public void loadDataComplete(int num) {
                String text = "";
                if(num>99){
                    text = "99+";
                }else{
                    text = num+"";
                }
                tvItem2Number.setText(text);
            }
        });
        // Same again for the third header's badge.
        cancelFragment.setLoadDataCompleteListener(new BaseOrderFragment.LoadDataCompleteListener() {
            @Override
            public void loadDataComplete(int num) {
                String text = "";
                if(num>99){
                    text = "99+";
                }else{
                    text = num+"";
                }
                tvItem3Number.setText(text);
            }
        });
    }

    @Override
    protected void configViewss() {
        // The left button closes the screen; the right button is hidden and its callback does
        // nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_order_manage));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this,R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });


        // Swipes update the headers by routing the new position through changaState; positions
        // outside 0 to 2 are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        changaState(R.id.item1);
                        break;
                    case 1:
                        changaState(R.id.item2);
                        break;
                    case 2:
                        changaState(R.id.item3);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Header taps take the same route as swipes, so both paths leave header styling and pager
     * position consistent.
     */
    @OnClick({R.id.item1, R.id.item2, R.id.item3})
    protected void OnClicK(View v) {
        switch (v.getId()) {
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
     * Every result is passed to all three fragments, whichever one started the request, so each
     * fragment sees every request code. The null checks cover a result arriving before initData
     * has created the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(waitCompleteFragmet!=null){
            waitCompleteFragmet.onActivityResult(requestCode, resultCode, data);
        }
        if(completeFragment!=null){
            completeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(cancelFragment!=null){
            cancelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The selected header gets the shape_login_btn background, white text and a visible count
     * badge. The other two get the gray-line background, gray text and badges set to GONE, so the
     * badges take no space. The method ends by moving the pager to the matching page. An id other
     * than item1 to item3 changes nothing.
     */
    private void changaState(int id) {
        switch (id) {
            case R.id.item1:
                item1.setBackgroundResource(R.drawable.shape_login_btn);
                item2.setBackgroundResource(R.drawable.shape_gray_line);
                item3.setBackgroundResource(R.drawable.shape_gray_line);
                tvItem1.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvItem2.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvItem3.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvItem1Number.setVisibility(View.VISIBLE);
                tvItem2Number.setVisibility(View.GONE);
                tvItem3Number.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.item2:
                item2.setBackgroundResource(R.drawable.shape_login_btn);
                item1.setBackgroundResource(R.drawable.shape_gray_line);
                item3.setBackgroundResource(R.drawable.shape_gray_line);
                tvItem2.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvItem1.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvItem3.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvItem2Number.setVisibility(View.VISIBLE);
                tvItem1Number.setVisibility(View.GONE);
                tvItem3Number.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.item3:
                item3.setBackgroundResource(R.drawable.shape_login_btn);
                item1.setBackgroundResource(R.drawable.shape_gray_line);
                item2.setBackgroundResource(R.drawable.shape_gray_line);
                tvItem3.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tvItem1.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvItem2.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvItem3Number.setVisibility(View.VISIBLE);
                tvItem1Number.setVisibility(View.GONE);
                tvItem2Number.setVisibility(View.GONE);
                viewPager.setCurrentItem(2);
                break;
        }
    }
    /**
     * Created lazily in onResume; stays null until onResume first runs.
     */
    private CancelOrderReceiver cancelOrderReceiver;
    @Override
    protected void onResume() {

        // register once; it is unregistered in onDestroy
        if (cancelOrderReceiver == null) {
            cancelOrderReceiver = new CancelOrderReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CANCELORDER");
            registerReceiver(cancelOrderReceiver, intentFilter);
        }

        super.onResume();
    }

    /**
     * Any broadcast with action CANCELORDER jumps to the third header and page; the intent's
     * contents are not read. It is registered without a handler, so onReceive runs on the main
     * thread and may touch views.
     */
    class CancelOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            changaState(R.id.item3);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the single registration made in onResume.
        unregisterReceiver(cancelOrderReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordermanage;
    }
}
