/*
 * Shows one complaint's details and lets the user rate a finished complaint as satisfied or not.
 * initData reads the complaint code from the launching Intent, fetches the detail, and passes it
 * to initDataWithComplainDetailRes. That method stores the detail in complainDetailRes and sets
 * the visibility and text of every section; the image clicks and the commit button rely on that
 * stored value. The picture loop indexes into imageViews, so configViewss must have filled it
 * before a response arrives. Submitting a rating posts code and isSatisfy, then redraws the stored
 * detail with a non-empty result status so the rating controls disappear.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.complain.ComplainDetailRes;
import com.obrerio.hyc.bean.complain.PicturesBean;
import com.obrerio.hyc.ui.activity.BigImageActivity;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

/**
 * 投诉/评论详情页
 */
public class ComplainDetailActivity extends BaseActivity {

  @BindView(R.id.commitBtn)
  TextView commitBtnText;
  @BindView(R.id.complainContactPhoneNo)
  TextView complainContactPhoneNoText;
  @BindView(R.id.uploadImage3)
  ImageView uploadImage3;
  @BindView(R.id.uploadImage2)
  ImageView uploadImage2;
  @BindView(R.id.uploadImage1)
  ImageView uploadImage1;
  @BindView(R.id.satisfyView)
  RadioGroup satisfyView;
  @BindView(R.id.complainContent)
  TextView complainContent;
  /**
   * Complaint code from the "code" Intent extra; both the detail request and the rating update
   * send it.
   */
  private String code;
  @BindView(R.id.tbt)
  TopBarTitle tbt;
  @BindView(R.id.complainDate)
  TextView complainDateText;
  @BindView(R.id.complainStatus)
  TextView complainStatusText;
  @BindView(R.id.complainUserName)
  TextView complainUserNameText;
  @BindView(R.id.complainUserCarNo)
  TextView complainUserCarNoText;
  @BindView(R.id.complainStoreName)
  TextView complainStoreNameText;
  @BindView(R.id.complainPhotoView)
  View complainPhotoView;

  @BindView(R.id.replyContent)
  TextView replyContentText;
  @BindView(R.id.complainDoneView)
  View complainDoneView;
  @BindView(R.id.replyDate)
  TextView replyDate;

  @BindView(R.id.satisfyResultView)
  View satisfyResultView;
  @BindView(R.id.satisfyResult)
  TextView satisfyResult;


  /**
   * Last detail received. It stays null until the first response and is reused after a successful
   * rating, so the screen can be redrawn without another request.
   */
  private ComplainDetailRes complainDetailRes;

  /**
   * This starts as null, so submitting without touching the radio group asks for a choice first.
   */
  private Boolean isSatisfy = null;

  /**
   * Holds the three upload image views in order, so picture index i loads into imageViews.get(i).
   */
  private ArrayList<ImageView> imageViews = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_complain_detail_layout;
  }

  /**
   * One handler serves all four clickable views, and the view id picks the action. Image clicks
   * map to zero-based positions 0 to 2.
   */
  @OnClick({R.id.uploadImage1, R.id.uploadImage2, R.id.uploadImage3, R.id.commitBtn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.uploadImage1:
        operationImage(0);
        break;
      case R.id.uploadImage2:
        operationImage(1);
        break;
      case R.id.uploadImage3:
        operationImage(2);
        break;
      case R.id.commitBtn:
        updateComplainStatusWithSatisfy(isSatisfy);
        break;
    }
  }

  /**
   * Opens BigImageActivity with the given URL under the "imageDeUrl" extra.
   */
  void checkBigImage(String imageDetUrl) {
    Intent intent = new Intent(this, BigImageActivity.class);
    intent.putExtra("imageDeUrl", imageDetUrl);
    startActivity(intent);
  }

  /**
   * Sends every picture URL of the stored detail to BrowseImageActivity, not just the three shown,
   * along with the tapped position as a string; for example, tapping uploadImage2 sends "1". It
   * reads complainDetailRes, so it depends on a detail having loaded.
   */
  private void operationImage(int position) {
    ArrayList<String> netPics = new ArrayList<>();
    for (PicturesBean picturesBean : complainDetailRes.getPictures()) {
      netPics.add(picturesBean.getPictureUrl());
    }
    Intent intent = new Intent(this, BrowseImageActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("position", String.valueOf(position));
    bundle.putSerializable("pictures", netPics);
    bundle.putBoolean("type", false);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  protected void initData() {
    // The loading dialog is dismissed in both onError and onNext, so it closes whichever way the
    // request ends.
    code = getIntent().getStringExtra("code");
    showLoadingDialog("");
    addSubscrebe(GHApi.getInstance(this).getComplainDetailWithNo(this, code).subscribe(new BaseSubscriber<ComplainDetailRes>() {

      @Override
      protected void onError(ApiException e) {
        dismissLoadingDialog();
        showShortToast(e.getMessage());
      }

      @Override
      public void onNext(ComplainDetailRes complainDetailRes) {
        dismissLoadingDialog();
        initDataWithComplainDetailRes(complainDetailRes);
      }
    }));

  }

  @Override
  protected void configViewss() {
    initTab();
    imageViews.add(uploadImage1);
    imageViews.add(uploadImage2);
    imageViews.add(uploadImage3);
  }

  private void initDataWithComplainDetailRes(ComplainDetailRes complainDetailRes) {
    this.complainDetailRes = complainDetailRes;
    // When the status equals "已接收", the reply section, the rating group and the commit button are
    // all hidden. For any other status, the reply shows only when one exists.
    if (complainDetailRes.getStatus().equalsIgnoreCase("已接收")) {
      complainDoneView.setVisibility(View.GONE);
      satisfyView.setVisibility(View.GONE);
      commitBtnText.setVisibility(View.GONE);
    } else {
      complainDoneView.setVisibility(TextUtils.isEmpty(complainDetailRes.getReply()) ? View.GONE : View.VISIBLE);
      replyContentText.setText(complainDetailRes.getReply());
      // The rating group and the commit button appear together, only when the status is "已完成" and
      // no result status is recorded yet. For example, "已完成" with an empty result status shows
      // both, while any non-empty result status hides both.
      satisfyView.setVisibility(TextUtils.isEmpty(complainDetailRes.getResultStatus()) && complainDetailRes.getStatus().equalsIgnoreCase("已完成") ? View.VISIBLE : View.GONE);
      commitBtnText.setVisibility(TextUtils.isEmpty(complainDetailRes.getResultStatus()) && complainDetailRes.getStatus().equalsIgnoreCase("已完成") ? View.VISIBLE : View.GONE);
    }

    // A non-empty result status makes the result row visible here, but the branch below hides it
    // again unless the value is SATISFIED or UNSATISFIED, ignoring case.
    satisfyResultView.setVisibility(TextUtils.isEmpty(complainDetailRes.getResultStatus()) ? View.GONE :View.VISIBLE);

    if ("SATISFIED".equalsIgnoreCase(complainDetailRes.getResultStatus())) {
      satisfyResult.setText("满意");
    } else if ("UNSATISFIED".equalsIgnoreCase(complainDetailRes.getResultStatus())) {
      satisfyResult.setText("不满意");
    } else {
      satisfyResultView.setVisibility(View.GONE);
    }

    replyDate.setText(complainDetailRes.getReplyDate());

    complainContent.setText(complainDetailRes.getComment());
    complainStatusText.setText(complainDetailRes.getStatus());
    complainUserNameText.setText(complainDetailRes.getName());
    complainDateText.setText(complainDetailRes.getTime());
    complainUserCarNoText.setText(complainDetailRes.getCarCode());
    complainContactPhoneNoText.setText(complainDetailRes.getMobilePhone());
    complainStoreNameText.setText(complainDetailRes.getStoreName());

    // A null picture list and an empty one both hide the photo section.
    if (complainDetailRes.getPictures() == null || complainDetailRes.getPictures().size() == 0) {
      complainPhotoView.setVisibility(View.GONE);
    } else {
      complainPhotoView.setVisibility(View.VISIBLE);
      for (int i = 0; i < complainDetailRes.getPictures().size(); i++) {
        // At most three pictures are drawn, one per image view. A fourth or later picture is
        // skipped here but still reaches the browser through operationImage.
        if (i >= 3) {
          break;
        }
        Glide.with(this).load(complainDetailRes.getPictures().get(i).getPictureUrl()).centerCrop().into(imageViews.get(i));
      }
    }

    // The listener is installed again on each render, replacing the previous one. Only a checked
    // id equal to satisfyBtn yields true; any other checked id yields false.
    satisfyView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        isSatisfy = checkedId == R.id.satisfyBtn ? true : false;
      }
    });
  }

  /**
   * Configures the top bar with a back action that finishes the activity; the right action does
   * nothing.
   */
  private void initTab() {
    tbt.setLeft(true);
    tbt.setRight(false);
    tbt.setTitleText(getString(R.string.complain_title));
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

  private void updateComplainStatusWithSatisfy(Boolean isSatisfy) {
    // If no choice has been made, a toast asks for one and nothing is sent.
    if (isSatisfy == null) {
      showShortToast(R.string.selectSatisfyStatus);
      return ;
    }
    showLoadingDialog("");
    addSubscrebe(GHApi.getInstance(this).updateComplainStatusWithSatisfyAndCode(this, code, isSatisfy).subscribe(new BaseSubscriber<Object>() {

      @Override
      protected void onError(ApiException e) {
        dismissLoadingDialog();
        showShortToast(e.getMessage());
      }

      @Override
      public void onNext(Object o) {
        dismissLoadingDialog();
        // The local result status becomes "1", a non-empty value, so the redraw hides the rating
        // group and the commit button. Because "1" is neither SATISFIED nor UNSATISFIED, the
        // result row also stays hidden.
        complainDetailRes.setResultStatus("1");
        initDataWithComplainDetailRes(complainDetailRes);
      }


    }));
  }
}
