/*
 * Fills a ListView with store rows built from a list of StoreList.Stores supplied by the caller.
 * getView reuses row views through a tagged ViewHolder. It resets the four rating slots, fills up
 * to four rating name/score pairs, sets the name, distance, address and city text, and loads the
 * store image with Glide. Tapping the city text opens StoreMapActivity with that store's
 * coordinates. getRateType separately asks GHApi for rate types, stores them in rateTypes, and
 * shows a dialog on failure.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.RateType;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.store.StoreMapActivity;
import com.obrerio.hyc.view.CustomDialog;

import java.util.List;

public class GHStoreAdapter extends BaseAdapter {

    /**
     * Must be an Activity, not a plain Context, because getRateType's error path uses
     * runOnUiThread.
     */
    private Activity context;

    /**
     * The list is held by reference rather than copied, so changes the caller makes to it show up
     * on the next redraw.
     */
    private List<StoreList.Stores> stores;
    private List<RateType.RateTypesBean> rateTypes;


    public GHStoreAdapter(Activity context, List<StoreList.Stores> stores) {
        this.context = context;
        this.stores = stores;

    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of failing.
        return stores == null ? 0 : stores.size();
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
        ViewHolder viewHolder;
        // The ListView passes in null when it has no row to recycle; only then is the layout
        // inflated and bound, and the holder is kept in the view's tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gh_store, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // This local shadows the field; the click listener below therefore reaches the field
        // through GHStoreAdapter.this.
        StoreList.Stores stores = this.stores.get(position);
        // A recycled row still shows the previous store's ratings, so all eight rating texts are
        // blanked first; otherwise a store with fewer than four rating types would keep stale
        // values.
        viewHolder.tv1.setText("");
        viewHolder.tvAttitudeScore.setText("");
        viewHolder.tv2.setText("");
        viewHolder.tvProfessionScore.setText("");
        viewHolder.tv3.setText("");
        viewHolder.tvQualityScore.setText("");
        viewHolder.tv4.setText("");
        viewHolder.tvChargeScore.setText("");
        // Only indexes 0 to 3 have a matching label/score pair, so any rating type after the
        // fourth is read but not shown.
        for (int i = 0; i < stores.getRateTypesBeanList().size(); i++) {

            String scoreS = stores.getRateTypesBeanList().get(i).getScore();
            // Scores are cut to their first three characters, for example "4.567" becomes "4.5";
            // strings of three characters or fewer pass through unchanged.
            if (scoreS.length() > 3) {
                scoreS = scoreS.substring(0, 3);
            }
            if (0 == i) {
                viewHolder.tv1.setText(stores.getRateTypesBeanList().get(i).getRateTypeName());
                // Only the exact string "0" is shown as "5.0"; a score such as "0.0" is shown as
                // it is.
                viewHolder.tvAttitudeScore.setText(scoreS.equals("0") ? "5.0" : scoreS);
            }
            if (1 == i) {
                viewHolder.tv2.setText(stores.getRateTypesBeanList().get(i).getRateTypeName());
                viewHolder.tvProfessionScore.setText(scoreS.equals("0") ? "5.0" : scoreS);
            }
            if (2 == i) {
                viewHolder.tv3.setText(stores.getRateTypesBeanList().get(i).getRateTypeName());
                viewHolder.tvQualityScore.setText(scoreS.equals("0") ? "5.0" : scoreS);
            }
            if (3 == i) {
                viewHolder.tv4.setText(stores.getRateTypesBeanList().get(i).getRateTypeName());
                viewHolder.tvChargeScore.setText(scoreS.equals("0") ? "5.0" : scoreS);
            }
        }

        viewHolder.tvGhStoreName.setText(stores.getStoreName());
        viewHolder.tvDistance.setText(stores.getDistance());
        viewHolder.tvLocation.setText(stores.getStoreAddress());
        // The city text comes from the shared configuration, not from the store, so every row
        // shows the same value.
        viewHolder.tvCity.setText(SysConfigSharedPreferences.getCityCode());
        Glide.with(context).load(stores.getStoreImageUrl())
                .placeholder(R.drawable.default_store_list)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(viewHolder.ivGhStore);

        // The listener reads the store at click time by position, so it uses whatever the list
        // holds at that index when tapped. A new listener replaces the old one each time the row
        // is bound.
        viewHolder.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreMapActivity.class);
                intent.putExtra("latitude", GHStoreAdapter.this.stores.get(position).getGeoPoint().getLatitude());
                intent.putExtra("longitude", GHStoreAdapter.this.stores.get(position).getGeoPoint().getLongitude());
                context.startActivity(intent);
            }
        });

        return view;
    }


    /**
     * Starts the rate type request; the result is written to rateTypes from onNext, so the field
     * stays null until a response arrives.
     */
    public void getRateType() {
        GHApi.getInstance(context)
                .getRateType()
                .subscribe(new BaseSubscriber<RateType>() {
                    @Override
                    protected void onError(ApiException e) {
                        // runOnUiThread is used because the dialog must be shown on the UI thread,
                        // and the callback is not assumed to arrive there.
                        if (context != null) {
                            final String message = e.getMessage();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomDialog.showHintDialog(context, message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(RateType rateType) {
                        rateTypes = rateType.getRateTypes();

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor; see
     * GHStoreAdapter$ViewHolder_ViewBinding for the id to field mapping.
     */
    static class ViewHolder {
        @BindView(R.id.iv_gh_store)
        ImageView ivGhStore;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
