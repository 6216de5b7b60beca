/*
 * Lists the user's cars from stored user info and sends each tap to one of two screens. A bound
 * car opens CardFavorableDetailsActivity with its car type code under "MycarCode". An unbound car
 * records a "myCarBind" analytics event and opens BindingCarActivity with the whole car object
 * under "CAR". The search button opens CardFavorableNumActivity.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.mycenter.CardFavorableAdapter;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券页面
 */
public class CardFavorableActivity extends BaseActivity{


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.btn_search_withnum)
    Button btnSearchWithnum;
    @BindView(R.id.list_car)
    MyListView listCar;

    private CardFavorableAdapter adapter;
    /**
     * Cars used to resolve item clicks by position; initData replaces it with the stored list.
     */
    private List<UserInfo.MycarType> list = new ArrayList<>();
    @Override
    protected void initData() {
        list.clear();
        // Clicks index into list, while the adapter is built from a separate read of the same
        // store, so positions line up only while both reads return the same entries.
        list = UserInfoSharedPreferences.getMyCarList();
        // The adapter is created once; on any later initData call it is only told to redraw.
        if (adapter == null) {
            adapter = new CardFavorableAdapter(this, UserInfoSharedPreferences.getMyCarList());
            listCar.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The car's bound flag decides the destination: true opens its card details, false
                // starts binding.
                if (list.get(position).isbound() == true) { //判断是否是绑定车牌
                    Intent intent = new Intent(CardFavorableActivity.this, CardFavorableDetailsActivity.class);
                    intent.putExtra("MycarCode", list.get(position).getMycarTypeCode()); //已绑定车牌传入车牌编号
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(CardFavorableActivity.this, "myCarBind");
                    Intent intent = new Intent(CardFavorableActivity.this, BindingCarActivity.class);
                    Bundle bundle = new Bundle();
                    // The car travels as a Serializable extra, so MycarType must stay
                    // serializable.
                    bundle.putSerializable("CAR", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_card_favorable));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this,R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {}
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_favorable;
    }

    /**
     * Opens the screen for looking up a card by its number.
     */
    @OnClick(R.id.btn_search_withnum)
    public void onClick() {
        //跳转卡券编号查询界面
        startActivity(CardFavorableNumActivity.class);
    }
}
