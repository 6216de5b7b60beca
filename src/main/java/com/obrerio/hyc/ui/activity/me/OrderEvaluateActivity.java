/*
 * Shows an order evaluation screen: an expandable list fed by EvaluateCountAdapter, a top bar with
 * a back control, and a submit button routed to onClick. configViewss reads evaluateCountAdapter,
 * so it relies on initData having created it first.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.OrderDetails;
import com.obrerio.hyc.ui.adapter.mycenter.EvaluateCountAdapter;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateActivity extends BaseActivity {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.elv_repair)
    MyExpandableListView elvRepair;
    private EvaluateCountAdapter evaluateCountAdapter;
    /**
     * This entry list is handed to the adapter and starts empty.
     */
    private List<OrderDetails.EntriesBean> entriesBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initData() {
        evaluateCountAdapter = new EvaluateCountAdapter(this, entriesBeanList);
        elvRepair.setAdapter(evaluateCountAdapter);
    }

    @Override
    protected void configViewss() {
        // Expands each group the adapter reports, so every group's children show without a tap.
        for (int i = 0; i < evaluateCountAdapter.getGroupCount(); i++) {
            elvRepair.expandGroup(i);
        }
        // Only the left back control is shown; it finishes the activity, and the right callback
        // does nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_evaluate));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });
    }

    /**
     * The binding reaches this method through its debounced listener on the submit button.
     */
    @OnClick({R.id.btn_submit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                break;
            default:
                break;
        }

    }

}
