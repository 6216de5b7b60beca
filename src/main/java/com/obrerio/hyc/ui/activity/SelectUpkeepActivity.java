/*
 * Lets the user pick a maintenance package for their car and then go on to booking. initData reads
 * the store, mileage, purchase time, package data and car from the launching Intent, and binds two
 * expandable-list adapters to lists this class owns. configViewss fills in the user and car
 * header; when the package has both mandatory groups and optional items, it labels up to three
 * radio buttons with each group's name and price and loads one group. Each radio change refills
 * the shared packageList and optionalList in place through updatePackageData. The next button
 * joins the product codes of the chosen group and any ticked optional items with "@", sums their
 * prices, and passes them with the car details to the reservation screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.UpkeepPackage;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.UpkeepMandatoryAdapter;
import com.obrerio.hyc.ui.adapter.UpkeepOptionalAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择保养项目（保养套餐）界面
 */
public class SelectUpkeepActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_upkeep_details)
    TextView tvUpkeepDetails;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.elv_mandatory)
    MyExpandableListView elvMandatory;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.elv_optional)
    MyExpandableListView elvOptional;
    @BindView(R.id.ll_upkeep_package)
    LinearLayout llUpkeepPackage;
    @BindView(R.id.select_maintain_ppp)
    ImageView selectMaintainPpp;
    @BindView(R.id.rb_0)
    RadioButton rb0;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rg_select_maintain)
    RadioGroup rgSelectMaintain;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_mandatory)
    TextView tvMandatory;

    private String carTypeCode = "";     //车型代码
    private String currentMileage = "";  //当前里程
    private String purchaseMonth = ""; //购买车辆时间
    /**
     * The car fields below keep their empty-string defaults when no car object arrives in the
     * Intent, and they are forwarded unchanged to the reservation screen.
     */
    private String myCarTypeCode = "";
    private String vinCode = "";
    private String brandCode = "";
    private String mycarTypeName = "";
    private String mycarTypeLogoImageUrl = "";
    private String plateNumber = "";
    /**
     * Package data as received from the Intent; it is copied into allUpkeepPackage only after
     * configUpkeepPackageView finds at least one mandatory group and one optional item.
     */
    private UpkeepPackage upkeepPackage;

    /**
     * Backing list of the mandatory adapter; it is cleared and refilled in place, never
     * reassigned, so the adapter shows the current group's items after notifyDataSetChanged.
     */
    private List<UpkeepPackage.MandatoryBean.PackageListBean> packageList;
    /**
     * Backing list of the optional adapter; onClick reads each item's isSelect flag from these
     * same objects to decide what is booked.
     */
    private List<UpkeepPackage.OptionalBean> optionalList;
    private UpkeepMandatoryAdapter upkeepMandatoryAdapter;
    private UpkeepOptionalAdapter upkeepOptionalAdapter;
    private StoreDetail storeDetail;
    private UserInfo.MycarType currentMyCarType;
    private UpkeepPackage allUpkeepPackage;
    /**
     * Mandatory group picked by the radio buttons; its group price is the starting value of the
     * total sent to the reservation screen.
     */
    private UpkeepPackage.MandatoryBean currentMandatory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_upkeep;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        storeDetail = (StoreDetail) getIntent().getSerializableExtra("store");
        currentMileage = intent.getStringExtra("mileage");
        purchaseMonth = intent.getStringExtra("buyTime");
        // The package arrives as a Parcelable, while the store and car arrive as Serializable, so
        // each needs its matching getter.
        upkeepPackage = (UpkeepPackage) getIntent().getParcelableExtra("upkeepPackage");
        currentMyCarType = (UserInfo.MycarType) intent.getSerializableExtra("currentMyCarType");
        // Without a car extra, the model code, car code, brand, name, logo URL and plate all stay
        // empty strings.
        if (currentMyCarType != null) {
            carTypeCode = currentMyCarType.getModelCode();
            myCarTypeCode = currentMyCarType.getMycarTypeCode();
            brandCode = currentMyCarType.getBrandCode();
            mycarTypeName = currentMyCarType.getMycarTypeName();
            mycarTypeLogoImageUrl = currentMyCarType.getMycarTypeLogoImageUrl();
            plateNumber= currentMyCarType.getPlateNumber();
        }
        // Both lists start empty and are bound to their adapters here; updatePackageData later
        // fills them without replacing the list objects.
        packageList = new ArrayList<>();
        optionalList = new ArrayList<>();
        upkeepMandatoryAdapter = new UpkeepMandatoryAdapter(SelectUpkeepActivity.this, packageList);
        elvMandatory.setAdapter(upkeepMandatoryAdapter);
        upkeepOptionalAdapter = new UpkeepOptionalAdapter(SelectUpkeepActivity.this, optionalList);
        elvOptional.setAdapter(upkeepOptionalAdapter);
    }

    /**
     * 更新套餐信息
     */
    private void updatePackageData(int position) {
        // The position is a radio index from 0 to 2 and must be below the number of mandatory
        // groups; for example, checking rb_1 loads group 1.
        currentMandatory = allUpkeepPackage.getMandatory().get(position);
        // The tip is cleared and hidden first, so a group without a description does not keep
        // showing the previous group's tip.
        tvDescription.setText("");
        tvDescription.setVisibility(View.GONE);
        if (currentMandatory.getDescription() != null) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText("贴士：" + currentMandatory.getDescription());
        }
        if (allUpkeepPackage != null && allUpkeepPackage.getMandatory() != null && allUpkeepPackage.getOptional() != null) {
            packageList.clear();
            // Only the chosen group's package items are shown; the optional list is the same for
            // every group and is simply reloaded.
            packageList.addAll(allUpkeepPackage.getMandatory().get(position).getPackageList());
            upkeepMandatoryAdapter.notifyDataSetChanged();

            // Every group is expanded after each data change so all items are visible without
            // tapping; the group click listeners stop them from collapsing.
            for (int i = 0; i < packageList.size(); i++) {
                elvMandatory.expandGroup(i);
            }

            optionalList.clear();
            optionalList.addAll(allUpkeepPackage.getOptional());
            upkeepOptionalAdapter.notifyDataSetChanged();
            for (int i = 0; i < optionalList.size(); i++) {
                elvOptional.expandGroup(i);
            }
        }
    }

    @Override
    protected void initListener() {
        // Returning true consumes group clicks, so tapping a header never expands or collapses it
        // and the expansion done in updatePackageData stays.
        elvMandatory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        elvOptional.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        rgSelectMaintain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to the mandatory group at the same index; any other id is
                // ignored.
                switch (checkedId) {
                    case R.id.rb_0:
                        updatePackageData(0);
                        break;
                    case R.id.rb_1:
                        updatePackageData(1);
                        break;
                    case R.id.rb_2:
                        updatePackageData(2);
                        break;

                }
            }
        });
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择保养套餐");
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
        // Greets by first name followed by 先生, or 女士 when the gender is 女; with no first name, the
        // phone number is shown instead.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        if (TextUtils.isEmpty(userInfo.getFirstname())) {
            tvUserName.setText(userInfo.getPhoneNumber());
        } else {
            String gender = "先生";
            if (userInfo.getGender().equals("女")) {
                gender = "女士";
            }
            tvUserName.setText(userInfo.getFirstname() + " " + gender);
        }
        // The car logo is loaded at 100 by 100 pixels, with the default logo shown while it loads,
        // and the resized result is what gets cached on disk.
        Glide.with(this)
                .load(mycarTypeLogoImageUrl)
                .override(100, 100)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivAutoLogo);
        tvAutoName.setText(mycarTypeName);

        //配置服务包界面
        configUpkeepPackageView();
    }

    /**
     * 配置服务包界面
     */
    private void configUpkeepPackageView() {
        // The package section appears only when both the mandatory group list and the optional
        // list are non-empty; otherwise a hint dialog says this car type has no package and both
        // lists stay empty.
        if (upkeepPackage != null && upkeepPackage.getMandatory() != null && upkeepPackage.getOptional() != null
                && upkeepPackage.getMandatory().size() > 0 && upkeepPackage.getOptional().size() > 0) {
            //有服务包
            tvMandatory.setVisibility(View.VISIBLE);
            allUpkeepPackage = upkeepPackage;
            llUpkeepPackage.setVisibility(View.VISIBLE);
            rgSelectMaintain.setVisibility(View.VISIBLE);
            // Each visible radio button shows one group as name, a newline, then ¥ and the price,
            // for example 标准套餐 then ¥299; buttons beyond the group count are hidden.
            if (upkeepPackage.getMandatory().size() == 1) {
                rb0.setVisibility(View.VISIBLE);
                String groupName0 = upkeepPackage.getMandatory().get(0).getGroupName();
                String groupPrice0 = upkeepPackage.getMandatory().get(0).getGroupPrice();
                rb0.setText(groupName0 + "\n" + "¥" + groupPrice0);
                rb0.setChecked(true);

                rb1.setVisibility(View.GONE);
                rb2.setVisibility(View.GONE);

            }
            if (upkeepPackage.getMandatory().size() == 2) {
                rb0.setVisibility(View.VISIBLE);
                String groupName0 = upkeepPackage.getMandatory().get(0).getGroupName();
                String groupPrice0 = upkeepPackage.getMandatory().get(0).getGroupPrice();
                rb0.setText(groupName0 + "\n" + "¥" + groupPrice0);

                rb1.setVisibility(View.VISIBLE);
                String groupName1 = upkeepPackage.getMandatory().get(1).getGroupName();
                String groupPrice1 = upkeepPackage.getMandatory().get(1).getGroupPrice();
                rb1.setText(groupName1 + "\n" + "¥" + groupPrice1);

                // With two groups, the one named 标准套餐 is preselected, and the first group is used
                // when neither has that name.
                if (groupName0.equals("标准套餐")) {
                    rb0.setChecked(true);
                } else if (groupName1.equals("标准套餐")) {
                    rb1.setChecked(true);
                } else {
                    rb0.setChecked(true);
                }
                rb2.setVisibility(View.GONE);

            }
            if (upkeepPackage.getMandatory().size() == 3) {
                rb0.setVisibility(View.VISIBLE);
                String groupName0 = upkeepPackage.getMandatory().get(0).getGroupName();
                String groupPrice0 = upkeepPackage.getMandatory().get(0).getGroupPrice();
                rb0.setText(groupName0 + "\n" + "¥" + groupPrice0);

                rb1.setVisibility(View.VISIBLE);
                String groupName1 = upkeepPackage.getMandatory().get(1).getGroupName();
                String groupPrice1 = upkeepPackage.getMandatory().get(1).getGroupPrice();
                rb1.setText(groupName1 + "\n" + "¥" + groupPrice1);

                rb2.setVisibility(View.VISIBLE);
                String groupName2 = upkeepPackage.getMandatory().get(2).getGroupName();
                String groupPrice2 = upkeepPackage.getMandatory().get(2).getGroupPrice();
                rb2.setText(groupName2 + "\n" + "¥" + groupPrice2);

                // With three groups, the one named 标准套餐 is checked; if no group has that name, no
                // button is checked here.
                if (groupName0.equals("标准套餐")) {
                    rb0.setChecked(true);
                } else if (groupName1.equals("标准套餐")) {
                    rb1.setChecked(true);
                } else if (groupName2.equals("标准套餐")) {
                    rb2.setChecked(true);
                }
            }

            // The group loaded next is the first one named 标准套餐, or group 0 if there is none; for
            // example, the names [经济, 标准套餐, 豪华] give index 1.
            int index = 0;
            for (int i = 0; i < upkeepPackage.getMandatory().size(); i++) {
                if (upkeepPackage.getMandatory().get(i).getGroupName().equals("标准套餐")) {
                    index = i;
                    break;
                }
            }
            updatePackageData(index);
        } else {
            CustomDialog.showHintDialog(this, "不存在该车型的服务包");

        }
    }

    @OnClick({R.id.tv_upkeep_details, R.id.btn_next,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_upkeep_details:
                // Logs an analytics event before opening the list of free checks.
                MobclickAgent.onEvent(this, "clickFree28Items");
                // 28项免费检查列表
                Intent intent2 = new Intent(this, UpkeepDetailsActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_next:
                MobclickAgent.onEvent(this, "goToMakeAppointmentFromMaintenance");
                //去预约界面
                if (packageList != null && packageList.size() > 0) {
                    // Codes of the chosen group's items are joined with @ and no trailing
                    // separator; for example, items A, B and C give A@B@C.
                    StringBuffer packageCodeSb = new StringBuffer();
                    for (int i = 0; i < packageList.size(); i++) {
                        if (i == packageList.size() - 1) {
                            packageCodeSb.append(packageList.get(i).getProductCode());
                        } else {
                            packageCodeSb.append(packageList.get(i).getProductCode());
                            packageCodeSb.append("@");
                        }
                    }

                    List<UpkeepPackage.OptionalBean> optionalBeanList = new ArrayList<>();
                    // The total starts from the chosen group's price and adds each ticked optional
                    // item's price. For example, a group at 299 with options at 50 and 30 gives
                    // 379.0. Both prices must be numeric strings, or parseDouble throws.
                    double totalPrice = Double.parseDouble(currentMandatory.getGroupPrice()) + 0;
                    for (UpkeepPackage.OptionalBean optionalBean : optionalList) {
                        if (optionalBean.isSelect()) {
                            optionalBeanList.add(optionalBean);
                            totalPrice += Double.parseDouble(optionalBean.getProductPrice());
                        }
                    }
                    // Ticked optional codes are appended after the package codes, each preceded by
                    // @, so A@B@C with option X becomes A@B@C@X.
                    if (optionalBeanList.size() > 0) {
                        for (int i = 0; i < optionalBeanList.size(); i++) {
                            packageCodeSb.append("@");
                            packageCodeSb.append(optionalBeanList.get(i).getProductCode());
                        }
                    }

                    String productCodes = packageCodeSb.toString();
                    if (!TextUtils.isEmpty(productCodes)) {
                        Intent intent = new Intent(this, UpkeepReservationActivity.class);
                        intent.putExtra("productCodes", productCodes);
                        intent.putExtra("carTypeCode", carTypeCode);
                        intent.putExtra("currentMileage", currentMileage);
                        intent.putExtra("purchaseMonth", purchaseMonth);
                        intent.putExtra("myCarTypeCode", myCarTypeCode);
                        intent.putExtra("vinCode", vinCode);
                        intent.putExtra("brandCode", brandCode);
                        intent.putExtra("mycarTypeName", mycarTypeName);
                        intent.putExtra("mycarTypeLogoImageUrl", mycarTypeLogoImageUrl);
                        intent.putExtra("totalPrice", totalPrice);
                        intent.putExtra("plateNumber", plateNumber);
                        // The store extra is added only when one was passed in, so the reservation
                        // screen may receive none.
                        if (storeDetail != null) {
                            intent.putExtra("store", storeDetail);
                        }
                        startActivity(intent);
                    }

                    break;
                } else {
                    // Reached when the chosen group has no package items, including when no
                    // package was loaded at all.
                    CustomDialog.showHintDialog(SelectUpkeepActivity.this, "不存在该车型的服务包");
                }

        }
    }
}
