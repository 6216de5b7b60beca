/*
 * Keeps one message list, shared with the adapter, plus three fields, currentPage, hasMore and
 * loading, that decide when getMessages may run. reload resets paging and asks for page 0, whose
 * result replaces the list; later pages are appended. Each request fetches a token, then the inbox
 * page, off the main thread, and the list and empty label are updated on the main thread. A failed
 * request leaves currentPage where it was, so the next scroll to the end asks for the same page
 * again.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.InBoxMessageList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.MessageListAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的消息（收件箱）。Pages of {@link #PAGE_SIZE} messages are loaded from inbox/list; scrolling to
 * the last row loads the next page. A tap opens MessageDetailsActivity, and the list is reloaded
 * on return so the read marks are current.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Also the test for more pages: a full page of 10 sets hasMore, a page of 7 clears it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * onActivityResult reloads only for this code.
     */
    private static final int REQUEST_DETAIL = 1;

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The adapter is built on this same instance, so it must be changed in place and never
     * replaced.
     */
    private List<InBoxMessageList.AppMessagesBean> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    /**
     * Zero-based index of the next page to request.
     */
    private int currentPage = 0;
    /**
     * False once a page shorter than PAGE_SIZE has arrived.
     */
    private boolean hasMore = true;
    /**
     * Stops onScroll, which fires repeatedly, from starting a second request while one is still
     * running.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        adapter = new MessageListAdapter(this, messages);
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("我的消息");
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
        lvMessage.setAdapter(adapter);
        // Kept hidden until the first page arrives, so an empty label does not flash before
        // loading.
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes messages directly because the adapter shows that list in
                // order.
                InBoxMessageList.AppMessagesBean bean = messages.get(position);
                Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                intent.putExtra(MessageDetailsActivity.EXTRA_PK, bean.getPk());
                intent.putExtra(MessageDetailsActivity.EXTRA_READ, bean.getRead());
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        lvMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is on screen: fetch the next page.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && hasMore && !loading) {
                    getMessages();
                }
            }
        });
        // Loads the first page once the listeners are in place.
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so the list reloads after every return from the details
        // screen.
        if (requestCode == REQUEST_DETAIL) {
            reload();
        }
    }

    /**
     * Starts again from the first page.
     */
    private void reload() {
        // Page 0 makes onNext clear the list before adding the fresh results.
        currentPage = 0;
        hasMore = true;
        getMessages();
    }

    /**
     * Loads page currentPage with a valid token (refreshed first when expired).
     */
    private void getMessages() {
        final String phone = UserInfoSharedPreferences.getUserPhone();
        // Captured so onNext knows which page it got, even though currentPage is a field that
        // reload can change.
        final int page = currentPage;
        loading = true;
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getTokenInfo()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<TokenInfo, Observable<InBoxMessageList>>() {
                    @Override
                    public Observable<InBoxMessageList> call(TokenInfo tokenInfo) {
                        // The request sends the token with a Bearer prefix, the stored phone, the
                        // page index and the page size.
                        return GHApi.getInstance(MessageActivity.this).getInBoxList("Bearer " + tokenInfo.getAccess_token(), phone, page, PAGE_SIZE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InBoxMessageList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Resetting loading lets a later scroll retry, and since currentPage is
                        // unchanged the same page is asked for again.
                        loading = false;
                        dismissLoadingDialog();
                        // Only this exact message opens the dialog that leads to LoginActivity;
                        // any other error text is shown as a plain hint.
                        if (e.getMessage().equals("登录失效，请重新登录")) {
                            CustomDialog.confirmDialog(MessageActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            CustomDialog.showHintDialog(MessageActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after a successful onNext, so loading is cleared and the dialog
                        // closed on the success path as well.
                        loading = false;
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(InBoxMessageList inBoxMessageList) {
                        // A first page replaces what is shown; any other page is appended.
                        if (page == 0) {
                            messages.clear();
                        }
                        List<InBoxMessageList.AppMessagesBean> list =
                                inBoxMessageList == null ? null : inBoxMessageList.getAppMessages();
                        if (list != null) {
                            messages.addAll(list);
                        }
                        // A null or short page ends paging. With PAGE_SIZE 10, a page of 10 keeps
                        // hasMore true and a page of 3 sets it false.
                        hasMore = list != null && list.size() >= PAGE_SIZE;
                        // Advances from the requested page, so page 0 leads to page 1 next.
                        currentPage = page + 1;
                        adapter.notifyDataSetChanged();
                        // Shown only when nothing at all has loaded, not when a later page comes
                        // back empty.
                        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
