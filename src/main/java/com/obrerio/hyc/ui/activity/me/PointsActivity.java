/*
 * Shows the user's point total and a paged list of point records, with pull-down refresh and
 * pull-up loading. Both pull gestures call getPointsDetails. That method uses the stored access
 * token while it is still valid; otherwise it first exchanges the refresh token for a new one. It
 * then requests page currentPage of size pageSize. The success handler replaces or appends list
 * entries, advances currentPage and turns pull-up on or off depending on whether a full page
 * arrived, while failures show a dialog and stop the refresh indicator.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.PointsDetails;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.PointsListAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：积分
 */
public class PointsActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.lv_points)
    PullToRefreshListView lvPoints;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * The adapter is built over pointsDetailsList, so the list is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private PointsListAdapter adapter;
    private List<PointsDetails.DetailBean> pointsDetailsList;
    /**
     * The next page to request, counting from zero. It is reset to 0 on pull-down and raised by
     * one after each successful response that carries details.
     */
    private int currentPage = 0;
    private static final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points;
    }

    @Override
    protected void initData() {

        pointsDetailsList = new ArrayList<PointsDetails.DetailBean>();
        // BOTH starts with pull-up loading enabled; onNext narrows it to PULL_FROM_START after a
        // short page.
        lvPoints.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new PointsListAdapter(PointsActivity.this, pointsDetailsList);
        lvPoints.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // 自动刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvPoints.setRefreshing();
            }
        }, 1000);


        lvPoints.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 0, so onNext clears the old entries before
                // adding the new page.
                currentPage = 0;
                getPointsDetails();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests currentPage as it stands, which onNext has already moved past
                // the last loaded page.
                getPointsDetails();
            }
        });
        lvPoints.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

            }
        });

    }

    private void getPointsDetails() {

        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        UserInfoSharedPreferences.getUserInfo();

        // expires_in is compared with the current epoch milliseconds, so it is treated as an
        // absolute expiry time rather than a duration. A value still in the future means the
        // stored access token is sent directly.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {


            addSubscrebe(GHApi.getInstance(this).getPointsDetailsList("Bearer " + tokenInfo.getAccess_token(), currentPage, pageSize)
                    .subscribe(new BaseSubscriber<PointsDetails>() {
                        @Override
                        protected void onError(final ApiException apiException) {
                            // The one specific expiry message gets a confirm dialog whose button
                            // opens LoginActivity; any other message is shown in a plain hint
                            // dialog.
                            if (apiException.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(PointsActivity.this, apiException.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        Intent intent = new Intent(PointsActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(PointsActivity.this, apiException.getMessage());
                            }
                            // The indicator is cleared on failure too, or the list would stay in
                            // its refreshing state.
                            if(lvPoints.isRefreshing()){
                                lvPoints.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(final PointsDetails pointsDetails) {
                            if(lvPoints.isRefreshing()){
                                lvPoints.onRefreshComplete();
                            }
                            // Page 0 means a fresh load, so old entries are cleared before
                            // appending. The clear happens even when the response has no details,
                            // which leaves an empty list and does not advance currentPage.
                            if(currentPage == 0){
                                pointsDetailsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if(pointsDetails!=null&&pointsDetails.getDetail()!=null){
                                tvTitle.setVisibility(View.VISIBLE);
                                tvPoints.setVisibility(View.VISIBLE);
                                tvPoints.setText(String.valueOf(pointsDetails.getPoints()));
                                pointsDetailsList.addAll(pointsDetails.getDetail());
                                adapter.notifyDataSetChanged();
                                // With pageSize 10: a first response of 10 entries leaves
                                // currentPage at 1 with pull-up enabled. A next response of 4
                                // entries shows 14, sets currentPage to 2 and switches to
                                // PULL_FROM_START, so no further page is requested until a
                                // pull-down resets it.
                                currentPage++;
                                if(pointsDetails.getDetail().size()<pageSize){
                                    lvPoints.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    lvPoints.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            }


                        }
                    })
            );
        } else {
            // The stored token has expired. The refresh call runs on the io scheduler, and flatMap
            // chains the list request with the access token from the refresh result and the same
            // currentPage and pageSize. A failure in either call reaches the single onError below.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<PointsDetails>>() {
                        @Override
                        public Observable<PointsDetails> call(final TokenInfo result) {
                            return GHApi.getInstance(PointsActivity.this).getPointsDetailsList("Bearer " + result.getAccess_token(), currentPage, pageSize);
                        }
                    })
                    .subscribe(new BaseSubscriber<PointsDetails>() {
                        @Override
                        protected void onError(final ApiException apiException) {
                            if (apiException.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(PointsActivity.this, apiException.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        Intent intent = new Intent(PointsActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(PointsActivity.this, apiException.getMessage());
                            }
                            if(lvPoints.isRefreshing()){
                                lvPoints.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // The page handling is identical to the valid-token branch, so any change
                        // to the paging rules has to be made in both places.
                        @Override
                        public void onNext(final PointsDetails pointsDetails) {
                            if(lvPoints.isRefreshing()){
                                lvPoints.onRefreshComplete();
                            }
                            if(currentPage == 0){
                                pointsDetailsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if(pointsDetails!=null&&pointsDetails.getDetail()!=null){
                                tvTitle.setVisibility(View.VISIBLE);
                                tvPoints.setVisibility(View.VISIBLE);
                                tvPoints.setText(String.valueOf(pointsDetails.getPoints()));
                                pointsDetailsList.addAll(pointsDetails.getDetail());
                                adapter.notifyDataSetChanged();
                                currentPage++;
                                if(pointsDetails.getDetail().size()<pageSize){
                                    lvPoints.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    lvPoints.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            }
                        }
                    })
            );
        }
    }


    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(true);
        tbt.setTitleText(getString(R.string.activity_points));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this,R.drawable.return_));
        tbt.setRightDrawable(ContextCompat.getDrawable(this,R.drawable.ic_help_info));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
                // The right top-bar button opens the points description screen.
                Intent intent = new Intent(PointsActivity.this, PointsDescriptionActivity.class);
                startActivity(intent);

            }
        });
        // Hidden but still taking layout space until the first response with details makes them
        // visible.
        tvTitle.setVisibility(View.INVISIBLE);
        tvPoints.setVisibility(View.INVISIBLE);
    }
}
