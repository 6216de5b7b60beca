/*
 * Shows a four-column grid of categories fetched from the homepage classify API, using the city
 * and brand codes stored in ShopSharePreferences. configViewss sets up the top bar and the grid,
 * hands the shared categories list to the adapter, then requests the first page. The response is
 * appended to that same list and the adapter is notified. Tapping a cell reads the list by
 * position and opens ClassifyProductListActivity with that entry's brand name, brand code and a
 * "from" flag of 0.
 */
package com.obrerio.hyc.ui.activity.store;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.shop.HomeCategory;
import com.obrerio.hyc.bean.shop.HomeClassifyRes;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.ui.adapter.shop.CategoryAdapter;
import com.obrerio.hyc.ui.fragment.shop.OnRecyclerItemClickListener;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

public class AllCategoryActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.allCategoryList)
    RecyclerView recyclerView;

    CategoryAdapter categoryAdapter;
    /**
     * Filled only by getClassify's onNext. The click handler indexes it by adapter position, so it
     * must stay in the same order as the adapter's rows.
     */
    private ArrayList<HomeCategory> categories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcategory_layout;
    }

    @Override
    protected void initData() {
    }

    /**
     * Sent as the "from" extra; only COMMON_PRODUCT is used in this class.
     */
    private final int COMMON_PRODUCT = 0;
    private final int SECKILL_PRODUCT = 1;

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        // 设置中间的title内容
        tbt.setTitleText("全部分类");
        // 设置左边的内容
        tbt.setLeftText(getString(R.string.back));
        // 设置左边返回按钮图标
        Drawable draw = getResources().getDrawable(R.drawable.return_);
        tbt.setLeftDrawable(draw);
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {

            @Override
            public void setRightBack() {
            }

            @Override
            public void setLeftBack() {
                finish();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The entry's brand name and brand code are sent under the keys "categoryName" and
                // "categoryNumber".
                String categoryName = categories.get(position).getBrandName();
                String categoryNumber = categories.get(position).getBrandCode();
                Intent intent = new Intent(AllCategoryActivity.this, ClassifyProductListActivity.class);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("categoryNumber", categoryNumber);
                intent.putExtra("from", COMMON_PRODUCT);
                startActivity(intent);

            }

            @Override
            public void onItemChildViewClickListener(int position, int viewId) {

            }
        });

        // The request is issued only after the adapter is set, so the notifyDataSetChanged call in
        // onNext always has an adapter to refresh.
        categoryAdapter.setData(categories);
        recyclerView.setAdapter(categoryAdapter);

        getClassify(0);

    }

    /**
     * The value of start goes to the API as its last argument. Only a start of 0 shows the loading
     * dialog, while both callbacks dismiss it on any call.
     */
    private void getClassify(int start) {
        if (start == 0) {
            showLoadingDialog("");
        }
        String citycode = ShopSharePreferences.getCityCode();
        String brandCode = ShopSharePreferences.getBrandCode();
        GHApi.getInstance(this)
                .getHomepageClassify(citycode, brandCode, "", start)
                .subscribe(new BaseSubscriber<HomeClassifyRes>() {
                    @Override
                    public void onNext(HomeClassifyRes res) {

                        dismissLoadingDialog();
                        // Appends rather than replaces, so calling again with the same start would
                        // duplicate entries.
                        categories.addAll(res.getHomeCategories());
                        categoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the list and grid stay unchanged.
                        dismissLoadingDialog();
                    }
                });
    }

}
