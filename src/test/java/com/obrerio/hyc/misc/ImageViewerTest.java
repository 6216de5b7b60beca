/*
 * Starts the image viewer on the second of three paths and checks its counters, paging and, in
 * edit mode, deleting. open() builds the extras the viewer reads: the position as a string, the
 * path list, and the edit flag under type. Going back returns result code 1 with the remaining
 * paths under OPLIST. Without edit mode the delete button is invisible.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The full-screen image viewer, as the review and complaint screens open it: paging, and in
 * edit mode deleting, which hands the remaining list back.
 */
public class ImageViewerTest extends AppTest {

    private BrowseImageActivity open(boolean edit) {
        Bundle extras = new Bundle();
        // The position is zero-based and passed as a string: 1 shows as 2 of 3.
        extras.putString("position", "1");
        extras.putSerializable("pictures", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")));
        extras.putBoolean("type", edit);
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), BrowseImageActivity.class).putExtras(extras));
    }

    private static String text(BrowseImageActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    @Test
    public void imagesPageAndAreDeletedInEditMode() {
        BrowseImageActivity viewer = open(true);
        assertEquals("2", text(viewer, R.id.tv_num));
        assertEquals("3", text(viewer, R.id.tv_total));
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(2);
        // Idling lets the page change reach the counter, which then reads 3.
        Ui.idle();
        assertEquals("3", text(viewer, R.id.tv_num));

        // Deleting on the third page removes /c.jpg, so the total drops from 3 to 2.
        Ui.click(viewer, R.id.image_delete);
        assertEquals("2", text(viewer, R.id.tv_total));
        Ui.click(viewer, R.id.btn_back);
        assertEquals(1, shadowOf(viewer).getResultCode());
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), shadowOf(viewer).getResultIntent().getSerializableExtra("OPLIST"));

        assertEquals(View.INVISIBLE, open(false).findViewById(R.id.image_delete).getVisibility());
    }
}
