package com.obrerio.hyc.ui.activity.me;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.ui.fragment.BindCarFragment;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

/**
 * 绑定车辆。The car comes in the extras under "CAR" (a UserInfo.MycarType). Two tabs host
 * BindCarFragment: "本人车辆" binds the car to the signed-in owner (name and phone from the
 * profile, locked), "他人车辆" lets the user type the owner's name and phone. The fragment
 * finishes this screen once the car is bound and the car list is reloaded.
 */
public class BindingCarActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.rg_bind_car)
    RadioGroup rgBindCar;
    @BindView(R.id.rb_bind_self)
    RadioButton rbBindSelf;
    @BindView(R.id.rb_bind_other)
    RadioButton rbBindOther;
    @BindView(R.id.vp_bind_car)
    ViewPager vpBindCar;

    private UserInfo.MycarType mycarType;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_car;
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            mycarType = (UserInfo.MycarType) getIntent().getExtras().getSerializable("CAR");
        }
        // Page 0 is the owner's own car, page 1 someone else's; the tab listeners rely on it.
        fragments.add(new BindCarFragment(mycarType, true));
        fragments.add(new BindCarFragment(mycarType, false));
        vpBindCar.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("绑定车辆");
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
        rbBindSelf.setChecked(true);
    }

    @Override
    protected void initListener() {
        vpBindCar.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rbBindSelf.setChecked(true);
                } else {
                    rbBindOther.setChecked(true);
                }
            }
        });
        rgBindCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bind_self) {
                    vpBindCar.setCurrentItem(0);
                } else if (checkedId == R.id.rb_bind_other) {
                    vpBindCar.setCurrentItem(1);
                }
            }
        });
    }
}
