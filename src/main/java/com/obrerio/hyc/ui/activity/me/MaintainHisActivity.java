/*
 * Screen that lists maintenance history. initData attaches a MainTainAdapter built from the
 * activity alone to the list, and configViewss sets the top bar so that its left button closes the
 * activity.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.ui.adapter.mycenter.MainTainAdapter;
import com.obrerio.hyc.view.TopBarTitle;

public class MaintainHisActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.maintain_list)
    ListView maintainList;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintainhis;
    }

    @Override
    protected void initData() {
        // Only the activity is passed to the adapter; this screen supplies no data of its own to
        // the list.
        maintainList.setAdapter(new MainTainAdapter(MaintainHisActivity.this));
    }

    @Override
    protected void configViewss() {
        // The left side shows the back text and icon and calls finish. The right side is hidden
        // and its callback is empty.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_maintains));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(MaintainHisActivity.this, R.drawable.return_));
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
}
