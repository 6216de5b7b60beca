/*
 * Shows a bottom popup with three wheels for picking a day within the next ten days, an hour from
 * 09 to 17, and a minute of 00 or 30, then reports the choice through a callback. The constructor
 * configures the window and calls initWindow. initWindow inflates the layout, finds the wheels and
 * buttons, then fills the date wheel, then the time wheels, and finally attaches the button
 * listeners. The date wheel shows one formatted list while confirm reads a second list at the same
 * index, so the two lists must stay aligned.
 */
package com.obrerio.hyc.view.wheelview;

import android.content.Context;
import android.graphics.Color;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateAndTimeSelectPopupWindow extends PopupWindow {

    private Context mContext;

    private WheelView dateView;
    private WheelView hourView;
    private WheelView minView;

    private TextView Btn_confirm;
    private TextView Btn_off;

    private View pickView;
    private LayoutInflater mInflater;

    /**
     * Receiver for the confirmed date and time; it stays null until a non-null callback is set,
     * and in that case confirm only dismisses the popup.
     */
    private DateTimeInterFace mInterFace;

    /**
     * Display labels for the date wheel; dateList2 holds the same days as yyyy-MM-dd at matching
     * indexes, and that form is what confirm returns.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> dateList2 = new ArrayList<>();

    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();

    public interface DateTimeInterFace {
        void sureCallBack(String date, String time);
    }
    public DateAndTimeSelectPopupWindow(Context context, String startTime) {
        this.mContext = context;
        // Placeholder background; initWindow later replaces it with a white ColorDrawable.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);

        initWindow();
    }

    private void initWindow() {
        mInflater = LayoutInflater.from(mContext);

        pickView = mInflater.inflate(R.layout.popupwindow_date_and_time, null);

        Animation topPopEntryAnimation = AnimationUtils.loadAnimation( mContext, R.anim.fade_ins);
        pickView.startAnimation(topPopEntryAnimation);
        pickView.setVisibility(View.VISIBLE);
        Btn_off = (TextView) pickView.findViewById(R.id.p_PopW_Time_Btn_off);
        Btn_confirm = (TextView) pickView.findViewById(R.id.p_PopW_Time_Btn_confirm);
        dateView = (WheelView) pickView.findViewById(R.id.p_date);
        hourView = (WheelView) pickView.findViewById(R.id.p_hour);
        minView = (WheelView) pickView.findViewById(R.id.p_min);

        this.setContentView(pickView);
        // Full screen width; the height set next is 30% of the screen height, e.g. 600 px on a
        // 2000 px screen.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高

        this.setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.3));

        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setFocusable(true);

        // These calls need the wheels found above, and the hour listener added in initWheelTime
        // uses minView.
        initWheelDate();
        initWheelTime();
        addListener();
    }

    private void initWheelDate() {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 EEE");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        dateList.add(sdf.format(calendar.getTime()));
        dateList2.add(sdf2.format(calendar.getTime()));

        // Nine more days after today give ten entries, with index 0 being today.
        for (int i = 0; i < 9; i++) {
            calendar.add(Calendar.DATE, 1);
            dateList.add(sdf.format(calendar.getTime()));
            dateList2.add(sdf2.format(calendar.getTime()));
        }

        // Preselects index 1, which is tomorrow.
        dateView.setCurrentItem(1);
        dateView.setVisibleItems(4);
        dateView.setCyclic(false);
        DateAdapter dateAdapter = new DateAdapter(mContext,dateList);
        dateView.setViewAdapter(dateAdapter);
    }

    private void initWheelTime() {


        // Hours 9 to 17 give nine labels, so hour index i means hour i + 9, which confirm relies
        // on.
        for (int i = 9; i < 18; i++) {
            hourList.add(String.format("%02d",i)+"时");
        }

        // Minute index 0 means :00 and index 1 means :30.
        minList.add(String.format("%02d",0)+"分");
        minList.add(String.format("%02d",30)+"分");


        hourView.setCurrentItem(1);
        hourView.setVisibleItems(4);
        hourView.setCyclic(false);
        DateAdapter hourAdapter = new DateAdapter(mContext,hourList);
        hourView.setViewAdapter(hourAdapter);

        // 最后一个小时(17时)只允许整点
        hourView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Index 8 is the 17 hour (8 + 9), the last slot; selecting it resets minutes to 00
                // and locks that wheel, and any other hour unlocks it.
                if (newValue == 8) {
                    minView.setCurrentItem(0, true);
                    minView.setEnabled(false);
                } else {
                    minView.setEnabled(true);
                }
            }
        });

        minView.setCurrentItem(1);
        minView.setVisibleItems(4);
        minView.setCyclic(false);
        DateAdapter minAdapter = new DateAdapter(mContext,minList);
        minView.setViewAdapter(minAdapter);
    }

    private void addListener() {

        Btn_off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String date = dateList2.get(dateView.getCurrentItem());
                // Rebuilds the time from indexes instead of labels, e.g. hour index 3 and minute
                // index 1 give "12:30"; Locale.US keeps the digits ASCII.
                String time = String.format(Locale.US,"%02d:%02d", hourView.getCurrentItem() + 9, minView.getCurrentItem() > 0 ? 30 : 0);
                if (mInterFace != null) {
                    mInterFace.sureCallBack(date,time);
                }
                dismiss();
            }
        });
    }

    public void setDateTimeInterFace(DateTimeInterFace dateTimeInterFace) {
        // A null argument is ignored, so an existing callback cannot be cleared this way.
        if (dateTimeInterFace != null) {
            mInterFace = dateTimeInterFace;
        }
    }

    /**
     * Wheel adapter that shows each string of a list in the pop_text_item layout's date_time_text
     * view, with an item's position as its id.
     */
    private class DateAdapter extends AbstractWheelTextAdapter {
        private List<String> list;
        protected DateAdapter(Context context,List<String> list) {
            super(context, R.layout.pop_text_item, 0);
            setItemTextResource(R.id.date_time_text);
            this.list = list;
        }

        @Override
        protected CharSequence getItemText(int i) {
            return list.get(i);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int getItemId(int i) {
            return i;
        }

    }


}
