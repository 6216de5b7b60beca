/*
 * Shows a screen with a title bar whose left button closes it and a text view that holds the
 * installed app's version name. getAppVersionName reads that name from the package manager and
 * falls back to an empty string.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void configViewss() {
        // Only the left back button is shown. Its callback finishes the activity, and the right
        // callback does nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("应用说明");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this,R .drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        tvVersionName.setText(getAppVersionName(this));
    }

    /**
     * 获取当前版本号
     * @return String versionName
     */
    public static String getAppVersionName(Context context) {
        // Returned as it is when getPackageInfo throws, because the assignment below never runs.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for the basic package info only, which includes versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or zero-length version name is returned as an empty string, so callers never
            // receive null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
