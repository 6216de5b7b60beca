package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.InBoxMessageList;

import java.util.List;

/**
 * List adapter for inbox messages. An unread message shows the badge icon.
 */
public class MessageListAdapter extends BaseAdapter{
    private List<InBoxMessageList.AppMessagesBean> messagesBeanList;
    private Context context;

    public MessageListAdapter(Context context,List<InBoxMessageList.AppMessagesBean> messagesBeanList) {
        this.context = context;
        this.messagesBeanList = messagesBeanList;
    }

    @Override
    public int getCount() {
        return messagesBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike MeCarAdapter, this returns the message bean itself.
        return messagesBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_in_box_mesaage,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null date, content or title leaves that TextView's current text as it is.
        InBoxMessageList.AppMessagesBean messagesBean = messagesBeanList.get(i);
        if (messagesBean.getDate()!=null){
            viewHolder.tvActivityTime.setText(messagesBean.getDate());
        }
        if (messagesBean.getContent() != null){
            viewHolder.tvActivityDiscribe.setText(messagesBean.getContent());
        }
        if (messagesBean.getTitle() != null){
            viewHolder.tvTitle.setText(messagesBean.getTitle());
        }
        // The badge is set in both states, so a recycled row does not keep another message's read
        // state.
        if (messagesBean.getRead()){
            viewHolder.badgeImage.setVisibility(View.GONE);
        }else {
            viewHolder.badgeImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds one message row's views. Views are bound once per inflated row and reused through the
     * view tag.
     */
    static class ViewHolder {
        @BindView(R.id.image_activity)
        ImageView imageActivity;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_activity_discribe)
        TextView tvActivityDiscribe;
        @BindView(R.id.tv_activity_time)
        TextView tvActivityTime;
        @BindView(R.id.badge)
        ImageView badgeImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
