/*
 * Dialog showing three text views, tv_store, tv_pinpai and tv_shangpin, from the
 * dialog_search_type layout. onCreate sets the layout. SearchTypeDialog_ViewBinding then fills the
 * three fields and routes their clicks to onClick. Binding must happen after the layout is set,
 * because the views are looked up by id.
 */
package com.obrerio.hyc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;

public class SearchTypeDialog extends Dialog{
    @BindView(R.id.tv_store) TextView tvStore;
    @BindView(R.id.tv_pinpai) TextView tvPinpai;
    @BindView(R.id.tv_shangpin) TextView tvShangpin;
    public SearchTypeDialog(Context context) {
        super(context);
    }

    public SearchTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_type);
    }


    @OnClick({R.id.tv_store, R.id.tv_pinpai, R.id.tv_shangpin})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_store:

                break;
            case R.id.tv_pinpai:

                break;
            case R.id.tv_shangpin:

                break;
        }
    }
}
