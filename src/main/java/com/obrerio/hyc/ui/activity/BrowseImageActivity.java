/*
 * Shows a swipeable pager of the image paths passed in the launching Intent, with a one-based
 * "current of total" counter, and can let the user delete images. initData reads the extras and
 * builds the adapter over imageList, and configViewss wires the back, delete and page-change
 * listeners. Every listener reads and changes the same imageList instance the adapter was built
 * on. In edit mode (the boolean "type" extra is true), leaving through the back button, the system
 * back key, or deleting the last image returns the surviving list to the caller under "OPLIST"
 * with result code 1.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.ui.adapter.ImagepagerAdapter;
import com.obrerio.hyc.view.MyViewPager;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class BrowseImageActivity extends BaseActivity {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.pager)
    MyViewPager pager;
    @BindView(R.id.image_delete)
    ImageView imageDelete;

    /**
     * Kept as the string from the "position" extra and parsed with Integer.valueOf, so the caller
     * must pass a decimal integer string; for example "2" opens the third image and shows "3" in
     * the counter.
     */
    private String position;
    Bundle bundle;

    /**
     * Taken from the "type" extra; when false the delete icon is hidden and no result is ever set,
     * so the caller gets nothing back.
     */
    private boolean operateImageAb = false;

    private ImagepagerAdapter imagepagerAdapter;

    private ArrayList<String> imageList;

    /**
     * Only read back out as "isdeletedamaged", and only when the last remaining image is deleted.
     */
    private boolean isdamaged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_image;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        // Without extras nothing is set up: the pager gets no adapter, the counters stay untouched
        // and imageList remains null.
        if (bundle != null) {
            position = bundle.getString("position");
            imageList = (ArrayList<String>) bundle.getSerializable("pictures");
            imagepagerAdapter = new ImagepagerAdapter(this, imageList);
            pager.setAdapter(imagepagerAdapter);
            // The extra is a zero-based page index, while the counter below adds one for display.
            pager.setCurrentItem(Integer.valueOf(position));
            tvTotal.setText(String.valueOf(imageList.size()));
            tvNum.setText(String.valueOf(Integer.valueOf(position) + 1));

            operateImageAb = bundle.getBoolean("type");
            isdamaged = bundle.getBoolean("isdamaged");
            // INVISIBLE rather than GONE, so the icon's space in the layout is kept.
            if (!operateImageAb){
                imageDelete.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected void configViewss() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode the activity closes without calling setResult.
                if (operateImageAb) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OPLIST", imageList);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                }
                finish();
            }
        });

        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the only image leaves the list empty, so instead of showing an empty
                // pager the activity closes, returning the empty list in edit mode.
                if (imageList.size() == 1) {//只有一个照片的情况下
                    imageList.remove(pager.getCurrentItem());
                    imagepagerAdapter.notifyDataSetChanged();
                    if (operateImageAb) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("OPLIST", imageList);
                        bundle.putBoolean("isdeletedamaged", isdamaged);
                        // Read after the removal and adapter refresh, so this is the pager's index
                        // at that point, not necessarily the index of the deleted image.
                        bundle.putInt("item", pager.getCurrentItem());
                        intent.putExtras(bundle);
                        setResult(1, intent);
                    }
                    finish();

                } else {
                    // With several images, the current one is removed and both counters are
                    // refreshed from the new size and the pager's index after
                    // notifyDataSetChanged; for example 5 images becomes a total of 4.
                    imageList.remove(pager.getCurrentItem());
                    imagepagerAdapter.notifyDataSetChanged();
                    tvTotal.setText(String.valueOf(imageList.size()));
                    tvNum.setText(String.valueOf(pager.getCurrentItem() + 1));
                }
            }
        });


        // Keeps the one-based counter in step with swipes; selecting page 0 shows "1".
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Mirrors the back button so the system back key returns the same result.
     */
    @Override
    public void onBackPressed() {
        if (operateImageAb) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("OPLIST", imageList);
            intent.putExtras(bundle);
            setResult(1, intent);
        }
        finish();
    }
}
