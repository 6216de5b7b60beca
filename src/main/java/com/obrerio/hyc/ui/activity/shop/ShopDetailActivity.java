/*
 * Shows one shop product, looked up by the "code" intent extra, and lets a logged-in user add it
 * to the cart, collect or uncollect it, share it, and open its reviews or stores. initData reads
 * the code and calls getProductDetail, which fetches the product and its reviews together and then
 * calls UpdateUi. UpdateUi fills the views and the HTML description and, for a seckill product,
 * starts a one-second countdown that enables or disables the add-to-cart button. Collect,
 * uncollect and add-to-cart each check the stored token's expiry and refresh the token first when
 * it has lapsed. A READ_PHONE_STATE grant is routed back into the cart popup's order action.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreComment;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.bean.shop.CartList;
import com.obrerio.hyc.bean.shop.ProductDetail;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.ui.adapter.shop.ShoppingCartAdapter;
import com.obrerio.hyc.ui.popupwindow.ShoppingCartPop;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.GlideImageLoader;
import com.obrerio.hyc.view.RecyLinearLayoutManager;
import com.obrerio.hyc.view.TopBarTitle;
import com.hedgehog.ratingbar.RatingBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.store_ratingbar)
    RatingBar store_ratingbar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_shop_detail)
    Banner ivShopDetail;
    @BindView(R.id.wv_shop_detail)
    WebView wvShopDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_add_shop_car)
    TextView tvAddShopCar;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_shop_car)
    LinearLayout llShopCar;
    @BindView(R.id.v_place)
    View vPlace;
    @BindView(R.id.prsv_shop_detail)
    ScrollView prsvShopDetail;
    @BindView(R.id.tv_shopdetail_price)
    TextView tvShopdetailPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.activity_shop_detail)
    LinearLayout activityShopDetail;
    /**
     * Replaced by a new popup on every logged-in tap of the cart entry, so the permission callback
     * and phoneState always reach the instance that was built last.
     */
    private ShoppingCartPop shoppingCartPop;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Product code from the launching intent. It keys the detail and review requests, the share
     * address and the add-to-cart request.
     */
    private String code;
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    private PopupWindow popupWindow;
    private View view;
    private RecyclerView rvShoppingCart;
    private ShoppingCartAdapter adapter;
    private TextView tvAddOrder;
    private TextView tvTotalPrice;
    private PopupWindow sharePopup;
    private View popupView;
    private RelativeLayout rlShareSina;
    private RelativeLayout rlShareWeixin;
    private RelativeLayout rlSharePengyouquan;
    private RelativeLayout rlShareQQ;
    private RelativeLayout rlShareCopy;
    /**
     * Shared by every platform share row. The popup is closed as soon as a share starts, and
     * success, failure and cancel are each reported in a hint dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            sharePopup.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CustomDialog.showHintDialog(ShopDetailActivity.this,"分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomDialog.showHintDialog(ShopDetailActivity.this,"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomDialog.showHintDialog(ShopDetailActivity.this,"分享取消");
        }
    };
    private ProductDetail productDetail;
    private TokenInfo tokenInfo;
    /**
     * Collected state kept as the string the server sends; only the exact value "true" counts as
     * collected. Collect and uncollect rewrite it locally after a successful call, so the next tap
     * on ll_collect picks the opposite action.
     */
    private String collected;
    private String imageURL;
    private UMWeb umWeb;
    private UMImage umImage;

    private ArrayList<CartList.EntriesBean> entriesList = new ArrayList<CartList.EntriesBean>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<Integer> counts = new ArrayList<>();
    private ArrayList<String> totalPrices = new ArrayList<>();
    private StoreComment storeComment;
    /**
     * Set by getProductDetail, which falls back to "unknow" when the stored user has no phone
     * number. The collect and uncollect requests reuse it as it is.
     */
    private String phoneNumber;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.commentContent)
    LinearLayout commentContent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initData() {
        // Records an analytics event through MobclickAgent each time the page opens.
        MobclickAgent.onEvent(this,"productDetail");

        initTbt();
        // The banner's height is set to the screen width so that it is square; for example, a 1080
        // px wide screen gives a 1080 px tall banner.
        int width= ScreenUtils.getScreenWidth(this);
        ivShopDetail.getLayoutParams().height = width;

        tokenInfo = UserInfoSharedPreferences.getTokenInfo();

        // Without the "code" extra no request is made, and the views keep their layout defaults.
        code = getIntent().getStringExtra("code");
        if (code != null) {
            getProductDetail();
        }

    }

    @Override
    protected void configViewss() {
        // Prepares the content of both popups: the cart list with its adapter, and the share panel
        // with one listener per row.
        view = View.inflate(this, R.layout.popup_shopping_cart, null);

        rvShoppingCart = (RecyclerView) view.findViewById(R.id.rv_shopping_cart);
        tvAddOrder = (TextView) view.findViewById(R.id.tv_add_shop_car);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_shopdetail_price);
        rvShoppingCart.setLayoutManager(new RecyLinearLayoutManager(this));
        // The adapter is attached only when a user is logged in at this point, and it is handed
        // tvTotalPrice from the same cart layout.
        if (UserInfoSharedPreferences.isLogin()) {
            adapter = new ShoppingCartAdapter(ShopDetailActivity.this, tvTotalPrice);
            rvShoppingCart.setAdapter(adapter);
        }

        popupView = View.inflate(this, R.layout.popup_share, null);
        rlShareSina = (RelativeLayout) popupView.findViewById(R.id.rl_share_sina);
        rlShareWeixin = (RelativeLayout) popupView.findViewById(R.id.rl_share_weixin);
        rlSharePengyouquan = (RelativeLayout) popupView.findViewById(R.id.rl_share_pengyouquan);
        rlShareQQ = (RelativeLayout) popupView.findViewById(R.id.rl_share_qq);
        rlShareCopy = (RelativeLayout) popupView.findViewById(R.id.rl_share_copy);

        // Each platform row is shown only when UMShareAPI reports that its client app is
        // installed; the copy row is never hidden.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            rlShareWeixin.setVisibility(View.VISIBLE);
        } else {
            rlShareWeixin.setVisibility(View.GONE);
        }
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            rlShareQQ.setVisibility(View.VISIBLE);
        } else {
            rlShareQQ.setVisibility(View.GONE);
        }
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
            rlShareSina.setVisibility(View.VISIBLE);
        } else {
            rlShareSina.setVisibility(View.GONE);
        }
        // The shared web target embeds code into the product page address with an ANDROID suffix.
        // showSharePopupWindow later adds only the title and description to it.
        umWeb = new UMWeb("https://shop.example/store/onlineShop/productDetail/" + code + "/ANDROID");
        if (imageURL != null) {
            umImage = new UMImage(this,imageURL);
        }else{
            umImage = new UMImage(this,"");
        }
        // Only the SINA share also sends text: the same product address with a query parameter
        // appended, next to the web and image media. The other platforms send umWeb alone.
        rlShareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ShopDetailActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(umWeb).withText(
                        "https://shop.example/store/onlineShop/productDetail/" + code + "/ANDROID" + "?uiel=Desktop")
                        .withMedia(umImage)
                   .setCallback(umShareListener).share();
            }
        });
        rlShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ShopDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)
                        .setCallback(umShareListener).share();
            }
        });
        rlSharePengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ShopDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)
                        .setCallback(umShareListener).share();
            }
        });
        rlShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ShopDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(umShareListener).share();
            }
        });
        rlShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy row puts the plain product address on the clipboard, without the query
                // parameter that the SINA text adds. It closes the panel itself because no share
                // callback runs for it.
                cmb.setText("https://shop.example/store/onlineShop/productDetail/" + code + "/ANDROID");

                T.showShort(ShopDetailActivity.this, "已复制内容到剪贴板");
                sharePopup.dismiss();

            }
        });
    }

    /**
     * Requires productDetail, because the product name becomes the share title; onClick calls this
     * only after checking that. A new PopupWindow wraps the same popupView on every call.
     */
    private void showSharePopupWindow() {
        umWeb.setTitle(productDetail.getProductName());
        umWeb.setDescription(" ");

        sharePopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sharePopup.setOutsideTouchable(true);
        // With clipping disabled, the popup may extend past the screen edges. Because it is
        // focusable and outside-touchable, touches outside it reach the interceptor below.
        sharePopup.setClippingEnabled(false);
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        // ACTION_OUTSIDE touches dismiss the popup and are consumed by returning true. Any other
        // touch returns false, so the share rows still get their clicks.
        sharePopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // Anchored directly below the top bar, with no offset.
        sharePopup.showAsDropDown(tbt, 0, 0);
    }

    /**
     * Seckill timing state set by UpdateUi. The times are millisecond values parsed by DateUtils,
     * and status is 0 before the start, 1 while running and 2 once ended, advanced by the
     * countdown.
     */
    long startTime;
    long serverTime;
    long endTime;
    int status;
    Subscription countDownSubscription;
    /**
     * Any earlier countdown is unsubscribed first, so only one ticker updates the button.
     */
    void initCountDown() {
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
        // interval(0, 1, SECONDS) emits at once and then every second. Ticks are observed on the
        // main thread because each one changes tvAddShopCar.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long time) {
                        // The server time is advanced locally by one second per tick instead of
                        // being fetched again. Because the first tick fires immediately, the first
                        // check already uses the server's system time plus 1000 ms.
                        serverTime = serverTime + 1000;
                        // Status only moves forward: from 0 it is compared against startTime,
                        // otherwise against endTime. For example, with status 0 and startTime =
                        // serverTime + 2000, the first tick leaves 1000 > 0, so status stays 0.
                        // The second tick gives 0, which is not > 0, so status becomes 1. From
                        // then on the button stays enabled until endTime - serverTime reaches 0 or
                        // below, which yields 2.
                        status = status == 0 ? (startTime - serverTime > 0 ? 0 : 1) : (endTime - serverTime > 0 ? 1 : 2);
                        switch (status) {
                            case 0:
                                tvAddShopCar.setText("暂未开始");
                                tvAddShopCar.setClickable(false);
                                tvAddShopCar.setBackgroundColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.btn_enable));
                                tvAddShopCar.setEnabled(false);
                                break;
                            case 1:
                                tvAddShopCar.setText("加入购物车");
                                tvAddShopCar.setClickable(true);
                                tvAddShopCar.setBackgroundColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.themeColor));
                                tvAddShopCar.setEnabled(true);
                                break;
                            case 2:
                                tvAddShopCar.setText("已结束");
                                tvAddShopCar.setBackgroundColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.btn_enable));
                                tvAddShopCar.setClickable(false);
                                tvAddShopCar.setEnabled(false);
                                // Once the sale has ended the button is never re-enabled, so the
                                // ticker stops itself here.
                                countDownSubscription.unsubscribe();
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    // Ticker errors are ignored, and the button keeps its last state.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.llPoints)
    View pointsView;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the activity, so no tick touches views after destroy.
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
    }
    /**
     * Called from getProductDetail's onNext after the combiner has set both productDetail and
     * storeComment, and it reads both fields.
     */
    private void UpdateUi(){
        wvShopDetail.getSettings().setJavaScriptEnabled(true);
        tvPrice.setText("¥" + productDetail.getPrice());
        tvProductName.setText(productDetail.getProductName());
        tvShopdetailPrice.setText("¥" + productDetail.getPrice());
        // The strike-through is added to the paint's existing flags rather than replacing them.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOriginalPrice.setText("¥" + productDetail.getOriginPrice());
        tvProductCode.setText("" + productDetail.getProductCode());
        tvCount.setText("已抢" + productDetail.getSellNumber() + "件");
        tvExpiryDate.setText(productDetail.getExpiryDate());

        long points = productDetail.getPoints();
        tvPoints.setText("+" + points);
        // INVISIBLE rather than GONE keeps the points row's space in the layout when the product
        // gives no points.
        int pointsVisibility = points > 0 ? View.VISIBLE : View.INVISIBLE;
        pointsView.setVisibility(pointsVisibility);

        // A product whose owner is HEADQUARTER, in any letter case, shows a prompt to view the
        // redemption stores instead of one store's name. The tv_store case in onClick makes the
        // same split.
        if (productDetail.getProductOwner().equalsIgnoreCase("HEADQUARTER")) {
            tvStore.setText("查看核销门店");
        } else {
            tvStore.setText(productDetail.getStore().getName());
        }
        // Float.parseFloat requires the average score to be a decimal string; the same string is
        // also shown with a score suffix.
        store_ratingbar.setStar(Float.parseFloat(productDetail.getAverageScore()));
        rateText.setText(productDetail.getAverageScore() + "分");

        WebSettings settings = wvShopDetail.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.getTextSize();
        // The banner is configured and started only when there is at least one image, and
        // auto-play is off. The images are copied into an ArrayList before they are handed over.
        if (productDetail.getProductImages().size() != 0) {
            List<String> imgs = productDetail.getProductImages();
            ArrayList<String> list = new ArrayList<>();
            list.addAll(imgs);
            ivShopDetail.setImageLoader(new GlideImageLoader());
            ivShopDetail.setImages(list);
            ivShopDetail.setIndicatorGravity(Gravity.CENTER); // 指示器居中
            ivShopDetail.isAutoPlay(false);
            ivShopDetail.start();
        }
        // Each review is inflated into its own row and appended to commentContent. An absent or
        // empty review list hides the whole llRecommend section.
        List<StoreComment.ReviewsBean> reviews = storeComment.getReviews();
        if(reviews==null || reviews.size() == 0){
            llRecommend.setVisibility(View.GONE);
        }else{
            llRecommend.setVisibility(View.VISIBLE);
            for (StoreComment.ReviewsBean reviewsBean : reviews) {
                View view = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.view_shop_comment_view,null);
                CircleImageView ivHead = (CircleImageView)view.findViewById(R.id.iv_head);
                Glide.with(this).load(reviewsBean.getUser().getHeadImageUrl()).placeholder(R.drawable.index_log_ava).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivHead);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name_comment);
                tvName.setText(reviewsBean.getUser().getMobilePhoneWithFormat());
                TextView tvComment = (TextView) view.findViewById(R.id.tv_recommend);
                tvComment.setText(reviewsBean.getComment());
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time_comment);
                tvTime.setText(reviewsBean.getCommentTime());
                TextView rate = (TextView)view.findViewById(R.id.tv_rate);
                rate.setText(reviewsBean.getRatingStr());
                commentContent.addView(view);
            }
        }

        collected = productDetail.getCollected();
        if (collected.equals("true")) {
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.text_theme));
            ivCollect.setImageResource(R.drawable.online_shopping_collect_solid);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.text_black3));
            ivCollect.setImageResource(R.drawable.online_shopping_collect_hollow);
        }
        // The description HTML is wrapped in a page whose style stretches body, div and image
        // widths to 100% with automatic image height, so pictures scale to the WebView's width.
        String html = "<html><head>"
                + "<style>body{width:100%;font-size:auto}div{width:100%;font-size:auto}img{width:100%;height:auto}</style>"
                + "</head><body>"
                + productDetail.getDescription() + "</body></html>";
        // The page is loaded with a null base URL, so it loads as about:blank and relative paths
        // in the description have nothing to resolve against.
        wvShopDetail.loadDataWithBaseURL(null, html, mimeType, "charset=UTF-8", null);
        // Sold-out takes priority: a stock of 0 disables the button, and no countdown is started
        // even for a seckill product.
        if (productDetail.getStockNumber().intValue() == 0) {//判断商品是否已售罄
            tvAddShopCar.setText("已售罄");
            tvAddShopCar.setClickable(false);
            tvAddShopCar.setBackgroundColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.btn_enable));
            tvAddShopCar.setEnabled(false);
        }else if (productDetail.getSeckillProduct()) {
            // Start, end and current server times are parsed into milliseconds so the countdown
            // can compare them directly. The initial status comes from the server, and the
            // countdown treats any non-zero value as already started.
            startTime = DateUtils.getTimeSnapshotFromDateString(productDetail.getSeckillStartTime());
            serverTime = DateUtils.getTimeSnapshotFromDateString(productDetail.getSystemTime());
            endTime = DateUtils.getTimeSnapshotFromDateString(productDetail.getSeckillEndTime());

            status = productDetail.getSeckillStatus();

            initCountDown();
        }
    }
    @BindView(R.id.rateText)
    TextView rateText;
    /**
     * Fires the product-detail and review requests together. combineLatest emits once both have
     * produced a value, and an error from either goes to onError, which closes the loading dialog
     * and shows the message.
     */
    private void getProductDetail() {
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber == null) {
            phoneNumber = "unknow";
        }
        showLoadingDialog("");
        addSubscrebe(Observable.combineLatest(
                GHApi.getInstance(this).getProductDetail(code,phoneNumber),
                GHApi.getInstance(this).getproductReviews(code,"0","3",""),
                new Func2<ProductDetail, StoreComment, ProductDetail>() {
                    @Override
                    public ProductDetail call(ProductDetail o, StoreComment o2) {
                        // The combiner stores both results in fields before it passes the product
                        // on; UpdateUi reads storeComment from its field, not from the emitted
                        // value.
                        productDetail = o;
                        storeComment = o2;
                        return o;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ProductDetail>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                    }
                    @Override
                    public void onNext(ProductDetail productDetail) {
                        dismissLoadingDialog();
                        UpdateUi();// Updating the UI
                    }
                }));
    }

    /**
     * Configures the top bar: the left back item finishes the activity, and the right item is
     * turned off and has an empty handler.
     */
    private void initTbt() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("产品详情");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and the request codes are the constants declared on
        // ShoppingCartPop.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ShoppingCartPop.REQUEST_CITY:
                    // The chosen city name is stored as both city code values in
                    // SysConfigSharedPreferences.
                    String cityName = data.getStringExtra("cityName");
                    SysConfigSharedPreferences.setCityCode(cityName);
                    SysConfigSharedPreferences.setCityCodeExtra(cityName);
                    // shoppingCartPop is assigned only when the cart entry is tapped. These
                    // results update that popup, when there is one, and the stored city or brand.
                    if (shoppingCartPop != null) {
                        shoppingCartPop.setCityCode(cityName);
                    }

                    break;
                case ShoppingCartPop.REQUEST_BRAND:
                    String brandName = data.getStringExtra("brandName");
                    String brandCode = data.getStringExtra("brandCode");
                    if (shoppingCartPop != null) {
                        shoppingCartPop.setBranchCodeAndBranchName(brandCode,brandName);
                    }
                    ShopSharePreferences.setBrandCode(brandCode);
                    ShopSharePreferences.setBrandName(brandName);
                    break;
                // A store pick carries the store parcelable plus city and brand extras, which are
                // applied as in the separate city and brand cases. Nothing happens when the intent
                // or its extras are missing.
                case ShoppingCartPop.REQUEST_STORE:
                    if(data!=null&&data.getExtras()!=null){
                        Bundle extras = data.getExtras();
                        StoreList.Stores stores = extras.getParcelable("store");
                        if(stores!=null&&shoppingCartPop!=null){
                            shoppingCartPop.setStore(stores);
                        }
                        String cityName11 = data.getStringExtra("cityName");
                        SysConfigSharedPreferences.setCityCode(cityName11);
                        SysConfigSharedPreferences.setCityCodeExtra(cityName11);
                        if(shoppingCartPop!=null){
                            shoppingCartPop.setCityCode(cityName11);
                        }
                        String brandCodeExtra = data.getStringExtra("brandCode");
                        String brandNameExtra = data.getStringExtra("brandName");
                        if(shoppingCartPop!=null){
                            shoppingCartPop.setBranchCodeAndBranchName(brandCodeExtra, brandNameExtra);
                        }
                        ShopSharePreferences.setBrandCode(brandCodeExtra);
                        ShopSharePreferences.setBrandName(brandNameExtra);

                    }
                    break;


            }
        }
    }

    /**
     * One handler serves six views. The review and store links need productDetail to be loaded,
     * while cart, collect and share first require a logged-in user.
     */
    @OnClick({R.id.tv_add_shop_car, R.id.ll_shop_car, R.id.ll_collect, R.id.ll_share,R.id.tv_more_recommend,R.id.tv_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_recommend:
                if(productDetail!=null){
                    Intent intent = new Intent(this,ShopCommentActivity.class);
                    intent.putExtra("productCode",productDetail.getProductCode());
                    startActivity(intent);
                }
                break;
            case R.id.tv_store:
                // HEADQUARTER products open the store list for this product; any other product
                // opens its own store's detail page when it has a store.
                if(productDetail!=null && productDetail.getProductOwner().equalsIgnoreCase("HEADQUARTER")){
                    Intent intent = new Intent(this,ShopListActivity.class);
                    intent.putExtra("productCode",productDetail.getProductCode());
                    startActivity(intent);
                }else{
                    if(productDetail!=null && productDetail.getStore()!=null){
                        Intent intent = new Intent(this,StoreDetailActivity.class);
                        intent.putExtra("storeCode",productDetail.getStore().getCode());
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_add_shop_car:
                MobclickAgent.onEvent(this,"productSubmitOrder");
                // Add to cart is blocked with a login hint when the user is signed out, and is
                // silently skipped when no code was passed in.
                if (UserInfoSharedPreferences.isLogin()) {
                    if (code != null) {
                        addShopCar();
                    }
                } else {
                    CustomDialog.showHintDialog(this, "请登录后重试");
                }
                break;
            case R.id.ll_shop_car:
                if (UserInfoSharedPreferences.isLogin()) {
                    MobclickAgent.onEvent(this,"productShoppingCart");
                    // A fresh popup is built on every tap. Its permission callback goes through
                    // the generated dispatcher, so phoneState forwards the order click only after
                    // READ_PHONE_STATE is granted.
                    shoppingCartPop = new ShoppingCartPop(this, llCart);
                    shoppingCartPop.setPermissionCallback(new ShoppingCartPop.PermissionCallback() {
                        @Override
                        public void request() {
                            ShopDetailActivityPermissionsDispatcher.phoneStateWithPermissionCheck(ShopDetailActivity.this);
                        }
                    });
                    MobclickAgent.onEvent(this,"shoppingcart");

                } else {
                    CustomDialog.showHintDialog(this, "请登录后重试");
                }

                break;
            case R.id.ll_collect:
                if (UserInfoSharedPreferences.isLogin()) {
                    if(productDetail!=null){
                        if (collected.equals("true")) {//      如果已收藏，就取消收藏
                            cancelCollect();
                        } else {
                            MobclickAgent.onEvent(this, "productCollection");
                            addCollect();
                        }
                    }else{
                        CustomDialog.showHintDialog(this, "此商品不存在");
                    }

                } else {
                    CustomDialog.showHintDialog(this, "请登录后重试");
                }
                break;
            case R.id.ll_share:
                MobclickAgent.onEvent(this, "productSharing");
                if (UserInfoSharedPreferences.isLogin()) {
                    if(productDetail!=null){
                        showSharePopupWindow();
                    }else{
                        CustomDialog.showHintDialog(this, "此商品不存在");
                    }

                } else {
                    CustomDialog.showHintDialog(this, "请登录后重试");
                }
                break;
        }
    }

    /**
     * Removes this product from the user's collection. expires_in is compared with
     * System.currentTimeMillis, so it is treated as an absolute expiry time in milliseconds; while
     * that time has not passed, the call goes straight out with a Bearer header.
     */
    private void cancelCollect() {
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this).cancelCollection("Bearer " + tokenInfo.getAccess_token(),
                    productDetail.getProductCode(), phoneNumber, "Product")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, "取消收藏成功");
                            // After a successful removal, a REFRESH broadcast limited to this
                            // app's package is sent; addCollect sends no such broadcast.
                            Intent intent = new Intent();
                            intent.setAction("REFRESH");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            collected = "false";
                            tvCollect.setText("收藏");
                            tvCollect.setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.text_black3));
                            ivCollect.setImageResource(R.drawable.online_shopping_collect_hollow);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            // When the token has lapsed, refershToken runs first and flatMap chains the removal
            // with the new access token, so the removal is attempted only after a refresh
            // succeeds. A refresh failure reaches onError.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                        @Override
                        public Observable<AddCollect> call(TokenInfo tokenInfo) {
                            // The refreshed token is persisted and also stored in the field, which
                            // this lambda's parameter shadows.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            ShopDetailActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(ShopDetailActivity.this).cancelCollection(
                                    "Bearer " + tokenInfo.getAccess_token(), productDetail.getProductCode(),
                                    phoneNumber, "Product");
                        }
                    })
                    .subscribe(new Subscriber<AddCollect>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, "取消收藏成功");
                            Intent intent = new Intent();
                            intent.setAction("REFRESH");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            collected = "false";
                            tvCollect.setText("收藏");
                            tvCollect.setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.text_black3));
                            ivCollect.setImageResource(R.drawable.online_shopping_collect_hollow);
                        }
                    });
        }
    }

    /**
     * Mirrors cancelCollect for adding to the collection, with the same expiry check and refresh
     * chain. On success it switches the views to the collected state and sends no broadcast.
     */
    private void addCollect() {
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this).addCollection("Bearer " + tokenInfo.getAccess_token(),
                    productDetail.getProductCode(), phoneNumber, "Product")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, "收藏成功");
                            collected = "true";
                            tvCollect.setText("已收藏");
                            tvCollect.setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.text_theme));
                            ivCollect.setImageResource(R.drawable.online_shopping_collect_solid);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        } else {
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                        @Override
                        public Observable<AddCollect> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            ShopDetailActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(ShopDetailActivity.this).addCollection(
                                    "Bearer " + tokenInfo.getAccess_token(), productDetail.getProductCode(),
                                    phoneNumber, "Product");
                        }
                    })
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, "收藏成功");
                            collected = "true";
                            tvCollect.setText("已收藏");
                            tvCollect.setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.text_theme));
                            ivCollect.setImageResource(R.drawable.online_shopping_collect_solid);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * Adds one unit of this product to the cart. Unlike the collect methods, it reads the token
     * from preferences on every call, and after a refresh it only persists the new token without
     * updating the tokenInfo field.
     */
    private void addShopCar() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        if (Long.valueOf(tokenInfo.getExpires_in()) > System.currentTimeMillis()) {
            GHApi.getInstance(this).AddcarItem("Bearer " + tokenInfo.getAccess_token(), code,
                    1L).subscribe(new BaseSubscriber<AddCartItem>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                }

                @Override
                public void onNext(AddCartItem addCartItem) {
                    CustomDialog.showHintDialog(ShopDetailActivity.this, "添加购物车成功");
                }

                @Override
                public void onCompleted() {

                }
            });

        } else {
            // On the refresh path, refershToken runs first and flatMap then calls AddcarItem with
            // the new access token and a quantity of 1L.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                        @Override
                        public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(ShopDetailActivity.this).AddcarItem(
                                    "Bearer " + tokenInfo.getAccess_token(), code, 1L);
                        }
                    })
                    .subscribe(new Subscriber<AddCartItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, e.getMessage());
                            return;
                        }

                        @Override
                        public void onNext(AddCartItem addCartItem) {
                            CustomDialog.showHintDialog(ShopDetailActivity.this, "添加购物车成功");

                        }
                    });
        }
    }
    /**
     * 手机状态权限检查 和请求代码
     * 注解@NeedsPermission 的方法将会先检查权限，如果有权限，则执行相应方法
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void phoneState() {
        // Runs once READ_PHONE_STATE is granted and passes the order click back to the popup that
        // asked for it; if no popup exists, it does nothing.
        if(shoppingCartPop!=null){
            shoppingCartPop.onOrderClicked();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ShopDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 注解@OnPermissionDenied 会在@NeedsPermission 注解的方法请求权限，而权限被取消时得到通知
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void phoneStateDenied() {
        showShortToast("已拒绝访问PHONE_STATE权限！");
    }

    /**
     * 注解@OnNeverAskAgain 代表权限被取消时，不再继续询问权限
     */
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void phoneStateNeverAsk() {
        showShortToast("已拒绝PHONE_STATE权限，并不再询问！");
    }
}
