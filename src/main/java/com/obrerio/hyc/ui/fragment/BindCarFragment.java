/*
 * Collects a phone number, name, plate number and VIN for a car of a given type, checks them, and
 * sends them to the bind-car API. On success it reloads the user profile to store the updated car
 * list and closes the host activity. The car type and the from flag travel in the fragment
 * arguments: the constructor writes them, initDatas reads them back into fields, and bindCard
 * relies on that having happened. When from is true, name and phone come from the saved profile
 * and are locked. Each network call is handed to addSubscrebe.
 */
package com.obrerio.hyc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.BindCarResult;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.me.BindUserctivity;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyDialog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The lint check is suppressed because this fragment takes its car type and mode through the
 * constructor. It keeps them in its arguments, so the framework can recreate it with the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class BindCarFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by BindCarFragment_ViewBinding from the layout and set back to null
     * by its unbind.
     */
    @BindView(R.id.userPhoneEdit)
    EditText userPhoneEdit;
    @BindView(R.id.userNameEdit)
    EditText userNameEdit;
    @BindView(R.id.et_car_number)
    EditText carNoEdit;
    @BindView(R.id.et_vpn)
    EditText carVinEdit;
    @BindView(R.id.bu_submit)
    Button submitBtn;

    /**
     * Car type whose code is sent with the bind request and passed on to BindUserctivity; it stays
     * null until initDatas reads it from the arguments.
     */
    private UserInfo.MycarType mycarType ;
    /**
     * When true, name and phone are prefilled and locked, and an empty name sends the user to
     * BindUserctivity instead of asking them to type it.
     */
    private boolean from ;

    /**
     * Used when the framework recreates the fragment; the fields are still restored from the saved
     * arguments in initDatas.
     */
    public BindCarFragment(){
    }

    /**
     * Writes the values only into the arguments bundle, not the fields, so both construction paths
     * reach the same state once initDatas runs.
     */
    public BindCarFragment(UserInfo.MycarType mycarType , boolean from){
        Bundle arguments = new Bundle();
        arguments.putSerializable("CAR", mycarType);
        arguments.putBoolean("FROM", from);
        setArguments(arguments);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bindcar_layout;
    }

    @Override
    public void initDatas() {
        // Requires arguments to be set; an instance made with the empty constructor and no
        // setArguments call has none, and getArguments() returns null here.
        mycarType = (UserInfo.MycarType) getArguments().getSerializable("CAR");
        from = getArguments().getBoolean("FROM");
        if(from){
            userNameEdit.setText(UserInfoSharedPreferences.getUserInfo().getFirstName());
            userPhoneEdit.setText(UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
            // Turning off both focus modes makes the prefilled fields unreachable by touch and
            // keyboard while they still show their text.
            userNameEdit.setFocusable(false);
            userNameEdit.setFocusableInTouchMode(false);
            userPhoneEdit.setFocusable(false);
            userPhoneEdit.setFocusableInTouchMode(false);
        }

        // One listener instance is shared by all four fields, since it keeps no state.
        SingleLineListener singleLineListener = new SingleLineListener();
        userPhoneEdit.setOnEditorActionListener(singleLineListener );
        userNameEdit.setOnEditorActionListener(singleLineListener);
        carNoEdit.setOnEditorActionListener(singleLineListener);
        carVinEdit.setOnEditorActionListener(singleLineListener);
    }

    class SingleLineListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true, marking the action handled so the default editor action is skipped,
            // only for a hardware Enter key event; IME actions arrive with a null event, return
            // false and keep their default handling.
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        }
    }

    @Override
    public void configViews() {
        // Clicks go to onClick, which dispatches on the view id.
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bu_submit:
                bindCard();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order (phone, name, plate, VIN) and stops at the first failure
     * with a hint dialog, so the user sees one problem at a time. The loading dialog and the API
     * call come only after every check passes.
     */
    void bindCard(){
        String userName = userNameEdit.getText().toString();
        String phone    = userPhoneEdit.getText().toString();
        String carNo    = carNoEdit.getText().toString();
        String carVin   = carVinEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CustomDialog.showHintDialog(getActivity(), "请输入手机号");
            return;
        } else if (!RegularUtils.isMobile(phone)) {
            CustomDialog.showHintDialog(getActivity(), R.string.phone_format_error);
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            // With from set, the name field is read-only, so an empty name is fixed in the profile
            // step (BindUserctivity), which saves it and comes back to binding with the car.
            CustomDialog.showHintDialog(getActivity(), from?"绑定本人车辆需要先完善个人信息":"请输入用户名", !from ? null : new MyDialog.OnDialogOkClickListener() {
                @Override
                public void OnDialogOkClick() {
                    startActivity(new Intent(getActivity(), BindUserctivity.class).putExtra("CAR", mycarType));
                    getActivity().finish();
                }
            });
            return;
        }
        if (TextUtils.isEmpty(carNo)) {
            CustomDialog.showHintDialog(getActivity(), "请输入车牌号");
            return;
        }
        // The plate is checked for emptiness first and only then for format, so each case gets its
        // own message.
        if (!RegularUtils.isCarnumber(carNo)) {
            CustomDialog.showHintDialog(getActivity(), "车牌号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(carVin)) {
            CustomDialog.showHintDialog(getActivity(), "请输入车辆VIN码");
            return;
        }
        // Length is the only VIN check: a 16-character entry stops here, while any 17 characters
        // pass.
        if (carVin.length() != 17) {
            CustomDialog.showHintDialog(getActivity(), "请输入17位VIN码");
            return;
        }
        showLoadingDialog("");
        // Sends the type code of mycarType, which must be non-null here, together with the four
        // field values.
        Subscription bindSubscription = GHApi.getInstance(getActivity()).bindCar(getActivity(),
                phone,
                mycarType.getMycarTypeCode(),
                carVin,
                carNo,userName).subscribe(new BaseSubscriber<BindCarResult>() {
            @Override
            public void onNext(BindCarResult bindCarResult) {
                // The dialog closes here and getMyCarList opens it again for the profile reload.
                dismissLoadingDialog();
                getMyCarList();
            }

            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                // The form keeps its values after an error, so the user can submit again.
                CustomDialog.showHintDialog(getActivity(), e.getMessage());
            }
        });
        addSubscrebe(bindSubscription);
    }

    /**
     * Reloads the profile after a bind so the stored car list includes the new car, then finishes
     * the host activity. It uses the stored access token directly or refreshes it first, depending
     * on its expiry value.
     */
    private void getMyCarList() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expiresIn = tokenInfo.getExpires_in();
        showLoadingDialog("");

        // A stored expiry above the current time in milliseconds means the token is used as is;
        // otherwise it is refreshed first. expiresIn must be non-null, or unboxing it throws.
        if (expiresIn > System.currentTimeMillis()) {
            Subscription subscription = GHApi.getInstance(getActivity())
                                             .getUserInfo("Bearer " + tokenInfo.getAccess_token())
                                             .subscribe(new BaseSubscriber<UserInfo>() {
                                                 @Override
                                                 protected void onError(ApiException e) {
                                                     dismissLoadingDialog();
                                                     CustomDialog.showHintDialog(getActivity(), e.getMessage());
                                                 }

                                                 @Override
                                                 public void onCompleted() {
                                                     dismissLoadingDialog();
                                                 }

                                                 @Override
                                                 public void onNext(UserInfo userInfo) {
                                                     // Stores the car list from the fresh profile and
                                                     // closes the activity; onCompleted dismisses the
                                                     // loading dialog.
                                                     UserInfoSharedPreferences.setCarList(userInfo);
                                                     getActivity().finish();
                                                 }
                                             });
            addSubscrebe(subscription);
        } else {
            // The refresh call runs on an io thread and its result is observed on the main thread;
            // flatMap then chains the profile request that uses the new token.
            Subscription
                       subscription =
                       GHApi.getInstance(getActivity())
                            .refershToken(tokenInfo.getRefresh_token())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
                                @Override
                                public Observable<UserInfo> call(TokenInfo tokenInfo) {
                                    // The new token is saved before the profile request, so later
                                    // calls read it even if that request fails.
                                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                    // tokenInfo here is the refreshed value passed to call, not
                                    // the outer local.
                                    return GHApi.getInstance(getActivity()).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                                }
                            })
                            .subscribe(new BaseSubscriber<UserInfo>() {
                                @Override
                                protected void onError(ApiException e) {
                                    // A failure in either the refresh or the profile request ends
                                    // here.
                                    dismissLoadingDialog();
                                    CustomDialog.showHintDialog(getActivity(), e.getMessage());
                                }

                                @Override
                                public void onCompleted() {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onNext(UserInfo userInfo) {
                                    UserInfoSharedPreferences.setCarList(userInfo);
                                    getActivity().finish();
                                }
                            });
            addSubscrebe(subscription);
        }
    }
}
