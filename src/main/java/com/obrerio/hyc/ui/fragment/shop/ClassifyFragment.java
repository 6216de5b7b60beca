/*
 * Hosts a two-page pager, with service goods first and card tickets second, under two tab layouts
 * that switch pages when tapped. initDatas marks the fragment prepared, and lazyLoad builds the
 * pages and adapter only once the fragment is also visible, then clears the flag. Taps and swipes
 * both end in changeState, which recolors both tabs and moves the pager, so the highlighted tab
 * and the shown page stay matched.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.LazyFragment;
import com.obrerio.hyc.ui.adapter.shop.ShopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends LazyFragment {
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.vp_shop_classify)
    ViewPager vpShopClassify;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    private ServiceFragment service;
    private CardFragment card;
    /**
     * Set by initDatas and cleared by the first lazyLoad that builds the pages; lazyLoad does
     * nothing while it is false.
     */
    private Boolean isPrepard = false;

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        isPrepard = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void lazyLoad() {
        // Pages are built only when the fragment is visible and prepared. A call that passes
        // clears the flag, so pages and the page listener are set up once per bound view.
        if (isVisible && isPrepard){
            isPrepard = false;

            List<LazyFragment> fragments = new ArrayList<>();
            // A limit of one keeps the neighbouring page alive, so with only two pages both child
            // fragments stay created while swiping.
            vpShopClassify.setOffscreenPageLimit(1);

            service = new ServiceFragment();
            card = new CardFragment();
            fragments.add(service);
            fragments.add(card);

            // The order of the page list sets index 0 to the service page and index 1 to the card
            // page, which the switches in onPageSelected and changeState rely on.
            vpShopClassify.setAdapter(new ShopPagerAdapter(getChildFragmentManager(),fragments));
            vpShopClassify.setCurrentItem(0);

            vpShopClassify.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps a swiped-to page to its tab, so a swipe to page 1 highlights the card
                    // tab just as a tap on it would; any other index is ignored.
                    switch (position){
                        case 0:
                            changeState(R.id.ll_service);
                            break;
                        case 1:
                            changeState(R.id.ll_card);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @OnClick({R.id.ll_service, R.id.ll_card})
    public void onClick(View view) {
        // Both tab layouts share this handler, which the binding class wires up; the clicked view
        // id picks which tab becomes active.
        switch (view.getId()) {
            case R.id.ll_service:
                changeState(R.id.ll_service);
                break;
            case R.id.ll_card:
                changeState(R.id.ll_card);
                break;
        }
    }

    /**
     * Applies one of two fixed styles. The chosen tab gets the theme background with a white icon
     * and text, and the other gets a white background with a black icon and text. The pager then
     * moves to the chosen page, and ids other than the two tab layouts change nothing.
     */
    private void changeState(int viewId) {
        switch (viewId){
            case R.id.ll_service:
                llService.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.themeColor));
                ivService.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.classification_and_selection_service_goods_white));
                tvService.setTextColor(ContextCompat.getColor(getContext(),R.color.text_white));

                llCard.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.text_white));
                ivCard.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.classification_and_selection_card_ticket_service_black));
                tvCard.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                vpShopClassify.setCurrentItem(0);
                break;
            case R.id.ll_card:
                llService.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                ivService.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.classification_and_selection_service_goods_black));
                tvService.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));

                llCard.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.themeColor));
                ivCard.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.classification_and_selection_card_ticket_service_white));
                tvCard.setTextColor(ContextCompat.getColor(getContext(),R.color.text_white));
                vpShopClassify.setCurrentItem(1);
                break;
        }
    }
}
