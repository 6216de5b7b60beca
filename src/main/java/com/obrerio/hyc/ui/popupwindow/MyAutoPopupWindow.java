/*
 * Shows a wheel of the user's saved cars, each with its logo, and hands the chosen car to a
 * callback. The constructors only store the context and a parts list. Show() reloads the car list
 * from UserInfoSharedPreferences, inflates and sizes the window and wires its listeners, so it
 * must run before the popup is displayed and again to pick up a changed car list. The adapter and
 * the confirm handler both read myCarList, and item follows the wheel through its change listener.
 */
package com.obrerio.hyc.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.quickpain.CarPart;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.wheelview.AbstractWheelTextAdapter;
import com.obrerio.hyc.view.wheelview.OnWheelChangedListener;
import com.obrerio.hyc.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MyAutoPopupWindow extends PopupWindow{
    private static final String TAG = MyAutoPopupWindow.class.getName();
	private MyAutoInterFace myInterFace;
	public List<UserInfo.MycarType> myCarList; // 我的车辆列表
	/**
	 * Holds the list given to the constructor, or a new empty one; confirm clears it.
	 */
	private List<CarPart> validCarParts;    //配件列表

	/**
	 * Index into myCarList, set by the wheel's change listener and read on confirm; it starts at
	 * 0.
	 */
	private int item;
	private Context mContext;
	private CountryAdapter adapter;
	private ListView listView;

	private LayoutInflater mInflater;
	private View view;
	TextView Btn_confirm;
	TextView Btn_off;

	public MyAutoPopupWindow(Context context, List<CarPart> carPartList) {
		mContext = context;
		validCarParts=carPartList;
	}

	public MyAutoPopupWindow(Context context) {
		mContext = context;
		validCarParts=new ArrayList<>();
	}

	public void Show(){
		// Reloaded at every Show(), so the wheel and confirm use the cars saved at that moment.
		myCarList= UserInfoSharedPreferences.getMyCarList();
		mInflater = LayoutInflater.from(mContext);
		view = mInflater.inflate(R.layout.popupwindow_my_auto, null);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ActionSheetDialogAnimation);

        WheelView venue = (WheelView) view.findViewById(R.id.my_auto);
        venue.setVisibleItems(4);
        venue.setCurrentItem(1);
        adapter = new CountryAdapter(mContext);
        venue.setViewAdapter(adapter);
		setContentView(view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.3));
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		setFocusable(true);

		Btn_confirm = (TextView) view.findViewById(R.id.PopW_MyAuto_Btn_confirm);
		Btn_off = (TextView) view.findViewById(R.id.PopW_MyAuto_Btn_off);

		//确定按钮
		Btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				// Empties the same list object that was passed to the constructor, so the caller's
				// list is empty after any confirm, even when no callback runs.
				validCarParts.clear();
				// The callback runs only when a listener is set and there is at least one car, so
				// get(item) is never reached on an empty list.
				if (myInterFace != null&&myCarList.size()>0) {
					myInterFace.sureCallBack(myCarList.get(item));
				}
			}
		});
		//Cancle取消
		Btn_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


        venue.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int i, int i1) {
				item = wheelView.getCurrentItem();
			}
		});
	}


     public void setMyAutoInterFace(MyAutoInterFace myInterFace) {
        if(myInterFace!=null){
        	this.myInterFace=myInterFace;
        }
   }

	private class CountryAdapter extends AbstractWheelTextAdapter {
		private Context context;
		protected CountryAdapter(Context context) {
			super(context, R.layout.item_popupwindow_my_auto, 0);
			this.context=context;
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view  = super.getItem(index, cachedView, parent);
			ImageView autoLogo = (ImageView) view.findViewById(R.id.MyAuto_item_CarLogo);
			// Glide loads the logo URL of this row's car at 100 by 100 px and shows the default
			// logo until it arrives. DiskCacheStrategy.RESULT caches the final resized image on
			// disk.
			Glide.with(context).load(myCarList.get(index).getMycarTypeLogoImageUrl())
					.override(100,100)
					.placeholder(R.drawable.default_auto_logo)
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.into(autoLogo);
			return view;
		}

		@Override
		public int getItemsCount() {
			return myCarList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return myCarList.get(index).getMycarTypeName();
		}

		@Override
		public int getItemId(int i) {
			return 0;
		}
	}

	/**
	 * 车辆选择后的回调接口
	 */
	public interface MyAutoInterFace {
		void sureCallBack(UserInfo.MycarType myCar);
	}
}
