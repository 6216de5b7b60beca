/*
 * Lets the user choose between two booking services for one car, maintenance or repair, and passes
 * that choice on to the booking form. initData shows the user and car and selects maintenance
 * through updateItemInfo(0). Each option's tap calls updateItemInfo with 0 or 1, which records
 * itemIndex and swaps the highlighted icon and color, the description and the validity dates.
 * Submit starts EbaoCarReservationActivity with "index" set to itemIndex and the same ebaoCarRes;
 * there, 1 means repair and anything else means maintenance.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.ebao.EbaoCarRes;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * 双保选择页面
 */

public class EbaoCarReservationSelectActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.tbt)
    TopBarTitle topBarTitle;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;

    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;

    @BindView(R.id.llEbaoMaintain)
    LinearLayout llEbaoMaintain;

    @BindView(R.id.llEbaoRepair)
    LinearLayout llEbaoRepair;

    @BindView(R.id.ivEbaoMaintain)
    ImageView ivEbaoMaintain;

    @BindView(R.id.tvEbaoMaintian)
    TextView tvEbaoMaintain;

    @BindView(R.id.ivEbaoRepair)
    ImageView ivEbaoRepair;

    @BindView(R.id.tvEbaoRepair)
    TextView tvEbaoRepair;

    @BindView(R.id.tv_date_start_label)
    TextView tvDateStartLabel;

    @BindView(R.id.tv_date_start)
    TextView tvDateStart;

    @BindView(R.id.tv_date_end_label)
    TextView tvDateEndLabel;

    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.ll_refer_date)
    LinearLayout llReferDate;

    @BindView(R.id.tv_refer_date)
    TextView tvReferDate;

    @BindView(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Read from the intent in initData; updateItemInfo needs it, so it must be set before the
     * first updateItemInfo call.
     */
    private EbaoCarRes ebaoCarRes;

    // 0: 表示保养 1: 表示快修
    private int itemIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebaoreservation_sel_layout;
    }

    @Override
    protected void initData() {

        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();

        // Same greeting rule as the booking form: the phone number without a first name, otherwise
        // the first name with "女士" for gender "女" and "先生" otherwise.
        if(TextUtils.isEmpty(userInfo.getFirstname())) {
            tvUserName.setText(userInfo.getPhoneNumber());
        } else {
            String name = userInfo.getGender().equals("女")? "女士" : "先生";
            tvUserName.setText(String.format("%s %s", userInfo.getFirstname(), name));
        }

        Intent intent = getIntent();
        ebaoCarRes = intent.getParcelableExtra("ebaoCarRes");

        tvAutoName.setText(ebaoCarRes.getMyCarName());

        Glide.with(this)
                .load("")
                .placeholder(R.drawable.default_auto_logo)
                .override(100, 100)
                .into(ivAutoLogo);

        // Runs after ebaoCarRes is read, because updateItemInfo reads its descriptions and dates.
        updateItemInfo(0);

        llEbaoMaintain.setOnClickListener(this);
        llEbaoRepair.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }


    @Override
    protected void configViewss() {
        topBarTitle.setLeft(true);
        topBarTitle.setRight(false);
        topBarTitle.setLeftText(getString(R.string.back));
        topBarTitle.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        topBarTitle.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                EbaoCarReservationSelectActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        topBarTitle.setTitleText("选择保养套餐");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llEbaoMaintain:
                updateItemInfo(0);
                break;
            case R.id.llEbaoRepair:
                updateItemInfo(1);
                break;
            // Passes the current choice and the same car object on; this screen stays on the back
            // stack.
            case R.id.submitBtn: {
                Intent intent = new Intent(EbaoCarReservationSelectActivity.this, EbaoCarReservationActivity.class);
                intent.putExtra("index", itemIndex);
                intent.putExtra("ebaoCarRes", (Parcelable) ebaoCarRes);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Records the choice and redraws the option highlights, the description and the date rows. For
     * indexes other than 0 or 1, only itemIndex and the hidden reference-date row change.
     */
    private void updateItemInfo(int index) {
        itemIndex = index;
        // Hidden first, so the reference-date row shows only when maintenance is selected and a
        // reference date exists; repair never shows it.
        llReferDate.setVisibility(View.GONE);
        if (index == 0) {
            ivEbaoMaintain.setImageResource(R.drawable.ic_ebao_maintain_sel);
            tvEbaoMaintain.setTextColor(getResources().getColor(R.color.themeColor));
            ivEbaoRepair.setImageResource(R.drawable.ic_ebao_repair);
            tvEbaoRepair.setTextColor(getResources().getColor(R.color.text_black));
            String info = ebaoCarRes.getBaoyangDescription();
            // The last "确认预约" in the description is wrapped in orange bold font tags; index2 + 4
            // skips the four characters of that phrase. For example, "请点击确认预约。" gives index2 = 3
            // and "请点击<font color='#FF7108'><b>确认预约</b></font>。". Without the phrase the text is
            // used as it is, but it is still parsed as HTML.
            int index2 = info.lastIndexOf("确认预约");
            String info2 = index2 < 0 ? info
                    : info.substring(0, index2) + "<font color='#FF7108'><b>确认预约</b></font>" + info.substring(index2 + 4);

            tvDesc.setText(Html.fromHtml(info2));


            tvDateStartLabel.setText("保养起期");
            tvDateStart.setText(ebaoCarRes.getMaintainEffDate());
            tvDateEndLabel.setText("保养止期");
            tvDateEnd.setText(ebaoCarRes.getMaintainExpDate());

            // An empty or null reference date keeps the row hidden.
            String referMaintainDate = ebaoCarRes.getReferMaintainDate();
            if (!TextUtils.isEmpty(referMaintainDate)) {
                tvReferDate.setText(referMaintainDate);
                llReferDate.setVisibility(View.VISIBLE);
            }
        } else if (index == 1){
            ivEbaoMaintain.setImageResource(R.drawable.ic_ebao_maintain);
            tvEbaoMaintain.setTextColor(getResources().getColor(R.color.text_black));
            ivEbaoRepair.setImageResource(R.drawable.ic_ebao_repair_sel);
            tvEbaoRepair.setTextColor(getResources().getColor(R.color.themeColor));
            String info = ebaoCarRes.getRepairDescription();
            // Same highlighting of "确认预约" as the maintenance branch, applied to the repair
            // description.
            int index2 = info.lastIndexOf("确认预约");
            String info2 = index2 < 0 ? info
                    : info.substring(0, index2) + "<font color='#FF7108'><b>确认预约</b></font>"+ info.substring(index2 + 4);

            tvDesc.setText(Html.fromHtml(info2));

            // Repair shows the extended-warranty contract dates rather than the maintenance dates.
            tvDateStartLabel.setText("延保合同起期");
            tvDateStart.setText(ebaoCarRes.getEffDate());
            tvDateEndLabel.setText("延保合同止期");
            tvDateEnd.setText(ebaoCarRes.getExpDate());
        }

    }
}
