/*
 * Lets the user pick a year and month between 2000 and today on two wheels and returns the choice
 * as a "yyyy-MM" string. The constructor parses the starting year and month from startTime, then
 * builds and sizes the whole window, so it is ready to show once constructed. The year wheel's
 * scroll listener swaps the month adapter so that the current year offers only months up to now.
 * Confirm formats the wheels' indices, checks that the choice is not after the current month, and
 * passes it to the callback before dismissing.
 */
package com.obrerio.hyc.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.wheelview.NumericWheelAdapter;
import com.obrerio.hyc.view.wheelview.OnWheelScrollListener;
import com.obrerio.hyc.view.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectPopupWindow extends PopupWindow {
	private LayoutInflater mInflater;
	private View dateView;
	private WheelView yearView;
	private WheelView monthView;
	private Context mContext;
	private TextView btn_off;
	private TextView btn_confirm;
	private int[] timeInt;
	//选择日期后的回调接口
	private TimeInterFace timeInterFace;
	
	private int curYear;
	private int curMonth;
	private NumericWheelAdapter numericWheelAdapter2;

	private String startTime;//初始选中的年月，格式yyyyMM
	public DateSelectPopupWindow(Context context,String startTime) {
		mContext = context;
		this.startTime=startTime;
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.ActionSheetDialogAnimation);
		setStartTime();
		initWindow();
	}
	
	/**
	 * 解析初始的年和月
	 */
	private void setStartTime() {
		// startTime must begin with six digits, year then month: "201806" gives 2018 and 6. A
		// shorter or non-numeric string throws during construction.
		timeInt=new int[2];
		timeInt[0]=Integer.valueOf(startTime.substring(0, 4));
		timeInt[1]=Integer.valueOf(startTime.substring(4, 6));
	}

	// Window的初始化;
	private void initWindow() {
		mInflater = LayoutInflater.from(mContext);
		dateView = mInflater.inflate(R.layout.popupwindow_time, null);
		Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
		dateView.startAnimation(anim);
		dateView.setVisibility(View.VISIBLE);
		btn_off =(TextView)dateView.findViewById(R.id.btn_off);
		btn_confirm = (TextView)dateView.findViewById(R.id.btn_confirm);
		yearView = (WheelView) dateView.findViewById(R.id.year);
		monthView = (WheelView) dateView.findViewById(R.id.month);
		initWheel();
        addListener();
	}

	private void initWheel() {
		Calendar c = Calendar.getInstance();
		curYear = c.get(Calendar.YEAR);
		curMonth = c.get(Calendar.MONTH) + 1;
		// Year rows run from 2000 through the current year, so index n stands for the year 2000 +
		// n.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(mContext, 2000, curYear);
		numericWheelAdapter1.setLabel("");
		yearView.setViewAdapter(numericWheelAdapter1);
		yearView.setCyclic(false);

		// The month wheel starts limited to months up to the current one when the start year is the
		// current year, and with all 12 months otherwise. The year wheel's scroll listener rebuilds it
		// the same way.
		numericWheelAdapter2 = new NumericWheelAdapter(mContext, 1, timeInt[0]==curYear?curMonth:12, "%02d");
		numericWheelAdapter2.setLabel("");
		monthView.setViewAdapter(numericWheelAdapter2);
		monthView.setCyclic(false);

		// 设置的时间选择器的时间
		yearView.setCurrentItem(timeInt[0]-2000);
		monthView.setCurrentItem(timeInt[1]-1);
		
		yearView.setVisibleItems(5);
		monthView.setVisibleItems(5);
		
		setContentView(dateView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight((int)(ScreenUtils.getScreenHeight(mContext)*0.3));
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		setFocusable(true);
	}
	
	private void addListener(){
        yearView.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Adds back the 2000 offset to compare the settled year with the current year.
				if(wheel.getCurrentItem()+2000==curYear){
					numericWheelAdapter2 = new NumericWheelAdapter(mContext, 1, curMonth, "%02d");
				}else{
					numericWheelAdapter2 = new NumericWheelAdapter(mContext, 1, 12, "%02d");
				}
				numericWheelAdapter2.setLabel("");
				monthView.setViewAdapter(numericWheelAdapter2);
			}
		});
		
		
        btn_off.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//获取现在的时间，判断所选时间是否晚于当前时间
				Date date=new Date();
				SimpleDateFormat dt=new SimpleDateFormat("yyyy-MM");
				String nowTime=dt.format(date);

				// Builds "yyyy-MM" from the indices and pads months below ten: year index 24 and
				// month index 2 give "2024-03".
				String selectTime=yearView.getCurrentItem()+2000+"-"+(monthView.getCurrentItem()+1<10?"0"+(monthView.getCurrentItem()+1):monthView.getCurrentItem()+1);
				// diff is the number of whole days from the selected month's first day to the
				// current month's first day, so any month up to and including the current one
				// passes.
				int diff=getDiffDays(selectTime,nowTime);
				if(diff>=0){
					timeInterFace.sureCallBack(selectTime);
				}else{
					CustomDialog.showHintDialog(mContext,"购车时间不能晚于当前时间");
				}
				dismiss();
			}
		});
	}

	//两个时间字符串的比较
	private int getDiffDays(String startTime,String endTime){
		// Both strings parse to the first day of their month. The millisecond gap is divided by
		// one day and truncated, so "2024-01" to "2024-03" gives 60. On a ParseException the stack
		// trace is printed and 0 is returned.
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM");
		long day=0;
		try {
			Date date= myFormatter.parse(endTime);
			Date mydate= myFormatter.parse(startTime);
			day=(date.getTime()-mydate.getTime());
			day=day/(24*60*60*1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (int)day;
	}

	public void setTimeInterFace(TimeInterFace timeInterFace) {
		// A null argument is ignored, so any callback already set is kept.
		if(timeInterFace!=null){
			this.timeInterFace=timeInterFace;
		}
	}

	//日期选择后的回调接口
	public interface TimeInterFace {
		void sureCallBack(String carTime);
	}
}
