/*
 * Shows the user's reservations in a ListView and lets them cancel one. getView maps each
 * reservation's status code to a state label, shows the cancel button only for the pending and
 * confirmed codes, fills the store, contact, phone, plate and code fields, and loads the store
 * image with Glide. Tapping a row opens OtherOrderDetailActivity with the reservation as a
 * Parcelable. Tapping cancel calls cancelOtherOrder, which uses the stored token while it is valid
 * or refreshes it first. On success it sends a package-scoped "OtherRefresh" broadcast so a
 * receiver can reload the list.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.OpenReservationList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.reservation.CancelOtherReservation;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.insurance.OtherOrderDetailActivity;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AdvanceOrderAdapter extends BaseAdapter{
    /**
     * Held as an Activity, which is used both to start activities and to show dialogs.
     */
    private Activity context;

    /**
     * Read live: getView and the click handlers index it by position.
     */
    private List<OpenReservationList.ReservationBean> reservation;
    public AdvanceOrderAdapter(Activity context, List<OpenReservationList.ReservationBean> reservation) {
        this.context = context;
        this.reservation = reservation;
    }

    @Override
    public int getCount() {
        return reservation.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself, not the reservation at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // Reuse the recycled row only when its tag is this adapter's holder.
        if (view != null && view.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) view.getTag();
         } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advance_order, null);
             holder = new ViewHolder(view);
             view.setTag(holder);

        }

        OpenReservationList.ReservationBean reservationBean = reservation.get(position);
        // A null or empty reserve type falls back to a fixed label.
        holder.tvProject.setText(       TextUtils.isEmpty(reservationBean.getReserveType())        ?    "其他"     :         reservationBean.getReserveType());
        // These are separate ifs on exact status codes. Only TOCONFIRM and CONFIRMED show the
        // cancel button; CANCELLED, CANCELLEDBYCUSTOMER, COMPLETE and NOARRIVAL hide it.
        // getReserveStatus must not return null.
        if (reservationBean.getReserveStatus().equals("TOCONFIRM")){
            holder.buCancel.setVisibility(View.VISIBLE);
            holder.buState.setText("待确定");
        }
        if (reservationBean.getReserveStatus().equals("CONFIRMED")){
            holder.buState.setText("已确定");
            holder.buCancel.setVisibility(View.VISIBLE);
        }

        if (reservationBean.getReserveStatus().equals("CANCELLED")) {
            holder.buCancel.setVisibility(View.GONE);
            holder.buState.setText("已取消");
        }

        if (reservationBean.getReserveStatus().equals("CANCELLEDBYCUSTOMER")){
            holder.buCancel.setVisibility(View.GONE);
            holder.buState.setText("客户取消");
        }
        if (reservationBean.getReserveStatus().equals("COMPLETE")){
            holder.buState.setText("已完成");
            holder.buCancel.setVisibility(View.GONE);
        }

        if (reservationBean.getReserveStatus().equals("NOARRIVAL")){
            holder.buState.setText("客户未到");
            holder.buCancel.setVisibility(View.GONE);
        }

            holder.tvStore.setText(reservationBean.getStoreName());
        holder.tvContacts.setText(reservationBean.getReservePerson());
        holder.tvPhone.setText(reservationBean.getContactPhoneNumber());
        String plateNumber = reservationBean.getPlateNumber();
        holder.tvCarNum.setText(plateNumber);
        // The plate row is hidden when the plate is null or empty and shown otherwise. The
        // explicit VISIBLE is needed because a recycled row may have been hidden.
        if (TextUtils.isEmpty(plateNumber)){
            holder.rlCarNumber.setVisibility(View.GONE);
        } else {
            holder.rlCarNumber.setVisibility(View.VISIBLE);
        }
         Glide.with(context).load(reservationBean.getStoreImageDeUrl()).placeholder(R.drawable.default_store_list).into(holder.imageOrder);

        // Listeners are replaced on every bind and read reservation.get(position) only when
        // tapped.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, OtherOrderDetailActivity.class);
                // The cast requires the reservation bean to implement Parcelable.
                intent.putExtra("reservationBean",(Parcelable) reservation.get(position));
                context.startActivity(intent);

            }
        });
        holder.buCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reservationCode = reservation.get(position).getReserveCode();
                cancelOtherOrder(reservationCode);
            }
        });
        // A null or empty code is shown as empty text.
        holder.orderCode.setText(TextUtils.isEmpty(reservationBean.getReserveCode())?"":reservationBean.getReserveCode());
        return view;


    }

    /**
     * Cancels the reservation with the given code through GHApi, choosing between two request
     * paths by token expiry. Both paths show errors in a hint dialog. On success both show a short
     * message and send the "OtherRefresh" broadcast.
     */
    private void cancelOtherOrder(final String reservationCode) {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        long expires_in = tokenInfo.getExpires_in();
        long currentTimeMillis = System.currentTimeMillis();
        // expires_in is compared with System.currentTimeMillis, so it has to be an absolute expiry
        // time in epoch milliseconds. For example, a stored 1,000 with a current time of 2,000
        // takes the refresh path.
        if (expires_in > currentTimeMillis) {
            // The request carries "Bearer " plus the access token, the logged-in user's phone
            // number, and the reservation code.
            GHApi.getInstance(context).cancelMyOpenReservation("Bearer " + tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), reservationCode).subscribe(new BaseSubscriber<CancelOtherReservation>() {

                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(CancelOtherReservation reservation) {
                    T.showShort(context, "订单取消成功");
                    Intent intent =new Intent();
                    intent.setAction("OtherRefresh");
                    // setPackage restricts delivery of the broadcast to receivers in this app.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            // token expired: refresh it first, then cancel with the new token
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token()).
                    flatMap(new Func1<TokenInfo, Observable<CancelOtherReservation>>() {
                        // Runs only after the refresh succeeds. It saves the new token before
                        // building the cancel request, so later calls see a valid expiry. If the
                        // refresh fails, the cancel is skipped and the error reaches onError
                        // below.
                        @Override
                        public Observable<CancelOtherReservation> call(TokenInfo tokenInfo) {

                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);

                            // The cancel uses the freshly returned access token rather than the
                            // expired one read earlier.
                            return GHApi.getInstance(context).cancelMyOpenReservation("Bearer " + tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), reservationCode);

                        }
                    }).subscribe(new BaseSubscriber<CancelOtherReservation>() {

                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(CancelOtherReservation reservation) {
                    T.showShort(context, "订单取消成功");
                    Intent intent =new Intent();
                    intent.setAction("OtherRefresh");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    /**
     * ButterKnife fills these fields from the listed ids, so the inflated row must contain all
     * sixteen.
     */
    static class ViewHolder {
        @BindView(R.id.image_order)
        ImageView imageOrder;
        @BindView(R.id.flag_project)
        TextView flagProject;
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.bu_state)
        Button buState;
        @BindView(R.id.flag_store)
        TextView flagStore;
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.flag_contacts)
        TextView flagContacts;
        @BindView(R.id.tv_contacts)
        TextView tvContacts;
        @BindView(R.id.flag_phone)
        TextView flagPhone;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.flag_car_num)
        TextView flagCarNum;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.rl_car_number)
        RelativeLayout rlCarNumber;
        @BindView(R.id.bu_cancel)
        Button buCancel;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.orderCode)
        TextView orderCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
