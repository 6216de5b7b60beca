package com.obrerio.hyc.common;

/**
 * 页面跳转时的请求码，用于传递数据
 *
 */
public interface StartActivityRequestCode {
	
	/** 跳转至选择支付方式页面请求及返回码 */
	public static final int REQ_SELECT_PAYMENT = 1000;
	
	/** 选择城市 */
	public static final int REQ_SELECT_CITY = 1001;
	
	/** 选择CGA技师 */
	public static final int REQ_SELECT_CGATECHNICIAN = 1002;
	
	/** 选择服务顾问 */
	public static final int REQ_SELECT_SERVICE_ADVISORS = 1003;
	
	/** 选择品牌 */
	public static final int REQ_SELECT_BRAND = 1005;
	
	/** 选择维修保养服务门店 */
	public static final int REQ_SELECT_SERVICE_STORE = 1004;
	
	/** 选择门店专用的请求码 */
	public static final int REQ_SELECT_STORE = 1007;
	
	// 更新个人信息请求码
	public static final int REQ_SELECT_USER_INFO = 1009;
	
}
