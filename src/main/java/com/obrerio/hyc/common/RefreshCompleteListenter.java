/*
 * Callback whose single method tells the implementer to stop its refresh view.
 */
package com.obrerio.hyc.common;

public interface RefreshCompleteListenter {
	
	/**
	 * 通知停止刷新View
	 */
	public void RefreshComplete();
}
