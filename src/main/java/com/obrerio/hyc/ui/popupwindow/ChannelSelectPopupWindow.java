/*
 * Shows a bottom wheel picker of channel names and hands the chosen channel to a registered
 * listener. The constructors only store the context and the list. Show() must run before the
 * window is displayed, because it inflates the layout, attaches the adapter, sizes the window and
 * wires the buttons. The wheel's change listener keeps item in step with the wheel, and the
 * confirm button reads item at click time, so the listener may be registered before or after
 * Show().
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.PointsChannel;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.wheelview.AbstractWheelTextAdapter;
import com.obrerio.hyc.view.wheelview.OnWheelChangedListener;
import com.obrerio.hyc.view.wheelview.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * 选择渠道
 */
public class ChannelSelectPopupWindow extends PopupWindow {
    private static final String TAG = ChannelSelectPopupWindow.class.getName();
    private ChannelInterface channelInterface;
    private List<PointsChannel.Channel> channelList; //渠道List
    /**
     * Index into channelList of the wheel's current entry. Only the wheel's change listener writes
     * it and the confirm button reads it; it starts at 0.
     */
    private int item;
    private Context mContext;
    private CountryAdapter adapter;

    private LayoutInflater mInflater;
    private View view;
    TextView Btn_confirm;
    TextView title;
    TextView Btn_off;

    public ChannelSelectPopupWindow(Context context, List<PointsChannel.Channel> channelList) {
        mContext = context;
        this.channelList = channelList;
    }

    public ChannelSelectPopupWindow(Context context) {
        mContext = context;
        // With this empty list the wheel shows no rows and confirm skips the callback.
        this.channelList = Collections.emptyList();
    }

    public void Show() {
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
        // Height is 30% of the screen height, truncated to whole pixels: on a 1920 px screen that
        // is 576 px.
        setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.3));
        // This white ColorDrawable replaces the empty BitmapDrawable set earlier in Show(), so the
        // window keeps the white one.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setFocusable(true);

        Btn_confirm = (TextView) view.findViewById(R.id.PopW_MyAuto_Btn_confirm);
        Btn_off = (TextView) view.findViewById(R.id.PopW_MyAuto_Btn_off);
        title = (TextView) view.findViewById(R.id.PopW_MyAuto_Title);
        title.setText("渠道");


        //确定按钮
        Btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // The window is dismissed on every confirm. The callback runs only when a listener
                // is set and the list has an entry, so an empty list never reaches get(item).
                if (channelInterface != null && channelList.size() > 0) {
                    channelInterface.sureCallBack(channelList.get(item));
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

    public void setChannelInterface(ChannelInterface i) {
        channelInterface = i;
    }

    /**
     * Feeds channelList to the wheel. Each row uses the shared item layout with the channel name
     * in R.id.country_name, and the logo image is hidden because channel rows show no logo here.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        private Context context;

        protected CountryAdapter(Context context) {
            super(context, R.layout.item_popupwindow_my_auto, 0);
            this.context = context;
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            ImageView auto = (ImageView) view.findViewById(R.id.MyAuto_item_CarLogo);
            auto.setVisibility(View.GONE);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Reads the list at call time, so the row count always matches channelList's current
            // size.
            return channelList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return channelList.get(index).getName();
        }

        @Override
        public int getItemId(int i) {
            return 0;
        }
    }

    /**
     * Receives the channel at the wheel's index when confirm is pressed.
     */
    public interface ChannelInterface {
        void sureCallBack(PointsChannel.Channel channel);
    }
}
