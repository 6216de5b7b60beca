package com.obrerio.hyc.common;

/**
 * 数据改变监听器
 *
 */
public interface ChangeDataListenter {

	/**
	 * 通知数据改变已完成
	 */
	public void update();
}
