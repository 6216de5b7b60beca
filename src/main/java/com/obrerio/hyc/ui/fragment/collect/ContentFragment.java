/*
 * Lists the user's collected content items in a grid that refreshes only by pulling down. Each
 * refresh clears the list and reloads all of it through getCollection. That method uses the stored
 * token or refreshes it first, then appends the result or shows the empty-result view. A refresh
 * starts one second after setup, and again one second after each "REFRESH" broadcast, through a
 * receiver registered in configViews and removed in onDestroy. Tapping the go-find area broadcasts
 * "SKIP" within the app and finishes the host activity.
 */
package com.obrerio.hyc.ui.fragment.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.collect.ContentCollect;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.mycenter.CollectContentAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContentFragment extends BaseFragment {
    @BindView(R.id.grid_content)
    PullToRefreshGridView gridContent;
    @BindView(R.id.tv_go_find)
    TextView tvGoFind;
    @BindView(R.id.rl_go_find)
    RelativeLayout rlGoFind;
    @BindView(R.id.ll_search_null)
    LinearLayout llSearchNull;
    private String phoneNumber;
    private CollectContentAdapter adapter;
    /**
     * List handed to the adapter and changed in place; each refresh clears it before the request,
     * so a response replaces what was shown rather than adding to it.
     */
    private List<ContentCollect.CollectionContentsBean> collectionContents=new ArrayList<>();
    private TokenInfo tokenInfo;
    private RefreshReceiver refreshReceiver;

    @Override
    public void initDatas() {
        // The empty-result view starts hidden and is shown only when a response carries no items.
        llSearchNull.setVisibility(View.GONE);
        // Token and phone number are read once here. The tokenInfo field is replaced after a token
        // refresh, and getCollection checks expiry against it.
        tokenInfo=UserInfoSharedPreferences.getTokenInfo();
        phoneNumber= UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        adapter=new CollectContentAdapter(getActivity(),collectionContents);
        gridContent.setAdapter(adapter);
        // Delayed start of the first refresh; setRefreshing runs after the listener below has been
        // registered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gridContent.setRefreshing();
            }
        },1000);
        gridContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                collectionContents.clear();
                adapter.notifyDataSetChanged();
                // No paging here: the whole collection is requested on every refresh.
                getCollection();
            }
        });
    }

    @Override
    public void configViews() {
        refreshReceiver=new RefreshReceiver();
        IntentFilter intentFilter=new IntentFilter();
        // Each broadcast with the action "REFRESH" schedules a reload through RefreshReceiver.
        intentFilter.addAction("REFRESH");
        getActivity().registerReceiver(refreshReceiver,intentFilter);
        gridContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @OnClick(R.id.rl_go_find)
    public void onClick() {
           Intent intent=new Intent();
           intent.setAction("SKIP");
           // setPackage limits delivery of the "SKIP" broadcast to receivers in this app; the
           // activity finishes right after sending it.
           intent.setPackage(getActivity().getPackageName());
           getActivity().sendBroadcast(intent);
           getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in configViews; the receiver was registered on the activity,
        // so it is removed from the activity as well.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    private void getCollection(){
           // getExpires_in() is compared with the current time in milliseconds, so it is read as
           // an absolute expiry time.
           if(tokenInfo.getExpires_in()>System.currentTimeMillis()) {
               GHApi.getInstance(getActivity()).getContentCollect("Bearer "+tokenInfo.getAccess_token(),
                       phoneNumber, "Content").subscribe(new BaseSubscriber<ContentCollect>() {

                   @Override
                   protected void onError(ApiException e) {
                       gridContent.onRefreshComplete();
                       CustomDialog.showHintDialog(getActivity(), e.getMessage());
                   }

                   // Nothing to do on completion; onNext or onError closes the refresh indicator.
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onNext(ContentCollect contentCollect) {
                       gridContent.onRefreshComplete();
                       // A null or empty result shows the empty view; the refresh listener has
                       // already cleared the list, so the grid is left empty.
                       if(contentCollect.getCollectionContents()==null||
                               contentCollect.getCollectionContents().size()==0){
                           llSearchNull.setVisibility(View.VISIBLE);
                           adapter.notifyDataSetChanged();
                       }else {
                           llSearchNull.setVisibility(View.GONE);
                           collectionContents.addAll(contentCollect.getCollectionContents());
                           adapter.notifyDataSetChanged();
                       }
                   }
               });
           }else {
               GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token())
                       .flatMap(new Func1<TokenInfo, Observable<ContentCollect>>() {
                           @Override
                           public Observable<ContentCollect> call(TokenInfo tokenInfo) {
                               UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                               // The parameter shadows the field, so the qualified name is needed
                               // to store the refreshed token in the fragment as well as in
                               // preferences; later calls then skip the refresh until it expires.
                               ContentFragment.this.tokenInfo=tokenInfo;
                               return GHApi.getInstance(getActivity()).getContentCollect("Bearer "+tokenInfo.getAccess_token(),
                                       phoneNumber,"Content");
                           }
                       }).subscribe(new BaseSubscriber<ContentCollect>() {

                   @Override
                   protected void onError(ApiException e) {
                       gridContent.onRefreshComplete();
                       CustomDialog.showHintDialog(getActivity(), e.getMessage());
                   }

                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onNext(ContentCollect contentCollect) {
                       gridContent.onRefreshComplete();
                       if(contentCollect.getCollectionContents()==null||
                               contentCollect.getCollectionContents().size()==0){
                           llSearchNull.setVisibility(View.VISIBLE);
                           adapter.notifyDataSetChanged();
                       }else {
                           llSearchNull.setVisibility(View.GONE);
                           collectionContents.addAll(contentCollect.getCollectionContents());
                           adapter.notifyDataSetChanged();
                       }
                   }
               });

            }
    }



  /**
   * The intent's contents are ignored: any broadcast that matches the filter restarts the
   * pull-down refresh after one second.
   */
  class RefreshReceiver extends BroadcastReceiver {

      @Override
      public void onReceive(Context context, Intent intent) {
          new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                  gridContent.setRefreshing();
              }
          },1000);
      }
  }
}
