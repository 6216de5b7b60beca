package com.obrerio.hyc.common;

public class OrderStatus {
	//支付状态 
	//PAID 已付款
	//NOTPAID 未付款
	public static String PAID = "PAID";
	public static String NOTPAID = "NOTPAID";
	
	//审核状态 
//	ON_VALIDATION 待验车
//	CHECKED_VALID 验证通过
//	CHECKED_INVALID 未通过验证
	public static String ON_VALIDATION = "ON_VALIDATION";
	public static String CHECKED_VALID = "CHECKED_VALID";
	public static String CHECKED_INVALID = "CHECKED_INVALID";
	
	//订单状态
//	AWAITING_PAYMENT 待付款
//	CANCELLED	已取消
//	COMPLETED	已完成
	public static String AWAITING_PAYMENT = "AWAITING_PAYMENT";
	public static String CANCELLED = "CANCELLED";
	public static String COMPLETED = "COMPLETED";
	
	//START_OPERATION 开始运营
	//END_USE 结束运营
	public static String START_OPERATION = "START_OPERATION"; 
	/**
	 * The name differs from its value: FINISH_OPERATION holds "END_USE".
	 */
	public static String FINISH_OPERATION = "END_USE";
	
	//点评状态
	//reviewed 已点评
	//additionreviewed 追加点评
	//notreviewed 待点评
	//replied 已回复
	public static String REVIEWED = "reviewed";
	/**
	 * Review states are lowercase while the other statuses are uppercase, so compare with exact
	 * case. None of these fields are final.
	 */
	public static String ADDITIONREVIEWED = "additionreviewed";
	public static String NOTREVIEWED = "notreviewed";
	public static String REPLIED= "replied";
	
	//付款方式
	//alipay 支付宝
	//instorepay 到店支付
	public static String ALIPAY = "alipay";
	public static String INSTORE = "instorepay";	
}
