/*
 * Static accessors over GHApplication's system preferences: the guide flag, longitude and latitude
 * kept as strings, and the current and extra city codes. Setters commit synchronously. Getters
 * return a fixed default when a key is absent.
 */
package com.obrerio.hyc.common;

import android.content.SharedPreferences;

import com.obrerio.hyc.app.GHApplication;

public class SysConfigSharedPreferences {
	
	/**
	 * Read once when the class loads, so GHApplication.sysconfig must already be set.
	 */
	private static SharedPreferences sysconfig = GHApplication.sysconfig;

	public static boolean showGuide(){
		// Returns true until setShowGuide stores something else.
		return sysconfig.getBoolean("is_guide_showed", true);
	}
	
	public static void setShowGuide(boolean isShowed){
		sysconfig.edit().putBoolean("is_guide_showed", isShowed).commit();
	}
	
	public static void setLongitude(String longitude){  
		
		sysconfig.edit().putString("longitude", longitude).commit();
	}
	
	public static String getLongitude(){
		// With nothing stored, this returns a fixed default that pairs with the default in
		// getLatitude.
		return sysconfig.getString("longitude", "114.57982");
	}
	
	public static void setLatitude(String latitude){
		
		sysconfig.edit().putString("latitude", latitude).commit();
	}
	
	public static String getLatitude(){
		return sysconfig.getString("latitude", "38.042017");
	}
	
	/**
	 * 设置当前城市的CityCode
	 * 
	 * @param cityCode
	 */
	public static void setCityCode(String cityCode) {
		sysconfig.edit().putString("city_code", cityCode).commit();

	}

	
	public static String getCityCode() {
		return sysconfig.getString("city_code", "");
	}
	
	
	/**
	 * 额外的CityCode
	 * @param cityCodeExtra
	 */
	public static void setCityCodeExtra(String cityCodeExtra){
		
		sysconfig.edit().putString("city_code_extra", cityCodeExtra).commit();
	}
	
	public static String getCityCodeExtra(){
		
		return sysconfig.getString("city_code_extra", "");
		
	}
	
}
