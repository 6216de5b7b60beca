/*
 * Shows the confirmation screen after a reservation order is placed, filling in the order id, the
 * plate number, the success text and the stored user's name and phone. It also offers a help panel
 * (rlManual) that shows a bundled HTML page in a WebView. The annotated fields are filled by view
 * binding, so they must be bound before initData or configViewss touch them. The top bar back and
 * the hardware back key first close the help panel if it is showing, and otherwise start
 * MainActivity and finish this screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.ebao.EbaoPlaceorderRes;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.view.TopBarTitle;

/********************************************************************
 * E保C车预约成功页面
 *
 ********************************************************************/

public class EbaoCarReservationSuccessActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_manual)
    RelativeLayout rlManual;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, including tbt, webView and rlManual.
        return R.layout.activity_ebao_reservation_success;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The launching intent must carry both extras: the plate number string and the parcelable
        // order result, whose success text and order id are shown as they are.
        String PlateNumber = intent.getStringExtra("PlateNumber");
        EbaoPlaceorderRes ebaoPlaceorderRes = intent.getParcelableExtra("EbaoPlaceorderRes");
        tvContent.setText(ebaoPlaceorderRes.getSuccessContent());
        tvOrderNum.setText(ebaoPlaceorderRes.getOrderId());
        tvCarNum.setText(PlateNumber);
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        // Suffix appended to the first name: "女士" when the stored gender equals "女" exactly, and
        // "先生" for any other value. For example, first name 李 with gender 女 gives 李女士.
        String gender = "";

        if(userInfo.getGender().equals("女")){
            gender="女士";
        }else {
            gender="先生";
        }
        tvUsername.setText(userInfo.getFirstname()+gender);
        tvContact.setText(userInfo.getFirstName());
        tvTell.setText(userInfo.getPhoneNumber());
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("预约成功");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.back));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                if (rlManual.getVisibility() == View.GONE) {
                    Intent intent = new Intent(EbaoCarReservationSuccessActivity.this, MainActivity.class);
                    // MainActivity is started with FLAG_ACTIVITY_NEW_TASK, and this screen then
                    // finishes, so it is removed from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    rlManual.setVisibility(View.GONE);
                }
            }

            @Override
            public void setRightBack() {

            }
        });

        // The help content is a page bundled in the app's assets and is loaded once, when the
        // views are configured.
        webView.loadUrl("file:///android_asset/reservation_service_changes.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//页面交互
                // Each clicked link is loaded in this same WebView instead of being handed to
                // another app, and the return value comes from the base client.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the view switches to a different bundled asset page.
                webView.loadUrl("file:///android_asset/example.html");
            }
        });
    }

    /**
     * One handler serves three views, told apart by their id: btn_back goes to MainActivity
     * without checking the panel, iv_close hides the help panel and tv_manual shows it.
     */
    @OnClick({R.id.btn_back, R.id.iv_close, R.id.tv_manual})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Intent intent = new Intent(EbaoCarReservationSuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_close:
                rlManual.setVisibility(View.GONE);
                break;
            case R.id.tv_manual:
                rlManual.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key when it only closes the panel, so the
                // activity stays open.
                if (rlManual.getVisibility() != View.GONE) {
                    rlManual.setVisibility(View.GONE);
                    return true;
                } else {
                    Intent intent = new Intent(EbaoCarReservationSuccessActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
        }
        // After MainActivity has been launched, the back event still reaches the base handler, and
        // any other key goes there unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
