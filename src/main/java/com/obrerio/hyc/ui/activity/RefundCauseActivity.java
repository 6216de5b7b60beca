/*
 * Lets the user pick or type a reason for cancelling an order, then sends the cancellation to the
 * server. initData reads the order code, the shop-order flag and the saved phone number, and fills
 * the reason list. Tapping a row either stores that preset reason and locks the text box, or
 * unlocks the box for free text when the last row is tapped. On submit, the flag picks the shop or
 * the regular cancel call. Each call checks the saved token's expiry first and refreshes the token
 * if needed. On success it sends two in-app broadcasts and closes the screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.OrderStatusResult;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.CancelShopOrder;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.RefundCauseAdapter;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Implementing the adapter's listener lets RefundCauseAdapter report each tapped row back through
 * onChcekItemListtenter.
 */
public class RefundCauseActivity extends BaseActivity implements RefundCauseAdapter.SelectItemListenter  {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.list_cause)
    MyListView listCause;
    @BindView(R.id.et_cause)
    EditText etCause;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Starts as "" and is replaced only when the intent carries a non-empty order code, so a
     * missing extra sends "" rather than null to the cancel calls.
     */
    private String orderCode = "";
    private RefundCauseAdapter refundCauseAdapter;
    /**
     * refundReason holds the last preset reason picked and stays null until a row other than the
     * last is tapped. Only phoneNumber gets the "" initializer here.
     */
    private String refundReason,phoneNumber = "";
    /**
     * The last entry must stay the free-text choice, because onChcekItemListtenter treats index
     * size - 1 as "type your own".
     */
    private ArrayList<String> list;//退款原因list

    /**
     * 是否为商城订单（"true" 表示商城订单）
     */
    private String shopOrder = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_cause;
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderCode"))) {
            orderCode = getIntent().getStringExtra("orderCode");
        }
        // getStringExtra returns null when the extra is absent, so shopOrder can be null here; the
        // submit checks test for null before comparing.
        shopOrder = getIntent().getStringExtra("shopOrder");
        phoneNumber = UserInfoSharedPreferences.getUserPhone();
        list = new ArrayList<>();
        list.add("时间冲突，无法到店");
        list.add("服务项目，时间选错了，重新选择");
        list.add("门店原因，已协商退款");
        // Kept last on purpose: its index, 3 of 4, is the one that unlocks the text box.
        list.add("其它");
        // The activity is passed twice, once as the context and once as the row-selection
        // listener.
        refundCauseAdapter = new RefundCauseAdapter(this, list, this);
        listCause.setAdapter(refundCauseAdapter);
    }

    /**
     * 初始化界面控件
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_refund_cause));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        // The left button only closes the screen; the right button is hidden and its callback does
        // nothing.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });
        etCause.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Captures the sequence passed before each edit, so afterTextChanged can check its
                // length.
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the captured text is over 100 characters, one character is cut from the end
                // and the result is written back. The cursor then moves to the end so typing goes
                // on after the cut.
                if (temp.length() > 100) {
                    Toast.makeText(RefundCauseActivity.this, "退款原因已超过最大字数限制", Toast.LENGTH_SHORT).show();
                    editable.delete(editable.length() - 1, editable.length());
                    etCause.setText(editable);
                    etCause.setSelection(editable.length());
                }
            }
        });

    }

    @OnClick({R.id.btn_submit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // An enabled box means the free-text row was chosen, so the typed text is sent. A
                // disabled box means a preset row was chosen, so refundReason is used.
                if (etCause.isEnabled()) {
                    if (!TextUtils.isEmpty(CommonUtil.getEditStr(etCause))) {
                        // Only the exact string "true" picks the shop cancel call; null or any
                        // other value goes to cancelMyOrder.
                        if (shopOrder != null && shopOrder.equals("true")) {
                            cancelShopOrder(orderCode, CommonUtil.getEditStr(etCause));
                        } else {
                            cancelMyOrder(phoneNumber, orderCode, CommonUtil.getEditStr(etCause));
                        }

                    } else {
                        CustomDialog.showHintDialog(this, "请输入取消订单原因");
                    }
                } else {
                    // Empty means no preset row has been tapped yet, so a hint asks the user to
                    // choose one instead of sending a request.
                    if (!TextUtils.isEmpty(refundReason)) {
                        if (shopOrder != null && shopOrder.equals("true")) {
                            cancelShopOrder(orderCode, refundReason);
                        }else {
                            cancelMyOrder(phoneNumber, orderCode, refundReason);
                        }
                    } else {
                        CustomDialog.showHintDialog(this, "请选择退款原因");
                    }
                }
                break;
        }
    }

    @Override
    public void onChcekItemListtenter(int position) {
        // With the four entries, position 3 unlocks the box. Positions 0 to 2 store their text,
        // clear any typed input and lock the box. refundReason is left as is when the box is
        // unlocked, but submit ignores it while the box is enabled.
        if (position == list.size() - 1) {
            etCause.setEnabled(true);
        } else {
            refundReason = list.get(position);
            etCause.setText("");
            etCause.setEnabled(false);
        }
    }

    /**
     * Cancels a shop order with the reason, using the stored token. If the token has expired, it
     * refreshes the token first and then cancels.
     */
    private void cancelShopOrder(String orderCode, String refundCause){
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        showLoadingDialog("");
        // Expires_in is compared with the current epoch milliseconds, so it is used as an absolute
        // expiry time. A value still in the future means the saved access token is sent as it is.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this)
                    .CancelShopOrder("Bearer " + tokenInfo.getAccess_token(), orderCode, refundCause)
                    .subscribe(new BaseSubscriber<CancelShopOrder>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            // Only this exact session-expired message leads to a confirm dialog
                            // that opens LoginActivity. Any other error text is shown in a plain
                            // hint dialog.
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(RefundCauseActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(RefundCauseActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialogInterface.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(RefundCauseActivity.this, e.getMessage());
                            }
                        }

                        // Left empty: the loading dialog is closed in onNext and onError on this
                        // path.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(CancelShopOrder cancelShopOrder) {
                            dismissLoadingDialog();
                            // Success is judged by the response's success field equal to the
                            // string "true". Any other value keeps the screen open with a failure
                            // toast.
                            if (cancelShopOrder.getSuccess().equals("true")) {
                                showShortToast("取消订单成功");
                                Intent intent = new Intent();
                                // setPackage limits delivery to receivers in this app. Two
                                // separate actions are sent so listeners of either one refresh
                                // after the cancel.
                                intent.setAction("REFRESH");
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                                Intent intent1 = new Intent();
                                intent1.setAction("CANCELORDER");
                                intent1.setPackage(getPackageName());
                                sendBroadcast(intent1);
                                finish();
                            } else {
                                showShortToast("取消订单失败");
                            }
                        }
                    });
        } else {
            // Expired-token path: the refresh call runs first, then flatMap chains the cancel call
            // onto the new token. A failure in either step ends in the same onError.
            GHApi.getInstance(this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<CancelShopOrder>>() {
                        @Override
                        public Observable<CancelShopOrder> call(TokenInfo tokenInfo) {
                            // The new token is saved before the cancel request goes out, so later
                            // calls use it even if the cancel itself fails.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(RefundCauseActivity.this)
                                    .CancelShopOrder("Bearer " + tokenInfo.getAccess_token(), orderCode, refundCause);
                        }
                    })
                    .subscribe(new BaseSubscriber<CancelShopOrder>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(RefundCauseActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(RefundCauseActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialogInterface.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(RefundCauseActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(CancelShopOrder cancelShopOrder) {
                            dismissLoadingDialog();
                            if (cancelShopOrder.getSuccess().equals("true")) {
                                showShortToast("取消订单成功");
                                Intent intent = new Intent();
                                intent.setAction("REFRESH");
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                                Intent intent1 = new Intent();
                                intent1.setAction("CANCELORDER");
                                intent1.setPackage(getPackageName());
                                sendBroadcast(intent1);
                                finish();
                            } else {
                                showShortToast("取消订单失败");
                            }
                        }
                    });
        }
    }

    /**
     * 取消订单
     */
    private void cancelMyOrder(String phoneNumber, String orderCode, String refundCause) {
        // Same token check and refresh pattern as cancelShopOrder, but for regular orders: the
        // phone number is sent too, and the response carries the order's new status.
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        // expires_in is a boxed Long and is unboxed for this comparison with the current time in
        // milliseconds.
        if (expires_in > System.currentTimeMillis()) {
            // The fifth argument to cancelMyOrder is passed as null on both paths.
            Subscription subscribe = GHApi.getInstance(this)
                    .cancelMyOrder("Bearer " + tokenInfo.getAccess_token(), phoneNumber, orderCode, refundCause, null)
                    .subscribe(new BaseSubscriber<OrderStatusResult>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(RefundCauseActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(RefundCauseActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialogInterface.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(RefundCauseActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // On this path the loading dialog closes in onCompleted, not in
                            // onNext, so a normal response hides it once the stream ends.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(OrderStatusResult orderStatusResult) {
                            // Success means the returned order status reads "CANCELLED"; any other
                            // status shows the failure toast.
                            if (orderStatusResult.getOrder().getOrderStatus().equals("CANCELLED")) {
                                showShortToast("取消订单成功");
                                Intent intent = new Intent();
                                intent.setAction("REFRESH");
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                                Intent intent1 = new Intent();
                                intent1.setAction("CANCELORDER");
                                intent1.setPackage(getPackageName());
                                sendBroadcast(intent1);
                                finish();
                            } else {
                                showShortToast("取消订单失败");
                            }
                        }
                    });
            // The subscription is handed to BaseActivity's addSubscrebe, unlike the shop cancel
            // calls, which keep no reference to theirs.
            addSubscrebe(subscribe);

        } else {
            // Refresh then cancel, as in the shop path: flatMap saves the new token and issues the
            // cancel with its access token.
            Subscription subscribe2 = GHApi.getInstance(this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<OrderStatusResult>>() {
                        @Override
                        public Observable<OrderStatusResult> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // The lambda's tokenInfo parameter hides the outer, expired one, so
                            // this request carries the refreshed access token.
                            return GHApi.getInstance(RefundCauseActivity.this).cancelMyOrder("Bearer " + tokenInfo.getAccess_token(), phoneNumber, orderCode, refundCause, null);
                        }
                    })
                    .subscribe(new BaseSubscriber<OrderStatusResult>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(RefundCauseActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(RefundCauseActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialogInterface.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(RefundCauseActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(OrderStatusResult orderStatusResult) {
                            if (orderStatusResult.getOrder().getOrderStatus().equals("CANCELLED")) {
                                Intent intent = new Intent();
                                intent.setAction("REFRESH");
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                                Intent intent1 = new Intent();
                                intent1.setAction("CANCELORDER");
                                intent1.setPackage(getPackageName());
                                sendBroadcast(intent1);
                                // Here the success toast comes after the broadcasts, not before
                                // them as on the non-refresh path.
                                showShortToast("取消订单成功");
                                finish();
                            } else {
                                showShortToast("取消订单失败");
                            }
                        }
                    });
            // The refresh chain's subscription is registered the same way as the direct one.
            addSubscrebe(subscribe2);

        }
    }


}
