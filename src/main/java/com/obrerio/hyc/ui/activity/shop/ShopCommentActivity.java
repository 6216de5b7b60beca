/*
 * Shows a paged, pull-to-refresh list of reviews for either one product or a whole store, filtered
 * by five radio tabs. initData reads the product and store codes from the intent, hands the shared
 * reviews list to the adapter and registers the listeners. A tab change or a pull down clears the
 * list and reloads from page 0, and a pull up asks for the next page. getShopComment picks the
 * endpoint, and its subscriber appends each response, relabels the tabs with the totals and steps
 * the page back on failure.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreComment;
import com.obrerio.hyc.ui.adapter.store.StoreDetailAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.RadioGroupEx;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 商品评论
 */
public class ShopCommentActivity extends BaseActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @BindView(R.id.lv_shop_comment)
    PullToRefreshListView lvShopComment;

    @BindView(R.id.radioGroupEx)
    RadioGroupEx radioGroupEx;
    @BindView(R.id.allComment)
    RadioButton allComment;
    @BindView(R.id.hasPicture)
    RadioButton hasPicture;
    @BindView(R.id.goodComment)
    RadioButton goodComment;
    @BindView(R.id.normalComment)
    RadioButton normalComment;
    @BindView(R.id.badComment)
    RadioButton badComment;


    /**
     * Chooses the endpoint in getShopComment: a non-empty value asks for product reviews,
     * otherwise storeCode is used.
     */
    private String productCode;
    private String storeCode;
    /**
     * Zero-based page sent with each request; reset to 0 on refresh or tab change, raised by 1 on
     * pull up, lowered by 1 on failure.
     */
    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * Same list instance given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<StoreComment.ReviewsBean> reviews = new ArrayList<>();
    private StoreDetailAdapter adapter;
    /**
     * Filter sent as the last request argument; the empty string is used for the all-reviews tab.
     */
    private String queryType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected void configViewss() {

    }

    @Override
    protected void initData() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("用户评论");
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

        radioGroupEx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the five known tab ids set a filter; any other id keeps the previous
                // queryType but still triggers the reload below.
                switch (checkedId) {
                    case R.id.allComment:
                        queryType = "";
                        break;
                    case R.id.hasPicture:
                        queryType = "image";
                        break;
                    case R.id.goodComment:
                        queryType = "good";
                        break;
                    case R.id.normalComment:
                        queryType = "mid";
                        break;
                    case R.id.badComment:
                        queryType = "bad";
                        break;
                }

                // Without clearing and resetting, rows for the new filter would be appended after
                // the old filter's rows.
                reviews.clear();
                currentPage = 0;
                getShopComment();
            }
        });

        productCode = getIntent().getStringExtra("productCode");
        storeCode = getIntent().getStringExtra("storeCode");
        //评论列表
        adapter = new StoreDetailAdapter(this, reviews, true);
        lvShopComment.setMode(PullToRefreshBase.Mode.BOTH);
        lvShopComment.setAdapter(adapter);

        // Puts the list into its refreshing state one second after setup; by then the refresh
        // listener registered below is already in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvShopComment.setRefreshing();
            }
        }, 1000);

        lvShopComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reviews.clear();
                currentPage = 0;
                getShopComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 0 has loaded, a pull up requests page 1 with the same
                // pageSize of 10 and the current queryType.
                currentPage += 1;
                getShopComment();
            }
        });
    }

    /**
     * Builds the request from the fields as they are when flatMap runs, turning page and size into
     * strings, e.g. currentPage 2 and pageSize 10 become "2" and "10".
     */
    private void getShopComment() {
        Observable.just(productCode)
                .flatMap(new Func1<String, Observable<StoreComment>>() {
                    @Override
                    public Observable<StoreComment> call(String s) {
                        // A null or empty productCode falls through to the store endpoint with
                        // storeCode.
                        if (!TextUtils.isEmpty(s)) {
                            return GHApi.getInstance(ShopCommentActivity.this).getproductReviews(productCode, String.valueOf(currentPage), String.valueOf(pageSize), queryType);
                        }
                        return GHApi.getInstance(ShopCommentActivity.this).getStoreComment(storeCode, String.valueOf(currentPage), String.valueOf(pageSize), queryType);
                    }
                }).subscribe(new BaseSubscriber<StoreComment>() {

            @Override
            protected void onError(ApiException e) {
                lvShopComment.onRefreshComplete();
                // Undoes the pull-up increment so the failed page is asked for again next time,
                // e.g. a failed page 3 leaves currentPage at 2; page 0 stays at 0.
                if (currentPage > 0) {
                    currentPage -= 1;
                }
                CustomDialog.showHintDialog(ShopCommentActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(StoreComment storeComment) {
                lvShopComment.onRefreshComplete();
                // Tab labels are rewritten from the pagination totals on every response, so they
                // show the figures from the last reply received.
                allComment.setText("全部评价(" + storeComment.getPagination().getTotalResults() + ")");
                hasPicture.setText("晒图(" + storeComment.getPagination().getImageComment() + ")");
                goodComment.setText("好评(" + storeComment.getPagination().getGoodComment() + ")");
                normalComment.setText("中评(" + storeComment.getPagination().getMidComment() + ")");
                badComment.setText("差评(" + storeComment.getPagination().getBadComment() + ")");

                // Appends rather than replaces, which is why every load of page 0 is preceded by
                // reviews.clear().
                reviews.addAll(storeComment.getReviews());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
