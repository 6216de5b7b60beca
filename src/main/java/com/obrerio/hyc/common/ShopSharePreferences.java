/*
 * Static getters and setters over the shop preferences held by GHApplication, for the chosen city
 * code, brand code and brand name, and the online query filters. Each setter writes one key and
 * commits synchronously. Each getter returns an empty string when its key is missing.
 */
package com.obrerio.hyc.common;

import android.content.SharedPreferences;

import com.obrerio.hyc.app.GHApplication;

public class ShopSharePreferences {

/**
 * Read once when the class loads, so GHApplication.shopconfig must be set before first use; a
 * later replacement is not seen here.
 */
private static SharedPreferences shopconfig = GHApplication.shopconfig;
	
	
	/**
	 * 设置当前选择城市的CityCode
	 * 
	 * @param cityCode
	 */
	public static void setCityCode(String cityCode) {
		shopconfig.edit().putString("city_code", cityCode).commit();

	}

	
	public static String getCityCode() {
		return shopconfig.getString("city_code", "");
	}
	

	/**
	 * 设置当前选择的品牌编码
	 * 
	 * @param brandCode
	 */
	public static void setBrandCode(String brandCode) {
		shopconfig.edit().putString("brand_code", brandCode).commit();

	}

	
	public static String getBrandCode() {
		return shopconfig.getString("brand_code", "");
	}
	
	
	/**
	 * 当前品牌的名字
	 * @param brandName
	 */
	public static void setBrandName(String brandName){
		shopconfig.edit().putString("brand_name", brandName).commit();

	}
	
	public static String getBrandName(){
		return shopconfig.getString("brand_name", "");
		
	}
	
	/**
	 * 查询的线上品牌编码
	 * @return
	 */
	public static String getOnlineBrandCode(){
		return shopconfig.getString("online_brand_code","");
		
	}
	
	public static void setOnlineBrandCode(String onlineBrandCode){
		shopconfig.edit().putString("online_brand_code", onlineBrandCode).commit();
	}
	
	/**
	 * 查询的城市
	 * @return
	 */
	public static String getOnlineCityName(){
		// The key is online_city_code, but it holds the city name passed to setOnlineCityName.
		return shopconfig.getString("online_city_code","");
		
	}
	
	public static void setOnlineCityName(String onlineCityName){
		// The 全部城市 (all cities) choice is stored as an empty string, so it reads back the same as
		// an unset value.
		if(onlineCityName.equalsIgnoreCase("全部城市")){
			onlineCityName = "";
		}
		shopconfig.edit().putString("online_city_code", onlineCityName).commit();
	}
}
