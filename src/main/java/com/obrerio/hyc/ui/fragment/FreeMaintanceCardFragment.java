/*
 * An activity screen that lists free maintenance cards for each bound car. A header ViewPager
 * shows one page per car with a row of dots, and the ListView below it lists the selected car's
 * appointment cards. configViewss builds the header and the item adapter, getAllCoupon loads the
 * data from the API, and createViewForViewPager fills the pager, dots and list from the response,
 * which is kept in serverCoupon. Swiping the header swaps the list to that car's cards and moves
 * the highlighted dot, while tapping a card opens the reservation screen for the current car.
 */
package com.obrerio.hyc.ui.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.coupon.CarTypeCardList;
import com.obrerio.hyc.bean.coupon.CouponRes;
import com.obrerio.hyc.event.UnbindCarEvent;
import com.obrerio.hyc.ui.activity.CouponReservationActivity;
import com.obrerio.hyc.ui.activity.me.MineCarActivity;
import com.obrerio.hyc.ui.adapter.CouponHeaderAdapter;
import com.obrerio.hyc.ui.adapter.CouponItemAdapter;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class FreeMaintanceCardFragment extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tbt)
    TopBarTitle topBarTitle;
    @BindView(R.id.freeCardList)
    ListView couponList;
    @BindView(R.id.noDataView)
    View noDataView;

    /**
     * headerView, headerViewPager and dotView are created once in createHeaderView and reused on
     * every reload.
     */
    View headerView;
    ViewPager headerViewPager;
    LinearLayout dotView;


    /**
     * headerChildView holds one page view per car and dotImageView holds one dot per car, both in
     * the order of the response's car list.
     */
    ArrayList<View> headerChildView = new ArrayList<>();
    ArrayList<ImageView> dotImageView = new ArrayList<>();
    CouponItemAdapter couponItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freemantance_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the last successful response; onPageSelected and onItemClick index its car list by
     * pager position, and it stays null until a load succeeds.
     */
    CouponRes serverCoupon;
    /**
     * Starts true so the first onResume loads. It is cleared after a successful load and set again
     * on an error, an UnbindCarEvent or opening the bind-car screen.
     */
    private boolean isNeedRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen reloads only when the last load failed, a car was
        // unbound or the bind-car screen was opened.
        if (isNeedRefresh) {
            getAllCoupon();
        }
    }

    void getAllCoupon() {
        // Both lists are emptied before the request so that a reload rebuilds the pages and dots
        // from scratch instead of appending to the previous ones.
        headerChildView.clear();
        dotImageView.clear();
        showLoadingDialog("");
        GHApi.getInstance(this).getUserCouponList(this)
                .subscribe(new BaseSubscriber<CouponRes>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        // Leaving the flag set means the next onResume tries the load again.
                        isNeedRefresh = true;
                    }

                    @Override
                    public void onNext(CouponRes couponRes) {
                        isNeedRefresh = false;
                        serverCoupon = couponRes;
                        dismissLoadingDialog();
                        // A null or empty car list hides the card list and shows the no-data view,
                        // which asks the user to bind a car from the top bar.
                        if (couponRes.getCarTypeCardList() == null || couponRes.getCarTypeCardList().size() == 0) {
                            couponList.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            ((TextView) noDataView.findViewById(R.id.noDataTitle)).setText("暂无车辆信息\n请点击右上角绑定车辆");
                        } else {
                            createViewForViewPager(couponRes);
                            couponList.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        }
                    }
                });

    }


    @Override
    protected void configViewss() {
        // The left button closes the screen. The right button opens MineCarActivity with
        // needFinish set to 1 and sets isNeedRefresh, so returning to this screen reloads it.
        topBarTitle.setLeft(true);
        topBarTitle.setRight(true);
        topBarTitle.setRightText("+绑定车辆");
        topBarTitle.setLeftText(getString(R.string.back));
        topBarTitle.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        topBarTitle.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
                Intent intent = new Intent(FreeMaintanceCardFragment.this, MineCarActivity.class);
                intent.putExtra("needFinish", 1);
                isNeedRefresh = true;
                startActivity(intent);
            }
        });
        topBarTitle.setTitleText("免费保养");


        // createViewForViewPager and onPageSelected rely on the header views and couponItemAdapter
        // created here. The header is added before setAdapter because ListView on older platform
        // versions accepts headers only before an adapter is set.
        createHeaderView();
        couponList.addHeaderView(headerView);
        couponItemAdapter = new CouponItemAdapter();
        couponItemAdapter.setContext(this);
        couponItemAdapter.notifyDataSetChanged();
        couponList.setAdapter(couponItemAdapter);
        couponList.setOnItemClickListener(this);
    }

    void createHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_coupon_header_layout, null);
        headerViewPager = (ViewPager) headerView.findViewById(R.id.viewPager);
        dotView = (LinearLayout) headerView.findViewById(R.id.dotView);
        headerViewPager.addOnPageChangeListener(this);
    }

    void createViewForViewPager(CouponRes couponRes) {
        // Old pages and dots are removed first. The loop then adds, for each car, a page with the
        // response's shared background image, the car's brand logo (default_auto_logo until it
        // loads), series and plate number, plus a 15 by 15 pixel dot with 5 pixel margins.
        headerViewPager.removeAllViews();
        dotView.removeAllViews();
        for (int i = 0; i < couponRes.getCarTypeCardList().size(); i++) {
            CarTypeCardList couponResLe = couponRes.getCarTypeCardList().get(i);
            View pagerItem = LayoutInflater.from(this).inflate(R.layout.item_pager_layout, null);
            ImageView backgroud = (ImageView) pagerItem.findViewById(R.id.backgroudImage);
            ImageView logoImage = (ImageView) pagerItem.findViewById(R.id.brandIcon);
            Glide.with(this).load(couponRes.getImageUrl()).into(backgroud);
            Glide.with(this).load(couponResLe.getCarBrandUrl()).placeholder(R.drawable.default_auto_logo).into(logoImage);
            ((TextView) pagerItem.findViewById(R.id.brandName)).setText(couponResLe.getCarSeries());
            ((TextView) pagerItem.findViewById(R.id.carNo)).setText(couponResLe.getPlateNumber());
            headerChildView.add(pagerItem);
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            // Only the first dot starts highlighted, because the pager starts on page 0.
            if (i == 0) {
                image.setBackgroundResource(R.drawable.theme_circle_point);
            } else {
                image.setBackgroundResource(R.drawable.white_circle_point);
            }
            params.setMargins(5, 5, 5, 5);
            image.setLayoutParams(params);
            dotView.addView(image);
            dotImageView.add(image);
        }
        CouponHeaderAdapter couponHeaderAdapter = new CouponHeaderAdapter(headerChildView);
        headerViewPager.setAdapter(couponHeaderAdapter);
        couponHeaderAdapter.notifyDataSetChanged();

        // The list starts with car 0's cards to match the pager's first page; getAllCoupon calls
        // this only when at least one car exists.
        couponItemAdapter.setCgaAppointmentCards(couponRes.getCarTypeCardList().get(0).getCgaAppointmentCards());
        couponItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page position also serves as the index into serverCoupon's car list, because the
        // pages were built in that order. For example, with three cars, swiping to page 2 loads
        // the third car's cards and highlights only dot 2.
        couponItemAdapter.setCgaAppointmentCards(serverCoupon.getCarTypeCardList().get(position).getCgaAppointmentCards());
        couponItemAdapter.notifyDataSetChanged();
        for (int i = 0; i < dotImageView.size(); i++) {
            if (i == position) {
                dotImageView.get(i).setBackgroundResource(R.drawable.theme_circle_point);
            } else {
                dotImageView.get(i).setBackgroundResource(R.drawable.white_circle_point);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header added with addHeaderView, so card rows start at 1. Tapping
        // position 3 sends index 2, the third card of the car on the current header page.
        if (position < 1 || serverCoupon == null) {
            return;
        }
        CarTypeCardList carTypeCardList = serverCoupon.getCarTypeCardList().get(headerViewPager.getCurrentItem());
        Intent intent = new Intent(this, CouponReservationActivity.class);
        intent.putExtra("carTypeCardList", carTypeCardList);
        intent.putExtra("index", position - 1);
        startActivity(intent);

    }

    //解绑消息订阅
    public void onEventMainThread(UnbindCarEvent msg) {
        // An UnbindCarEvent only marks the data as stale; the reload happens at the next onResume.
        Log.i("jiangTest", "onEventMainThread     unbindCar");
        isNeedRefresh = true;
    }
}
