/*
 * Shows the user's saved cars, read from UserInfoSharedPreferences, in a list under a fixed title
 * with a back button. The back button closes the screen.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.me.CartCarListAdapter;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

public class CartCarListActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.list_car)
    ListView listCar;

    /**
     * Holds the car list from preferences. The adapter is built from its own separate getMyCarList
     * call, not from this list.
     */
    private List<UserInfo.MycarType> list = new ArrayList<>();
    private CartCarListAdapter cartCarListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart_car_list;
    }

    @Override
    protected void initData() {

        // clear() empties the old list, then the field is pointed at the newly read list.
        list.clear();
        list = UserInfoSharedPreferences.getMyCarList();
        // The adapter is created and attached only once. If initData runs again while an adapter
        // exists, it only calls notifyDataSetChanged.
        if (cartCarListAdapter == null) {
            cartCarListAdapter = new CartCarListAdapter(this, UserInfoSharedPreferences.getMyCarList());
            listCar.setAdapter(cartCarListAdapter);
        } else {
            cartCarListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void configViewss() {
        tbt.setTitleText("延保记录查询");
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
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
