/*
 * Shows one store's position on a Baidu map. initData sets up the top bar, reads latitude and
 * longitude from the launching intent, centres the map on that point with an animation and adds a
 * store marker there. onResume, onPause and onDestroy each forward to the MapView after calling
 * super.
 */
package com.obrerio.hyc.ui.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class StoreMapActivity extends BaseActivity {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.map_store)
    MapView mapStore;
    @BindView(R.id.activity_store_map)
    LinearLayout activityStoreMap;
    private BaiduMap baiduMap;
    private double latitude;
    private double longitude;
    @Override
    protected void initData() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("门店位置");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                StoreMapActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        Intent intent = getIntent();
        // A missing extra defaults to 0, so an intent without coordinates yields the point (0, 0).
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        baiduMap = mapStore.getMap();
        LatLng point = new LatLng(latitude,longitude);
        // This only moves the camera; the marker is added separately below at the same point.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.m_p_ins_stores);
        MarkerOptions option =new MarkerOptions().position(point).icon(descriptor);
        // The overlay uses the m_p_ins_stores drawable as its icon at the store point.
        baiduMap.addOverlay(option);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view after the activity's own teardown.
        mapStore.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapStore.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapStore.onPause();
    }

    /**
     * Left empty because the top bar is configured in initData for this screen.
     */
    @Override
    protected void configViewss() {

    }

    @Override
    protected int getLayoutId() {
        // The bindings below require SysStatusBar, tbt, map_store and activity_store_map in this
        // layout.
        return R.layout.activity_store_map;
    }
}
