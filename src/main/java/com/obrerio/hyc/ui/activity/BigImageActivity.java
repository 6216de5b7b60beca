/*
 * Shows one image, loaded with Glide from the URL in the "imageDeUrl" intent extra, under a title
 * bar whose left button closes the screen. Tapping the image area hides or shows the status bar
 * view and the title bar together.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.activity_big_image)
    LinearLayout activityBigImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;

    }

    @Override
    protected void initData() {
        // Only the left back button is shown, and its callback finishes the activity.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("查看大图");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    @Override
    protected void configViewss() {
        String imageDeUrl = getIntent().getStringExtra("imageDeUrl");

        // The placeholder shows until the image arrives. RESULT caches the resized image on disk
        // rather than the source data.
        Glide.with(this).load(imageDeUrl).placeholder(R.drawable.default_store_list)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivBig);
    }

    @OnClick(R.id.ll_image)
    public void onClick() {
        // Only the status bar's visibility is tested, and both views are set to the same value, so
        // they stay in step.
        if (SysStatusBar.getVisibility() == View.VISIBLE) {
            SysStatusBar.setVisibility(View.GONE);
            tbt.setVisibility(View.GONE);

        } else {
            SysStatusBar.setVisibility(View.VISIBLE);
            tbt.setVisibility(View.VISIBLE);
        }
    }
}
