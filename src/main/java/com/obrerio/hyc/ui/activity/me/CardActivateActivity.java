/*
 * Lets the user pick a points channel and submit an activation code for it. On start, the channel
 * list is fetched, stored in channels, and its first entry is preselected as currentChannel. The
 * select button opens a bottom popup whose confirmed choice replaces currentChannel, and the
 * activate button sends that channel's code with the typed code. Both requests follow one pattern:
 * if the stored token's expiry is still ahead of the current time, the request goes out with a
 * Bearer header. Otherwise the refresh token is exchanged first, the new token saved, and the
 * request chained through flatMap.
 */
package com.obrerio.hyc.ui.activity.me;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.PointsChannel;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.popupwindow.ChannelSelectPopupWindow;
import com.obrerio.hyc.utils.KeyboardUtils;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CardActivateActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @BindView(R.id.tv_select_channel)
    TextView tvSelectChannel;
    @BindView(R.id.et_verify_code)
    ClearEditText etVerifyCode;
    @BindView(R.id.tv_activate)
    TextView tvActivate;

    /**
     * Channels from the last successful list request. It is null until that arrives and may stay
     * null or empty, in which case the selector shows a hint instead of the popup.
     */
    private List<PointsChannel.Channel> channels;

    /**
     * Channel whose code is sent on activation. It is set to the first list entry when the list
     * loads and replaced by the popup's confirmed choice; activation is refused while it is null.
     */
    private PointsChannel.Channel currentChannel;

    @Override
    protected void initData() {

        // Channels load as soon as the screen starts, so a default channel is already on the
        // button before the user taps anything.
        getPointsChannelInfo();
    }

    @Override
    protected void configViewss() {
        // Only the left back item is shown, and it finishes the activity; the right callback stays
        // empty because the right side is hidden.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("积分激活");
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

    @OnClick({R.id.tv_select_channel, R.id.tv_activate})
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_select_channel:
                // With no channels there is nothing to choose, so a hint replaces the popup and
                // none of the dimming below happens.
                if(channels == null || channels.size() == 0){
                    CustomDialog.showHintDialog(this,"没有可用渠道！");
                    return;
                }
                ChannelSelectPopupWindow channelSelectPopupWindow = new ChannelSelectPopupWindow(this,channels);
                channelSelectPopupWindow.Show();
                // The keyboard is hidden before the popup appears so it does not stay open beneath
                // the dimmed window.
                KeyboardUtils.hideSoftInput(this);
                // The whole activity window is dimmed to half alpha while the popup is up. The
                // dismiss listener below restores alpha 1, so these two steps must stay paired or
                // the screen stays dim.
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 0.5f;
                getWindow().setAttributes(wl);
                // Anchored on the content root with Gravity.BOTTOM and zero offsets, so the popup
                // sits along the bottom edge of the screen.
                channelSelectPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM,0,0);
                channelSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // A confirmed choice replaces currentChannel and refreshes the label; closing the
                // popup without confirming keeps the previous channel.
                channelSelectPopupWindow.setChannelInterface(new ChannelSelectPopupWindow.ChannelInterface() {
                    @Override
                    public void sureCallBack(PointsChannel.Channel channel) {
                        currentChannel = channel;
                        updateViewData();
                    }
                });
                break;
            case R.id.tv_activate:
                activatePointsByChannel();
                break;
        }
    }

    /**
     * Both a channel and a non-empty code are required; if either is missing, the same hint asking
     * for the activation code is shown and no request is made.
     */
    private void activatePointsByChannel() {
        String code = etVerifyCode.getText().toString();
        if(currentChannel == null || TextUtils.isEmpty(code)){
            CustomDialog.showHintDialog(this,"请输入激活码");
            return;
        }
        // The token is read fresh on each tap, so a token saved by an earlier refresh is the one
        // checked here.
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        showLoadingDialog("");
        // expires_in is compared directly with epoch milliseconds, so it must hold an absolute
        // time in ms. For example, a value 5000 ms ahead of now takes the direct branch, while a
        // value equal to or below now takes the refresh branch.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()){
            GHApi.getInstance(this).activatePointsByChannel("Bearer " + tokenInfo.getAccess_token(), currentChannel.getCode(), code)
                    .subscribe(new BaseSubscriber<BaseResponse        >() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(CardActivateActivity.this,ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(final BaseResponse baseResponse) {
                            // The server's message is shown on success and on failure alike; only
                            // when isSuccess is true does pressing OK open PointsActivity.
                            CustomDialog.showHintDialog(CardActivateActivity.this,baseResponse.getMessage(), new MyDialog.OnDialogOkClickListener() {
                                @Override
                                public void OnDialogOkClick() {
                                    if (!baseResponse.isSuccess())
                                        return;
                                    startActivity(PointsActivity.class);
                                }
                            });

                        }
                    });
        } else {
            // The refreshed token is saved before the activation request is built, so later calls
            // see it. A failed refresh ends the chain as an error, and the activation request is
            // never sent.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // currentChannel is read when the refresh finishes rather than when
                            // the button was tapped; the code string was captured at tap time.
                            return GHApi.getInstance(CardActivateActivity.this).activatePointsByChannel("Bearer " + tokenInfo.getAccess_token(), currentChannel.getCode(), code);
                        }
                    }).subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(CardActivateActivity.this,ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(final BaseResponse baseResponse) {
                            CustomDialog.showHintDialog(CardActivateActivity.this, baseResponse.getMessage(),
                                    new MyDialog.OnDialogOkClickListener() {
                                        @Override
                                        public void OnDialogOkClick() {
                                            if (!baseResponse.isSuccess())
                                                return;
                                            startActivity(PointsActivity.class);
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Uses the same expiry check and refresh chaining as activation, but fills channels instead of
     * submitting a code.
     */
    private void getPointsChannelInfo() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        showLoadingDialog("");
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()){
            GHApi.getInstance(this).getPointsChannelList("Bearer " + tokenInfo.getAccess_token())
                    .subscribe(new BaseSubscriber<PointsChannel>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(CardActivateActivity.this,ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(PointsChannel pointsChannel) {
                            // channels is replaced even when the response data is null or empty,
                            // while currentChannel and the label change only when there is at
                            // least one entry.
                            channels = pointsChannel.getData();
                            if (channels != null && channels.size() > 0){
                                currentChannel = channels.get(0);
                                updateViewData();
                            }
                        }
                    });
        } else {
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<PointsChannel>>() {
                        @Override
                        public Observable<PointsChannel> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(CardActivateActivity.this).getPointsChannelList("Bearer " + tokenInfo.getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<PointsChannel>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(CardActivateActivity.this,ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(PointsChannel pointsChannel) {
                            // Mirrors the direct branch: the first channel becomes the default
                            // only when the refreshed request returns at least one entry.
                            channels = pointsChannel.getData();
                            if (channels != null && channels.size() > 0){
                                currentChannel = channels.get(0);
                                updateViewData();
                            }
                        }
                    });
        }
    }



    /**
     * Shows the current channel's name on the select button and does nothing while no channel is
     * chosen.
     */
    private void updateViewData() {
        if(currentChannel != null){
            tvSelectChannel.setText(currentChannel.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the views bound above: tbt, tv_select_channel, et_verify_code
        // and tv_activate.
        return R.layout.activity_card_activate;
    }
}
