package com.obrerio.hyc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives screens the way the app joins them: start the screen an intent names, follow the
 * intents a screen starts, let the main looper run, and read what is shown.
 */
public final class Ui {

    private static final long FRAME = 16;

    private Ui() {
    }

    /** The launcher intent, as the manifest declares it. */
    public static Intent launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return intent;
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        // Frames come 16 ms apart as on a device, so a screen that asks for a new layout after
        // every layout (CustomerServiceFragment) gets one per frame instead of looping at once.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME));
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen that the given one asked for last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return start(intent);
    }

    /**
     * Taps the view as a user would and lets the main looper run, which also lets ButterKnife take
     * the next tap (it ignores taps until a posted runnable has run).
     */
    public static void click(View view) {
        assertTappable(view);
        view.performClick();
        idle();
    }

    /**
     * Fails unless a user could tap the view: it is shown in the window, has a width and a height,
     * and shows something (a view scrolled out of the window still counts).
     */
    static void assertTappable(View view) {
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " shows nothing", showsSomething(view));
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getBackground() != null
                || view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null
                        || Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(d -> d != null))
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row the list shows for the position, scrolled to as a user would. */
    public static View row(AbsListView list, int position) {
        for (int i = 0; i < 100 && position < list.getFirstVisiblePosition(); i++) {
            list.scrollListBy(-list.getHeight() / 2);
            idle();
        }
        for (int i = 0; i < 100 && (position > list.getLastVisiblePosition()
                || list.getChildAt(position - list.getFirstVisiblePosition()).getBottom() > list.getHeight()
                && list.getChildAt(position - list.getFirstVisiblePosition()).getTop() > 0); i++) {
            list.scrollListBy(list.getHeight() / 2);
            idle();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("the list shows no row " + position, row);
        if (!list.isInTouchMode() && list.getAdapter().isEnabled(position)) {
            // out of touch mode a later layout brings the selected row back into view: select this one
            list.setSelectionFromTop(position, row.getTop());
            idle();
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        return row;
    }

    /** The list position of the first row that shows the text, each row scrolled to as a user would. */
    public static int position(AbsListView list, String text) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            List<String> texts = texts(row(list, i));
            if (texts.contains(text)) {
                return i;
            }
            shown.append(texts).append(' ');
        }
        throw new AssertionError("no row " + text + " in " + shown);
    }

    /** The row the list shows with the text. */
    public static View row(AbsListView list, String text) {
        return row(list, position(list, text));
    }

    /** Taps the row the list shows with the text. */
    public static void tapRow(AbsListView list, String text) {
        clickRow(list, position(list, text));
    }

    /** Taps the visible view under root whose text is the given one. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row the list shows for the position. */
    public static void clickRow(AbsListView list, int position) {
        View row = row(list, position);
        assertTappable(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** ButterKnife takes taps again (its flag is static and outlives a test's looper). */
    static void acceptTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due, and the next frame. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME, TimeUnit.MILLISECONDS);
    }

    /**
     * Lets background work (Rx io threads, Glide) finish and delivers its results on the main
     * looper: idles repeatedly for about the given time.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The texts of the visible TextViews (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG (needs @GraphicsMode(NATIVE) for real pixels). */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
