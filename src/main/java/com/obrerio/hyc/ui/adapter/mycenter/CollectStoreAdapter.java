/*
 * Fills a list of the user's saved stores. Each row shows name, distance, address, city, rating
 * labels, scores and an image, and offers cancel, details and map actions. The constructor starts
 * a rating-type request whose result supplies the row labels and triggers a rebind. Until it
 * arrives, rows bind without labels. Cancelling reads the saved token, refreshes it first if it
 * has expired, then calls the cancel API and broadcasts "REFRESH" on success.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.RateType;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.collect.StoreCollect;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.ui.activity.store.StoreMapActivity;
import com.obrerio.hyc.view.CustomDialog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CollectStoreAdapter extends BaseAdapter {

    /**
     * The adapter displays this list and does not copy it; the caller's list is read on every bind
     * and every click.
     */
    private List<StoreCollect.CollectionStoresBean> collectionStores;
    private Activity context;
    /**
     * Store name set by the cancel click just before cancelCollection() runs, which reads it from
     * here.
     */
    private String name;
    /**
     * Stays null until the rating-type request delivers, which is why the label loop in getView
     * checks for null.
     */
    private List<RateType.RateTypesBean> rateTypes;
    /**
     * Overwritten on every getView call, so after a scroll it only holds the last bound row; the
     * click listeners therefore look up their own row by position instead.
     */
    private StoreCollect.CollectionStoresBean storesBean;
    private String phoneNumber;

    public CollectStoreAdapter(Activity context
            , List<StoreCollect.CollectionStoresBean> collectionStores) {
        this.collectionStores = collectionStores;
        this.context = context;
        // Starts the rating-type fetch once per adapter; its onNext calls notifyDataSetChanged so
        // rows already drawn pick up their labels.
        getRateType();
    }

    //数据总条数
    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than throwing.
        return collectionStores == null ? 0 : collectionStores.size();
    }

    //数据索引
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the store bean, so callers of getItem get an Integer
        // back.
        return position;
    }

    //列表位置
    @Override
    public long getItemId(int position) {
        return position;
    }

    //通过索引加载item中的布局
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row and its holder from the view tag when one is given, so inflation
        // and view lookup happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_store, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        storesBean = collectionStores.get(position);
        holder.tvGhStoreName.setText(storesBean.getDisplayName());
        holder.tvDistance.setText(storesBean.getDistance());
        holder.tvLocation.setText(storesBean.getAdress());
        holder.tvCity.setText(storesBean.getServiceCity());

        List<StoreCollect.CollectionStoresBean.AverageRateDetailBean> averageRateDetail = storesBean.getAverageRateDetail();
        // Maps rating codes to the four label views: attitude to tv1, charge to tv2, convenience
        // to tv3, environment to tv4; any other code is ignored.
        for (int i = 0; rateTypes != null && i < rateTypes.size(); i++) {
            String rateTypeName = rateTypes.get(i).getRateTypeName();
            String rateTypeCode = rateTypes.get(i).getRateTypeCode();
            if (rateTypeCode.equals("attitude")) {
                holder.tv1.setText(rateTypeName);
            }
            if (rateTypeCode.equals("charge")) {
                holder.tv2.setText(rateTypeName);
            }
            if (rateTypeCode.equals("convenience")) {
                holder.tv3.setText(rateTypeName);
            }
            if (rateTypeCode.equals("environment")) {
                holder.tv4.setText(rateTypeName);
            }
        }

        for (int i = 0; i < averageRateDetail.size(); i++) {
            // The score is truncated, not rounded, to three characters, e.g. 4.666 becomes "4.666"
            // and then "4.6", while 5.0 stays "5.0".
            String averageRating = Double.toString(averageRateDetail.get(i).getAverageRating());
            if (averageRating.length() > 3) {
                averageRating = averageRating.substring(0, 3);
            }
            String rateType = averageRateDetail.get(i).getRateType();
            if (rateType.equals("attitude")) {
                // A zero average, such as a store with no ratings, is shown as "5.0".
                holder.tvAttitudeScore.setText(averageRating.equals("0.0") ? "5.0" : averageRating);
            }
            // Score views are filled by code as follows: convenience goes to tvQualityScore,
            // environment to tvChargeScore and charge to tvProfessionScore.
            if (rateType.equals("convenience")) {
                holder.tvQualityScore.setText(averageRating.equals("0.0") ? "5.0" : averageRating);
            }
            if (rateType.equals("environment")) {
                holder.tvChargeScore.setText(averageRating.equals("0.0") ? "5.0" : averageRating);
            }
            if (rateType.equals("charge")) {
                holder.tvProfessionScore.setText(averageRating.equals("0.0") ? "5.0" : averageRating);
            }
        }
        holder.tvCancelCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the name in the field because cancelCollection() takes no arguments and
                // reads the name from there.
                name = collectionStores.get(position).getName();
                cancelCollection();
            }
        });

        //店铺详情
        holder.rlCollectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                // The store's name is passed as the "storeCode" extra.
                intent.putExtra("storeCode", collectionStores.get(position).getName());
                context.startActivity(intent);
            }
        });

        //地图重新定位
        holder.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreMapActivity.class);
                String latitude = collectionStores.get(position).getLatitude();
                String longitude = collectionStores.get(position).getLongitude();
                // Coordinates arrive as strings; parseDouble throws if either one is null or not a
                // number.
                intent.putExtra("latitude", Double.parseDouble(latitude));
                intent.putExtra("longitude", Double.parseDouble(longitude));
                context.startActivity(intent);
            }
        });

        String storeImageUrl = storesBean.getStoreImageUrl();
        // Shows the default store image while the URL loads, and Glide cancels any earlier load
        // into a recycled ImageView.
        Glide.with(context).load(storeImageUrl).placeholder(R.drawable.default_store_list).into(holder.ivGhStore);
        return convertView;
    }

    /**
     * Loads the rating type names and codes used as row labels; an API error is shown in a hint
     * dialog and leaves the labels unset.
     */
    private void getRateType() {
        GHApi.getInstance(context)
                .getRateType()
                .subscribe(new BaseSubscriber<RateType>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(context, e.getMessage());
                    }

                    @Override
                    public void onNext(RateType rateType) {
                        rateTypes = rateType.getRateTypes();
                        CollectStoreAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        // Reads both the token and the phone number from the saved user data, so a user must be
        // logged in before a cancel click.
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // A final local copy is needed because the anonymous flatMap function below must capture
        // the name; it holds the value as it was when the call was made.
        final String name = this.name;
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();

        // Compares getExpires_in directly with System.currentTimeMillis(), so it is read as an
        // absolute expiry time in epoch milliseconds; a token still valid is used as is.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(context)
                    .cancelCollection("Bearer " + tokenInfo.getAccess_token(), name, phoneNumber, "PointOfService")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            // Only this exact server message leads to the login screen, through a
                            // confirm dialog; every other error is just shown.
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(context, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(context, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(context, "取消收藏成功");
                            Intent intent = new Intent();
                            // The broadcast is limited to this app's package, so only its own
                            // receivers see the "REFRESH" action.
                            intent.setAction("REFRESH");
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            // With an expired token, the refresh request runs first; flatMap saves the new token
            // and only then issues the cancel call with it, so both steps share one error path.
            GHApi.getInstance(context)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                        @Override
                        public Observable<AddCollect> call(TokenInfo tokenInfo1) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo1);
                            return GHApi.getInstance(context)
                                    .cancelCollection("Bearer "
                                            + tokenInfo1.getAccess_token()
                                            , name
                                            , phoneNumber
                                            , "PointOfService");
                        }
                    })
                    .subscribe(new Subscriber<AddCollect>() {
                        // A plain Subscriber is used here, so onError receives any Throwable from
                        // either the refresh or the cancel call.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(context, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(context, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(context, "取消收藏成功");
                            Intent intent = new Intent();
                            intent.setAction("REFRESH");
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                    });
        }
    }

    //ViewHolder加载布局
    static class ViewHolder {
        @BindView(R.id.iv_gh_store)
        ImageView ivGhStore;
        @BindView(R.id.tv_cancel_collect)
        TextView tvCancelCollect;
        @BindView(R.id.tv_gh_store_name)
        TextView tvGhStoreName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_attitude_score)
        TextView tvAttitudeScore;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_profession_score)
        TextView tvProfessionScore;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_quality_score)
        TextView tvQualityScore;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_charge_score)
        TextView tvChargeScore;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.rl_collect_store)
        RelativeLayout rlCollectStore;

        /**
         * Fills the annotated fields through the matching ViewBinding class; any missing view ID
         * throws at this point.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
