/*
 * Runs a quick-paint screen. It chooses one of the user's saved cars, fetches the paint products
 * for that car's series, city and store, and shows a 3D car page from the app's assets in a
 * WebView where the user picks panels. The page reports picks as JavaScript alerts, and the six
 * small-part tiles report through xbjClick; both edit carPartList, from which updatePriceUI
 * rebuilds the price rows, tile states and totalPrice. carDatas, filled from the server reply,
 * supplies each part code's name, price and package code, so it must be loaded before any pick is
 * handled. Every change of car goes through loadWebView, which clears the selection and reloads
 * the page, and the next button forwards the car fields, remark, total and joined package codes to
 * QuickPaint2Activity.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.quickpain.CarPart;
import com.obrerio.hyc.bean.shop.ShopReservationRes;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.popupwindow.DateSelectPopupWindow;
import com.obrerio.hyc.ui.popupwindow.MyAutoPopupWindow;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuickPaint1Activity extends BaseActivity {
    /**
     * 添加车辆成功广播
     */
    private AddMyCarSuccessReceiver receiver;

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    /**
     * Shows the bundled 3D page once loadWebView's request succeeds. The page reports picks
     * through alert() and can call showToast through the object registered as myObj, while this
     * activity drives it with javascript: URLs such as changeImg and setEnableClick.
     */
    @BindView(R.id.web3d)
    WebView webVContent;
    @BindView(R.id.rl_dis3dauto)
    RelativeLayout dis3dauto;
    @BindView(R.id.pain3d_zuozhuan)
    ImageView zuozhuan;


    @BindView(R.id.pain3d_youzhuan)
    ImageView youzhuan;
    /**
     * Row that opens the small-part panel (dissmall). It is greyed and made unclickable while
     * whole-car painting is on or when no products came back, and its measured height is added to
     * the 3D area's height in configViewss.
     */
    @BindView(R.id.rl_selsmall)
    View selsmall;
    @BindView(R.id.selsmallbtn)
    ImageView selsmallbtn;
    @BindView(R.id.tv_closedissmall)
    TextView closedissmall;
    @BindView(R.id.ll_dissmall)
    LinearLayout dissmall;
    @BindView(R.id.ll_disprice)
    LinearLayout disprice;

    /**
     * Whole-car toggle whose tag holds a Boolean, true while whole-car painting is on. loadWebView
     * resets the tag to false and the text to the default label, and onClick treats a null tag as
     * false.
     */
    @BindView(R.id.paint_all)
    TextView paint_all;


    @BindView(R.id.tv_total_prices)
    TextView total_prices;
    @BindView(R.id.iv_my_auto)
    ImageView ivMyAuto;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Parts currently selected, in selection order. The page's alerts and xbjClick fill it;
     * updatePriceUI reads it for the price rows and the next button reads it for the package
     * codes. An entry coded "18" takes the place of everything else in both.
     */
    List<CarPart> carPartList = new ArrayList<CarPart>();
    /**
     * Server products keyed by their paintRangeCode as a string; each value is the raw product
     * map, read for "name", "salePrice" and "code". Every part built elsewhere looks up its data
     * here, so loadWebView clears it and the reply refills it.
     */
    Map<String, Map> carDatas = new HashMap<String, Map>();
    /**
     * Priced parts other than "18" and the four halves, built in onNext. Entries are appended on
     * each successful load and cleared only in the ll_add_auto branch. updatePriceUI adds "18"
     * once carPartList holds all of them, and the list is handed to MyAutoPopupWindow.
     */
    private List<CarPart> validCarParts = new ArrayList<>();
    /**
     * Set to true, then cleared when halves are found, in onNext. It reaches the page as the
     * query value s=1 or s=0.
     */
    boolean isAllPain = true;
    /**
     * Created on the main thread in configViewss and used to move work from WebView callbacks and
     * JavaScript bridge calls onto that thread, so it must exist before the page can call back.
     */
    Handler myHandler;
    private DateSelectPopupWindow dateSelectPopupWindow;
    //车型编码
    private String currentCarTypeCode = "";
    //车型图片url
    private String currentCarTypeLogoImageUrl = "";
    //车型名称
    private String currentCarTypeName = "";
    //车牌号
    private String currentCarNumber = "";
    //用户选择车型编码
    private String myCarTypeCode = "";
    //品牌编码
    private String brandCode = "";
    //车系编码
    private String carSeries = "";
    /**
     * Optional store passed in as the "store" extra. Its store code narrows the paint product
     * request, and it is forwarded unchanged to the next screen.
     */
    private StoreDetail storeDetail;
    /**
     * Optional reservation. When present, its city code is used for every load instead of the
     * saved city, and its car series picks the starting car.
     */
    private ShopReservationRes shopReservationRes;
    /**
     * Last remark text that held no emoji, restored by the watcher in initData when an edit adds
     * one.
     */
    private String oldString = "";

    /**
     * Reads the intent extras, registers the new-car receiver, picks the starting car and starts
     * the first load. When no car is found, only a hint dialog is shown, and no page is loaded
     * until a car is chosen.
     */
    @Override
    protected void initData() {
        storeDetail = (StoreDetail) getIntent().getSerializableExtra("store");
        shopReservationRes = (ShopReservationRes) getIntent().getSerializableExtra("ShopReservationRes");
        /**
         * 注册接收器
         */
        receiver = new AddMyCarSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obrerio.hyc.receiver.add_auto_success_action");
        // Registered here and unregistered in onDestroy. The receiver reloads the page whenever
        // this action is broadcast with a newly added car.
        registerReceiver(receiver, filter);

        //获取本地用户车型
        List<UserInfo.MycarType> myAutoTypeList = UserInfoSharedPreferences.getMyCarList();
        UserInfo.MycarType carType = null;
        // A reservation that names a car type starts on the saved car whose series code equals the
        // reservation's series id, ignoring case. If none matches, carType stays null and the hint
        // below is shown.
        if (shopReservationRes != null && !TextUtils.isEmpty(shopReservationRes.getCarTypeName())) {
            //获取用户预约车型
            for (UserInfo.MycarType myAutoType : myAutoTypeList) {
                if (myAutoType.getSeriesCode().equalsIgnoreCase(shopReservationRes.getCarSeriesId())) {
                    carType = myAutoType;
                    break;
                }
            }
        } else {
            //默认选取用户第一辆车
            if (myAutoTypeList != null && myAutoTypeList.size() > 0) {
                // Without a reservation the first saved car is used; an empty or null list leaves
                // carType null.
                carType = myAutoTypeList.get(0);
            }
        }
        if (carType != null) {
            Glide.with(QuickPaint1Activity.this).load(carType.getMycarTypeLogoImageUrl())
                    .override(100, 100)
                    .placeholder(R.drawable.default_auto_logo)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(ivMyAuto);
            tvAutoName.setText(carType.getMycarTypeName());
            currentCarTypeName = carType.getMycarTypeName();
            currentCarTypeCode = carType.getModelCode();
            currentCarTypeLogoImageUrl = carType.getMycarTypeLogoImageUrl();
            // The plate number is set only here; the receiver and the popup callback keep the
            // previous value.
            currentCarNumber = carType.getPlateNumber();
            myCarTypeCode = carType.getMycarTypeCode();
            brandCode = carType.getBrandCode();
            carSeries = carType.getSeriesCode();
            String cityCode = SysConfigSharedPreferences.getCityCode();
            // The city comes from the reservation whenever one exists, even if its city code is
            // empty, and otherwise from the saved system config. An empty result makes loadWebView
            // ask for a city and close the screen.
            loadWebView(shopReservationRes != null ? shopReservationRes.getCityCode() : cityCode, carSeries);
        } else {
            CustomDialog.showHintDialog(this, "请先添加车型");
        }

        // Keeps emoji out of the remark that is later sent as the "remark" extra.
        et_remark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditTextUtil.containsEmoji(s.toString())) {
                    // setText re-enters this watcher with the restored text, which then takes the
                    // else branch when containsEmoji accepts it. Example: the old text is "abc"
                    // and the user types an emoji, so the field reverts to "abc" with the cursor
                    // after c.
                    et_remark.setText(oldString);
                    et_remark.setSelection(oldString.length());
                } else {
                    oldString = s.toString();
                }
            }
        });

    }

    /**
     * 广播接受者
     * 自动选取用户添加的新车型
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {
        /**
         * Switches to the car carried in the "selectCar" extra. It updates the logo, the name and
         * the codes sent to the next screen, then reloads products and the page for that car's
         * series, discarding the current selection.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.obrerio.hyc.receiver.add_auto_success_action")) {
                UserInfo.MycarType selectCar = (UserInfo.MycarType)
                        intent.getSerializableExtra("selectCar");
                String mycarTypeLogoImageUrl = selectCar.getMycarTypeLogoImageUrl();
                String mycarTypeName = selectCar.getMycarTypeName();
                String modelCode = selectCar.getModelCode();

                Glide.with(QuickPaint1Activity.this).load(mycarTypeLogoImageUrl)
                        .override(100, 100)
                        .placeholder(R.drawable.default_auto_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(ivMyAuto);
                tvAutoName.setText(mycarTypeName);

                currentCarTypeName = mycarTypeName;
                currentCarTypeCode = modelCode;
                currentCarTypeLogoImageUrl = mycarTypeLogoImageUrl;
                myCarTypeCode = selectCar.getMycarTypeCode();
                brandCode = selectCar.getBrandCode();
                carSeries = selectCar.getSeriesCode();
                String cityCode = SysConfigSharedPreferences.getCityCode();
                loadWebView(shopReservationRes != null ? shopReservationRes.getCityCode() : cityCode, carSeries);
            }
        }
    }

    @Override
    protected void configViewss() {
        // Sets up the title bar, creates myHandler, installs the alert-based selection bridge and
        // sizes the 3D area; the page itself is loaded later, in onNext.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("快速喷漆");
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
        myHandler = new Handler();
        // The page reports selection changes by calling alert(); onJsAlert parses the message
        // instead of showing a dialog.
        webVContent.setWebChromeClient(new WebChromeClient() {

            //启用 javascript中的 alert 方法

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Message format: entries separated by ";", each with fields separated by ",".
                // Field 1 is a part code, and field 2 is "1" for selected and anything else for
                // deselected; field 0 is not read.
                try {
                    MobclickAgent.onEvent(QuickPaint1Activity.this, "paintingmultiselect");
                    // The change is applied on the main thread because updatePriceUI touches
                    // views.
                    myHandler.post(new Runnable() {
                        public void run() {
                            String[] arr = message.split(";");
                            // A message with two or more entries is a full snapshot and replaces
                            // the selection; a single entry is applied as a toggle on top of it.
                            // Example: "a,3,1;a,4,1" leaves exactly parts 3 and 4, while "a,5,1"
                            // adds 5 to whatever is already chosen.
                            if (arr.length > 1) {
                                carPartList.clear();
                            }
                            for (int i = 0; i < arr.length; i++) {
                                String[] p = arr[i].split(",");
                                // Deselection: any "18" entry is dropped first, since the
                                // selection is no longer complete.
                                if (!p[2].equals("1")) {
                                    for (int j = 0; j < carPartList.size(); j++) {
                                        if (carPartList.get(j).getCode().equals("18")) {
                                            carPartList.remove(j);
                                        }
                                    }
                                    // Deselecting half 1-1 while the merged part "1" is held swaps
                                    // "1" for the other half 1-2, priced from carDatas. Example:
                                    // list [1] and message "a,1-1,0" give list [1-2]. The break
                                    // then ends the loop over entries, so later entries in the
                                    // same message are not applied.
                                    if (p[1].equals("1-1")) {
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if (carPartList.get(j).getCode().equals("1")) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                                break;
                                            }
                                        }
                                        if (isHasHead) {
                                            CarPart part1 = new CarPart();
                                            part1.setCode("1-2");
                                            part1.setName("" + carDatas.get(part1.getCode()).get("name"));
                                            part1.setPrice("" + carDatas.get(part1.getCode()).get("salePrice"));
                                            part1.setPcode(carDatas.get(part1.getCode()).get("code") + "");
                                            carPartList.add(part1);
                                            break;
                                        } else {
                                            // Without a merged "1", the 1-1 entry itself is
                                            // removed if present.
                                            for (int j = 0; j < carPartList.size(); j++) {
                                                if (carPartList.get(j).getCode().equals(p[1])) {
                                                    carPartList.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (p[1].equals("1-2")) {
                                        // Mirror of the 1-1 case: removing 1-2 from a merged "1"
                                        // leaves 1-1.
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if (carPartList.get(j).getCode().equals("1")) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                                break;
                                            }
                                        }
                                        if (isHasHead) {
                                            CarPart part1 = new CarPart();
                                            part1.setCode("1-1");
                                            part1.setName("" + carDatas.get(part1.getCode()).get("name"));
                                            part1.setPrice("" + carDatas.get(part1.getCode()).get("salePrice"));
                                            part1.setPcode(carDatas.get(part1.getCode()).get("code") + "");
                                            carPartList.add(part1);
                                            break;
                                        } else {
                                            for (int j = 0; j < carPartList.size(); j++) {
                                                if (carPartList.get(j).getCode().equals(p[1])) {
                                                    carPartList.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (p[1].equals("2-1")) {
                                        // The same swap for the pair 2-1 and 2-2 and the merged
                                        // part "2".
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if (carPartList.get(j).getCode().equals("2")) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                                break;
                                            }
                                        }
                                        if (isHasHead) {
                                            CarPart part1 = new CarPart();
                                            part1.setCode("2-2");
                                            part1.setName("" + carDatas.get(part1.getCode()).get("name"));
                                            part1.setPrice("" + carDatas.get(part1.getCode()).get("salePrice"));
                                            part1.setPcode(carDatas.get(part1.getCode()).get("code") + "");
                                            carPartList.add(part1);
                                            break;
                                        } else {
                                            for (int j = 0; j < carPartList.size(); j++) {
                                                if (carPartList.get(j).getCode().equals(p[1])) {
                                                    carPartList.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (p[1].equals("2-2")) {
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if (carPartList.get(j).getCode().equals("2")) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                                break;
                                            }
                                        }
                                        if (isHasHead) {
                                            CarPart part1 = new CarPart();
                                            part1.setCode("2-1");
                                            part1.setName("" + carDatas.get(part1.getCode()).get("name"));
                                            part1.setPrice("" + carDatas.get(part1.getCode()).get("salePrice"));
                                            part1.setPcode(carDatas.get(part1.getCode()).get("code") + "");
                                            carPartList.add(part1);
                                            break;
                                        } else {
                                            for (int j = 0; j < carPartList.size(); j++) {
                                                if (carPartList.get(j).getCode().equals(p[1])) {
                                                    carPartList.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        // Any other code is simply removed; a code that is not in
                                        // the list changes nothing.
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if (carPartList.get(j).getCode().equals(p[1])) {
                                                carPartList.remove(j);
                                                break;
                                            }
                                        }

                                    }

                                } else {
                                    // Selection: the new part is built here and added once, after
                                    // the branches below decide its code.
                                    CarPart part = new CarPart();
                                    if ((p[1].equals("1-1"))) {
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            // Picking 1-1 while 1-2 is held merges them into part
                                            // "1", but only when the server sent a product for
                                            // "1"; otherwise the halves stay separate. Example:
                                            // list [1-2] and message "a,1-1,1" give list [1].
                                            if ((carPartList.get(j).getCode().equals("1-2") && carDatas.get("1") != null)) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                                break;
                                            }
                                        }
                                        if (isHasHead) {
                                            part.setCode("1");
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");
                                        } else {
                                            // No matching half, so the part keeps its own code and
                                            // server data.
                                            part.setCode(p[1]);
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");

                                        }
                                    } else if (p[1].equals("1-2")) {

                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            // Unlike the 1-1 branch, this search has no break, so
                                            // it keeps scanning after a removal.
                                            if (carPartList.get(j).getCode().equals("1-1") && carDatas.get("1") != null) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                            }
                                        }
                                        if (isHasHead) {
                                            part.setCode("1");
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");
                                        } else {
                                            part.setCode(p[1]);
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");

                                        }

                                    } else if (p[1].equals("2-1")) {
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if (carPartList.get(j).getCode().equals("2-2") && carDatas.get("2") != null) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                            }
                                        }
                                        // The merged "2" reads carDatas under the literal key,
                                        // which equals the code just set.
                                        if (isHasHead) {
                                            part.setCode("2");
                                            part.setName("" + carDatas.get("2").get("name"));
                                            part.setPrice("" + carDatas.get("2").get("salePrice"));
                                            part.setPcode(carDatas.get("2").get("code") + "");
                                        } else {
                                            part.setCode(p[1]);
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");
                                        }


                                    } else if (p[1].equals("2-2")) {
                                        boolean isHasHead = false;
                                        for (int j = 0; j < carPartList.size(); j++) {
                                            if ((carPartList.get(j).getCode().equals("2-1") && carDatas.get("2") != null)) {
                                                carPartList.remove(j);
                                                isHasHead = true;
                                            }
                                        }
                                        if (isHasHead) {
                                            part.setCode("2");
                                            part.setName("" + carDatas.get("2").get("name"));
                                            part.setPrice("" + carDatas.get("2").get("salePrice"));
                                            part.setPcode(carDatas.get("2").get("code") + "");
                                        } else {
                                            part.setCode(p[1]);
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");
                                        }
                                    } else {
                                        // For other codes the server data is optional. A part
                                        // without it stays without name and price, and
                                        // updatePriceUI counts an empty price as 0.
                                        part.setCode(p[1]);
                                        if (carDatas.get(part.getCode()) != null) {
                                            part.setName("" + carDatas.get(part.getCode()).get("name"));
                                            part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                                            part.setPcode(carDatas.get(part.getCode()).get("code") + "");
                                        }
                                    }

                                    // Added at the end, so the price rows list parts in the order
                                    // they were picked.
                                    carPartList.add(part);
                                }
                            }
                            //重新排下布局
                            updatePriceUI();
                        }
                    });
                } catch (Exception e) {
                    // Only failures raised while posting land here; the Runnable runs later on the
                    // main thread, outside this try.
                    e.printStackTrace();
                }
                // Cancelling the result and returning true tells WebView the alert is handled, so
                // no dialog appears and the script continues.
                result.cancel();
                return true;
            }


            //启用js中的 confrim 方法

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Returning true marks the confirm as handled, so WebView shows no dialog of its
                // own.
                return true;
            }
        });

        // Posted so it runs after layout, when selsmall has a measured height.
        dis3dauto.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtils.getScreenWidth(QuickPaint1Activity.this);
                int width = screenWidth - DensityUtil.dip2px(QuickPaint1Activity.this, 60);
                // The height is 0.562 of the width left after 60dp of margin, plus the selsmall
                // row. Example: on a 1080px screen where 60dp converts to 180px, the width is 900
                // and 900 × 0.562 = 505.8 truncates to 505; with a 120px row the height is 625px.
                // The layout itself spans the full screen width.
                int height = new Double(width * 0.562).intValue() + selsmall.getHeight();
                LinearLayout.LayoutParams layoutParams = new
                        LinearLayout.LayoutParams
                        (screenWidth, height);
                dis3dauto.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * One handler for all bound buttons, switched on view id.
     */
    @OnClick({R.id.rl_selsmall, R.id.tv_closedissmall, R.id.pain3d_zuozhuan, R.id.btn_next,
            R.id.pain3d_youzhuan, R.id.paint_all, R.id.ll_add_auto, R.id.ll_my_auto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //立即预约
                Intent intent = new Intent();
                intent.putExtra("carImageUrl", currentCarTypeLogoImageUrl);
                intent.putExtra("carType", currentCarTypeCode);
                intent.putExtra("carName", currentCarTypeName);
                // totalPrice is the whole-number sum from updatePriceUI, boxed as Integer, so the
                // next screen reads an int extra.
                intent.putExtra("totalPrice", Integer.valueOf(totalPrice));
                intent.putExtra("carNo", currentCarNumber);
                intent.putExtra("reservationTimeType", "PAINTING");
                intent.putExtra("myCarTypeCode", myCarTypeCode);
                intent.putExtra("remark", et_remark.getText().toString().trim());
                intent.putExtra("brandCode", brandCode);
                if (storeDetail != null) {
                    intent.putExtra("store", storeDetail);
                }
                // Joins package codes with commas in selection order. Meeting "18" discards what
                // came before and stops, so only its code is sent. Example: pcodes p1 and p2 give
                // "p1,p2,", while [p1, "18" with p9, p2] gives "p9,".
                String code_s = "";
                for (int j = 0; j < carPartList.size(); j++) {
                    if (carPartList.get(j).getCode().equals("18")) {
                        code_s = carPartList.get(j).getPcode() + ",";
                        break;
                    } else {
                        code_s = code_s + carPartList.get(j).getPcode() + ",";
                    }
                }
                // Drops the single trailing comma, so "p1,p2," becomes "p1,p2"; an empty list
                // sends an empty string.
                intent.putExtra("packageCodeList", code_s
                        .replaceFirst(",$", ""));
                // A zero total means nothing priced is selected, so the user gets a hint instead
                // of the next screen.
                if (totalPrice > 0) {
                    MobclickAgent.onEvent(QuickPaint1Activity.this, "goToMakeAppointmentFromPainting");
                    intent.setClass(this, QuickPaint2Activity.class);
                    startActivity(intent);
                } else {
                    CustomDialog.showHintDialog(QuickPaint1Activity.this, "请选择喷漆部件");
                }


                break;

            case R.id.rl_selsmall:
                // Shows the small-part panel; tv_closedissmall hides it again.
                dissmall.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_closedissmall:
                dissmall.setVisibility(View.GONE);
                break;

            case R.id.pain3d_zuozhuan:

                // Rotates the 3D model by calling changeImg on the page with -1 here and 1 for the
                // right button.
                webVContent.loadUrl("javascript:changeImg(-1)");

                break;

            case R.id.pain3d_youzhuan:
                webVContent.loadUrl("javascript:changeImg(1)");
                break;

            case R.id.paint_all:

                // A true tag means whole-car painting is on, so this click turns it off; a null or
                // false tag turns it on.
                if (v.getTag() != null && (Boolean) v.getTag()) {
                    // Calls zhengChePenqi() with no argument and re-enables picking on the page
                    // with setEnableClick(1); the small-part row becomes clickable and orange
                    // again.
                    zhengChePenQi("");
                    ((TextView) v).setText("整车喷漆");
                    webVContent.loadUrl("javascript:setEnableClick(1)");
                    selsmall.setClickable(true);
                    selsmall.setBackgroundColor(getResources().getColor(R.color.text_theme));
                    selsmallbtn.setImageResource(R.drawable.orange);
                    v.setTag(false);

                } else {
                    // Passes 1 to the page's zhengChePenqi and blocks picking with
                    // setEnableClick(0). carPartList is not changed here, only by what the page
                    // reports back through onJsAlert.
                    zhengChePenQi("1");
                    ((TextView) v).setText("取消喷漆");
                    webVContent.loadUrl("javascript:setEnableClick(0)");
                    selsmall.setBackgroundColor(getResources().getColor(R.color.text_gray));
                    selsmall.setClickable(false);
                    selsmallbtn.setImageResource(R.drawable.gray);


                    v.setTag(true);

                }
                break;
            case R.id.ll_add_auto:
                // Clears validCarParts before leaving for car selection; the receiver registered
                // in initData handles the broadcast for an added car and reloads.
                validCarParts.clear();
                Intent addAutoIntent = new Intent(this, SelectAutoBrandActivity.class);
                startActivity(addAutoIntent);
                break;

            case R.id.ll_my_auto:
                // Popup of saved cars. While it is open the window is dimmed to half opacity, and
                // the dismiss listener restores full opacity.
                MyAutoPopupWindow myAutoPopupWindow = new MyAutoPopupWindow(this, validCarParts);
                myAutoPopupWindow.Show();
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 0.5f;
                getWindow().setAttributes(attributes);

                myAutoPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                myAutoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow()
                                .getAttributes();
                        attributes.alpha = 1f;
                        getWindow().setAttributes(attributes);
                    }
                });

                myAutoPopupWindow.setMyAutoInterFace(new MyAutoPopupWindow.MyAutoInterFace() {
                    @Override
                    public void sureCallBack(UserInfo.MycarType Cartype) {
                        // Switching car updates the shown logo and name and the codes sent to the
                        // next screen, then reloads products for the new series with the same city
                        // rule as initData.
                        Glide.with(QuickPaint1Activity.this).load(Cartype.getMycarTypeLogoImageUrl())
                                .override(100, 100)
                                .placeholder(R.drawable.default_auto_logo)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .into(ivMyAuto);
                        carSeries = Cartype.getSeriesCode();
                        tvAutoName.setText(Cartype.getMycarTypeName());
                        currentCarTypeName = Cartype.getMycarTypeName();
                        currentCarTypeCode = Cartype.getModelCode();
                        currentCarTypeLogoImageUrl = Cartype.getMycarTypeLogoImageUrl();
                        myCarTypeCode = Cartype.getMycarTypeCode();
                        brandCode = Cartype.getBrandCode();
                        carSeries = Cartype.getSeriesCode();
                        String cityCode = SysConfigSharedPreferences.getCityCode();
                        loadWebView(shopReservationRes != null ? shopReservationRes.getCityCode() : cityCode, carSeries);

                    }

                });
                break;
        }


    }

    /**
     * Resets the whole-car toggle. It then either asks for a city and closes the screen, or clears
     * the selection and part data and requests the paint products for the series; the page is
     * reloaded only when products arrive.
     */
    private void loadWebView(String cityCode, String seriesCode) {
        paint_all.setText("整车喷漆");
        paint_all.setTag(false);
        // With no city, the confirm dialog's button closes the activity. The earlier selection and
        // data are left as they were, because this returns before clearing them.
        if (TextUtils.isEmpty(cityCode)) {
            CustomDialog.confirmDialog(this, "您还没有选择城市，请选择城市", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            return;
        }
        carPartList.clear();
        carDatas.clear();
        // With carDatas empty, updatePriceUI skips every lookup of "18", clears the rows, unticks
        // the tiles and shows a total of 0.
        updatePriceUI();
        // Dismissed in onError or onCompleted.
        showLoadingDialog("");

        // An empty store code is sent when the screen was opened without a store; the subscription
        // is handed to addSubscrebe.
        addSubscrebe(GHApi.getInstance(this)
                .getPainData(cityCode, seriesCode, storeDetail != null ? storeDetail.getStoreCode() : "")
                .subscribe(new BaseSubscriber<HashMap>() {
                    @Override
                    protected void onError(ApiException ex) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(
                                QuickPaint1Activity.this, ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HashMap result) {
                        // "products" is a list of product maps; an empty or missing list takes the
                        // else branch, which disables the controls.
                        List<Map> painListDesp = (List<Map>) result.get("products");
                        if (painListDesp != null && painListDesp.size() > 0) {
                            selsmall.setClickable(true);
                            selsmallbtn.setImageResource(R.drawable.orange);
                            selsmall.setBackgroundColor(getResources().getColor(R.color.text_theme));
                            paint_all.setClickable(true);
                            isAllPain = true;
                            for (int i = 0; i < painListDesp.size(); i++) {
                                Map o = painListDesp.get(i);
                                // Keyed by paintRangeCode turned into a string, so a later product
                                // with the same code replaces the earlier one.
                                carDatas.put(""
                                        + o.get("paintRangeCode"), o);
                                // Example: accessoryCode "1" with paintRangeCode "1-2" gives
                                // indexOf("-") = 1, which is above 0, so isAllPain becomes false
                                // and the page is loaded with s=0.
                                if (o.get("accessoryCode").equals("1") || o.get("accessoryCode").equals("2")) {
                                    if (("" + o.get("paintRangeCode")).indexOf("-") > 0) {
                                        isAllPain = false;
                                    }
                                }
                            }
                            // Builds validCarParts from the map, so products are already unique by
                            // code; HashMap order leaves the list order unspecified.
                            Iterator<Map.Entry<String, Map>> it = carDatas.entrySet()
                                    .iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                // The cast requires salePrice to arrive as a Double, and both
                                // fields must be present for every product.
                                Double salePrice = (Double) ((Map) entry.getValue()).get("salePrice");
                                String paintRangeCode = (String) ((Map) entry.getValue()).get("paintRangeCode");

                                // Skipped: products whose price truncates to 0 (e.g. 0.6 becomes
                                // 0) and the codes "18", 1-1, 1-2, 2-1 and 2-2. What is left is
                                // the set whose full selection makes updatePriceUI add "18".
                                if (salePrice.intValue() == 0 || paintRangeCode.equals("18")
                                        || paintRangeCode.equals("1-1")
                                        || paintRangeCode.equals("1-2")
                                        || paintRangeCode.equals("2-1")
                                        || paintRangeCode.equals("2-2")) {
                                    continue;
                                }
                                CarPart part = new CarPart();
                                part.setCode(paintRangeCode);
                                part.setName("" + ((Map) entry.getValue()).get("name"));
                                part.setPrice("" + ((Map) entry.getValue())
                                        .get("salePrice"));
                                part.setPcode("" + ((Map) entry.getValue())
                                        .get("code"));
                                validCarParts.add(part);

                            }
                            //构建网页
                            webVContent.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Every navigation stays inside this WebView instead of
                                    // opening another app.
                                    view.loadUrl(url);    // 加载地址
                                    return true;
                                }
                            });
                            webVContent.setVisibility(View.VISIBLE);
                            webSettings = webVContent.getSettings();
                            // Exposes showToast to the page as window.myObj; JavaScript is enabled
                            // on the next line, before the page load.
                            webVContent.addJavascriptInterface(new JavaScriptInterface(QuickPaint1Activity.this), "myObj");
                            webSettings.setJavaScriptEnabled(true);
                            // Loaded only after carDatas is filled, so the page's first alerts can
                            // already be priced.
                            webVContent.loadUrl("file:///android_asset/www/index.html?s="
                                    + (isAllPain ? "1" : "0"));
                        } else {
                            // No products: the page is hidden, and both the small-part row and the
                            // whole-car toggle stop responding until a later load succeeds.
                            webVContent.setVisibility(View.INVISIBLE);
                            CustomDialog.showHintDialog(QuickPaint1Activity.this, "喷漆商品不存在");
                            selsmall.setClickable(false);
                            selsmall.setBackgroundColor(getResources().getColor(R.color.text_gray));
                            selsmallbtn.setImageResource(R.drawable.gray);
                            paint_all.setClickable(false);
                        }
                    }
                }));

    }

    /**
     * Whole-number total of the current selection, recomputed only by updatePriceUI and read by
     * the next button.
     */
    int totalPrice = 0;
    /**
     * Kept so onDestroy can turn JavaScript off; it stays null until the first successful load.
     */
    WebSettings webSettings;

    /**
     * Toggles the small part whose code is the tapped tile's tag, updating the tile, the page and
     * carPartList. The tile must be a RelativeLayout whose children at indexes 0, 1 and 2 are the
     * icon, the tick and the label.
     */
    public void xbjClick(View v) {
        String code = v.getTag()
                .toString();
        RelativeLayout rlXbj = (RelativeLayout) v;
        ImageView iv = (ImageView) rlXbj.getChildAt(0);
        ImageView ivok = (ImageView) rlXbj.getChildAt(1);
        TextView tv = (TextView) rlXbj.getChildAt(2);
        boolean flag = false;
        // If the code is present, this tap deselects it; flag records which way the toggle went.
        for (int i = 0; i < carPartList.size(); i++) {
            if (carPartList.get(i).getCode().equals(code)) {
                carPartList.remove(i);
                flag = true;
                break;
            }
        }
        if (flag) {
            // Deselecting any part also drops "18", because the selection is no longer complete.
            for (int j = 0; j < carPartList.size(); j++) {
                if (carPartList.get(j).getCode().equals("18")) {
                    carPartList.remove(j);
                }
            }
            // The code is written unquoted into the script, so the page receives a number when the
            // tag is numeric, e.g. xbjCancel(19).
            webVContent.loadUrl("javascript:xbjCancel(" + code + ")");
            ivok.setVisibility(View.GONE);
            iv.setSelected(false);
            tv.setSelected(false);
        } else {
            CarPart part = new CarPart();
            part.setCode(code);
            part.setName("" + tv.getText().toString());
            // Price and package code come from carDatas when the server sent this code; otherwise
            // the part counts as 0 in the total.
            if (carDatas.get(part.getCode()) != null) {
                part.setPrice("" + carDatas.get(part.getCode()).get("salePrice"));
                part.setPcode(carDatas.get(part.getCode()).get("code") + "");
            }
            carPartList.add(part);
            webVContent.loadUrl("javascript:xbjSel(" + code + ")");
            ivok.setVisibility(View.VISIBLE);
            iv.setSelected(true);
            tv.setSelected(true);
        }

        // Redraws the rows and the total and re-applies the tile states; it may also add "18" if
        // the new selection completes validCarParts.
        updatePriceUI();

    }

    /**
     * Runs zhengChePenqi on the page with v spliced in unquoted: "1" gives zhengChePenqi(1), and
     * "" gives zhengChePenqi().
     */
    public void zhengChePenQi(String v) {
        webVContent.loadUrl("javascript:zhengChePenqi(" + v + ")");

    }

    // 小部件选项的布局 id
    private int[] xbjIds = new int[]{R.id.xbj19, R.id.xbj20, R.id.xbj21, R.id.xbj22, R.id.xbj23, R.id.xbj24};

    /**
     * Rebuilds the price panel from carPartList. It adds "18" when every valid part is chosen,
     * resets and re-ticks the six small-part tiles, lists one row per part and shows the total; if
     * "18" is in the list, it alone is shown and priced.
     */
    private void updatePriceUI() {
        CarPart part = new CarPart();
        // Probe entry for "18", filled only when data is loaded; contains() below depends on
        // CarPart.equals to match it against list entries.
        if (carDatas.size() > 0) {
            part.setCode("18");
            part.setName("" + carDatas.get("18").get("name"));
            part.setPrice("" + carDatas.get("18").get("salePrice"));
            part.setPcode(carDatas.get("18").get("code") + "");
        }


        // containsAll also uses CarPart.equals and is true for an empty validCarParts, so "18" is
        // added whenever data is loaded and no valid part remains unselected.
        if (carPartList.containsAll(validCarParts) && carDatas.size() > 0) {
            boolean isHasPart = carPartList.contains(part);
            if (!isHasPart) {
                CarPart part1 = new CarPart();
                part1.setCode("18");
                part1.setName("" + carDatas.get("18").get("name"));
                part1.setPrice("" + carDatas.get("18").get("salePrice"));
                part1.setPcode(carDatas.get("18").get("code") + "");
                carPartList.add(part1);
            }
        }


        // Rows and total start from scratch on every call, so this can run any number of times.
        disprice.removeAllViews();
        totalPrice = 0;
        //部件重置
        for (int i = 0; i < xbjIds.length; i++) {
            // Each tile is found by id and is expected to have the same three children as in
            // xbjClick.
            RelativeLayout rlXbj = (RelativeLayout) findViewById(xbjIds[i]);
            ImageView iv = (ImageView) rlXbj.getChildAt(0);
            ImageView ivok = (ImageView) rlXbj.getChildAt(1);
            TextView tv = (TextView) rlXbj.getChildAt(2);
            ivok.setVisibility(View.GONE);
            iv.setSelected(false);
            tv.setSelected(false);
        }
        for (int i = 0; i < carPartList.size(); i++) {
            CarPart carPart = carPartList.get(i);
            View view1 = getLayoutInflater().inflate(
                    R.layout.quick_paint_item,
                    null);
            ((TextView) view1.findViewById(R.id.code)).setText(carPart.getName());
            ((TextView) view1.findViewById(R.id.name))
                    .setText("¥ " + carPart.getPrice());
            // Prices are strings parsed as float and truncated per part before summing. Example:
            // "99.5" and "30.0" give 99 + 30 = 129. Empty prices count as 0.
            totalPrice += Float.valueOf(TextUtils.isEmpty(carPart
                    .getPrice()) ? "0" : carPart.getPrice()).intValue();

            //更新部件状态
            for (int j = 0; j < xbjIds.length; j++) {
                RelativeLayout rlXbj = (RelativeLayout) findViewById(xbjIds[j]);
                ImageView iv = (ImageView) rlXbj.getChildAt(0);
                ImageView ivok = (ImageView) rlXbj.getChildAt(1);
                TextView tv = (TextView) rlXbj.getChildAt(2);
                // A tile is ticked when its tag matches the part code, so tile tags must use the
                // same codes as carDatas.
                if (rlXbj.getTag() != null
                        && rlXbj.getTag().equals(carPart.getCode())) {
                    ivok.setVisibility(View.VISIBLE);
                    iv.setSelected(true);
                    tv.setSelected(true);
                }
            }

            disprice.addView(view1);

        }
        //整车喷漆选中
        if (carPartList.contains(part)) {
            // With "18" selected, the per-part rows are discarded and the total becomes its price
            // alone. Example: parts priced 100 and 50 plus "18" at 300 show one row and 300, not
            // 450.
            disprice.removeAllViews();
            View view = getLayoutInflater().inflate(
                    R.layout.quick_paint_item,
                    null);
            ((TextView) view.findViewById(R.id.code)).setText(part.getName());
            ((TextView) view.findViewById(R.id.name))
                    .setText("¥ " + part.getPrice());
            disprice.addView(view);
            totalPrice = Float.valueOf(TextUtils.isEmpty(part
                    .getPrice()) ? "0" : part.getPrice()).intValue();
        }


        total_prices.setText("¥ " + totalPrice);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, then leaves the screen.
        if (webVContent.canGoBack()) {
            webVContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Turns JavaScript off and unregisters the receiver from initData before the activity goes
        // away.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


    public class JavaScriptInterface {

        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Append an item view to the price list */
        @JavascriptInterface public void showToast(String toast) {
            //主线程刷新 UI
            myHandler.post(new Runnable() {
                public void run() {

                    // Inflated with disprice as parent but not attached, so the row gets
                    // disprice's layout params; the next updatePriceUI call removes it with the
                    // other rows.
                    View view = getLayoutInflater().inflate(
                            R.layout.quick_paint_item,
                            disprice, false);

                    disprice.addView(view);
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen, holding the views bound above and the six xbj tiles.
        return R.layout.activity_quick_paint;
    }


}
