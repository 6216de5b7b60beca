package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.shop.BannerActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A store's smart-shop link or a web banner opens BannerActivity; only http(s) addresses load,
 * anything else falls back to the bundled page.
 */
public class WebPageTest extends AppTest {

    private static String loaded(Activity page) {
        View web = page.findViewById(R.id.wv_banner);
        // wv_banner may be a WebView itself or a container whose first child is the WebView.
        // Either way, the shadow's last loaded URL is returned.
        WebView inner = web instanceof WebView ? (WebView) web : (WebView) ((ViewGroup) web).getChildAt(0);
        return shadowOf(inner).getLastLoadedUrl();
    }

    @Test
    public void theSmartShopLinkOpensTheBannerPageAndANonWebAddressFallsBack() {
        StoreDetailActivity store = Ui.start(new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("storeCode", "ST01"));
        Ui.settle(1500);
        ViewGroup bar = (ViewGroup) store.findViewById(R.id.tbt);
        // The smart-shop link is the title bar's child at index 1.
        Ui.click(bar.getChildAt(1));
        Activity page = Ui.next(store);
        assertEquals("smartshop://ST01", page.getIntent().getStringExtra("TARGET"));
        assertEquals("file:///android_asset/example.html", loaded(page));

        String web = server.address() + "/banner";
        Activity banner = Ui.start(new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("TARGET", web));
        // A web TARGET is loaded exactly as it was passed in.
        assertEquals(web, loaded(banner));
    }
}
