/*
 * Maintenance package detail screen. getLayoutId names the layout whose views the bindings fill.
 * configViewss sets up the top bar, where the left button closes the screen and the right button
 * is hidden and does nothing. Tapping the back-to-top image returns the scroll view to its start.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.ReboundScrollView;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * 保养套餐详情
 */
public class UpkeepDetailsActivity extends BaseActivity {

  @BindView(R.id.tbt)
  TopBarTitle tbt;
  @BindView(R.id.iv_back_top)
  ImageView ivBackTop;
  @BindView(R.id.scrollView)
  ReboundScrollView scrollView;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_upkeep_details;
  }

  @Override
  protected void configViewss() {
    // Only the left side of the top bar is shown, so the empty setRightBack has no visible button
    // to serve.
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

  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.iv_back_top)
  public void onClick() {
    // scrollTo(0,0) jumps straight to the top-left without animating.
    scrollView.scrollTo(0,0);
  }
}
