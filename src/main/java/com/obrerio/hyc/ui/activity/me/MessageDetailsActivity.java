/*
 * Screen for one inbox message. initData reads the message key and the read flag from the intent,
 * and configViewss sets up the title bar and hides the activate action. initListener wires that
 * action and then starts getDetail. getDetail fetches a token, then asks for the detail with the
 * stored phone and the key off the main thread, and fills the views on the main thread. The first
 * display of a message that arrived unread lowers the stored unread count and posts
 * UnReadMailEvent.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.InBoxMessageDetail;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.UnReadMailEvent;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 消息详情。Loads one inbox message (inbox/detail, which also marks it read) and shows its title,
 * content and time. A message about activating a card shows the "立即激活" action, which opens
 * CardActivateActivity.
 */
public class MessageDetailsActivity extends BaseActivity {

    /**
     * Extra: the message key (pk) from the inbox list.
     */
    public static final String EXTRA_PK = "pk";
    /**
     * Extra: whether the list showed the message as read already.
     */
    public static final String EXTRA_READ = "read";

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_activate)
    TextView tvActivate;

    private String pk;
    private boolean read;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        pk = getIntent().getStringExtra(EXTRA_PK);
        // The default is true when the extra is missing, so a caller that leaves it out never
        // lowers the unread count.
        read = getIntent().getBooleanExtra(EXTRA_READ, true);
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("消息详情");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // Back only closes the screen and does not reload the list that opened it.
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        // The action stays hidden until a loaded message mentions activation; onNext decides.
        tvActivate.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so the activation screen gets nothing about this message.
                startActivity(CardActivateActivity.class);
            }
        });
        getDetail();
    }

    private void getDetail() {
        // Without a key there is nothing to ask for: the screen stays empty and no loading dialog
        // is shown.
        if (TextUtils.isEmpty(pk)) {
            return;
        }
        // The phone is read on the calling thread and captured as final for the flatMap callback,
        // which runs on the io scheduler.
        final String phone = UserInfoSharedPreferences.getUserPhone();
        showLoadingDialog("");
        // The token request runs first and its access token becomes the Bearer header of the
        // detail request. If the token request fails, the detail call never starts and the failure
        // reaches onError.
        addSubscrebe(GHApi.getInstance(this).getTokenInfo()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<TokenInfo, Observable<InBoxMessageDetail>>() {
                    @Override
                    public Observable<InBoxMessageDetail> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(MessageDetailsActivity.this).getInBoxDetail("Bearer " + tokenInfo.getAccess_token(), phone, pk);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InBoxMessageDetail>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        // The session-expired message gets a confirm dialog that opens the login
                        // screen. Any other error is only shown as a hint.
                        if (e.getMessage().equals("登录失效，请重新登录")) {
                            CustomDialog.confirmDialog(MessageDetailsActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(MessageDetailsActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            CustomDialog.showHintDialog(MessageDetailsActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The loading dialog is closed here and in onError, because an Rx stream
                        // ends with exactly one of the two.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(InBoxMessageDetail detail) {
                        // A null detail leaves the views as they were; onCompleted still closes
                        // the dialog.
                        if (detail == null) {
                            return;
                        }
                        tvTitle.setText(detail.getTitle());
                        tvContent.setText(detail.getContent());
                        tvTime.setText(detail.getDate());
                        // Title and content are joined before the search, so the word in either
                        // one shows the button. For example, a title "卡片激活通知" shows the button
                        // whatever the content is.
                        String text = detail.getTitle() + detail.getContent();
                        tvActivate.setVisibility(text.contains("激活") ? View.VISIBLE : View.GONE);
                        // Opening an unread message lowers the badge count on the Me tab.
                        if (!read) {
                            // The flag is set first, so a later onNext on this screen does not
                            // lower the count again.
                            read = true;
                            int unread = UserInfoSharedPreferences.getUnReadMail();
                            // The count is clamped at zero: a stored 3 becomes 2, and a stored 0
                            // stays 0 instead of going to -1.
                            UserInfoSharedPreferences.setUnReadMail(unread > 0 ? unread - 1 : 0);
                            // The count is saved before the post, so a receiver that reads
                            // UserInfoSharedPreferences sees the new value.
                            EventBus.getDefault().post(new UnReadMailEvent());
                        }
                    }
                }));
    }
}
