/*
 * Gives each screen a fixed setup sequence and ties its side resources to its lifetime. Rx
 * subscriptions added through addSubscrebe, the lazily built loading dialog and the EventBus
 * registration are all released in onDestroy. Subclasses supply the layout and setup hooks, and
 * use the toast and navigation helpers.
 */
package com.obrerio.hyc.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.obrerio.hyc.view.CustomProgressDialog;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有界面的基类。onCreate 依次：setContentView(getLayoutId())、绑定控件、initData()、
 * configViewss()、initListener()；界面关闭时取消未完成的请求。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first addSubscrebe call; stays null for screens that never make a request.
     */
    private CompositeSubscription subscriptions;
    private CustomProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void configViewss();

    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding before initData lets both setup hooks use the annotated views.
        ButterKnife.bind(this);
        // Skipped for screens that declare no handler, so those screens can still be created.
        if (hasEventMethods(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        configViewss();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dismissLoadingDialog();
        if (subscriptions != null) {
            // A CompositeSubscription stays unsubscribed, so anything added after this point is
            // cancelled at once.
            subscriptions.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 请求随界面一起取消。
     */
    protected void addSubscrebe(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = CustomProgressDialog.createDialog(this);
        }
        loadingDialog.setMessage(msg);
        // The isFinishing check keeps the dialog from being shown on a screen that is closing; the
        // isShowing check makes repeated calls only update the text.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * 隐藏虚拟按键，全屏显示。
     */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * EventBus 只接受有 onEvent 方法的订阅者。
     */
    static boolean hasEventMethods(Object subscriber) {
        // getMethods lists public methods, inherited ones included, so a private onEvent handler
        // is not found, while any public method whose name merely begins with onEvent counts.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent")) {
                return true;
            }
        }
        return false;
    }
}
