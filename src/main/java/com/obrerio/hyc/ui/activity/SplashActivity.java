/*
 * Shows a splash image for four seconds, then opens either the guide screen or the main screen and
 * closes itself. onCreate also registers a push notification style with JPush. onDestroy removes
 * the pending navigation, so a splash closed early does not start the next screen.
 */
package com.obrerio.hyc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.common.SysConfigSharedPreferences;

public class SplashActivity extends Activity {

    ImageView ivSp;
    /**
     * Handler created on the main thread and used only to run the delayed navigation; its
     * handleMessage adds nothing to the default.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ivSp = (ImageView) findViewById(R.id.iv_sp);
        setStyleBasic(this);
        // Loads the splash drawable at its original size and caches the source data; the target's
        // loop count of 1 plays an animated image once instead of repeating it.
        Glide.with(this).load(R.drawable.sp).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivSp, 1));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The guide opens while SysConfigSharedPreferences says it should be shown; finish
                // then removes the splash, so going back from the next screen does not return
                // here.
                if (SysConfigSharedPreferences.showGuide()) {
                    intent.setClass(SplashActivity.this,
                            GuideActivity.class);
                } else {
                    intent.setClass(SplashActivity.this,
                            MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, 4000);

    }


    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the navigation
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 全局设置样式
     *
     * @param context Context
     */
    public static void setStyleBasic(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        // The status bar icon is the notify5 mipmap on API 21 and above, and the logo drawable
        // below that.
        builder.statusBarDrawable = Build.VERSION.SDK_INT >= 21 ? R.mipmap.notify5 : R.drawable.logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        // The style is registered under builder id 1, so notifications that name that id are shown
        // with it; they clear when tapped and play the default sound.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

}
