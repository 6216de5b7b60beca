/*
 * Shows the details of one technician handed over in the launching intent. initData reads the
 * parcelable under the key "cgatechnician" and copies its name, working life, order count, grade
 * and description into the text views. It then loads the photo with Glide, showing a placeholder
 * until the image arrives. configViewss sets up the title bar, whose left button closes the
 * screen. Both rely on the view fields being bound from activity_repair_person.
 */
package com.obrerio.hyc.ui.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.TechnicianList;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.TopBarTitle;

public class RepairPersonActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_back_repair_person)
    ImageView ivBackRepairPerson;
    @BindView(R.id.iv_repair_person)
    CircleImageView ivRepairPerson;
    @BindView(R.id.tv_desc_person)
    TextView tvDescPerson;
    @BindView(R.id.tv_work_age)
    TextView tvWorkAge;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_served)
    TextView tvServed;
    @BindView(R.id.tv_serve_style)
    TextView tvServeStyle;
    @BindView(R.id.tv_aphorism)
    TextView tvAphorism;
    private TechnicianList.Cgatechnician cgatechnician;

    @Override
    protected void initData() {
        // The intent must carry this extra, because every line below dereferences it.
        cgatechnician = getIntent().getParcelableExtra("cgatechnician");
        tvDescPerson.setText(cgatechnician.getName());
        tvWorkAge.setText(cgatechnician.getWorkingLife());
        tvServed.setText(cgatechnician.getOrderCount());
        tvLevel.setText(cgatechnician.getGrade());
        tvServeStyle.setText(cgatechnician.getDescription());
        Glide.with(this)
                .load(cgatechnician.getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.head_copy_7).into(ivRepairPerson);
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);//默认隐藏
        tbt.setTitleText("维修技师详情");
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
        // The int form of setAlpha takes 0 to 255, so 80 leaves the back image about one third
        // opaque.
        ivBackRepairPerson.setAlpha(80);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_person;
    }
}
