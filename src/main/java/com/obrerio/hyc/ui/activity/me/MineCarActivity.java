/*
 * Shows the user's saved cars in a swipe list, where a left swipe reveals a delete item, and adds
 * a footer button that opens brand selection to add a car. Each onResume reloads the list from
 * UserInfoSharedPreferences, rebuilds the menu creator and the adapter, and decides whether the
 * add footer shows, hiding it at exactly ten cars. Deleting calls the server through GHApi,
 * refreshing the access token first if it has expired. On success it removes the car from both the
 * preferences and the in-memory list.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.ChangeDataListenter;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.adapter.mycenter.MineCarAdapter;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class MineCarActivity extends BaseActivity implements ChangeDataListenter {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.list_car)
    SwipeMenuListView listCar;

    private MineCarAdapter mineCarAdapter;
    /**
     * This is the adapter's backing list: getMyCarList may swap it for the stored list object, and
     * update refills it in place.
     */
    private List<UserInfo.MycarType> mycarTypeList = new ArrayList<>();
    /**
     * initMenu rebuilds this on every resume, and onResume installs it with setMenuCreator right
     * after.
     */
    private SwipeMenuCreator creator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minecar;
    }
    /**
     * This footer holds the add-car button and is kept so it can be detached at ten cars and so
     * its button can be wired again.
     */
    private View view ;

    @Override
    protected void initData() {
        // The swipe menu has one delete item, so index is ignored and position alone picks the car
        // in mycarTypeList to delete.
        listCar.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                cancelMyCar(mycarTypeList.get(position).getMycarTypeCode(),position);
                return true;
            }
        });
    }

    /**
     * Every row gets the same menu: one delete item 100dp wide, with a size-14 white title on the
     * list background colour.
     */
    private void initMenu() {

        //为列表设置创建器
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                //创建项ITEM
                SwipeMenuItem item = new SwipeMenuItem(MineCarActivity.this);
                //设置项ITEM背景颜色
                item.setBackground(R.color.list_bg);
                //设置项ITEM的宽度
                item.setWidth(CommonUtil.dp2px(MineCarActivity.this, 100));
                //设置标题
                item.setTitle("删除");
                //设置标题文本尺寸
                item.setTitleSize(14);
                //设置标题文本颜色
                item.setTitleColor(ContextCompat.getColor(MineCarActivity.this, R.color.text_white));
                //将项ITEM添加至菜单中
                menu.addMenuItem(item);
            }

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list must be loaded before the adapter below is built, because getMyCarList may
        // replace mycarTypeList with a different list object.
        getMyCarList();
        initMenu();
        getIntent().getIntExtra("needFinish", 0);
        listCar.setMenuCreator(creator);
        //设置方向（左滑进项菜单）
        listCar.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mineCarAdapter = new MineCarAdapter(this, mycarTypeList, this);
        listCar.setAdapter(mineCarAdapter);
        // getFooterViewsCount is 1 once the footer is attached, so repeated resumes don't stack
        // footers.
        if (listCar.getFooterViewsCount() != 1) {
            view = LayoutInflater.from(this).inflate(R.layout.item_list_footview, null, false);
            listCar.addFooterView(view);
        }
        // With exactly ten cars, the footer added above is removed here and the count drops to 0,
        // so each resume repeats add-then-remove. With nine cars the footer stays.
        if (mycarTypeList.size() == 10) {
            if (listCar.getFooterViewsCount() == 1) {
                if (view != null) {
                    listCar.removeFooterView(view);
                }

            }
        }
        // Wires the add button on the most recently inflated footer; tapping it opens
        // SelectAutoBrandActivity.
        if (view != null) {
            Button bu_add_car = (Button) view.findViewById(R.id.bu_add_car);
            bu_add_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MineCarActivity.this, SelectAutoBrandActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void getMyCarList() {
        // A null or empty stored list leaves the current mycarTypeList in place instead of
        // clearing it.
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList != null && myCarList.size() > 0) {
            mycarTypeList = myCarList;
        }
    }

    @Override
    protected void configViewss() {
        // The top bar shows only the left back control, which finishes the activity; the right
        // callback does nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_minecar));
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

    /**
     * position is final because both success handlers use it to remove the deleted row after the
     * server answers.
     */
    private void cancelMyCar(String myCarTypeCode,final int position) {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // expires_in is compared with System.currentTimeMillis, so it is read as an absolute
        // expiry time in epoch milliseconds.
        Long expires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        // Both branches send the same parameters: the direct delete and the delete chained after a
        // token refresh.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
        map.put("myCarTypeCode", myCarTypeCode);
        // For example, if expires_in is one minute ahead, the delete goes out with the stored
        // token; once that moment passes, the refresh branch runs instead.
        if(expires_in>System.currentTimeMillis()){
            addSubscrebe(GHApi.getInstance(this).deleteMyCar("Bearer " + tokenInfo.getAccess_token(), map)
                    .subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            // Only this one exact message text leads to a confirm dialog that
                            // opens LoginActivity; any other error text appears in a plain hint
                            // dialog.
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(MineCarActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MineCarActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(MineCarActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // The loading dialog shown before the request is closed either here or
                            // in onError.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Preferences are updated before the in-memory remove, because
                            // get(position) must still find the car being deleted.
                            UserInfoSharedPreferences.deleteMyCar(mycarTypeList.get(position));
                            mycarTypeList.remove(position);
                            // Dropping below ten re-attaches the add footer if onResume had
                            // removed it. For example, deleting one of ten cars leaves nine and
                            // brings the button back.
                            if (mycarTypeList.size() < 10) {
                                if (listCar.getFooterViewsCount() != 1) {
                                    view = LayoutInflater.from(MineCarActivity.this).inflate(R.layout.item_list_footview, null, false);
                                    listCar.addFooterView(view);
                                    Button bu_add_car = (Button) view.findViewById(R.id.bu_add_car);
                                    bu_add_car.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MineCarActivity.this, SelectAutoBrandActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }

                            }
                            mineCarAdapter.notifyDataSetChanged();
                        }
                    }));
        }else{
            //刷新token
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                            // The refreshed token is saved first so later calls see the new
                            // expiry, and its access token authorizes this delete.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(MineCarActivity.this).deleteMyCar("Bearer "+tokenInfo.getAccess_token(),map);
                        }
                    }).subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            // An error from either the refresh or the chained delete reaches this
                            // subscriber; it is handled as in the direct branch.
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(MineCarActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MineCarActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(MineCarActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                        dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // These are the same success steps as the direct branch: drop the car
                            // from preferences and the list, restore the footer under ten cars,
                            // and refresh the adapter.
                            UserInfoSharedPreferences.deleteMyCar(mycarTypeList.get(position));
                            mycarTypeList.remove(position);
                            if (mycarTypeList.size() < 10) {
                                if (listCar.getFooterViewsCount() != 1) {
                                    view = LayoutInflater.from(MineCarActivity.this).inflate(R.layout.item_list_footview, null, false);
                                    listCar.addFooterView(view);
                                    Button bu_add_car = (Button) view.findViewById(R.id.bu_add_car);
                                    bu_add_car.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MineCarActivity.this, SelectAutoBrandActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }

                            }
                            mineCarAdapter.notifyDataSetChanged();
                        }
                    }));
        }

    }

    @Override
    public void update() {
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList != null && myCarList.size() > 0) {
            mycarTypeList.clear();
            mycarTypeList.addAll(myCarList);
            if (mineCarAdapter != null) {
                mineCarAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
