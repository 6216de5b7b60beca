/*
 * Shows a bottom popup with one wheel listing today and the next six days. On confirm it passes
 * the chosen day to a callback in two formats, yyyy-MM-dd and yyyyMMdd. The constructor parses the
 * start string, then initWindow inflates the layout and finds the wheel and buttons. initWheel
 * fills the day lists and sets the adapter and content view, and addListener attaches the button
 * listeners. The two lists are filled in the same loop, so one wheel index picks the same day from
 * each.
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
import java.util.Date;
import java.util.List;

/**
 * Describe:日期选择器
 */
public class DateTimeSelectPopupWindow extends PopupWindow {

    private Context mContext;
    private WheelView yearView;

    private TextView Btn_confirm;
    private TextView Btn_off;
    private View dateView;
    private LayoutInflater mInflater;
    /**
     * Day labels as yyyy-MM-dd; the wheel adapter reads this list directly, so its size is the
     * wheel's item count.
     */
    private List<String> list;
    /**
     * The same days as yyyyMMdd, index-aligned with list.
     */
    private List<String> list1;
    private DateTimeInterFace mInterFace;
    /**
     * Year, month and day parsed from startTime by setStartTime.
     */
    private int[] timeInt;
    private String startTime;
    Calendar calendar ;

    private NumericWheelAdapter numericWheelAdapter3;
    /**
     * Today's year, month (1 to 12) and day, read when the wheel is built.
     */
    private int curYear,curMonth,curDay;


    public interface DateTimeInterFace {
        void sureCallBack(String date1, String date);
    }

    /**
     * startTime must be stored before setStartTime parses it, and both lists must exist before
     * initWheel fills them.
     */
    public DateTimeSelectPopupWindow(Context context, String startTime) {
        this.mContext = context;
        this.startTime = startTime;
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        setStartTime();
        initWindow();
    }

    /**
     * 解析 yyyyMMdd 格式的起始日期
     */
    private void setStartTime() {
        // Takes characters 0-3 as the year, 4-5 as the month and 6-7 as the day. A string shorter
        // than 8 characters throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException; both come out of the constructor.
        timeInt = new int[3];
        timeInt[0] = Integer.valueOf(startTime.substring(0, 4));
        timeInt[1] = Integer.valueOf(startTime.substring(4, 6));
        timeInt[2] = Integer.valueOf(startTime.substring(6, 8));
    }

    private void initWindow() {
        mInflater = LayoutInflater.from(mContext);

        dateView = mInflater.inflate(R.layout.popupwindow_maintaindate_time, null);

        Animation topPopEntryAnimation = AnimationUtils.loadAnimation( mContext, R.anim.fade_ins);
        dateView.startAnimation(topPopEntryAnimation);
        dateView.setVisibility(View.VISIBLE);
        Btn_off = (TextView) dateView.findViewById(R.id.p_PopW_Time_Btn_off);
        Btn_confirm = (TextView) dateView.findViewById(R.id.p_PopW_Time_Btn_confirm);
        yearView = (WheelView) dateView.findViewById(R.id.p_year);

        initWheel();
        addListener();
    }

    private void initWheel() {
        calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        curDay = calendar.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String maxTime = simpleDateFormat.format(new Date()) + " 12:00";
        Calendar nowTime = Calendar.getInstance();
        Calendar maxTime_ = Calendar.getInstance();
        list.add(simpleDateFormat.format(calendar.getTime()));
        list1.add(simpleDateFormat2.format(calendar.getTime()));
        // Today plus six more iterations (i from 0 to 5) gives seven entries.
        for (int i = 0; i <= 5; i++) {
            calendar.add(Calendar.DATE, 1);
            list.add(simpleDateFormat.format(calendar.getTime()));
            list1.add(simpleDateFormat2.format(calendar.getTime()));
        }

        // Starts on index 1, which is tomorrow.
        yearView.setCurrentItem(1);
        yearView.setVisibleItems(4);
        yearView.setCyclic(false);
        DateAdapter adapter1 = new DateAdapter(mContext);
        yearView.setViewAdapter(adapter1);

        // Content view and size are set here, after the wheel has its adapter; the height is 30%
        // of the screen height.
        setContentView(dateView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高

        this.setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.3));

        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setFocusable(true);
    }

    /**
     * Returns the length of a month given as 1 to 12, adding one day to February when the year
     * divides by 4; e.g. month 2 of a year divisible by 4 gives 29, and month 4 gives 30.
     */
    private int getDay(int year, int month) {
        int days = 0;
        if (year % 4 == 0) {
            days = 1;
        }
        if ((month == 1) || (month == 3) || (month == 5) || (month == 10) || (month==12)
               || (month==7) || (month==8)) {
            return 31;
        } else if (month == 2) {
            return 28 + days;
        } else {
            return 30;
        }
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = yearView.getCurrentItem() + curYear;
            int n_month = curMonth;
        }
    };


    //监听器集合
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
                // Both lists are read at the wheel's current index, so date1 is the dashed form
                // and date the compact form of the same day.
                String date1 = list.get(yearView.getCurrentItem());
                String date = list1.get(yearView.getCurrentItem());
                if (mInterFace != null) {
                    mInterFace.sureCallBack(date1,date );
                }
                dismiss();
            }
        });
    }



    public void setDateTimeInterFace(DateTimeInterFace dateTimeInterFace) {
        // A null argument leaves the current callback in place.
        if (dateTimeInterFace != null) {
            mInterFace = dateTimeInterFace;
        }
    }

    /**
     * Adapter over the outer list field that shows each label in the pop_text_item layout's
     * date_time_text view; an item's position is its id.
     */
    private class DateAdapter  extends AbstractWheelTextAdapter {

        /**
         * Constructor
         */
        protected DateAdapter(Context context) {
            super(context, R.layout.pop_text_item, 0);
            setItemTextResource(R.id.date_time_text);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int getItemId(int position) {
            return position;
        }
    }

}
