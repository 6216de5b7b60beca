/*
 * String codes for shop categories, from 1000 to 5000 in steps of a thousand.
 */
package com.obrerio.hyc.common;

public interface ShopCategoryCode {
	
	
	public static final String RECOMMEND =  "1000"; //推荐
	
	public static final String COLLECT = "2000"; //关注
	
	public static final String STORE = "3000"; //门店

	public static final String SERVICE  = "4000"; //服务
	
	public static final String CART = "5000";  //购物车

}
