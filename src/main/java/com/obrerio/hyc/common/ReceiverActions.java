/*
 * Defines broadcast action strings under the app's package prefix, so senders and intent filters
 * match on one value.
 */
package com.obrerio.hyc.common;

/**
 * 广播接收器里需要出现的常量字段,方便广播过滤器
 */
public interface ReceiverActions {

	public static final String ADD_AUTO_SUCCESS_ACTION = "com.obrerio.hyc.receiver.add_auto_success_action";
	
	/** 找回密码成功时的广播action */
	public static final String FIND_PWD_SUCCESS_ACTION = "com.obrerio.hyc.receiver.find_pwd_success_action";
}
