/*
 * Lists a user's collected content items, each with a title and an image, and a row can cancel the
 * collection or open a detail screen chosen by the item's type. getView binds the row and sets
 * listeners. The cancel listener stores the item's code and type in fields and calls
 * cancelCollection. That method checks the saved token, refreshes it through GHApi first when it
 * has lapsed, and then sends the cancel request. It shows the result in a hint dialog and, on
 * success, broadcasts REFRESH inside the app's package.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.app.Activity;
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
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.collect.ContentCollect;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.PreferDetailActivity;
import com.obrerio.hyc.ui.activity.UpkeepClassDetailActivity;
import com.obrerio.hyc.view.CustomDialog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CollectContentAdapter extends BaseAdapter {
    /**
     * Backing rows; a null list gives a count of zero.
     */
    private List<ContentCollect.CollectionContentsBean> collectionContents;
    private Activity context;
    /**
     * code and type carry the tapped item's values from the click listener to cancelCollection,
     * which reads them at its start.
     */
    private String code;
    private String phoneNumber;
    private String type;

    public CollectContentAdapter(Activity context, List<ContentCollect.CollectionContentsBean> collectionContents) {
        this.context = context;
        this.collectionContents = collectionContents;
    }

    @Override
    public int getCount() {
        return collectionContents == null ? 0 : collectionContents.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a null convertView leads to inflation; a non-null one is taken to carry a
        // ViewHolder in its tag.
        if (view == null) {
            // Inflating against the parent with attachToRoot false keeps the row root's layout
            // attributes, while the list still does the adding of the view.
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_content, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ContentCollect.CollectionContentsBean collectionContentsBean = collectionContents.get(position);
        holder.tvDescribe.setText(collectionContentsBean.getTitle());
        Glide.with(viewGroup.getContext()).load(collectionContentsBean.getImage()).placeholder(R.drawable.default_store_list).into(holder.imageContent);

        // == 取消收藏 == //
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = collectionContents.get(position).getCode();
                // Unlike products, the item's own type is sent as the collection type of the
                // cancel request.
                type = collectionContents.get(position).getType();
                cancelCollection();
            }
        });

        // == 跳转界面 == //
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                ContentCollect.CollectionContentsBean collectionContentsBean = collectionContents.get(position);
                // isCollection is set before branching so that both detail screens get it.
                intent.putExtra("isCollection", true);
                // CgaSpecialOffer opens PreferDetailActivity with the store code, title, offer
                // code and store name; CgaMaintanceClassRoom opens UpkeepClassDetailActivity with
                // the code under CODE and the title; any other type starts nothing.
                if (collectionContentsBean.getType().equals("CgaSpecialOffer")) { // 超值优惠专区
                    intent.setClass(context, PreferDetailActivity.class);
                    intent.putExtra("storeCode", collectionContentsBean.getStoreCode());
                    intent.putExtra("shortName", collectionContentsBean.getTitle());
                    intent.putExtra("specialOfferCode", collectionContentsBean.getCode());
                    intent.putExtra("storeName", collectionContentsBean.getStoreName());
                    context.startActivity(intent);
                } else if (collectionContents.get(position).getType().equals("CgaMaintanceClassRoom")) { // 保养课堂
                    intent.setClass(context, UpkeepClassDetailActivity.class);
                    intent.putExtra("CODE", collectionContentsBean.getCode());
                    intent.putExtra("shortName", collectionContentsBean.getTitle());
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    private void cancelCollection() {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        // Final local copies let the callbacks capture these values and keep them fixed if another
        // tap overwrites the fields.
        final String code = this.code;
        final String type = this.type;
        long token_times = tokenInfo.getExpires_in();
        long currentTime = System.currentTimeMillis();
        // expires_in counts as an absolute time in milliseconds; only a moment later than now is
        // treated as valid, otherwise the token is refreshed first.
        if (token_times > currentTime) {
            GHApi.getInstance(context).cancelCollection("Bearer "+tokenInfo.getAccess_token(), code, phoneNumber, type).subscribe(new BaseSubscriber<AddCollect>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(AddCollect o) {
                    CustomDialog.showHintDialog(context, "取消收藏成功");
                    //发送广播通知我的收藏刷新
                    Intent  intent=new Intent();
                    intent.setAction("REFRESH");
                    intent.setPackage(context.getPackageName());
                    // setPackage keeps the REFRESH broadcast inside this app's package.
                    context.sendBroadcast(intent);
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            // flatMap sends the cancel request only once the refresh has delivered a new token,
            // which is saved first; an error in either step goes to onError.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                @Override
                public Observable<AddCollect> call(TokenInfo tokenInfo1) {
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo1);
                    return GHApi.getInstance(context).cancelCollection("Bearer "+tokenInfo1.getAccess_token(), code, phoneNumber,type);
                }
            }).subscribe(new Subscriber<AddCollect>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(AddCollect o) {
                    CustomDialog.showHintDialog(context, "取消收藏成功");
                    //发送广播通知我的收藏刷新
                    Intent  intent=new Intent();
                    intent.setAction("REFRESH");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * Row views that ButterKnife fills from the item view when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.image_content)
        ImageView imageContent;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;//取消收藏
        @BindView(R.id.root)
        RelativeLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
