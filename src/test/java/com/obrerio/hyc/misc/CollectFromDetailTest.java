/*
 * Drives the store and product detail screens through their collect buttons and, after each tap,
 * counts the favourites the backend reports for that kind. toggle clicks, waits, then reads the
 * count through favourites. The same button is therefore expected to add on the first tap and
 * remove on the second, and each list has to start empty for the expected 1 and then 0 to hold.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Collecting and uncollecting a store and a product from their detail screens; the 收藏 lists
 * follow (offers and articles: the Discover tests).
 */
public class CollectFromDetailTest extends AppTest {

    private int favourites(String kind, String key) {
        // Asks for the logged-in phone's collections of one type and counts the array under key,
        // e.g. PointOfService gives collectionStores.
        return get("/customer/collection/colletions?mobiePhone=" + PHONE + "&collectType=" + kind).getAsJsonArray(key).size();
    }

    private void toggle(Activity detail, int button, String kind, String key, int expected) {
        Ui.click(detail, button);
        // Lets the click's request complete before the backend is queried, or the count could
        // still show the old state.
        Ui.settle(1500);
        assertEquals(expected, favourites(kind, key));
    }

    @Test
    public void aStoreAndAProductAreCollectedAndUncollected() {
        login();
        Activity store = Ui.start(new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("storeCode", "ST01"));
        Ui.settle(1500);
        toggle(store, R.id.ll_store_collect, "PointOfService", "collectionStores", 1);
        toggle(store, R.id.ll_store_collect, "PointOfService", "collectionStores", 0);

        Activity product = Ui.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("code", "P1001"));
        Ui.settle(1500);
        toggle(product, R.id.ll_collect, "Product", "collectionProducts", 1);
        toggle(product, R.id.ll_collect, "Product", "collectionProducts", 0);
    }
}
