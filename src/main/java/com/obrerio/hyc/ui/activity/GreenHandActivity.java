/*
 * Runs a tap-through tutorial over one full-screen image. initData fills a list with a background
 * and ten guide pictures, then shows the background together with the logo. The use-tutorial
 * button swaps in the first picture and hides the three buttons and the logo; after that, each tap
 * on the image shows the next picture. The shared counter item is both the list index of the next
 * picture and the current step, so every handler reads it and moves it forward. Register and skip
 * leave at once for their screens, a tap after the last picture opens the main screen, and each of
 * these exits finishes this activity.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;

import java.util.ArrayList;

public class GreenHandActivity extends BaseActivity {
    @BindView(R.id.iv_greenhand)
    ImageView ivGreenhand;
    @BindView(R.id.tv_use_greenhand)
    TextView tvUseGreenhand;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.activity_green_hand)
    RelativeLayout activityGreenHand;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Index 0 is the background and index n, for n from 1 to 10, is guide picture n, so the list
     * holds eleven entries and item is never used as an index above 10.
     */
    private ArrayList<Integer> resources = new ArrayList<>();
    private int item =0;//引导步骤：0背景，1~10依次对应引导图，11结束

    @Override
    protected void configViewss() {
    }

    @Override
    protected void initData() {
        // initData reads the bound views, so it needs ivGreenhand and ivLogo to be bound before it
        // runs.
        resources.add(R.drawable.background);
        resources.add(R.drawable.greenhand1);
        resources.add(R.drawable.greenhand2);
        resources.add(R.drawable.greenhand3);
        resources.add(R.drawable.greenhand4);
        resources.add(R.drawable.greenhand5);
        resources.add(R.drawable.greenhand6);
        resources.add(R.drawable.greenhand7);
        resources.add(R.drawable.greenhand8);
        resources.add(R.drawable.greenhand9);
        resources.add(R.drawable.greenhand10);


        ivGreenhand.setImageResource(resources.get(0));
        ivLogo.setVisibility(View.VISIBLE);
        // Setting item to 1 is what enables the use-tutorial button; image taps have no case for 0
        // or 1, so they do nothing until the button moves item to 2.
        item = 1;

    }

    @Override
    protected int getLayoutId() {
        // The bottom UI is hidden as a side step of supplying the layout id, before the layout id
        // is returned.
        hideBottomUIMenu();
        return R.layout.activity_green_hand;
    }


    @OnClick({R.id.tv_use_greenhand, R.id.tv_register, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.tv_use_greenhand:
                // The guard lets the button act only once, because item leaves 1 here and never
                // returns to it.
                if (item==1){
                    ivGreenhand.setImageResource(resources.get(item));
                    tvUseGreenhand.setVisibility(View.GONE);
                    tvRegister.setVisibility(View.GONE);
                    tvSkip.setVisibility(View.GONE);
                    ivLogo.setVisibility(View.GONE);
                    item=2;
                }
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tv_skip:
                startActivity(MainActivity.class);
                finish();
                break;

        }
    }
    @OnClick(R.id.iv_greenhand)
    public void onClick() {
        // Each case shows resources.get(item) and then increments item. With item 2, greenhand2 is
        // shown and item becomes 3. With item 10, greenhand10 is shown and item becomes 11, so the
        // next tap reaches the exit case.
        switch (item){
            case 2:
                ivGreenhand.setImageResource(resources.get(item));
                item=3;
                break;
            case 3:
                ivGreenhand.setImageResource(resources.get(item));
                item=4;
                break;
            case 4:
                ivGreenhand.setImageResource(resources.get(item));
                item=5;
                break;
            case 5:
                ivGreenhand.setImageResource(resources.get(item));
                item=6;
                break;
            case 6:
                ivGreenhand.setImageResource(resources.get(item));
                item=7;
                break;
            case 7:
                ivGreenhand.setImageResource(resources.get(item));
                item=8;
                break;
            case 8:
                ivGreenhand.setImageResource(resources.get(item));
                item=9;
                break;
            case 9:
                ivGreenhand.setImageResource(resources.get(item));
                item=10;
                break;
            case 10:
                ivGreenhand.setImageResource(resources.get(item));
                item=11;
                break;
            case 11:
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }
}
