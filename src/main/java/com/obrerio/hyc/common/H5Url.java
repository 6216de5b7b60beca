package com.obrerio.hyc.common;

/**
 * Fixed web page addresses; WEB_REPAIR uses https, the others plain http.
 */
public interface H5Url {
	public static final String WECHAT = "http://chat3.365webcall.com/chat/chatwin3.aspx?settings=YOUR_WEBCALL_SETTINGS_ID&LL=0";
	
	/** Its host gives way to the system property hyc.server when set, as GHApi's addresses do. */
	public static final String MORESERVICE = System.getProperty("hyc.server", "http://203.0.113.10:9008") + "/store/app/openreserve/home/";
	
	/** 网络在线维修 */
	public static final String WEB_REPAIR = "https://203.0.113.10:9009/store/fixinginfolist";
}
