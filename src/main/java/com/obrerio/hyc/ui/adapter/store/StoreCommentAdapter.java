/*
 * Shows store reviews in a RecyclerView, one item_store_comment row per review. setReviews
 * supplies the list, and getItemCount reports its size, or 0 while it is unset. onCreateViewHolder
 * inflates a row and binds its views through ButterKnife, and onBindViewHolder copies one review's
 * fields into that row. Every bind hides the reply block, both picture grids and the follow-up
 * block, so rows here show only the reviewer, time, text, rating and avatar.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.StoreComment;
import com.obrerio.hyc.view.CircleImageView;

import java.util.List;

public class StoreCommentAdapter extends RecyclerView.Adapter<StoreCommentAdapter.StoreCommentHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in onBindViewHolder, so a bind
     * relies on a holder having been created first, which RecyclerView does before it can bind
     * one.
     */
    private Context context;
    private List<StoreComment.ReviewsBean> reviews;

    /**
     * Keeps the caller's list by reference and calls no notify method, so rows already on screen
     * change only when they are rebound.
     */
    public void setReviews(List<StoreComment.ReviewsBean> reviews) {
        this.reviews = reviews;
    }

    @Override
    public StoreCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new StoreCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreCommentHolder holder, int position) {
        // RecyclerView passes positions in 0..getItemCount()-1, so reaching this line means
        // reviews is non-null.
        StoreComment.ReviewsBean bean = reviews.get(position);
        holder.tvNameComment.setText(bean.getUser().getMobilePhoneWithFormat());
        holder.tvTime.setText(bean.getCommentTime());
        holder.tvComment.setText(bean.getComment());
        holder.tvCommentTime.setText(bean.getReplayDate());
        holder.tvServerReply.setText(bean.getReplay());
        holder.tvServerReply2.setText(bean.getReplay());
        holder.tv_comment_type.setText(bean.getRatingStr());
        // Loads the avatar at its original size into the circular view and shows index_log_ava
        // until the load finishes.
        Glide.with(context).load(reviews.get(position).getUser().getHeadImageUrl()).placeholder(R.drawable.index_log_ava).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.ivHead);
        // A recycled holder keeps the visibility its views had, so these four are set to GONE on
        // every bind rather than once at creation.
        holder.llServerReply.setVisibility(View.GONE);
        holder.gvImage.setVisibility(View.GONE);
        holder.llUserAddComment.setVisibility(View.GONE);
        holder.rvUserAddComment.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return reviews == null ? 0 : reviews.size();
    }


    /**
     * Inner, non-static holder whose annotated fields are filled by
     * StoreCommentAdapter$StoreCommentHolder_ViewBinding.
     */
    class StoreCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name_comment)
        TextView tvNameComment;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.gv_image)
        GridView gvImage;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_server_reply)
        TextView tvServerReply;
        @BindView(R.id.ll_server_reply)
        LinearLayout llServerReply;
        @BindView(R.id.tv_user_add_comment)
        TextView tvUserAddComment;
        @BindView(R.id.rv_user_add_comment)
        GridView rvUserAddComment;
        @BindView(R.id.ll_user_add_comment)
        LinearLayout llUserAddComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_server_reply2)
        LinearLayout llServerReply2;
        @BindView(R.id.tv_comment_time2)
        TextView tvCommentTime2;
        @BindView(R.id.tv_server_reply2)
        TextView tvServerReply2;
        @BindView(R.id.tv_comment_type)
        TextView tv_comment_type;

        public StoreCommentHolder(View view) {
            super(view);
            // The fields are null until this call returns, and a layout missing any of the ids
            // fails here rather than during a bind.
            ButterKnife.bind(this, view);
        }
    }
}
