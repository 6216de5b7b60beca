/*
 * Shows a store's detail images in a RecyclerView, loading each URL with Glide. A tap on an image
 * opens BrowseImageActivity at that image's index. The constructor copies every image URL into
 * imagelist once. That list, not the bean list, is what the image browser receives, so the two
 * must stay in step: changing urlList later is not reflected in imagelist. Because the constructor
 * calls urlList.size(), urlList must not be null, even though getItemCount allows null.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageListVH> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<StoreDetail.StoreImageDetailUrlListBean> urlList;
    /**
     * A String list built up front so it can be put in a Bundle as a Serializable in one step.
     */
    private ArrayList<String> imagelist = new ArrayList<>();


    public ImageListAdapter(Context context, List<StoreDetail.StoreImageDetailUrlListBean> urlList) {
        this.context = context;
        this.urlList = urlList;
        layoutInflater = LayoutInflater.from(context);

        // Keeps the same order as urlList, so an adapter position is also a valid index into
        // imagelist.
        for (int i = 0; i < urlList.size(); i++) {
            imagelist.add(urlList.get(i).getStoreImageDeUrl());

        }

    }

    class ImageListVH extends RecyclerView.ViewHolder {

        private ImageView iv_store_detail;

        public ImageListVH(View itemView) {
            super(itemView);

            iv_store_detail = (ImageView) itemView.findViewById(R.id.iv_store_detail);

        }
    }


    @Override
    public ImageListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the item XML are not
        // applied and RecyclerView supplies defaults.
        return new ImageListVH(layoutInflater.inflate(R.layout.item_store_detail_image, null));
    }

    @Override
    public void onBindViewHolder(ImageListVH holder, final int position) {

        String url = urlList.get(position).getStoreImageDeUrl();
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_store_list)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.iv_store_detail);


        holder.iv_store_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false means the browser is started with startActivity and no result is
                // expected.
                operationImage(position, false);
            }
        });
    }


    @Override
    public int getItemCount() {
        return urlList == null ? 0 : urlList.size();
    }


    /**
     * 查看图片
     *
     * @param position index of the image to show first
     * @param isNet    whether to start the browser for a result
     */
    private void operationImage(int position, boolean isNet) {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        // The position is sent as a String under "position", for example index 2 becomes "2", so
        // the receiving screen has to read it as a string.
        bundle.putString("position", String.valueOf(position));
        bundle.putSerializable("pictures", imagelist);
        bundle.putBoolean("type", isNet);
        intent.putExtras(bundle);
        // Only the result path casts the context to Activity; a non-Activity context works only
        // when isNet is false.
        if (isNet) {
            ((Activity) context).startActivityForResult(intent, 0);
        } else {
            context.startActivity(intent);
        }
    }

}
