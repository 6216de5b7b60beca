/*
 * Shows one photo handed over in the launching Intent inside a pager with a current/total counter,
 * and can let the user delete it. initData reads the extras into fields and builds a one-entry
 * list for ImagepagerAdapter. configViewss then wires the back, delete and page-change listeners
 * that use those fields. When the "type" extra is true, deleting returns result code 1 with the
 * shortened list, the "isdamaged" flag, and the photo's id and its index within "ids", then
 * closes.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.ui.adapter.ImagepagerAdapter;
import com.obrerio.hyc.view.MyViewPager;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class InsuranceImageActivity extends BaseActivity {

    @BindView(R.id.pager)
    MyViewPager pager;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.image_delete)
    ImageView imageDelete;

    private ImagepagerAdapter imagepagerAdapter;

    private Bundle bundle;
    private ArrayList<String> imageList;
    private String position;
    private String image;
    /**
     * True only when the caller passed "type" = true; it both shows the delete icon and decides
     * whether a result is sent back.
     */
    private boolean operateImageAb=false;
    /**
     * Read from the extras and echoed back unchanged as "isdeletedamaged".
     */
    private boolean isdamaged;
    private int id;
    private ArrayList<Integer> ids;
    @Override
    protected void initData() {
        // getExtras() returns null when the Intent has no extras; every field below then keeps its
        // default and the counters stay unset.
        bundle = this.getIntent().getExtras();
        if (bundle!=null) {
            position = bundle.getString("position");
            // The list always holds exactly one entry, the "image" extra, so the pager shows a
            // single page.
            imageList = new ArrayList<String>();
            image = bundle.getString("image");
            imageList.add(image);
            imagepagerAdapter = new ImagepagerAdapter(this, imageList);
            pager.setAdapter(imagepagerAdapter);
            // "position" arrives as a String and is parsed here; a non-numeric value throws
            // NumberFormatException. For "0" the counter reads 1.
            pager.setCurrentItem(Integer.valueOf(position));
            // With one entry the total always reads 1.
            tvTotal.setText(String.valueOf(imageList.size()));
            tvNum.setText(String.valueOf(pager.getCurrentItem() + 1));
            operateImageAb=bundle.getBoolean("type");
            isdamaged=bundle.getBoolean("isdamaged");
            ids=bundle.getIntegerArrayList("ids");
            id=bundle.getInt("id");

            // INVISIBLE rather than GONE keeps the icon's layout space, and an invisible view gets
            // no taps, so deletion is reachable only when "type" was true.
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
                finish();
            }
        });
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) drops by index: the current page, 0 with one image, leaves the list
                // empty before notifyDataSetChanged refreshes the pager.
                imageList.remove(pager.getCurrentItem());
                imagepagerAdapter.notifyDataSetChanged();
                if (operateImageAb){
                    Intent intent=new Intent();
                    // A fresh local Bundle, shadowing the field, carries only the result extras.
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("OPLIST",imageList);
                    bundle.putBoolean("isdeletedamaged",isdamaged);
                    // "item" is the photo's position in the caller's list of its kind: the
                    // position of its slot id among the passed ids (the pager holds one image).
                    bundle.putInt("item",ids.indexOf(id));
                    bundle.putInt("id",id);
                    intent.putExtras(bundle);
                    // Result code 1 is set only here; leaving through the back button sets none,
                    // so the caller gets RESULT_CANCELED.
                    setResult(1,intent);
                }
                finish();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first page shows 1.
                tvNum.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // The actual click handling is done by the listeners set in configViewss()
    @OnClick({ R.id.btn_back,  R.id.image_delete})
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_image;
    }
}
