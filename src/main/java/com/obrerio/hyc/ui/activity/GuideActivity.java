/*
 * Shows four full-screen pictures the user swipes through, then hands over to GreenHandActivity
 * when the last one is tapped. onCreate makes the window fullscreen, inflates the layout, binds
 * the pager, builds one ImageView per drawable loaded through Glide and gives the list to
 * GuideAdapter. A page-change listener attaches the tap handler to the last page only when that
 * page is selected. The handler records in SysConfigSharedPreferences that the guide should no
 * longer be shown and then finishes.
 */
package com.obrerio.hyc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户第一次打开显示的引导页。仅第一次打开时显示。
 */

public class GuideActivity extends Activity {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private List<ImageView> imageViewList;
    private int[] guideImags = new int[]
            {
                    R.drawable.guide_page_one,
                    R.drawable.guide_page_two,
                    R.drawable.guide_page_three,
                    R.drawable.guide_page_four,
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实现全屏功能
        if (Build.VERSION.SDK_INT < 19) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, because vpGuide is looked up in the inflated layout.
        ButterKnife.bind(this);
        imageViewList = new ArrayList<>();
        //初始化引导页的页面
        for (int i : guideImags) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // -1 is MATCH_PARENT for both sides, so each page fills the pager.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // Loads each picture at its original size rather than the view's size, and caches the
            // unmodified source data on disk.
            Glide.with(this).load(i).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            imageViewList.add(imageView);
        }
        vpGuide.setAdapter(new GuideAdapter(imageViewList));
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //根据页卡数量设置
                if (position == imageViewList.size() - 1) {
                    imageViewList.get(position).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GuideActivity.this, GreenHandActivity.class);
                            startActivity(intent);
                            SysConfigSharedPreferences.setShowGuide(false);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
