/*
 * Feeds store reviews to a list-style view, inflating item_store_comment rows and reusing them
 * through a ViewHolder kept in each row's tag. getView fills in the reviewer, dates, text, reply
 * and rating for every row. When isFromDetail is set, it also shows review and follow-up pictures
 * in GridViews and picks one of two reply blocks. Tapping a picture calls CheckBigImage or
 * CheckAddImage, which copy the URLs into a list and start BrowseImageActivity for a result from
 * the Activity given to a constructor.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.StoreComment;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailAdapter extends BaseAdapter {
    /**
     * Stays false unless the three-argument constructor sets it; while false, getView hides the
     * reply, picture and follow-up views and skips the detail branch.
     */
    private boolean isFromDetail;

    /**
     * Leaves isFromDetail false, which gives the compact row without pictures or follow-up.
     */
    public StoreDetailAdapter(Activity context, List<StoreComment.ReviewsBean> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    public StoreDetailAdapter(Activity context, List<StoreComment.ReviewsBean> reviews, boolean isFromDetail) {
        this.context = context;
        this.reviews = reviews;
        this.isFromDetail = isFromDetail;
    }


    /**
     * Held by reference, not copied; getCount and getView read it directly each time.
     */
    private List<StoreComment.ReviewsBean> reviews;
    /**
     * Holds the most recently filled picture list. Each use assigns a new list, so earlier users
     * keep their own.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Replaced by a new list for each bound follow-up that has pictures; the ImageAdapter built
     * over it keeps that list.
     */
    private ArrayList<String> imagesAdd;
    /**
     * Kept as an Activity because both picture handlers call startActivityForResult on it.
     */
    private Activity context;

    @Override
    public int getCount() {
        return reviews == null ? 0 : reviews.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so rows cannot be fetched through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A row is reused only if its tag holds a ViewHolder made here; any other convertView is
        // replaced by a fresh inflation.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The list view asks only for positions below getCount(), so reaching this line means
        // reviews is non-null.
        StoreComment.ReviewsBean bean = reviews.get(position);
        /**
         * 判断用户追加是否比店家回复新
         */
        boolean isUserAddCommentNewerThanServerReplay
                = bean.getAddtional() != null
                && !TextUtils.isEmpty(bean.getReplayDate())
                && !TextUtils.isEmpty(bean.getAddtional().getAddtionalDate())
                && DateUtils.compareTo(bean.getReplayDate(), bean.getAddtional().getAddtionalDate());


        viewHolder.tvNameComment.setText(bean.getUser().getMobilePhoneWithFormat());
        viewHolder.tvTime.setText(bean.getCommentTime());
        viewHolder.tvComment.setText(bean.getComment());
        viewHolder.tvCommentTime.setText(bean.getReplayDate());
        // Both reply views get the same label-prefixed text; the detail branch decides which of
        // the two blocks is visible.
        viewHolder.tvServerReply.setText("客服评价:" + bean.getReplay());
        viewHolder.tvServerReply2.setText("客服评价:" + bean.getReplay());
        viewHolder.tv_comment_type.setText(bean.getRatingStr());
        Glide.with(parent.getContext()).load(reviews.get(position).getUser().getHeadImageUrl()).placeholder(R.drawable.index_log_ava).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(viewHolder.ivHead);
        //是从商家点击详情中进入的
        viewHolder.llServerReply.setVisibility(isFromDetail ? View.VISIBLE : View.GONE);
        // These defaults serve the non-detail case; inside the detail branch each one is set again
        // from the review's data.
        viewHolder.gvImage.setVisibility(isFromDetail ? View.VISIBLE : View.GONE);
        viewHolder.llUserAddComment.setVisibility(isFromDetail ? View.VISIBLE : View.GONE);
        viewHolder.rvUserAddComment.setVisibility(isFromDetail ? View.VISIBLE : View.GONE);
        if (isFromDetail) {
            List<StoreComment.ReviewsBean.PicturesBean> pictures = reviews.get(position).getPictures();
            // When pictures exist, the grid gets a new ImageAdapter and click listener on every
            // bind, replacing whatever a recycled row left behind.
            if (pictures != null && pictures.size() != 0) {
                viewHolder.gvImage.setVisibility(View.VISIBLE);
                images = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    images.add(pictures.get(i).getPictureUrl());
                }
                // Each bind sets a new ImageAdapter over a fresh images list.
                viewHolder.gvImage.setAdapter(new ImageAdapter(context, images));
                viewHolder.gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        // The listener captures this call's position and looks the pictures up
                        // again at tap time, so the list must still hold that review then;
                        // position2 becomes the start index in the browser.
                        CheckBigImage(position2, reviews.get(position).getPictures());
                    }
                });
            } else {
                viewHolder.gvImage.setVisibility(View.GONE);
            }
            // 商家回复
            String serverReply = bean.getReplay();
            // Example: a review with an empty reply hides both reply blocks and the follow-up
            // block, and the follow-up check below shows that block again if an addition exists.
            if (serverReply == null || TextUtils.isEmpty(serverReply)) {
                viewHolder.llServerReply.setVisibility(View.GONE);
                viewHolder.llUserAddComment.setVisibility(View.GONE);
                viewHolder.llServerReply2.setVisibility(View.GONE);
            } else {
                // The flag is true only when an addition exists, both dates are non-empty and
                // DateUtils.compareTo returns true; in that case the second reply block is shown
                // instead of the first.
                if (isUserAddCommentNewerThanServerReplay) {
                    //显示llServerreplay2
                    viewHolder.llServerReply2.setVisibility(View.VISIBLE);
                    viewHolder.llServerReply.setVisibility(View.GONE);
                } else {
                    //显示llServerReply
                    viewHolder.llServerReply.setVisibility(View.VISIBLE);
                    viewHolder.llServerReply2.setVisibility(View.GONE);
                }
                // Both time views get the reply date, so whichever reply block is visible shows
                // it.
                viewHolder.tvCommentTime.setText(bean.getReplayDate());
                viewHolder.tvCommentTime2.setText(bean.getReplayDate());
            }

            StoreComment.ReviewsBean.AddtionalBean addtional = bean.getAddtional();
            // Example: a follow-up with text and no pictures shows its block and text but hides
            // its grid; with two pictures the grid keeps the VISIBLE default from above and gets a
            // two-item adapter.
            if (addtional != null) {
                viewHolder.llUserAddComment.setVisibility(View.VISIBLE);
                viewHolder.tvUserAddComment.setText(addtional.getContent());
                if (addtional.getPictures() != null && addtional.getPictures().size() > 0) {
                    imagesAdd = new ArrayList<>();
                    for (int i = 0; i < addtional.getPictures().size(); i++) {
                        imagesAdd.add(addtional.getPictures().get(i).getPictureUrl());
                    }
                    viewHolder.rvUserAddComment.setAdapter(new ImageAdapter(context, imagesAdd));
                    viewHolder.rvUserAddComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position3, long id) {
                            // Reads the follow-up pictures from the review at tap time; position3
                            // is the index of the tapped image.
                            CheckAddImage(position3, reviews.get(position).getAddtional().getPictures());
                        }
                    });
                } else {
                    viewHolder.rvUserAddComment.setVisibility(View.GONE);
                }
            } else {
                // Without a follow-up, both its block and its grid are hidden, overriding the
                // detail defaults.
                viewHolder.llUserAddComment.setVisibility(View.GONE);
                viewHolder.rvUserAddComment.setVisibility(View.GONE);
            }
        }
        // Returns the reused or freshly inflated row, with its holder still stored in the tag for
        // the next reuse.
        return convertView;
    }

    /**
     * Opens BrowseImageActivity at index i over the follow-up pictures. Extras: "position" as a
     * string, "type" false, "pictures" as the list of URLs. A new images list is filled
     * first.
     */
    private void CheckAddImage(int i, List<StoreComment.ReviewsBean.AddtionalBean.PicturesBean> pictures) {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(i));
        bundle.putBoolean("type", false);
        images = new ArrayList<>();
        for (int j = 0; j < pictures.size(); j++) {
            images.add(pictures.get(j).getPictureUrl());
        }
        bundle.putSerializable("pictures", images);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Works like CheckAddImage but over the review's own pictures: tapping the third picture
     * passes "2" as position, "type" false and all the URLs in order, then starts the browser with
     * request code 0.
     */
    private void CheckBigImage(int i, List<StoreComment.ReviewsBean.PicturesBean> pictures) {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(i));
        bundle.putBoolean("type", false);
        images = new ArrayList<>();
        for (int j = 0; j < pictures.size(); j++) {
            images.add(pictures.get(j).getPictureUrl());
        }
        bundle.putSerializable("pictures", images);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Static, so it holds no adapter reference; it lives in the row's tag, and
     * StoreDetailAdapter$ViewHolder_ViewBinding fills its fields.
     */
    static class ViewHolder {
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


        /**
         * Binds right away, so a layout missing any of the sixteen ids fails when the row is first
         * inflated rather than later in getView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
