/*
 * Sets or deletes the JPush alias from a TagAliasBean, passing the given sequence through to
 * JPushInterface. One lazily created instance is shared through getInstance, which is synchronized
 * so concurrent first calls still build a single object. The helper keeps no per-request state;
 * the public static sequence is only a counter that callers advance.
 */
package com.obrerio.hyc.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名设置助手。登录用户的手机号作为别名，推送服务据此给用户发消息。
 * 每次操作带一个递增的 sequence，用于在推送服务的回调里对应请求。
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperator";

    /** 设置别名。 */
    public static final int ACTION_SET = 2;
    /** 删除别名。 */
    public static final int ACTION_DELETE = 3;

    /** 请求序号，调用方每次操作前自增。 */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * 按 bean 里的动作设置或删除别名。只处理别名（isAliasAction 为 true）的操作。
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Tag operations and null input are dropped silently.
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // A null or empty alias is skipped rather than sent.
                if (TextUtils.isEmpty(tagAliasBean.alias)) {
                    return;
                }
                // Uses the sequence parameter, not the static field, and the application context.
                JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                // Deleting needs no alias, so the bean's alias is ignored.
                JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
                break;
            default:
                // Any action other than 2 or 3 is only logged.
                Log.w(TAG, "unsupported action: " + tagAliasBean.action);
                break;
        }
    }

    /**
     * 一次别名操作的参数。
     */
    public static class TagAliasBean {
        /**
         * Expected to be ACTION_SET or ACTION_DELETE; any other value only reaches the log.
         */
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }
}
