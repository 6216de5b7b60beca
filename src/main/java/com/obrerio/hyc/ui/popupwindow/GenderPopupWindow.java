/*
 * Builds a wheel of gender strings from the R.array.gender resource and reports the chosen string
 * to a callback. Everything, including the button listeners, is set up in the constructor. The
 * wheel's change listener keeps item in step with the wheel so that confirm can read sexs[item].
 */
package com.obrerio.hyc.ui.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.wheelview.ArrayWheelAdapter;
import com.obrerio.hyc.view.wheelview.OnWheelChangedListener;
import com.obrerio.hyc.view.wheelview.WheelView;

public class GenderPopupWindow extends PopupWindow{
	private LayoutInflater mInflater;
	private View view;
	private Context mContext;
	/**
	 * Index into sexs. Only the wheel's change listener writes it, and it starts at 0.
	 */
	private int item;
	TextView Btn_off;
	TextView Btn_confirm;
	private SexInterFace sexInterFace;

	String[] sexs;
	public GenderPopupWindow(Context context) {
		mContext = context;
		Resources res = mContext.getResources();  
		sexs = res.getStringArray(R.array.gender);
		mInflater = LayoutInflater.from(this.mContext);
		view = mInflater.inflate(R.layout.popupwindow_gender, null);
		
		WheelView sex = (WheelView) view.findViewById(R.id.sex);
		sex.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter=new ArrayWheelAdapter<String>(mContext, sexs);
		sex.setViewAdapter(adapter);
		sex.setCurrentItem(5);
		
		
		//设置属性
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// Height is 30% of the screen height, truncated to whole pixels.
		this.setHeight((int)(ScreenUtils.getScreenHeight(mContext)*0.3));
		
		setContentView(view);
		Btn_confirm = (TextView)view.findViewById(R.id.PopW_Time_Btn_confirm);
		Btn_off = (TextView)view.findViewById(R.id.PopW_Time_Btn_off);
		//确定按钮
		Btn_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses first, then passes the string at the last index the wheel reported.
				dismiss();
				sexInterFace.sureCallBack(sexs[item]);
			}
		});
		//取消
	    Btn_off.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    
	    sex.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				item=wheel.getCurrentItem();
			}
		});
	}
	
	/**
	 * 性别的接口
	 */
	public void setSexInterFace(SexInterFace sexInterFace) {
		// A null argument is ignored, so an earlier callback stays in place.
		if(sexInterFace!=null){
			this.sexInterFace=sexInterFace;
		}
	}
	
	//性别选择后的回调接口
	public interface SexInterFace {
		void sureCallBack(String time);
	}
}
