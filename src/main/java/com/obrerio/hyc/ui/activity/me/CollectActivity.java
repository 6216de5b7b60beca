/*
 * Shows three collection pages, for products, stores and content, in a ViewPager with a synced row
 * of three radio buttons. initData fills viewList with the fragments, and configViewss links the
 * two controls both ways. Swiping a page checks the matching button, and checking a button moves
 * the pager. Positions 0 to 2 must match both the order in initAnalogData and the order item1 to
 * item3.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.ui.adapter.mycenter.CollectViewPagerAdapter;
import com.obrerio.hyc.ui.fragment.collect.ContentFragment;
import com.obrerio.hyc.ui.fragment.collect.ProductFragment;
import com.obrerio.hyc.ui.fragment.collect.StoreFragment;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.item1)
    RadioButton item1;
    @BindView(R.id.item2)
    RadioButton item2;
    @BindView(R.id.item3)
    RadioButton item3;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.radio_kinds)
    RadioGroup group;

    /**
     * The fragment order here gives the page indices that both sync listeners use.
     */
    private ArrayList<BaseFragment> viewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        // The fragments must be added before the adapter is created, because it receives viewList
        // with the three pages already in it.
        initAnalogData();
        viewPager.setAdapter(new CollectViewPagerAdapter(getSupportFragmentManager(), viewList));
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_collect));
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


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button here also fires the group listener below, which asks the pager
                // for the page it is already on. Other positions are ignored.
                switch (position) {
                    case 0:
                        item1.setChecked(true);
                        break;
                    case 1:
                        item2.setChecked(true);
                        break;
                    case 2:
                        item3.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio ID to its page index. Any other ID leaves the pager unchanged.
                switch (checkedId) {
                    case R.id.item1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.item2:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.item3:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    /**
     * Adds the three fragments in page order: product at 0, store at 1, content at 2.
     */
    private void initAnalogData() {
        ProductFragment productFragment = new ProductFragment();
        StoreFragment storeFragment = new StoreFragment();
        ContentFragment contentFragment = new ContentFragment();

        viewList.add(productFragment);
        viewList.add(storeFragment);
        viewList.add(contentFragment);

    }
}
