/*
 * Loads the points rules text from the server and shows it under a fixed heading, on a screen
 * whose top bar has only a back action. The load first reads the stored token from
 * UserInfoSharedPreferences. If the token is still valid, the description request uses it
 * directly. Otherwise the refresh token is exchanged, the new token is saved, and the description
 * request follows in the same chain. Both paths share the same result logic: an error shows a hint
 * dialog, and a non-null result reveals the title and fills the content view.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.PointsDescription;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Observable;
import rx.functions.Func1;

public class PointsDescriptionActivity extends BaseActivity {


    /**
     * PointsDescriptionActivity_ViewBinding fills these fields from
     * R.layout.activity_points_description, so they must stay non-private for ButterKnife to
     * assign them.
     */
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void initData() {
        getPointsDescription();
    }

    /**
     * Chooses between two request paths by comparing expires_in with System.currentTimeMillis(),
     * so expires_in is treated here as an absolute time in milliseconds, not a duration.
     */
    private void getPointsDescription() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            // The access token goes out as a Bearer value; for a token abc the header value is
            // "Bearer abc".
            GHApi.getInstance(this).getPointsDescription("Bearer " + tokenInfo.getAccess_token())
                    .subscribe(new BaseSubscriber<PointsDescription>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(PointsDescriptionActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(PointsDescription pointsDescription) {
                            // A null result changes nothing, and the title keeps the visibility
                            // its layout gave it; only a real result reveals it.
                            if (pointsDescription != null) {
                                tvTitle.setVisibility(View.VISIBLE);
                                tvContent.setText(pointsDescription.getDescription());
                            }
                        }
                    });
        } else {
            // Token expired: refresh it first, then load the description
            GHApi.getInstance(PointsDescriptionActivity.this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<PointsDescription>>() {
                        @Override
                        public Observable<PointsDescription> call(TokenInfo tokenInfo) {
                            // The refreshed token is saved before the second request, so later
                            // reads of the preferences get the new token instead of refreshing
                            // again.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // flatMap starts this request only after the refresh has emitted; if
                            // the refresh fails, its error goes straight to onError below and no
                            // description is requested.
                            return GHApi.getInstance(PointsDescriptionActivity.this).getPointsDescription("Bearer " + tokenInfo.getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<PointsDescription>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(PointsDescriptionActivity.this, e.getMessage());

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(PointsDescription pointsDescription) {
                    if (pointsDescription != null) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvContent.setText(pointsDescription.getDescription());
                    }
                }
            });


        }

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_points));
        tbt.setLeftText("  返回");
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // Only the left action does anything; setRightBack is empty because setRight(false) turns
        // the right side off.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                PointsDescriptionActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });

        // The heading text is set here, but when it becomes visible depends on onNext receiving a
        // description.
        tvTitle.setText("积分规则");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_description;
    }
}
