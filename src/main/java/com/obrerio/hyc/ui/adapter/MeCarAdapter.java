/*
 * Shows a list of UserInfo.MycarType entries as rows, each with a logo, a name and a button whose
 * label and action depend on whether that car is bound. Binding hands the car to
 * BindingCarActivity. Unbinding asks for confirmation and then calls the server through unBindCar.
 * A successful unbind leads to getMyCarList, which fetches the user info again, stores it through
 * UserInfoSharedPreferences and calls the ChangeDataListenter. Both network steps share one
 * loading dialog and the same token rule: the stored access token is used until its expiry time
 * passes, and after that a refresh call gets a new token first.
 */
package com.obrerio.hyc.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.ChangeDataListenter;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.UnbindCarEvent;
import com.obrerio.hyc.ui.activity.me.BindingCarActivity;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MeCarAdapter extends BaseAdapter{

    /**
     * Used for inflating rows, Glide loads, dialogs, analytics events and starting
     * BindingCarActivity.
     */
    private Activity context;
    /**
     * Held by reference and not copied here: getCount and getView read it directly, and
     * getListData hands out this same list.
     */
    private List<UserInfo.MycarType> mycarTypeList;
    private CustomProgressDialog mLoadingDialog;
    /**
     * Called after the user info has been reloaded. This adapter itself never calls
     * notifyDataSetChanged, so any redraw of the rows has to come from elsewhere.
     */
    private ChangeDataListenter changeDataListenter;
    /**
     * One loading dialog is created here and reused by every unbind. unBindCar opens it, and it
     * stays open until the error handler, a failed unbind response or the reload in getMyCarList
     * closes it.
     */
    public MeCarAdapter(Activity context, List<UserInfo.MycarType> mycarTypeList,ChangeDataListenter changeDataListenter) {
        this.context = context;
        this.mycarTypeList = mycarTypeList;
        mLoadingDialog = CustomProgressDialog.createDialog(context, "", false, null);
        mLoadingDialog.setMessage("");
        this.changeDataListenter = changeDataListenter;
    }

    @Override
    public int getCount() {
        return mycarTypeList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the car. Callers that need the
        // MycarType should index getListData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated, and its holder stored as the tag, only when the list offers no
        // recycled view. Otherwise the holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_me_car, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The logo is decoded at 80 by 80 and shows the default logo until it loads.
        // DiskCacheStrategy.RESULT keeps that resized result on disk, so later rows skip decoding
        // it again.
        Glide.with(context)
                .load(mycarTypeList.get(position).getMycarTypeLogoImageUrl())
                .override(80,80)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(viewHolder.carImage);
        viewHolder.tvCarName.setText(mycarTypeList.get(position).getMycarTypeName());

        // The label and click listener are set again on every call in both branches, because a
        // recycled row may still carry those of a car in the other state.
        if (mycarTypeList.get(position).isbound()){
            viewHolder.tvBind.setText(" 解绑");
            viewHolder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.confirmDialog(context, "是否解绑车辆？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // UnbindCarEvent and the analytics event go out as soon as the user
                            // confirms, before the server has answered.
                            dialog.dismiss();
                            EventBus.getDefault().post(new UnbindCarEvent());
                            MobclickAgent.onEvent(context,"myCarUnbind");
                            // position is captured when the row is drawn, so this reads whatever
                            // car sits at that index when the user confirms.
                            unBindCar(mycarTypeList.get(position).getMycarTypeCode());
                        }
                    });
                }
            });
        }else {
            viewHolder.tvBind.setText(" 绑定");
            viewHolder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context,"myCarBind");
                    Intent intent = new Intent(context, BindingCarActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole MycarType travels as a Serializable extra under the key "CAR".
                    bundle.putSerializable("CAR", mycarTypeList.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    public List<UserInfo.MycarType> getListData() {
        return mycarTypeList;
    }

    /**
     * The fields stay package-private so the generated MeCarAdapter$ViewHolder_ViewBinding in this
     * package can assign them. ButterKnife.bind fills them all from the row, and the Unbinder it
     * returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.item_car_image)
        ImageView carImage;
        @BindView(R.id.tv_name)
        TextView tvCarName;
        @BindView(R.id.tv_vin)
        TextView tvCartVin;
        @BindView(R.id.tv_standard)
        TextView tvCarStandard;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_bind)
        TextView tvBind;
        @BindView(R.id.root)
        LinearLayout rootView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 解绑车辆
     * @param myCarCode　车辆编码
     */

    private void unBindCar(final String myCarCode){
        // The stored expiry is compared with System.currentTimeMillis, so it must be an absolute
        // time in milliseconds. With an expiry of 5000 and a clock of 4999 the stored token is
        // used; at a clock of 5000 or later the refresh branch runs.
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = tokenInfo.getExpires_in();
        mLoadingDialog.show();
        if (expires_in > System.currentTimeMillis()) {  //access_token未过期
            // With a fresh token a single request goes out, using a Bearer header built from the
            // stored access token, the saved phone number and the car code.
            GHApi.getInstance(context).unbindCar("Bearer " + tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserPhone(),myCarCode).subscribe(new BaseSubscriber<BaseResponse>() {
                @Override
                protected void onError(ApiException e) {
                    mLoadingDialog.dismiss();
                    CustomDialog.showHintDialog(context,e.getMessage());
                }

                @Override
                public void onCompleted() {
                    // Drops the subscription after completion. The isUnsubscribed check keeps
                    // unsubscribe from running a second time.
                    if (!isUnsubscribed()){
                        unsubscribe();
                    }
                }

                @Override
                public void onNext(BaseResponse response) {
                    // Only a successful response leads to the reload. A response that reports
                    // failure ends the flow with a fixed failure hint.
                    if (response.isSuccess()){
                        getMyCarList();
                    }else {
                        mLoadingDialog.dismiss();
                        CustomDialog.showHintDialog(context,"解绑失败");
                    }
                }
            });
        }else {//access_token已过期 携带refresh_toke重新请求
            // The refresh request is subscribed on the IO scheduler. Because observeOn comes
            // before flatMap, the new token is saved and the unbind request is started on the main
            // thread.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                            // Saving the refreshed token first lets the later getMyCarList call
                            // use it instead of refreshing again, as long as its expiry is still
                            // ahead.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context).unbindCar("Bearer " + tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserPhone(),myCarCode);
                        }
                    })
                    .subscribe(new BaseSubscriber<BaseResponse>() {
                // These handlers repeat those of the fresh-token branch, so both paths close the
                // dialog and report results the same way.
                @Override
                protected void onError(ApiException e) {
                    mLoadingDialog.dismiss();
                    CustomDialog.showHintDialog(context,e.getMessage());
                }

                @Override
                public void onCompleted() {
                    if (!isUnsubscribed()){
                        unsubscribe();
                    }
                }

                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccess()){
                        getMyCarList();
                    }else {
                        mLoadingDialog.dismiss();
                        CustomDialog.showHintDialog(context,"解绑失败");
                    }
                }
            });
        }
    }

    /**
     * 重新获取车辆信息
     */
    private void getMyCarList(){
        // Reads the token again instead of taking it from unBindCar, so a token just saved by the
        // refresh branch is picked up here.
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = Long.valueOf(tokenInfo.getExpires_in());
        if (expires_in > System.currentTimeMillis()) {  //access_token未过期
            GHApi.getInstance(context).getUserInfo("Bearer " + tokenInfo.getAccess_token())
                    .subscribe(new BaseSubscriber<UserInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            // The isShowing guard lets this run whether or not the dialog is still
                            // open.
                            if (mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            CustomDialog.showHintDialog(context,e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            // Completion, not onNext, closes the dialog, so it stays up until the
                            // user info has been stored and the listener called.
                            if (mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            if (!isUnsubscribed()){
                                unsubscribe();
                            }

                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            // The fetched user info is stored through setCarList before update()
                            // is called, so the stored data is already new when the listener runs.
                            UserInfoSharedPreferences.setCarList(userInfo);
                            changeDataListenter.update();
                        }
                    });
        }else {//access_token已过期 携带refresh_toke重新请求
            // The same refresh-then-request chain as in unBindCar, here ending in getUserInfo,
            // with the same dialog handling as the fresh-token branch.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
                        @Override
                        public Observable<UserInfo> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                        }
                    })
                    .subscribe(new BaseSubscriber<UserInfo>() {
                @Override
                protected void onError(ApiException e) {
                    if (mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                    CustomDialog.showHintDialog(context,e.getMessage());
                }

                @Override
                public void onCompleted() {
                    if (mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                    if (!isUnsubscribed()){
                        unsubscribe();
                    }
                }

                @Override
                public void onNext(UserInfo userInfo) {
                    UserInfoSharedPreferences.setCarList(userInfo);
                    changeDataListenter.update();
                }
            });
        }
    }
}
