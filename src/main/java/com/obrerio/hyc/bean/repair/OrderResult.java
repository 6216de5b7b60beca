/*
 * Holds an order result with the same eight fields as EbaoPlaceorderRes, but with prices as
 * doubles and points as longs. It implements only Serializable, not Parcelable.
 */
package com.obrerio.hyc.bean.repair;

import java.io.Serializable;

public class OrderResult implements Serializable{
	private String orderId;
	private String storeCode;
	/**
	 * Prices are doubles here, so a value such as 12.5 keeps its fraction, which the int price
	 * fields of EbaoPlaceorderRes cannot hold.
	 */
	private double totalPrice;
	private String successContent;
	private double priceNoPoints;
	private String createDate;
	/**
	 * Points are longs, so counts above 2,147,483,647, the int maximum, still fit.
	 */
	private long gotPoints;
	private long usePoints;




	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public long getGotPoints() {
		return gotPoints;
	}

	public void setGotPoints(long gotPoints) {
		this.gotPoints = gotPoints;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getSuccessContent() {
		return successContent;
	}

	public void setSuccessContent(String successContent) {
		this.successContent = successContent;
	}

	public double getPriceNoPoints() {
		return priceNoPoints;
	}

	public void setPriceNoPoints(double priceNoPoints) {
		this.priceNoPoints = priceNoPoints;
	}

	public long getUsePoints() {
		return usePoints;
	}

	public void setUsePoints(long usePoints) {
		this.usePoints = usePoints;
	}
}
