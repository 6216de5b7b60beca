/*
 * Provides the fragment counterpart of BaseActivity's helpers: subscriptions, a loading dialog,
 * toasts and navigation, plus EventBus registration. Everything it acquires is released in
 * onDestroy rather than onDestroyView, which matches the reused root view.
 */
package com.obrerio.hyc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obrerio.hyc.view.CustomProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有 Fragment 的基类。首次 onCreateView 依次：加载 getLayoutId()、绑定控件、initDatas()、configViews()
 * （与 BaseActivity 的 initData、configViewss 同序）；之后（如 ViewPager 重新加回页面）返回同一个根视图，
 * 控件与 Fragment 同生命周期，onDestroy 时解绑并取消未完成的请求。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Host activity, captured in onAttach; null before the first attach.
     */
    protected Activity activity;
    private Unbinder unbinder;
    private View rootView;
    private CompositeSubscription subscriptions;
    private CustomProgressDialog loadingDialog;

    public BaseFragment() {
    }

    protected abstract int getLayoutId();

    public abstract void configViews();

    public abstract void initDatas();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so a view created again does not register a
        // second time.
        if (BaseActivity.hasEventMethods(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so the old container must release it before the new
            // one adds it; otherwise adding throws IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initDatas();
        configViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (unbinder != null) {
            // Unbound only here, since the views are kept across onDestroyView.
            unbinder.unbind();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void addSubscrebe(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // Built from the host activity, so this needs the fragment to be attached.
            loadingDialog = CustomProgressDialog.createDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
