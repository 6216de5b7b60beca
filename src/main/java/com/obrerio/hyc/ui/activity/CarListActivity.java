/*
 * Shows the user's cars from UserInfoSharedPreferences in a ListView under a back-only title bar.
 * The "FLAG" extra, which defaults to true, chooses the title text and is handed to
 * CarListAdapter. The list is reloaded on every onResume, so changes saved while another screen
 * was open appear when the user returns.
 */
package com.obrerio.hyc.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.mycenter.CarListAdapter;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @BindView(R.id.list_car)
    ListView listCar;
    private CarListAdapter carListAdapter;
    /**
     * The single list instance shared with the adapter; it is cleared and refilled rather than
     * replaced, so notifyDataSetChanged sees the new contents.
     */
    private List<UserInfo.MycarType> list = new ArrayList<>();
    /**
     * Set in configViewss and passed to the adapter only when it is first created in onResume, so
     * it must be set before that first onResume.
     */
    private boolean flag;

    @Override
    protected void onResume() {
        super.onResume();
        list.clear();
        list.addAll(UserInfoSharedPreferences.getMyCarList());
        // The adapter is built once; later resumes only refresh it over the reloaded list.
        if(carListAdapter==null){
            carListAdapter = new CarListAdapter(CarListActivity.this, list, flag);
            listCar.setAdapter(carListAdapter);
        }else{
            carListAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carlist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void configViewss() {
        // A missing "FLAG" extra counts as true, which picks the insurance-record title.
        flag=getIntent().getBooleanExtra("FLAG",true);
        if (flag){
            tbt.setTitleText(getString(R.string.activity_insurancerecord));
        }else {
            tbt.setTitleText(getString(R.string.activity_maintaindetail));
        }

        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setLeftText(getString(R.string.back));
        Drawable leftDrawable = ContextCompat.getDrawable(this, R.drawable.return_);
        tbt.setLeftDrawable(leftDrawable);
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
}
