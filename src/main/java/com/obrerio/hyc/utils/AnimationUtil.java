/*
 * Fades a view in or out over 300 ms while its visibility changes at once, so layout reacts
 * straight away and only the drawing is animated; a null view is ignored.
 */
package com.obrerio.hyc.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 遮罩层的淡入淡出动画。
 */
public final class AnimationUtil {

    private static final long DURATION = 300;

    private AnimationUtil() {
    }

    /**
     * 显示并淡入。可见性立即变为 VISIBLE，动画只影响绘制。
     */
    public static void showAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * 淡出并隐藏。可见性立即变为 GONE；父布局会把进行中的动画画完。
     */
    public static void hideAlpha(View view) {
        if (view == null) {
            return;
        }
        // Only a view that is visible right now gets the fade-out; one that is already hidden is
        // simply set to GONE.
        if (view.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(DURATION);
            view.startAnimation(animation);
        }
        view.setVisibility(View.GONE);
    }
}
