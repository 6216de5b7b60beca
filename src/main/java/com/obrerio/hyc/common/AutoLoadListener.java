/*
 * Calls a load-more callback when a list comes to rest with its last item showing. Only the idle
 * scroll state is handled. The last visible position and that row's screen Y are kept between idle
 * events to decide whether a later stop should call back again.
 */
package com.obrerio.hyc.common;

import android.view.View;
import android.widget.AbsListView;

public class AutoLoadListener implements AbsListView.OnScrollListener {
	
	public interface AutoLoadCallBack {
		public void execute();
	}
	
	private AutoLoadCallBack mCallback;
	
	private int getLastVisiblePosition = 0;
	
	private int lastVisiblePositionY = 0;
	
	public AutoLoadListener(AutoLoadCallBack callBack) {
		this.mCallback = callBack;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		switch (scrollState) {
		
		case SCROLL_STATE_IDLE:
			
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				
				View v = view.getChildAt(view.getChildCount() - 1);
				int[] location = new int[2];
				
				v.getLocationOnScreen(location);
				int y = location[1];
				
				// Example: with 20 items and nothing stored, stopping on item 19 calls back and
				// stores 19 and its Y. Stopping there again at the same Y calls back once more,
				// then clears both.
				if(view.getLastVisiblePosition() != getLastVisiblePosition && lastVisiblePositionY != y){
					
					mCallback.execute();
					
					getLastVisiblePosition = view.getLastVisiblePosition();
					
					lastVisiblePositionY = y;
					
					return;
				}else if(view.getLastVisiblePosition() == getLastVisiblePosition && lastVisiblePositionY == y){

					mCallback.execute();
					
				}
			
			}
			
			getLastVisiblePosition = 0;
			
			lastVisiblePositionY = 0;
			
			break;
		}
		
	}
}
