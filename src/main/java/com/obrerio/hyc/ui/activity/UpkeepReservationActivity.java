/*
 * Maintenance reservation screen built on ReservationActivity. configData reads the chosen
 * packages, car details and total price from the launching intent. Each selection callback (store,
 * time slot, payment, points) runs updateTotalPrice, which rebuilds the discount breakdown in
 * fields the parent shares. reservation() checks the form in a fixed order, then submits the
 * request. If the stored token has expired, it refreshes the token first and saves it. On success
 * the store is remembered and the success screen opens.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.ReservationResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.DeviceUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpkeepReservationActivity extends ReservationActivity {

	//产品id
	private String productCodes ="";
	//门店ID
	private String storeId = "";
	//选择车型id
	private String carTypeCode="";
	//当前里程
	private String currentMileage="";
	//购买月份
	private String purchaseMonth = "";
	//我的车型code
	private String myCarTypeCode ="";
	//VIN码
	private String vinCode ="";
	/**
	 * contact, name and carNumber are filled by reservation() so that reservationSuccess can pass
	 * them on.
	 */
	private String contact = "";
	private String name = "";
	private String carNumber ="";
	//我的爱车名字
	private String mycarTypeName = "";
	private String mycarTypeLogoImageUrl = "";
	private String plateNumber ="";

	@Override
	protected void selectPaymentSuccess(PayMentList.PaymentModesBean paymentMode) {
		updateTotalPrice();
	}

	@Override
	protected void selectStoreReserveSuccess(String date) {
		updateTotalPrice();
	}

	@Override
	protected void updatePointsDiscountSuccess(String data) {
		updateTotalPrice();
	}

	//每次积分使用或者减少或者支付方式选择或者时间段选择更新UI
	private void updateTotalPrice(){

		// parseDouble and parseLong throw on non-numeric text, so reservationTimeDiscount and
		// pointsDiscount must hold numbers before this runs.
		discountTimes = Double.parseDouble(reservationTimeDiscount);
		tvPeriodReduce.setText("- ¥"+discountTimes);
		periodReduceView.setVisibility(discountTimes>0? View.VISIBLE:View.GONE);
		discountPoints = Long.parseLong(pointsDiscount);

		// A value with "%" is applied to the price left after time and points discounts. For
		// example, "5%" gives 0.05, and with totalPrice 300, discountTimes 20 and discountPoints
		// 10, ceil(270*0.05) = ceil(13.5) = 14. Any other value is taken as a fixed amount.
		if(paymentDiscount.contains("%")){
			double percentage = Double.parseDouble(paymentDiscount.substring(0,paymentDiscount.indexOf("%")))/100;
			discountPayment = Math.ceil((totalPrice - discountTimes - discountPoints)*percentage);

		}else{
			discountPayment = Double.parseDouble(paymentDiscount);
		}
		tvPayWayReduce.setText("- ¥"+discountPayment);
		payWayReduceView.setVisibility(discountPayment>0? View.VISIBLE:View.GONE);

		// Continuing the example, 300 - 20 - 10 - 14 = 256. A result of zero or below is shown as
		// ¥0, but discountPrice keeps its real value for the check in reservation().
		discountPrice = totalPrice - discountTimes - discountPoints -discountPayment;
		if(discountPrice>0){
			tvRelPeice.setText("¥"+Math.round(discountPrice));
		}else{
			tvRelPeice.setText("¥0");
		}

		if(storeAmount>0){
			// Points are earned per whole storeAmount spent. With discountPrice 256, storeAmount
			// 100 and storePoints 5, (long)2.56 = 2 gives 10 points. The check above keeps
			// storeAmount from being zero as the divisor.
			getPoints = (long)(discountPrice/storeAmount) * storePoints;
			tvGetPoints.setText("+ "+getPoints);
			// Earned points show only when some are earned and the payment is either not chosen
			// yet or ONLINE.
			getPointsView.setVisibility((getPoints>0&&(currentPayment==null||TextUtils.equals(currentPayment.getPaymentType(),"ONLINE")))? View.VISIBLE:View.GONE);
		}else{
			getPointsView.setVisibility(View.GONE);
		}

		if(pointsUseConfig!=null){
			// Using more points is disabled if the user has none, has fewer than the config's
			// points step, or the remaining price is below the config's amount.
			if (userPoints<=0||userPoints<pointsUseConfig.getPoints()||discountPrice< pointsUseConfig.getAmount()){
				ivIncrease.setEnabled(false);
			}else{
				ivIncrease.setEnabled(true);
			}
			// Reducing is disabled when the user has no points or count is already zero.
			if(userPoints<=0||count<=0){
				ivReduce.setEnabled(false);
			}else{
				ivReduce.setEnabled(true);
			}
		}

	}

	@Override
	protected String getProductList() {
		return productCodes;
	}

	//处理预约请求
	@Override
	protected void reservation() {

		contact = etContact.getText().toString().trim();
		name = etName.getText().toString().trim();
		carNumber = etCarNumber.getText().toString().trim();
		// The first failing check shows its hint and stops, so the user sees only one problem at a
		// time.
		if(TextUtils.isEmpty(contact)||!RegularUtils.isMobile(contact)){
			CustomDialog.showHintDialog(this,"请填写正确的手机号");
			return;
		}

		if(TextUtils.isEmpty(name)){
			CustomDialog.showHintDialog(this,"请填写联系人姓名");
			return;
		}


		if(TextUtils.isEmpty(carNumber)){
			CustomDialog.showHintDialog(this,"请填写车牌号");
			return;
		}

		if(TextUtils.isEmpty(storeId)){
			CustomDialog.showHintDialog(this,"请选择门店");
			return;
		}

		if(!RegularUtils.isCarnumber(carNumber)){
			CustomDialog.showHintDialog(this,"请输入正确的车牌号");
			return;
		}

		if(!RegularUtils.isMobile(contact)){
			CustomDialog.showHintDialog(this,"请输入正确的手机号");
			return;
		}

		if(currentPayment==null){
			CustomDialog.showHintDialog(this,"请选择支付方式");
			return;
		}

		if(reservationTimeAdapter.getCurrentSelectTime()==null) {
			CustomDialog.showHintDialog(this, "请选择预约时间段");
			return;
		}

		if(currentServiceadvisor==null){
			CustomDialog.showHintDialog(this,"门店没有服务顾问");
			return;
		}

		if(currentCgatechnician==null){
			CustomDialog.showHintDialog(this,"门店没有维修技师");
			return;
		}

		// When points are used, a price of exactly zero is accepted and only a negative one is
		// rejected. Without points, zero or negative is rejected.
		if(discountPoints>0 && discountPrice<0){
			CustomDialog.showHintDialog(this,"账单金额有误");
			return;
		}else if(discountPoints<=0&&discountPrice<=0){
			CustomDialog.showHintDialog(this,"账单金额有误");
			return;
		}
		Map<String,Object> map  = new HashMap<>();
		// The "@" separators in the package codes become commas, and dashes are removed from
		// currentDate.
		map.put("packageCodeList",productCodes.replace("@",","));
		map.put("storeCode",storeId);
		map.put("reservationCode",reservationTimeAdapter.getCurrentSelectTime().getCode());
		map.put("reservationDate",currentDate.replace("-",""));
		map.put("paytype",payment);
		map.put("reserverName",name);
		map.put("plateNumber",carNumber.toUpperCase());
		map.put("carTypeCode",carTypeCode);
		map.put("currentMileage",currentMileage);
		map.put("purchaseMonth",purchaseMonth);
		map.put("myCarTypeCode",myCarTypeCode);
		map.put("vinCode",vinCode);
		map.put("advisorCode",currentServiceadvisor.getCode());
		map.put("technicianCode",currentCgatechnician.getCode());
		map.put("contactTel",contact);
		map.put("c2takecar",ckServer.isChecked());
		//当前设备信息+唯一标识码
		String phoneType = DeviceUtils.getManufacturer()+"-"+DeviceUtils.getModel();
		String phoningNumber = DeviceUtils.getDeviceUUID(this);
		map.put("phoneModel",phoneType);
		//当前设备唯一标识码
		map.put("mobileUniqueCode",phoningNumber);
		map.put("usePoints",usePoints);
		TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
		showLoadingDialog("");
		MobclickAgent.onEvent(this,"maintenanceAppointmentConfirm");
		// expires_in is compared with System.currentTimeMillis(), so it is read as an absolute
		// time in milliseconds.
		if(tokenInfo.getExpires_in()>System.currentTimeMillis()){
			addSubscrebe(GHApi.getInstance(this).upkeepReservation("Bearer "+tokenInfo.getAccess_token(),map)
					.subscribe(new BaseSubscriber<ReservationResponse>() {
						@Override
						protected void onError(ApiException e) {
							CustomDialog.showHintDialog(UpkeepReservationActivity.this,e.getMessage());
							dismissLoadingDialog();
						}

						@Override
						public void onCompleted() {
							dismissLoadingDialog();
						}

						@Override
						public void onNext(ReservationResponse response) {
							// A response with no orderId is ignored. The loading dialog is closed
							// in onCompleted or onError either way.
							if(response!=null&&!TextUtils.isEmpty(response.getOrderId())){
								reservationSuccess(response);
							}
						}
					}));
		}else{
			// The refresh result is flatMapped into the reservation call, so the reservation is
			// sent only after a new token arrives.
			addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new Func1<TokenInfo, Observable<ReservationResponse>>() {
					@Override
					public Observable<ReservationResponse> call(TokenInfo tokenInfo) {
						// The new token is saved before use, so later requests do not refresh
						// again.
						UserInfoSharedPreferences.setTokenInfo(tokenInfo);
						return GHApi.getInstance(UpkeepReservationActivity.this).upkeepReservation("Bearer "+tokenInfo.getAccess_token(),map);
					}
				}).subscribe(new BaseSubscriber<ReservationResponse>() {
					@Override
					protected void onError(ApiException e) {
						CustomDialog.showHintDialog(UpkeepReservationActivity.this,e.getMessage());
						dismissLoadingDialog();
					}

					@Override
					public void onCompleted() {
						dismissLoadingDialog();
					}

					@Override
					public void onNext(ReservationResponse response) {
						if(response!=null&&!TextUtils.isEmpty(response.getOrderId())){
							reservationSuccess(response);
						}
					}
				}));
		}
	}

	//预约成功后处理
	private void reservationSuccess(ReservationResponse response){


		// The chosen store is saved under the user's phone, brand and city.
		storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(),brandCode,SysConfigSharedPreferences.getCityCode(),
				currentStore.getStoreName(),currentStore.getStoreCode());

		// The success screen receives the form values and the order details from the response.
		Intent intent = new Intent(this,ReservationSuccessActivity.class);
		intent.putExtra("contact",contact);
		intent.putExtra("carNumber",carNumber);
		intent.putExtra("name",name);
		intent.putExtra("orderId",response.getOrderId());
		intent.putExtra("payment",payment);
		intent.putExtra("successcontent",response.getSuccessContent());
		intent.putExtra("usePoints",response.getUsePoints());
		startActivity(intent);
	}

	@Override
	protected void configData() {
		// getStringExtra returns null for a missing extra, which replaces the empty-string
		// defaults above.
		productCodes = getIntent().getStringExtra("productCodes");
		carTypeCode = getIntent().getStringExtra("carTypeCode");
		currentMileage = getIntent().getStringExtra("currentMileage");
		purchaseMonth = getIntent().getStringExtra("purchaseMonth");
		myCarTypeCode = getIntent().getStringExtra("myCarTypeCode");
		vinCode = getIntent().getStringExtra("vinCode");
		mycarTypeName = getIntent().getStringExtra("mycarTypeName");
		mycarTypeLogoImageUrl = getIntent().getStringExtra("mycarTypeLogoImageUrl");
		// totalPrice defaults to 0 when the extra is missing, which makes the shown price ¥0.
		totalPrice = getIntent().getDoubleExtra("totalPrice",0);
		plateNumber = getIntent().getStringExtra("plateNumber");
		//设置爱车logo填充
		Glide.with(this).load(mycarTypeLogoImageUrl).override(100,100).placeholder(com.obrerio.hyc.R.drawable.default_auto_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivAutoLogo);
		setBrandName(mycarTypeName);
		tvAutoName.setText(mycarTypeName);
		orderType = "MAINTENANCE";
		// Before any discount applies, the payable price equals the total.
		discountPrice = totalPrice;
		tvTotalPrices.setText("¥"+Math.round(totalPrice));
		if(discountPrice>0){
			tvRelPeice.setText("¥"+Math.round(discountPrice));
		}else{
			tvRelPeice.setText("¥0");
		}
		etCarNumber.setText(plateNumber);
	}

	//处理门店选择
	@Override
	protected void selectStoreSuccess(String storeId) {
		// The id is kept so reservation() and selectDateSuccess can tell that a store has been
		// chosen.
		this.storeId = storeId;
		//设置默认的维修技师和顾问
		getDefaultChnicianAndAdvisor(storeId);
		getStoreReservetime(storeId,productCodes);
		// The store's maintenance amount and points drive the points-earned figure in
		// updateTotalPrice.
		storeAmount = currentStore.getMaintenanceAmount();
		storePoints = currentStore.getMaintenancePoints();
		updateTotalPrice();
	}

	//预约时间处理
	@Override
	protected void selectDateSuccess(String date, String id) {
		// Time slots depend on the store, so a date change only fetches them once a store is
		// chosen.
		if(TextUtils.isEmpty(storeId)){
			CustomDialog.showHintDialog(this,"请先选择门店");
		}else {
			getStoreReservetime(storeId,productCodes);
		}
	}

	@Override
	protected String getTopTitle() {
		return "预约双人快保";
	}
}
