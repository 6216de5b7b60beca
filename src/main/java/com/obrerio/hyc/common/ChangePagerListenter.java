package com.obrerio.hyc.common;

/**
 * Callback receiving the index of the pager item now showing.
 */
public interface ChangePagerListenter {

	/**
	 * 当前页面
	 * @param position
	 */
	public void currentPagerItem(int position);
}
