/*
 * Lists the user's cars and lets each row bind or unbind its car. getView fills in the logo, name
 * and plate and sets up the action text: for a bound car it asks for confirmation, posts
 * UnbindCarEvent and calls unBindCar; for an unbound car it opens BindingCarActivity with the car
 * object. unBindCar and getMyCarList share one loading dialog and the same token rule: if the
 * stored expiry has passed, the token is refreshed and saved before the request is sent. A
 * successful unbind leads into getMyCarList, which saves the new car list, calls the
 * ChangeDataListenter and only then closes the dialog.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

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

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineCarAdapter extends BaseAdapter{
     /**
      * The Activity serves as the context for inflation, Glide, the dialogs and startActivity.
      */
     private Activity context;
     private List<UserInfo.MycarType>mycarTypeList;
     private ChangeDataListenter changeDataListenter;
     /**
      * One dialog for the whole adapter: unBindCar shows it, and it is closed on an error, on a
      * failed unbind response, or when getMyCarList completes or fails.
      */
     private CustomProgressDialog mLoadingDialog;//等待框

    /**
     * The adapter never changes mycarTypeList itself; after a reload it only calls
     * changeDataListenter, and the owner is expected to react to that.
     */
    public MineCarAdapter(Activity context, List<UserInfo.MycarType> mycarTypeList, ChangeDataListenter changeDataListenter) {
        this.context = context;
        this.mycarTypeList = mycarTypeList;
        this.changeDataListenter=changeDataListenter;
        // The dialog is built once here with an empty message and reused by every request.
        mLoadingDialog = CustomProgressDialog.createDialog(context, "", false, null);
        mLoadingDialog.setMessage("");
    }

    @Override
    public int getCount() {
        // One row per car; an empty list shows no rows.
        return mycarTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and tagged; a recycled row reuses the holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_car, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The logo is loaded at 80x80 with a default logo as placeholder, and
        // DiskCacheStrategy.RESULT caches the resized image rather than the source.
        Glide.with(context).load(mycarTypeList.get(position).getMycarTypeLogoImageUrl())
                .override(80, 80)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(viewHolder.itemCarImage);
        viewHolder.tvName.setText(mycarTypeList.get(position).getMycarTypeName());
        viewHolder.tvNumber.setText(mycarTypeList.get(position).getPlateNumber());
        // Both branches set the text and a new click listener, so a recycled row never keeps the
        // previous car's action; position is final so the listeners can capture it.
        if(mycarTypeList.get(position).isbound()){
            viewHolder.tvBind.setText("解绑");
            viewHolder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unbinding runs only after the user confirms, and the confirm dialog is
                    // closed before unBindCar opens the loading dialog.
                    CustomDialog.confirmDialog(context, "是否解绑车辆？", new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The event and the analytics call both fire when the user confirms,
                            // before the server has answered the unbind request.
                            EventBus.getDefault().post(new UnbindCarEvent());//发布解绑事件
                            MobclickAgent.onEvent(context,"myCarUnbind");
                            // The car's type code tells the server which car to unbind.
                            unBindCar(mycarTypeList.get(position).getMycarTypeCode());
                        }
                    });
                }
            });
        }else{
            viewHolder.tvBind.setText(" 绑定");
            viewHolder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context,"myCarBind");
                    Intent intent=new Intent(context,BindingCarActivity.class);
                    Bundle bundle=new Bundle();
                    // The whole car object goes to BindingCarActivity as a Serializable extra
                    // under the key CAR.
                    bundle.putSerializable("CAR", (Serializable) mycarTypeList.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.item_car_image)
        ImageView itemCarImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_standard)
        TextView tvStandard;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_bind)
        TextView tvBind;
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 解除绑定车
     */
    private void unBindCar(final String myCarCode){
        // expires_in is compared with System.currentTimeMillis, so it is treated as an absolute
        // expiry time in milliseconds: an expiry of now plus 60000 takes the direct branch, while
        // now minus 1 refreshes first.
        final TokenInfo tokenInfo= UserInfoSharedPreferences.getTokenInfo();
        Long expires_in=tokenInfo.getExpires_in();
        // The dialog opens before either branch and stays open through a successful unbind until
        // getMyCarList finishes.
        mLoadingDialog.show();
        if(expires_in>System.currentTimeMillis()){
            // With a valid token, send the stored access token as a Bearer header together with
            // the saved user phone and the car code.
            GHApi.getInstance(context)
                    .unbindCar("Bearer "+tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserPhone(), myCarCode)
                    .subscribe(new BaseSubscriber<BaseResponse>() {

                        @Override
                        protected void onError(ApiException e) {
                            // On an error the dialog is closed and the message shown, and the car
                            // list is not reloaded.
                            mLoadingDialog.dismiss();
                            CustomDialog.showHintDialog(context,e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            // Releases the subscription once the stream has ended.
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }

                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // On success the dialog stays open and the car list is reloaded; on a
                            // failed response the dialog is closed and a fixed failure hint is
                            // shown.
                            if(baseResponse.isSuccess()){
                                getMyCarList();
                            }else{
                                mLoadingDialog.dismiss();
                                CustomDialog.showHintDialog(context,"解绑失败");
                            }
                        }
                    });

        }else{
            // With an expired token, refresh it on the io thread and continue on the main thread.
            GHApi.getInstance(context)
                    .refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                            // The lambda's tokenInfo shadows the outer one, so the fresh token is
                            // saved first and then used for the unbind request.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context).unbindCar("Bearer "+tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserPhone(), myCarCode);
                        }
                    })
                    .subscribe(new BaseSubscriber<BaseResponse>() {

                        // flatMap passes failures from both the refresh and the unbind request to
                        // this subscriber.
                        @Override
                        protected void onError(ApiException e) {
                            mLoadingDialog.dismiss();
                            CustomDialog.showHintDialog(context,e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }

                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Same outcome handling as in the valid-token branch.
                            if(baseResponse.isSuccess()){
                                getMyCarList();
                            }else{
                                mLoadingDialog.dismiss();
                                CustomDialog.showHintDialog(context,"解绑失败");
                            }
                        }
                    });

        }
    }

    /**
     * 查询绑定车列表
     */
    private void getMyCarList(){
        // Same token rule as unBindCar: an expiry later than now uses the stored token directly;
        // otherwise the token is refreshed and saved first.
        final TokenInfo tokenInfo=UserInfoSharedPreferences.getTokenInfo();
        Long expires_in=Long.valueOf(tokenInfo.getExpires_in());
        if(expires_in>System.currentTimeMillis()){
            // Fetches the user info, which carries the car list.
            GHApi.getInstance(context)
                    .getUserInfo("Bearer "+tokenInfo.getAccess_token())
                    .subscribe(new BaseSubscriber<UserInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            // The isShowing check lets this run safely even when no dialog is
                            // open.
                            if(mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            CustomDialog.showHintDialog(context,e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            // A successful unbind finally closes its dialog here.
                            if(mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }

                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            // The car list is saved before update() is called, so the stored list
                            // is already current when the listener runs.
                            UserInfoSharedPreferences.setCarList(userInfo);
                            changeDataListenter.update();
                        }
                    });

        }else{
            // Refresh on the io thread, continue on the main thread, save the new token, then
            // fetch the user info with it.
            GHApi.getInstance(context)
                    .refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
                        @Override
                        public Observable<UserInfo> call(TokenInfo tokenInfo) {
                            // Saving the token here makes later requests see the refreshed token.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context).getUserInfo("Bearer "+tokenInfo.getAccess_token());
                        }
                    })
                    .subscribe(new BaseSubscriber<UserInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            // Failures of either the refresh or the user-info request end here.
                            if(mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            CustomDialog.showHintDialog(context,e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            if(mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            if (!isUnsubscribed()) {
                                unsubscribe();
                            }

                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            // Same save-then-notify order as the valid-token branch.
                            UserInfoSharedPreferences.setCarList(userInfo);
                            changeDataListenter.update();
                        }
                    });

        }
    }
}
