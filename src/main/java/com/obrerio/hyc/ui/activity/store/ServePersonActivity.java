/*
 * Shows one service advisor's details on a screen whose data comes from a parcelable passed in the
 * starting Intent. configViewss sets up the top bar so that its left action closes the screen.
 * initData copies the advisor's name, grade, order count, description and photo into the bound
 * views. Those views are injected by the companion binding class before either method uses them.
 */
package com.obrerio.hyc.ui.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.TopBarTitle;

public class ServePersonActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_back_serve_person)
    ImageView ivBackServePerson;
    @BindView(R.id.iv_serve_person)
    CircleImageView ivServePerson;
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
    /**
     * Holds the parcelable read from the Intent in initData, and stays null until then.
     */
    private ServiceAdvisorList.Serviceadvisor serviceadvisor;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve_person;
    }

    @Override
    protected void configViewss() {

        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("服务顾问详情");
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
        // ImageView.setAlpha(int) takes a value from 0 to 255, so 80 gives roughly 31% opacity (80
        // / 255).
        ivBackServePerson.setAlpha(80);

    }

    @Override
    protected void initData() {

        // The starting Intent has to supply this extra under the key "serviceadvisor", because
        // every line below reads from it.
        serviceadvisor = getIntent().getParcelableExtra("serviceadvisor");

        tvDescPerson.setText(serviceadvisor.getName());
        tvLevel.setText(serviceadvisor.getGrade());
        int num = serviceadvisor.getOrderCount();
        // Concatenating with an empty string selects setText(CharSequence); passing the int alone
        // would pick setText(int) and treat a count such as 12 as a string resource id.
        tvServed.setText(num + "");
        tvServeStyle.setText(serviceadvisor.getDescription());
        // Glide shows the placeholder until the photo loads and skips its transition animation.
        Glide.with(this)
                .load(serviceadvisor.getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.head_copy_7)
                .into(ivServePerson);
    }

}
