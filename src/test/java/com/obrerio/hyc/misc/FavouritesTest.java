/*
 * Seeds four favourites straight through the backend's add endpoint, then opens Me's 收藏 screen and
 * checks the products, stores and contents tabs. Store and content rows open their detail screen
 * on tap and cancel through their own button. After a cancel, both the backend count and the tab's
 * list shrink, and an emptied store tab shows its go-to-store view. The idle and settle pairs
 * after each cancel leave time for the refresh broadcast and the delayed reload before adapters
 * are counted.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.server.Backend;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.PreferDetailActivity;
import com.obrerio.hyc.ui.activity.me.CollectActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Favourites: what was collected on the detail screens shows under its tab in Me's 收藏, and
 * is cancelled there; an empty tab shows its way out.
 */
public class FavouritesTest extends AppTest {

    /** What a detail screen's collect button sends. */
    private void collect(String type, String code) throws IOException {
        // Posts an empty body with the stored access token as bearer auth; closing the response
        // frees the connection, and a failed call throws IOException.
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.address() + Backend.P + "/customer/collection/add?code=" + code + "&mobiePhone=" + PHONE + "&type=" + type)
                .header("Authorization", "Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token())
                .post(RequestBody.create(null, "")).build()).execute().close();
    }

    private static int items(Adapter adapter) {
        // A page whose list has no adapter yet counts as empty instead of throwing.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void collectedItemsShowUnderTheirTabsAndCanBeCancelled() throws IOException {
        login();
        collect("Product", "P1001");
        // The offer and the classroom both fall under the Content tab, which is why it later holds
        // two items.
        collect("CgaSpecialOffer", "SO01");
        collect("CgaMaintanceClassRoom", "MC01");
        collect("PointOfService", "ST01");
        MainActivity main = Ui.start(MainActivity.class);
        Ui.settle(1000);
        Ui.click(main, R.id.ll_main_me);
        Ui.click(main, R.id.rl_collect);
        CollectActivity favourites = Ui.next(main);
        Ui.idleFor(1500);
        Ui.settle(2000);

        // The products tab shows first and holds the one product, P1001.
        assertEquals(1, items(((GridView) favourites.findViewById(R.id.grid_shop_item)).getAdapter()));
        Ui.click(favourites, R.id.item2);
        Ui.settle(1500);
        ListView stores = ((PullToRefreshListView) favourites.findViewById(R.id.list_store)).getRefreshableView();
        // Rows come after the list's header views, so first is the index of the first store.
        int first = stores.getHeaderViewsCount();
        Ui.click(Ui.row(stores, first).findViewById(R.id.rl_collect_store));
        assertEquals(StoreDetailActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
        Ui.click(Ui.row(stores, first).findViewById(R.id.tv_cancel_collect));
        Ui.settle(1500);
        assertEquals(0, get("/customer/collection/colletions?mobiePhone=" + PHONE + "&collectType=PointOfService")
                .getAsJsonArray("collectionStores").size());
        // With its only store cancelled, the tab shows its way out to the stores.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_go_store).getVisibility());
        Ui.click(favourites, R.id.item3);
        Ui.settle(1500);
        GridView contents = ((PullToRefreshGridView) favourites.findViewById(R.id.grid_content)).getRefreshableView();
        assertEquals(2, items(contents.getAdapter()));
        Ui.click(Ui.row(contents, 0).findViewById(R.id.root));
        assertEquals(PreferDetailActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        // Cancelling one of the two contents leaves one in the backend.
        Ui.click(Ui.row(contents, 0).findViewById(R.id.tv_cancel));
        Ui.settle(1500);
        assertEquals(1, get("/customer/collection/colletions?mobiePhone=" + PHONE + "&collectType=Content")
                .getAsJsonArray("collectionContents").size());
        // The "REFRESH" broadcast reaches the products page the pager dropped; its reload runs 1 s later.
        Ui.idleFor(2000);
        Ui.settle(1500);
        assertEquals(1, items(contents.getAdapter()));

        Ui.click(favourites, R.id.item1);
        Ui.settle(1500);
        GridView products = (GridView) favourites.findViewById(R.id.grid_shop_item);
        Ui.click(Ui.row(products, 0).findViewById(R.id.tv_cancel_collect));
        Ui.settle(1500);
        // As on the content tab, the reload after the refresh broadcast runs about a second later,
        // so the adapter is read only after that.
        Ui.idleFor(2000);
        Ui.settle(1500);
        assertEquals(0, items(products.getAdapter()));
    }
}
