/*
 * Shows the rescue phone numbers of local stores for the saved city code, grouped by brand in an
 * always-expanded list, and dials a chosen number. setData fetches the stores and builds one group
 * per run of same-brand records. Picking a store opens a confirm dialog, which saves the number in
 * mCallPhoneNumber. The generated dispatcher then checks the CALL_PHONE permission and calls
 * call(), either at once or after the permission result is forwarded back through
 * onRequestPermissionsResult.
 */
package com.obrerio.hyc.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.RescueCallInfo;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.adapter.RescueCallAdapter;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RescueCallActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_top_phone)
    TextView tvTopPhone;
    @BindView(R.id.list_mandatory)
    MyExpandableListView listMandatory;
    @BindView(R.id.activity_rescue_call)
    LinearLayout activityRescueCall;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    private AlertDialog alertDialog;
    private List<RescueCallInfo> list;
    private RescueCallAdapter rescueCallAdapter;
    /**
     * Kept as a field because call() may run later, after the permission result arrives, and must
     * still see the number picked in the dialog.
     */
    private String mCallPhoneNumber = "";
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rescue_call;
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_call_rescue));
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
     * 设置数据
     */
    private void setData() {
        // The store row starts hidden and nothing in this class shows it again, so its click
        // listener below only matters if the row is made visible elsewhere.
        rlStore.setVisibility(View.GONE);
        String cityCode = SysConfigSharedPreferences.getCityCode();
        // With no saved city code there is nothing to query, so the list stays empty and no
        // request is made.
        if (TextUtils.isEmpty(cityCode)){
            return;
        }
        addSubscrebe(GHApi.getInstance(this)
                .getRescueCall(null, cityCode)
                .subscribe(new BaseSubscriber<HashMap>() {
                    @Override
                    protected void onError(ApiException ex) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HashMap hashMap) {
                        // The response is an untyped map, and the store records are read from its
                        // "stores" entry. A missing entry or an empty list leaves the screen
                        // unchanged.
                        List<Map<String, Object>> data = (List<Map<String, Object>>) hashMap.get("stores");
                        if (data == null) {
                            return;
                        }
                        if (data.size() == 0){
                            return;
                        }
                        // This local list shadows the field of the same name, and the child click
                        // listener below reads this local copy.
                        List<RescueCallInfo> list = new ArrayList<>();
                        RescueCallInfo info = new RescueCallInfo();
                        List<RescueCallInfo.Store> testList = new ArrayList<>();
                        // Grouping starts with the first record's brand. Each record's "brand"
                        // must be present, because toString is called on it.
                        String brand = data.get(0).get("brand").toString();
                        for (int i = 0; i < data.size(); i++) {
                            Map<String, Object> map = data.get(i);
                            RescueCallInfo.Store store = new RescueCallInfo.Store();
                            String b = map.get("brand").toString();
                            // The current group closes only when the brand changes, so records
                            // must arrive with equal brands next to each other. If a brand
                            // reappears later, it forms a second group. For brands A, A, B:
                            // indices 0 and 1 collect two stores under A, index 2 closes A with
                            // two stores, and B then gets one store.
                            if (brand.equals(map.get("brand").toString())) {
                            } else {
                                info.setStoreList(testList);
                                info.setBrandName(brand);
                                list.add(info);
                                info = new RescueCallInfo();
                                testList = new ArrayList<>();
                            }
                            // Concatenating with an empty string turns a missing name or number
                            // into the text "null" rather than throwing.
                            store.setStoreName(map.get("storeName") + "");
                            store.setStorePhone(map.get("emergencyNumber") + "");
                            testList.add(store);
                            brand = map.get("brand").toString();
                            // The last record always closes the open group, using its own brand b.
                            // Without this step the final brand's stores would never be added.
                            if (i == data.size() - 1) {
                                info.setBrandName(b);
                                info.setStoreList(testList);
                                list.add(info);
                            }
                        }
                        rescueCallAdapter = new RescueCallAdapter(RescueCallActivity.this, list);
                        listMandatory.setAdapter(rescueCallAdapter);
                        // Every group is expanded up front. Because group clicks are consumed
                        // below, the groups can never be collapsed.
                        for (int j = 0; j < list.size(); j++) {
                            listMandatory.expandGroup(j);
                        }
                        listMandatory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                return true;//该方法是点击group按钮，返回“true”代表消费事件，这样点击group就不会有反应，也不能控制group
                            }
                        });
                        listMandatory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
//友盟数据
                                MobclickAgent.onEvent(RescueCallActivity.this,"rescureCallPhone");
                                // groupPosition and childPosition index straight into the grouped
                                // list built above, which matches the adapter's order.
                                showCallDialog(list.get(groupPosition).getBrandName(), list.get(groupPosition)
                                        .getStoreList().get(childPosition).getStoreName(), list.get(groupPosition)
                                        .getStoreList().get(childPosition).getStorePhone());
                                // Returning false leaves the click unconsumed, so the list's
                                // default child-click handling still runs.
                                return false;
                            }
                        });
                        rlStore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//友盟数据
                                MobclickAgent.onEvent(RescueCallActivity.this,"rescure");
                                showCallDialog("示例救援", "示例救援", "0000-00000");
                            }
                        });
                    }
                }));
    }

    /**
     * 显示电话对话框
     */
    private void showCallDialog(String brand, String storeName, String phone) {
        // A new dialog is built on every call, and the alertDialog field always points to the
        // latest one, which the button listeners dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.item_rescue_dialog, null, false);
        builder.setView(view);
        alertDialog = builder.create();
        // Only the confirm or cancel button can close the dialog, not a tap outside it.
        alertDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The number is trimmed before it is stored, because it becomes part of the tel:
                // URI in call().
                mCallPhoneNumber = phone.trim();
                // The dispatcher runs call() right away if CALL_PHONE is already granted.
                // Otherwise it asks for the permission and finishes through
                // onRequestPermissionsResult.
                RescueCallActivityPermissionsDispatcher.callWithPermissionCheck(RescueCallActivity.this);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_brand)).setText(brand);
        ((TextView) view.findViewById(R.id.tv_phone)).setText(phone);
        alertDialog.show();
    }

    /**
     * Only reached through the dispatcher, once CALL_PHONE is held. ACTION_CALL places the call
     * directly instead of opening the dialer.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void call() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mCallPhoneNumber));
        startActivity(intent);
    }

    // NOTE: delegate the permission handling to generated method
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so that the dispatcher can resume call() or report the denial.
        RescueCallActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs when the user denies the request but may still be asked again next time.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void callDenied() {
        showShortToast("已拒绝访问" + "CALL_PHONE" + "权限！");
    }

    /**
     * Runs when the permission is denied and the system no longer shows a rationale, meaning the
     * user chose not to be asked again.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void callNeverAsk() {
        showShortToast("已拒绝访问" + "CALL_PHONE" + "权限，" + "并不再询问！");
    }
}
