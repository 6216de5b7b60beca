/*
 * Wraps a Retrofit service interface so screens get RxJava Observables for back-end calls, most of
 * them set to run the request on the io scheduler and deliver results on the Android main thread.
 * getInstance builds the shared static service, choosing the main or fallback base address by
 * network state. The constructor is private, so every wrapper is reached through getInstance.
 * Wrappers come in two kinds: ones that take an authorization string from the caller, and ones
 * that chain getTokenInfo, which reuses the stored token or refreshes and stores a new one before
 * the request. The static service, instance, connection flag and last Activity are shared by every
 * call, and a wrapper that tests service returns null while it is unset.
 */
package com.obrerio.hyc.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obrerio.hyc.BuildConfig;
import com.obrerio.hyc.api.service.GHApiService;
import com.obrerio.hyc.bean.AlipayInfo;
import com.obrerio.hyc.bean.AlipayResult;
import com.obrerio.hyc.bean.Available;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.BindCarResult;
import com.obrerio.hyc.bean.BindUserResult;
import com.obrerio.hyc.bean.CityList;
import com.obrerio.hyc.bean.ComplainRes;
import com.obrerio.hyc.bean.DefaultTechnicianAndAdvisor;
import com.obrerio.hyc.bean.DelayInsurance;
import com.obrerio.hyc.bean.FindInsurances;
import com.obrerio.hyc.bean.GetReferrer;
import com.obrerio.hyc.bean.InBoxMessageDetail;
import com.obrerio.hyc.bean.InBoxMessageList;
import com.obrerio.hyc.bean.InsuranceHistoryResponse;
import com.obrerio.hyc.bean.InsuranceImage;
import com.obrerio.hyc.bean.IsCollection;
import com.obrerio.hyc.bean.MyCard;
import com.obrerio.hyc.bean.MyRefundDetail;
import com.obrerio.hyc.bean.MyRefundList;
import com.obrerio.hyc.bean.OpenReservationList;
import com.obrerio.hyc.bean.OrderDetails;
import com.obrerio.hyc.bean.OrderList;
import com.obrerio.hyc.bean.OrderStatusResult;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.PointsChannel;
import com.obrerio.hyc.bean.PointsConfig;
import com.obrerio.hyc.bean.PointsDescription;
import com.obrerio.hyc.bean.PointsDetails;
import com.obrerio.hyc.bean.PointsInfo;
import com.obrerio.hyc.bean.RateType;
import com.obrerio.hyc.bean.Referrer;
import com.obrerio.hyc.bean.RepairAndUpkeepTrack;
import com.obrerio.hyc.bean.ReservationResponse;
import com.obrerio.hyc.bean.SeasonResponse;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.bean.StoreComment;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.StoreRecommendProduct;
import com.obrerio.hyc.bean.StoreReservetimeList;
import com.obrerio.hyc.bean.TechnicianList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UpkeepPackage;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.VersionCheck;
import com.obrerio.hyc.bean.XcarAuthCode;
import com.obrerio.hyc.bean.XcarLoginInfo;
import com.obrerio.hyc.bean.brand.BrandKeyWord;
import com.obrerio.hyc.bean.carseries.CarSeriesKey;
import com.obrerio.hyc.bean.cartype.CarTypelist;
import com.obrerio.hyc.bean.collect.ContentCollect;
import com.obrerio.hyc.bean.collect.ProductCollect;
import com.obrerio.hyc.bean.collect.StoreCollect;
import com.obrerio.hyc.bean.complain.ComplainDetailRes;
import com.obrerio.hyc.bean.complain.DBMRateDetailRes;
import com.obrerio.hyc.bean.complain.HistoryOrderRes;
import com.obrerio.hyc.bean.complain.HomedbmreviewRes;
import com.obrerio.hyc.bean.complain.NumOfUnReadBean;
import com.obrerio.hyc.bean.coupon.CouponRes;
import com.obrerio.hyc.bean.coupon.CouponReservationRes;
import com.obrerio.hyc.bean.discover.HotSell;
import com.obrerio.hyc.bean.discover.Preferential;
import com.obrerio.hyc.bean.discover.UpkeepClass;
import com.obrerio.hyc.bean.ebao.EbaoOrderDetailRes;
import com.obrerio.hyc.bean.ebao.EbaoOrderRes;
import com.obrerio.hyc.bean.ebao.EbaoPlaceorderRes;
import com.obrerio.hyc.bean.ebao.EbaoRequest;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderResult;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.bean.evaluate.ReviewInfo;
import com.obrerio.hyc.bean.repair.OrderResult;
import com.obrerio.hyc.bean.repair.RepairProducts;
import com.obrerio.hyc.bean.repair.SubscribeRequest;
import com.obrerio.hyc.bean.reservation.CancelOtherReservation;
import com.obrerio.hyc.bean.reservation.DeleteInsuranceImage;
import com.obrerio.hyc.bean.reservation.OpenReservation;
import com.obrerio.hyc.bean.reservation.OtherReservDetail;
import com.obrerio.hyc.bean.reservation.UsedCarPrice;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.bean.shop.Banner;
import com.obrerio.hyc.bean.shop.CancelShopOrder;
import com.obrerio.hyc.bean.shop.CartList;
import com.obrerio.hyc.bean.shop.CheckComment;
import com.obrerio.hyc.bean.shop.HomeClassifyRes;
import com.obrerio.hyc.bean.shop.ProductDetail;
import com.obrerio.hyc.bean.shop.ProductOrder;
import com.obrerio.hyc.bean.shop.ProductWithClassify;
import com.obrerio.hyc.bean.shop.SearchProduct;
import com.obrerio.hyc.bean.shop.SekillRes;
import com.obrerio.hyc.bean.shop.ShopOrderDetail;
import com.obrerio.hyc.bean.shop.ShopOrderList;
import com.obrerio.hyc.bean.shop.ShopReservationRes;
import com.obrerio.hyc.bean.shop.SingleClassProduct;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.DeviceUtils;
import com.obrerio.hyc.utils.NetWorkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络接口封装类
 */
public class GHApi {
    /**
     * BASE_URL is the address used whenever getInstance finds the device online; BASE_URL_PRO
     * replaces it only while the device reports no network. Both are resolved once, when the class
     * loads, so setting hyc.server afterwards changes neither of them.
     */
    public static final String BASE_URL = server("https://api.example");
    public static final String BASE_URL_PRO = server("https://203.0.113.10");

    /**
     * Both addresses give way to the system property hyc.server when it is set (tests and the
     * start command point it at the local replacement of the back end).
     */
    private static String server(String address) {
        return System.getProperty("hyc.server", address);
    }

    /**
     * Seconds allowed for establishing a connection; read and write timeouts are set separately to
     * 120 seconds in initOKhttClient.
     */
    private static final int DEFAULT_TIMEOUT = 40;
    /**
     * Retrofit proxy shared by every wrapper. getInstance may replace it on any call, and wrappers
     * read it at the moment they run, including inside flatMap callbacks that execute after a
     * later getInstance call has swapped it.
     */
    private static GHApiService service;
    /**
     * Created on the first getInstance call and never replaced afterwards; the reconnect path
     * rebuilds only service.
     */
    private static GHApi instance;
    /**
     * Starts true and is set false when getInstance finds no network, which makes the next
     * getInstance call made with network available rebuild service on BASE_URL.
     */
    private static Boolean isConnect = true;
    /**
     * Last Activity passed to getInstance, overwritten on every call. register, PlaceOrder, the
     * four-argument getOrderList, getOrderDetails and the two-argument AddcarItem have no Activity
     * parameter and use this field, so an Activity must already have been passed to getInstance
     * before they are called.
     */
    private static Activity activity;
    public final static Boolean USING_PRODUCT_SERVER = BuildConfig.IS_DEBUG;
    public final static Boolean USING_PPPAY_SDK = true;

    /**
     * Private so that getInstance is the only way to obtain the object and the static state stays
     * shared.
     */
    private GHApi() {

    }

    public static GHApi getInstance(Activity context) {
        // Stored before any check so that methods falling back on the static field see the newest
        // Activity.
        activity = context;
        // The rebuild runs in two cases: no instance yet, or the previous call found the device
        // offline and it is online now. Example: a first call while online builds on BASE_URL; a
        // later offline call switches to BASE_URL_PRO and clears isConnect; the next online call
        // enters here again and restores BASE_URL.
        if (null == instance || (!isConnect && NetWorkUtils.isNetworkConnected(context))) {
            try {
                // If building throws, the exception is only printed and service keeps its previous
                // value, which is null on the very first call; wrappers that test service then
                // return null instead of an Observable.
                service = new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(initOKhttClient())
                        .build()
                        .create(GHApiService.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The null test inside the class lock keeps a single GHApi object when two threads
            // pass the outer test at the same time.
            synchronized (GHApi.class) {
                if (null == instance) {
                    instance = new GHApi();
                }
            }
            // Marks the service as built while connected, so the next call skips the rebuild
            // unless the device has gone offline in between.
            isConnect = true;
        }
        // 无网络时改用备用地址
        if (!NetWorkUtils.isNetworkConnected(context)) {
            // Runs on every offline call, including right after the branch above built a BASE_URL
            // service, so an offline first call ends up on the fallback address.
            try {
                service = new Retrofit.Builder()
                        .baseUrl(BASE_URL_PRO)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(initOKhttClient())
                        .build()
                        .create(GHApiService.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so that the first later call made while online enters the rebuild branch
            // above and returns to BASE_URL.
            isConnect = false;
        }

        // Returns the singleton even when both builds failed and service is still null, so callers
        // cannot tell from the return value whether the network layer is ready.
        return instance;
    }

    private static OkHttpClient initOKhttClient() {
        // A failure while building leaves client null; the exception is printed and the null is
        // returned to getInstance.
        OkHttpClient client = null;
        try {
            // The connect timeout uses DEFAULT_TIMEOUT (40 seconds); reads and writes may each
            // wait 120 seconds, so a slow upload or response fails only after two minutes without
            // progress.
            client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {

                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Every request sent through this client gets four extra headers here;
                            // the URL and body are passed on unchanged.
                            Request originalRequest = chain.request();
                            // addHeader appends rather than replaces, so a header of the same name
                            // already on the request stays next to the added one. The User-Agent
                            // is built from the http.agent system property followed by a fixed
                            // suffix.
                            Request.Builder builder = originalRequest.newBuilder()
                                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                                    .addHeader("Accept", "application/json")
                                    .addHeader("Connection", "persistent")
                                    .addHeader("User-Agent", System.getProperties().getProperty("http.agent") + " OCCAndroidSDK");
                            Request request = builder.build();
                            // proceed hands the rebuilt request to the next interceptor, the
                            // logging one added below, so logged requests already show these
                            // headers; the logging level is BODY only in debug builds.
                            return chain.proceed(request);
                        }
                    })
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // May be null when the builder threw, in which case getInstance's catch handles the
        // resulting failure.
        return client;
    }

    /**
     * 获取HTTP Token
     *
     * @return TokenInfo
     */
    public Observable<TokenInfo> getToken() {
        // No schedulers are applied here, unlike most wrappers, so the subscriber decides where
        // the request runs; null is returned while service is unset.
        Observable<TokenInfo> ts = null;
        if (null != service) {
            // Only fixed string arguments are sent, so the result does not depend on any stored
            // user or token.
            ts = service.getHttpToken("secret", "mobile_android", "client_credentials");
        }
        return ts;
    }

    /**
     * 刷新token
     *
     * @param refresh_token 原refresh_token
     * @return Observable<TokenInfo>
     */
    public Observable<TokenInfo> refershToken(String refresh_token) {
        // Returns an Observable already set to run on io and deliver on the main thread;
        // painReservat depends on this and then moves observation back to io before its flatMap.
        Observable<TokenInfo> ts = null;
        if (null != service) {
            // Sends the caller's refresh token plus four fixed strings. Nothing is written to
            // storage here, unlike refershTokenV2, so the caller has to save the new token itself.
            ts = service.refreshToken(refresh_token,
                    "secret",
                    "https://api.example/oauth2_callback",
                    "mobile_android",
                    "refresh_token").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ts;
    }

    public Observable<TokenInfo> refershTokenV2(String refresh_token) {
        // Variant without schedulers, meant for composition: getTokenInfo and updateUserInfo use
        // it inside chains that set their threads afterwards.
        Observable<TokenInfo> ts = null;
        if (null != service) {
            ts = service.refreshToken(refresh_token,
                    "secret",
                    "https://api.example/oauth2_callback",
                    "mobile_android",
                    "refresh_token")
                    .map(new Func1<TokenInfo, TokenInfo>() {
                        @Override
                        public TokenInfo call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return UserInfoSharedPreferences.getTokenInfo();
                        }
                    });
        }
        return ts;
    }

    /**
     * 获取SMSCode
     *
     * @param appKey    APPKey
     * @param mobile    手机号
     * @param sourceSig sourceSig
     * @param purpose   purpose
     * @return Observable<BaseResponse>
     */
    public Observable<BaseResponse> getSmsCode(String appKey, String mobile, String sourceSig, String purpose) {
        // Besides the usual threading this wrapper sets unsubscribeOn(io), so cancelling the HTTP
        // call when the subscriber unsubscribes happens off the main thread.
        Observable<BaseResponse> bs = null;
        if (null != service) {
            bs = service.getSmsCode(appKey, mobile, sourceSig, purpose)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bs;
    }

    /**
     * 注册
     *
     * @param mobile    手机号
     * @param pwd       登录密码
     * @param code      动态短信验证码
     * @param extracode 推荐码
     * @return BaseResponse
     */
    public Observable<BaseResponse> register(String mobile, String pwd, String code, String extracode) {
        Observable<BaseResponse> bs = null;
        if (null != service) {
            // The device name is manufacturer and model joined by a hyphen. The device id is read
            // through the static activity, so getInstance must have received an Activity before
            // register is called.
            String deviceName = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel();
            String Imei = DeviceUtils.getDeviceUUID(activity);
            // The service receives mobile, password, code, referral code, device id and device
            // name in that order, with the device id ahead of the device name.
            bs = service.register(mobile, pwd, code, extracode, Imei, deviceName)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bs;
    }

    /**
     * 忘记密码接口
     *
     * @param mobilePhone 手机号
     * @param password    密码
     * @param code        短信验证码
     * @param authCode    唯一码
     * @return BaseResponse
     */
    public Observable<BaseResponse> forgetPwd(String mobilePhone, String password, String code, String authCode) {
        Observable<BaseResponse> bs = null;
        if (null != service) {
            // All four values are forwarded in signature order; nothing is stored locally when the
            // call succeeds.
            bs = service.forgetPwd(mobilePhone, password, code, authCode)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bs;
    }

    /**
     * 退出登录接口
     *
     * @param authorization 用户token
     * @param phone         手机号
     * @return BaseResponse
     */
    public Observable<BaseResponse> signOut(String authorization, String phone) {
        Observable<BaseResponse> bs = null;
        if (null != service) {
            // Only builds the request; the token kept in UserInfoSharedPreferences is not cleared
            // by this method.
            bs = service.signOut(authorization, phone)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bs;
    }

    /**
     * 获取热线电话列表
     *
     * @return RateType
     */
    public Observable<RateType> getRateType() {
        Observable<RateType> rt = null;
        if (null != service) {
            // Null is returned while service is unset, so callers must check before subscribing;
            // otherwise the list arrives on the main thread.
            rt = service.getRateType()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return rt;
    }

    /**
     * Same request as getRateType without thread switching, for use inside a chain that picks its
     * own schedulers.
     */
    public Observable<RateType> getRateTypeWithoutScheduler() {
        Observable<RateType> rt = null;
        if (null != service) {
            rt = service.getRateType();
        }
        return rt;
    }

    /**
     * 校验短信验证码接口
     *
     * @param mobile 手机号
     * @param code   短信验证码
     * @return Available
     */
    public Observable<Available> CheckAvailable(String mobile, String code) {
        // Mobile and code are forwarded unchanged; an empty code is sent as it is and judged by
        // the server.
        Observable<Available> as = null;
        if (null != service) {
            as = service.CheckAvailable(mobile, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return as;
    }

    /**
     * 首页收藏接口
     *
     * @param authorization 用户token
     * @param phone         手机号
     * @param cityCode      城市代码
     * @return IsCollection
     */
    public Observable<IsCollection> isCollection(String authorization, String cityCode, String phone) {
        // The arguments go to the service in signature order: token, city code, then phone.
        Observable<IsCollection> as = null;
        if (null != service) {
            as = service.isCollection(authorization, cityCode, phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return as;
    }

    /**
     * 上传用户来源接口
     *
     * @param authorization     用户token
     * @param mobilephone       手机号
     * @param referraltype      注册渠道
     * @param regitstersourcecd 注册来源
     * @return Referrer
     */
    public Observable<Referrer> UploadReferrer(String authorization, String mobilephone, String referraltype, String regitstersourcecd) {
        // All four strings go through unchanged; no default is filled in when the channel or
        // source value is empty.
        Observable<Referrer> as = null;
        if (null != service) {
            as = service.UploadReferrer(authorization, mobilephone, referraltype, regitstersourcecd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return as;
    }

    /**
     * 获取用户来源接口
     *
     * @param authorization 用户token
     * @return GetReferrer
     */
    public Observable<GetReferrer> getReferrer(String authorization) {
        Observable<GetReferrer> gr = null;
        if (null != service) {
            // Uses only the authorization string the caller supplies; the stored token is not
            // consulted or refreshed.
            gr = service.getReferrer(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return gr;
    }

    /**
     * 获取电子卡详情 参数为卡号
     *
     * @param authorization 用户token
     * @param cardCode      电子卡卡号
     * @return MyCard
     */
    public Observable<MyCard> getCardWithNum(String authorization, String cardCode) {
        Observable<MyCard> mc = null;
        if (null != service) {
            // getCardWithNum and getCardWithCode reach different service methods but yield the
            // same MyCard type, so the caller picks one by whether it holds a card number or a
            // coupon code.
            mc = service.getCardWithNum(authorization, cardCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return mc;
    }

    /**
     * 获取电子卡详情 参数为券码
     *
     * @param authorization 用户token
     * @param couponCode    电子卡券码
     * @return MyCard
     */
    public Observable<MyCard> getCardWithCode(String authorization, String couponCode) {
        Observable<MyCard> mc = null;
        if (null != service) {
            // Same result type as getCardWithNum, so one screen can handle the outcome of either
            // lookup.
            mc = service.getCardWithCode(authorization, couponCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return mc;
    }

    /**
     * 获取退款列表接口
     *
     * @param authorization 用户token
     * @param paymentcode   paymentcode
     * @return MyRefundList
     */
    public Observable<MyRefundList> getMyRefundList(String authorization, String paymentcode) {
        Observable<MyRefundList> mr = null;
        if (null != service) {
            // Token and payment code are forwarded unchanged, and the result is delivered on the
            // main thread.
            mr = service.getMyRefundList(authorization, paymentcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return mr;
    }

    /**
     * 获取退款详情接口
     *
     * @param authorization 用户token
     * @param ordercode     ordercode
     * @param number        number
     * @return MyRefundDetail
     */
    public Observable<MyRefundDetail> getMyRefundDetail(String authorization, String ordercode, String number) {
        Observable<MyRefundDetail> mr = null;
        if (null != service) {
            // Token, order code and number are forwarded in signature order.
            mr = service.getMyRefundDetail(authorization, ordercode, number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return mr;
    }

    /**
     * 累计延保时间
     *
     * @param authorization 用户token
     * @param carcode       carcode
     * @return DelayInsurance
     */
    public Observable<DelayInsurance> getDelayInsurance(String authorization, String carcode) {
        Observable<DelayInsurance> mr = null;
        if (null != service) {
            // The car code is the only key sent besides the caller's token.
            mr = service.getDelayInsurance(authorization, carcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return mr;
    }

    /**
     * 添加收藏
     *
     * @param authorization 用户token
     * @param phone         手机号
     * @param cityCode      城市代码
     * @param type          收藏类型（STORE 收藏店铺; ARTICLE 收藏文章;PRODUCT 收藏产品;）
     * @return AddCollect
     */
    public Observable<AddCollect> addCollection(String authorization, String cityCode, String phone, String type) {
        Observable<AddCollect> ac = null;
        if (null != service) {
            // Token, city code, phone and type go out in signature order; cancelCollection sends
            // the same four values to undo the entry, and no collection state is kept on the
            // device.
            ac = service.addCollection(authorization, cityCode, phone, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ac;
    }

    /**
     * 取消收藏
     *
     * @param authorization 用户token
     * @param phone         手机号
     * @param cityCode      城市代码
     * @param type          收藏类型（STORE 收藏店铺; ARTICLE 收藏文章;PRODUCT 收藏产品;）
     * @return AddCollect
     */
    public Observable<AddCollect> cancelCollection(String authorization, String cityCode, String phone, String type) {
        Observable<AddCollect> ac = null;
        if (null != service) {
            // Mirror of addCollection with the same argument order and the same AddCollect result
            // type.
            ac = service.cancelCollection(authorization, cityCode, phone, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ac;
    }

    /**
     * 获取我的收藏产品
     *
     * @param authorization 用户token
     * @param username      用户名
     * @param phone         手机号
     * @return ProductCollect
     */
    public Observable<ProductCollect> getCollection(String authorization, String phone, String username) {
        Observable<ProductCollect> pc = null;
        if (null != service) {
            // Product, store and content collections each have their own wrapper and result type;
            // this one sends phone before username, following the signature.
            pc = service.getCollection(authorization, phone, username)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pc;
    }

    /**
     * 获取我的收藏店铺
     *
     * @param authorization 用户token
     * @param phoneNo       手机号
     * @param lang          lang
     * @return StoreCollect
     */
    public Observable<StoreCollect> getStoreCollection(String authorization, double latitude, double longitude, String lang, String phoneNo) {
        Observable<StoreCollect> pc = null;
        if (null != service) {
            // Unlike the product and content collections, this request sends latitude and
            // longitude as doubles ahead of lang and the phone number.
            pc = service.getStoreCollection(authorization, latitude, longitude, lang, phoneNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pc;
    }

    /**
     * 获取我的收藏内容
     *
     * @param authorization 用户token
     * @param username      用户名
     * @param phone         手机号
     * @return ContentCollect
     */
    public Observable<ContentCollect> getContentCollect(String authorization, String phone, String username) {
        Observable<ContentCollect> pc = null;
        if (null != service) {
            // Same argument order as getCollection, but the service's getContentCollection call
            // yields a ContentCollect.
            pc = service.getContentCollection(authorization, phone, username)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pc;
    }

    /**
     * 按分类获取产品
     *
     * @param phone      手机号
     * @param cityName   城市别名
     * @param brandcode  品牌车型代码
     * @param orderType  分类
     * @param latitude   纬度
     * @param longtitude 经度
     * @return ProductWithClassify
     */
    public Observable<ProductWithClassify> getProductWithClassify(String phone, String cityName, String brandcode, String orderType, String latitude, String longtitude) {
        Observable<ProductWithClassify> pc = null;
        if (null != service) {
            // TextUtils.isEmpty is true for null and for the empty string, so either counts as
            // missing. Each of the four combinations reaches its own service method, and only the
            // one with both values present sends both. Example: cityName "Shanghai" with brandcode
            // null gives brand true and city false, taking the second branch, which sends the city
            // name without a brand code. Every branch sends the position as given and the same
            // fixed sort string.
            boolean brand = TextUtils.isEmpty(brandcode);
            boolean city = TextUtils.isEmpty(cityName);
            if(brand&&city){
                // Both values missing: only phone, position and the sort string are sent.
                pc = service.getProductWithClassifyNoCityandBrand(phone, latitude, longtitude, "orderCount!,collectNumber!")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else  if(brand && !city){
                // Brand code missing and city present: the call sends cityName but no brand code.
                pc = service.getProductWithClassifyNoCity(phone, cityName, latitude, longtitude, "orderCount!,collectNumber!")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else if(!brand && city){
                // City missing and brand code present: the call sends brandcode but no city name.
                pc = service.getProductWithClassifyNoBrand(phone, brandcode, latitude, longtitude, "orderCount!,collectNumber!")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else {
                // Both present: the city name and brand code are both sent.
                pc = service.getProductWithClassify(phone, cityName, brandcode, latitude, longtitude, "orderCount!,collectNumber!")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
        return pc;
    }

    /**
     * 获取单独的某个分类的产品
     *
     * @param phone      手机号
     * @param cityName   城市别名
     * @param brandcode  品牌车型代码
     * @param type       产品分类
     * @param lat        纬度
     * @param longtitude 经度
     * @param apptype    分类
     * @return SingleClassProduct
     */
    public Observable<SingleClassProduct> getSingleClassProduct(String phone, String cityName, String brandcode, String type, String lat, String longtitude, String apptype) {
        Observable<SingleClassProduct> sp = null;
        if (null != service) {
            // Same four-way choice as getProductWithClassify, but the last argument is apptype
            // rather than a fixed sort string. Example: cityName "" and brandcode "B1" make city
            // true and brand false, so the third branch sends the brand code without a city.
            boolean city = TextUtils.isEmpty(cityName);
            boolean brand = TextUtils.isEmpty(brandcode);
            if(brand&&city){
                 // Neither city nor brand code: only phone, position and apptype are sent.
                 sp = service.getSingleProductNoCityAndBrand(phone, lat, longtitude, apptype)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else if(brand && !city){
                 // City only: cityName is sent and the brand code is left out.
                 sp = service.getSingleProductNoCity(phone, cityName, lat, longtitude, apptype)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else if(!brand && city){
                 // Brand code only: brandcode is sent and the city is left out.
                 sp = service.getSingleProductNobrandcode(phone, brandcode, lat, longtitude, apptype)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else {
                // Both present: the full call with city name and brand code.
                sp = service.getSingleClassProduct(phone, cityName, brandcode, lat, longtitude, apptype)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
        return sp;
    }

    /**
     * 获取首页Banner
     *
     * @return Banner
     */
    public Observable<Banner> getBanner() {
        Observable<Banner> b = null;
        if (null != service) {
            // No token is sent; getBannerImage further down switches to the authorised banner call
            // when a token is stored.
            b = service.getBanner()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return b;
    }

    /**
     * 商品查询
     *
     * @param phone      手机号
     * @param cityName   城市别名
     * @param orderType  分类
     * @param brandcode  品牌车型代码
     * @param lat        纬度
     * @param longtitude 经度
     * @param keywords   关键字
     * @return SearchProduct
     */
    public Observable<SearchProduct> searchProduct(String phone, String cityName, String orderType, String brandcode, String lat, String longtitude, String keywords) {
        Observable<SearchProduct> sc = null;
        if (null != service) {
            // All seven strings are forwarded as they are; empty city or brand values are not
            // routed to separate endpoints here, unlike the classify lookups above.
            sc = service.searchProduct(phone, cityName, orderType, brandcode, lat, longtitude, keywords)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return sc;
    }

    /**
     * 获取商品详情
     *
     * @param phone       手机号
     * @param ordercode   商品代码
     * @return ProductDetail
     */
    public Observable<ProductDetail> getProductDetail(String phone, String ordercode) {
        Observable<ProductDetail> rp = null;
        if (null != service) {
            // Phone goes first, then the product code; no token is involved.
            rp = service.getProductDetail(phone, ordercode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return rp;
    }

    /**
     * 通过产品编码获取商品的所有门店
     *
     * @param orderCode 产品编码
     * @return ProductDetail
     */
    public Observable<ProductDetail> getProductShopList(String orderCode) {
        Observable<ProductDetail> rp = null;
        if (null != service) {
            // Calls the service's one-argument getStoreList, a different overload from the
            // five-argument store search further down, and yields a ProductDetail.
            rp = service.getStoreList(orderCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return rp;
    }

    /**
     * 用户下单
     *
     * @param ppid        微信uuid
     * @param storeCode   门店ID
     * @param points      积分
     * @param productcode 产品编码
     * @return ProductOrder
     */
    public Observable<ProductOrder> PlaceOrder(String ppid, String productcode, long points, String storeCode, String reservation) {
        Observable<ProductOrder> po = null;
        if (null != service) {
            // Device name and id are computed the same way as in register, and the id again
            // depends on the static activity.
            String deviceName = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel();
            String Imei = DeviceUtils.getDeviceUUID(activity);
            // The service receives ppid, product code, store code, points, device name and device
            // id in that order, which differs from this method's parameter order.
            po = service.PlaceOrder(ppid, productcode, storeCode, points, deviceName, Imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return po;
    }

    public Observable<ProductOrder> placeOrder(final Activity context, final String productCodesString, final String reservation1, final long points) {
        // getInstance runs again here, so service may be rebuilt for the current network state.
        // getTokenInfo then supplies a usable token, refreshing and storing one first when the
        // stored expiry has passed.
        return getInstance(context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<ProductOrder>>() {
                    @Override
                    public Observable<ProductOrder> call(TokenInfo tokenInfo) {
                        // Computed inside the flatMap, so the device lookup runs after the token
                        // is known and uses the context captured by this call rather than the
                        // static activity.
                        String deviceName = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel();
                        String Imei = DeviceUtils.getDeviceUUID(context);
                        // service is read from the static field when the flatMap runs, not when
                        // placeOrder is called. The access token goes through
                        // CommonUtil.formatToken before being sent, unlike painReservat, which
                        // adds the Bearer prefix itself.
                        return service.PlaceOrder(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                productCodesString, reservation1, points, deviceName, Imei);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Multipart overload: the caller assembles every form field in data, and only the
     * authorization is added here once the token is available.
     */
    public Observable<ProductOrder> placeOrder(final Activity context, final Map<String,RequestBody> data) {
        return getInstance(context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<ProductOrder>>() {
                    @Override
                    public Observable<ProductOrder> call(TokenInfo tokenInfo) {
                        return service.PlaceOrder(CommonUtil.formatToken(tokenInfo.getAccess_token()),data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看评论
     *
     * @param phone        手机号
     * @param ordercode    产品编码
     * @param currentPage  页码
     * @param showCurrent  1.当前门店 0.全部门店
     * @return StoreComment
     */
    public Observable<StoreComment> getproductReviews(String ordercode, String phone, String currentPage, String showCurrent) {
        Observable<StoreComment> po = null;
        if (null != service) {
            // Order code comes first; currentPage and showCurrent are strings, so the caller
            // formats page numbers itself.
            po = service.getproductReviews(ordercode, phone, currentPage, showCurrent)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return po;
    }

    /**
     * 获取购物车
     *
     * @param ppid 微信ID
     * @return CartList
     */
    public Observable<CartList> getCartList(String ppid) {
        Observable<CartList> cl = null;
        if (null != service) {
            // The ppid argument fills the first service slot, the same slot getCartListWithContext
            // fills with the formatted access token.
            cl = service.getCar(ppid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return cl;
    }

    public Observable<CartList> getCartListWithContext(Context context) {
        // The Context is cast to Activity, so passing any other Context type throws
        // ClassCastException before any request is built.
        return getInstance((Activity) context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<CartList>>() {
                    @Override
                    public Observable<CartList> call(TokenInfo tokenInfo) {
                        return service.getCar(CommonUtil.formatToken(tokenInfo.getAccess_token()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取积分配置接口
     *
     * @return PointsConfig
     */
    public Observable<PointsConfig> getPointsConfigWithContext(Context context) {
        // Same token chain as the cart lookup; the points configuration needs no argument besides
        // the authorization.
        return getInstance((Activity) context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<PointsConfig>>() {
                    @Override
                    public Observable<PointsConfig> call(TokenInfo tokenInfo) {
                        return service.getPointsUseConfig(CommonUtil.formatToken(tokenInfo.getAccess_token()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取门店积分配置接口
     *
     * @return PointsConfig
     */
    public Observable<PointsConfig> getStorePointsConfigWithContext(Context context, final String storeCode, final String orderType) {
        // storeCode and orderType are final so the inner call can read them when the token
        // arrives; they are forwarded unchanged after the token.
        return getInstance((Activity) context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<PointsConfig>>() {
                    @Override
                    public Observable<PointsConfig> call(TokenInfo tokenInfo) {
                        return service.getStorePointsUseConfig(CommonUtil.formatToken(tokenInfo.getAccess_token()), storeCode, orderType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加商品到购物车
     *
     * @param ppid        微信ID
     * @param productCode 产品编码
     * @param qty         数量
     * @return AddCartItem
     */
    public Observable<AddCartItem> AddcarItem(String ppid, String productCode, long qty) {
        Observable<AddCartItem> ac = null;
        if (null != service) {
            // Quantity travels as a long; zero or negative values are not checked here and go to
            // the server as given.
            ac = service.AddCartItem(ppid, productCode, qty)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ac;
    }

    /**
     * 更新购物车
     *
     * @param ppid        微信ID
     * @param entryNumber 购物车条目编号
     * @param qty         数量
     * @return AddCartItem
     */
    public Observable<AddCartItem> UpdateCart(String ppid, long entryNumber, long qty) {
        Observable<AddCartItem> ac = null;
        if (null != service) {
            // The entry number identifies the cart line and qty is sent as its new quantity.
            ac = service.UpdateCart(ppid, entryNumber, qty)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ac;
    }

    public Observable<AddCartItem> updateCart(Activity context, final long entryNumber, final long qty) {
        // Token-chain twin of UpdateCart: entryNumber and qty are captured so the inner call can
        // use them once a valid token exists.
        return getInstance(context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                    @Override
                    public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                        return service.UpdateCart(CommonUtil.formatToken(tokenInfo.getAccess_token()), entryNumber, qty);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 从购物车删除商品
     *
     * @param ppid        微信ID
     * @param entryNumber 购物车条目编号
     * @return CartList
     */
    public Observable<CartList> RemoveCart(String ppid, long entryNumber) {
        Observable<CartList> cl = null;
        if (null != service) {
            // Removal yields a CartList rather than a status object, so the screen can redraw the
            // cart from this response.
            cl = service.RemoveCart(ppid, entryNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return cl;
    }

    public Observable<CartList> RemoveCartWithEntryNumber(Activity context, final long entryNUmber) {
        // Token-chain twin of RemoveCart; the entry number is captured for the inner call.
        return getInstance(context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<CartList>>() {
                    @Override
                    public Observable<CartList> call(TokenInfo tokenInfo) {
                        return service.RemoveCart(CommonUtil.formatToken(tokenInfo.getAccess_token()), entryNUmber);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的订单
     *
     * @param authorization token
     * @param phone         手机号
     * @param code          产品编号
     * @param currentPage   页码
     * @param pageSize      分页数量
     * @return ShopOrderList
     */
    public Observable<ShopOrderList> getShopOrderList(String authorization, String phone, String code, int currentPage, int pageSize) {
        Observable<ShopOrderList> orderList = null;
        if (null != service) {
            // currentPage and pageSize are ints here, unlike several other paged wrappers that
            // take strings.
            orderList = service.getShopOrderList(authorization, phone, code, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return orderList;
    }

    /**
     * 获取我的订单详情
     *
     * @param authorization 用户token
     * @param code          订单号
     * @return ShopOrderDetail
     */
    public Observable<ShopOrderDetail> getShopOrderDetail(String authorization, String code) {
        Observable<ShopOrderDetail> orderDetail = null;
        if (null != service) {
            // Calls the service's getOrderDetail with the caller's token and order code.
            orderDetail = service.getOrderDetail(authorization, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return orderDetail;
    }

    /**
     * 取消我的订单
     *
     * @param authorization 用户token
     * @param code          订单id
     * @param phone         当前手机号
     * @return CancelShopOrder
     */
    public Observable<CancelShopOrder> CancelShopOrder(String authorization, String code, String phone) {
        Observable<CancelShopOrder> orderStatus = null;
        if (null != service) {
            // Calls the service's CancelOrder; cancelMyOrder further down is a separate request
            // that also carries payment method and account.
            orderStatus = service.CancelOrder(authorization, code, phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return orderStatus;
    }

    //评价订单
    public Observable<EvaluateOrderResult> addComment(String authorization, Map<String, RequestBody> files){
        // The caller builds the whole part map; this wrapper only adds threading and returns null
        // while service is unset.
        Observable<EvaluateOrderResult> evaluateOrderResultObservable = null;
        if(null != service){
            evaluateOrderResultObservable = service.addComment(authorization,files)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        }
        return evaluateOrderResultObservable;
    }

    /**
     * 获取单页评论
     *
     * @param authorization 用户token
     * @param ordercode     产品编码
     * @param showCurrent   1.当前门店 0.全部门店
     * @param currentPage   页数
     * @return CheckComment
     */
    public Observable<CheckComment> getComment(String authorization, String ordercode, String showCurrent, String currentPage) {
        Observable<CheckComment> checkComment = null;
        if (null != service) {
            // Arguments follow the signature, with showCurrent before currentPage;
            // getproductReviews above takes the page before showCurrent.
            checkComment = service.getComment(authorization, ordercode, showCurrent, currentPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return checkComment;
    }

    /**
     * 热卖商品查询
     *
     * @param authorization token
     * @param orderType     分类
     * @param brandcode     品牌车型代码
     * @param currentPage   页码
     * @param pagesize      分页数
     * @return HotSell
     */
    public Observable<HotSell> getHotSell(String authorization, String orderType, String brandcode, int currentPage, int pagesize) {
        Observable<HotSell> hs = null;
        if (null != service) {
            // Page and size are converted with Integer.toString, so page 2 and size 10 go out as
            // the strings "2" and "10".
            hs = service.getHotSell(authorization, orderType, brandcode, Integer.toString(currentPage), Integer.toString(pagesize))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return hs;
    }

    /**
     * 优惠活动and爆款查询
     *
     * @param authorization 用户token
     * @param type          产品分类
     * @param brandCode     品牌车型代码
     * @param orderType     排序类型
     * @param cityCode      城市识别码
     * @return Preferential
     */
    public Observable<Preferential> getPreferential(String authorization, String type, String brandCode, String orderType, String cityCode) {
        Observable<Preferential> pf = null;
        if (null != service) {
            // Five strings forwarded unchanged; empty values are sent as they are.
            pf = service.getPreferential(authorization, type, brandCode, orderType, cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pf;
    }

    /**
     * 养护分类查询
     *
     * @param authorization token
     * @param type          分类
     * @param brandcode     品牌车型代码
     * @param pageNo        页码
     * @return UpkeepClass
     */
    public Observable<UpkeepClass> getUpkeepClass(String authorization, String type, String brandcode, String pageNo) {
        Observable<UpkeepClass> uk = null;
        if (null != service) {
            // pageNo is already a string here and is forwarded without parsing.
            uk = service.getUpkeepClass(authorization, type, brandcode, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return uk;
    }

    /**
     * 保险公司list查询
     *
     * @return FindInsurances
     */
    public Observable<FindInsurances> findInsurances() {
        Observable<FindInsurances> fi = null;
        if (null != service) {
            // Calls the service's findInsurences with no arguments and no token.
            fi = service.findInsurences()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return fi;
    }

    /**
     * 获取整备价格
     *
     * @return UsedCarPrice
     */
    public Observable<UsedCarPrice> getUsedCarPrice() {
        Observable<UsedCarPrice> uc = null;
        if (null != service) {
            // Takes no arguments and sends no token.
            uc = service.getUsedCarPrice()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return uc;
    }

    /**
     * 获取预约列表
     *
     * @param authorization 用户token
     * @param phone         用户手机号
     * @param currentPage   当前页
     * @param pageSize      每页显示数量
     * @return OpenReservationList
     */
    public Observable<OpenReservationList> getMyOpenReservation(String authorization, String phone, String currentPage, String pageSize) {
        Observable<OpenReservationList> orl = null;
        if (null != service) {
            // Page and size arrive as strings and are passed through without parsing.
            orl = service.getMyOpenReservation(authorization, phone, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return orl;
    }

    /**
     * 获取预约详情
     *
     * @param authorization 用户token
     * @param resuid        预约ID
     * @return OtherReservDetail
     */
    public Observable<OtherReservDetail> getOtherReservDetail(String authorization, String resuid) {
        Observable<OtherReservDetail> other = null;
        if (null != service) {
            // The reservation id selects one reservation; the caller's token authorises the
            // lookup.
            other = service.getOtherReservDetail(authorization, resuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return other;
    }

    /**
     * 添加预约
     *
     * @param authorization     token
     * @param carCode           品牌车型
     * @param fullName          服务包代码
     * @param insuranceName     保险公司
     * @param insuranceDate     保险公司code
     * @param carPrice          报案号
     * @param remark            车价
     * @param reservationDate   VIN码
     * @param areaCode          预约时间
     * @param reservationType   预约区域
     * @param storeCode         预约类型
     * @param boksName          预约门店名称
     * @param customerName      预约门店代码
     * @param mobilePhone       用户手机号
     * @param contactperson     联系人
     * @param contactphone      联系人电话
     * @return OpenReservation
     */
    public Observable<OpenReservation> addMyOpenReservation(String authorization, String carCode, String fullName, String insuranceName,
                                                            String insuranceDate, String carPrice, String remark, String reservationDate,
                                                            String areaCode, String reservationType, String storeCode, String boksName,
                                                            String customerName, String mobilePhone, String contactperson, String contactphone) {
        Observable<OpenReservation> other = null;
        if (null != service) {
            // All sixteen strings are forwarded positionally in the same order as the parameter
            // list, so reordering either list without the other silently mismatches fields.
            other = service.addMyOpenReservation(authorization, carCode, fullName, insuranceName,
                    insuranceDate, carPrice, remark, reservationDate, areaCode, reservationType, storeCode, boksName, customerName, mobilePhone,
                    contactperson, contactphone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return other;
    }

    /**
     * 取消预约
     *
     * @param authorization token
     * @param resuid        预约ID
     * @param phone         手机号
     * @return CancelOtherReservation
     */
    public Observable<CancelOtherReservation> cancelMyOpenReservation(String authorization, String resuid, String phone) {
        Observable<CancelOtherReservation> cancel = null;
        if (null != service) {
            // Token, reservation id and phone go out in signature order.
            cancel = service.cancelMyOpenReservation(authorization, resuid, phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return cancel;
    }

    /**
     * 上传保险公估现场图像
     *
     * @param authorization token
     * @param reportNo      报案号
     * @param file          压缩的图片
     * @return InsuranceImage
     */
    public Observable<InsuranceImage> uploadInsuranceRepairImage(String authorization, RequestBody reportNo, MultipartBody.Part file) {
        Observable<InsuranceImage> ii = null;
        if (null != service) {
            // The report number is already a RequestBody and the image a MultipartBody.Part, so
            // the caller prepares both parts; the wrapper does no compression or encoding.
            ii = service.uploadInsuranceRepairImage(authorization, reportNo, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ii;
    }

    /**
     * 删除保险公估现场图像
     *
     * @param authorization 用户token
     * @param reportNo      报案号
     * @return DeleteInsuranceImage
     */
    public Observable<DeleteInsuranceImage> deleteInsuranceImage(String authorization, String reportNo) {
        Observable<DeleteInsuranceImage> di = null;
        if (null != service) {
            // Deletion is keyed by the report number alone; no image identifier is sent.
            di = service.deleteInsuranceImage(authorization, reportNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return di;
    }

    /**
     * 获取品牌车型List
     *
     * @return BrandKeyWord
     */
    public Observable<BrandKeyWord> getBrandKeyWord() {
        Observable<BrandKeyWord> bk = null;
        if (null != service) {
            // No token or filter is sent; getBrandKeyWordByCondition narrows the list by keyword
            // and getHotBrand uses the same result type.
            bk = service.getBrandKeyWord()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bk;
    }

    /**
     * 品牌关键字筛选车型
     *
     * @param authorization 用户token
     * @param key           品牌关键字
     * @return BrandKeyWord
     */
    public Observable<BrandKeyWord> getBrandKeyWordByCondition(String authorization, String key) {
        Observable<BrandKeyWord> bk = null;
        if (null != service) {
            // The keyword is forwarded unchanged; an empty key is sent as it is.
            bk = service.getBrandKeyWordByCondition(authorization, key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bk;
    }

    /**
     * Same BrandKeyWord result as the full list, from a separate service call with no arguments
     * and no token.
     */
    public Observable<BrandKeyWord> getHotBrand() {
        Observable<BrandKeyWord> bk = null;
        if (null != service) {
            bk = service.getHotBrand()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bk;
    }

    /**
     * 获取车系信息
     *
     * @param authorization 用户token
     * @return CarSeriesKey
     */
    public Observable<CarSeriesKey> getSeries(String authorization) {
        Observable<CarSeriesKey> cr = null;
        if (null != service) {
            // Only the caller's token is sent; there is no brand filter.
            cr = service.getSeries(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return cr;
    }

    /**
     * 车型List
     *
     * @param authorization 用户token
     * @return CarTypelist
     */
    public Observable<CarTypelist> getCatrTypeList(String authorization) {
        Observable<CarTypelist> ct = null;
        if (null != service) {
            // Only the caller's token is sent.
            ct = service.getCarTypeList(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ct;
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @return TokenInfo
     */
    public Observable<TokenInfo> login(String username, String password) {
        Observable<TokenInfo> response = null;
        if (null != service) {
            // The username and password are sent together with three fixed strings. The TokenInfo
            // result is not stored here, so the caller must save it before getTokenInfo can reuse
            // or refresh it.
            response = service.login(username, password, "password", "secret", "mobile_android")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return response;
    }

    /**
     * 获取喷漆参数
     *
     * @param authorization 用户token
     * @param type          卡类型
     * @param mobilePhone   手机号
     * @return HashMap
     */
    public Observable<HashMap> getPainData(String authorization, String type, String mobilePhone) {
        Observable<HashMap> data = null;
        if (null != service) {
            // The result is an untyped HashMap, so callers read its fields by key.
            data = service.getPainData(authorization, type, mobilePhone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return data;
    }

    /**
     * 喷漆预约
     *
     * @param packageCodeList  电子卡code
     * @param storeCode        门店code
     * @param reservationCode  预约code
     * @param reservationDate  预约时间
     * @param paytype          付款方式（cash 现金、payCard 电子卡）
     * @param reserverName     预约人
     * @param plateNumber      预约车牌号
     * @param carTypeCode      车型code
     * @param myCarTypeCode    用户车型ID
     * @param advisorCode      服务顾问
     * @param contactTel       预约联系方式
     * @param remark           预约备注
     * @param C2takecar        是否自提
     * @param phoneModel       手机型号
     * @param mobileUniqueCode Imei码
     * @param usePoints        本次使用多少积分
     * @return HashMap
     */
    public Observable<HashMap> painReservat(final String packageCodeList, final String storeCode, final String reservationCode, final String reservationDate, final String paytype,
                                            final String reserverName, final String plateNumber, final String carTypeCode, final String myCarTypeCode, final String advisorCode,
                                            final String contactTel, final String remark, final boolean C2takecar, final String phoneModel, final String mobileUniqueCode,
                                            final String usePoints) {
        // The expiry is compared with the clock in milliseconds: a stored expiry of 1,000,000
        // against a clock of 1,000,500 counts as expired and takes the refresh branch. The stored
        // TokenInfo is read before the service check, so it must exist even when service is null.
        boolean refresh_token = System.currentTimeMillis() > UserInfoSharedPreferences.getTokenInfo().getExpires_in();
        String access_token = UserInfoSharedPreferences.getTokenInfo().getAccess_token();
        Observable<HashMap> is = null;
        if (null != service) {
            if (refresh_token) {
                // The refresh already carries io and main-thread schedulers; observeOn(io) here
                // moves the flatMap back off the main thread before the booking request is built.
                return refershToken(UserInfoSharedPreferences.getTokenInfo().getRefresh_token())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<TokenInfo, Observable<HashMap>>() {
                            @Override
                            public Observable<HashMap> call(TokenInfo tokenInfo) {
                                // The new token is saved before the booking request is sent, so it
                                // stays stored even when the booking then fails.
                                UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                // The Bearer prefix is added directly here rather than through
                                // CommonUtil.formatToken; the inner request switches to the main
                                // thread for delivery.
                                return service.painReservat("Bearer " + tokenInfo.getAccess_token(), packageCodeList, storeCode, reservationCode,
                                        reservationDate, paytype, reserverName, plateNumber, carTypeCode, myCarTypeCode, advisorCode, contactTel, remark,
                                        C2takecar, phoneModel, mobileUniqueCode, usePoints)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                            }
                        });
            } else {
                // Valid-token path: the stored access token is read again, prefixed, and the
                // booking starts without any refresh.
                access_token = "Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token();
                is = service.painReservat(access_token, packageCodeList, storeCode, reservationCode,
                        reservationDate, paytype, reserverName, plateNumber, carTypeCode, myCarTypeCode, advisorCode, contactTel, remark,
                        C2takecar, phoneModel, mobileUniqueCode, usePoints).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
        // Null while service is unset; the refresh branch never reaches this line because it
        // returns directly.
        return is;
    }

    /**
     * 修改个人信息
     *
     * @param map 参数的Map集合
     * @return BaseResponse
     */
    public Observable<BaseResponse> updateUserInfo(String phone, Map<String, String> map, boolean refreshToken) {
        Observable<BaseResponse> ui = null;
        if (null != service) {
            // When refreshToken is true, a refresh always runs first, whatever the stored expiry,
            // and the new access token authorises the update. The refreshed token is written to
            // storage through refershTokenV2.
            if (refreshToken) {
                // The stored TokenInfo must exist; only its refresh token is used, and its expiry
                // is not consulted.
                TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
                return refershTokenV2(tokenInfo.getRefresh_token())
                        .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                            @Override
                            public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                                // The map is captured by the anonymous class and read only when
                                // the refreshed token arrives, so changes the caller makes to it
                                // before then are sent.
                                return service.updateUserInfo("Bearer " + tokenInfo.getAccess_token(), map);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                // Without a refresh the first argument is the phone value as given, in the slot
                // that the refresh branch fills with the bearer token.
                ui = service.updateUserInfo(phone, map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
        return ui;
    }

    /**
     * 获取当前季节接口
     *
     * @return SeasonResponse
     */
    public Observable<SeasonResponse> getSeason() {
        Observable<SeasonResponse> ui = null;
        if (null != service) {
            // No arguments; the current season arrives on the main thread.
            ui = service.getSeason()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ui;
    }

    /**
     * 获取最新版本号
     *
     * @param Imei 唯一码
     * @return VersionCheck
     */
    public Observable<VersionCheck> getVersionInfo(String Imei) {
        Observable<VersionCheck> ui = null;
        if (null != service) {
            // The device identifier is the only argument sent.
            ui = service.getVersionInfo(Imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ui;
    }

    /**
     * 获取城市接口
     *
     * @return CityList
     */
    public Observable<CityList> getCityList() {
        Observable<CityList> ui = null;
        if (null != service) {
            // No arguments and no token; the full city list arrives on the main thread.
            ui = service.getCityList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ui;
    }

    /**
     * 根据城市首字母获取城市列表
     *
     * @param customerCity 城市首字母
     * @return CityList
     */
    public Observable<CityList> getCityListByCondition(String customerCity) {
        Observable<CityList> ui = null;
        if (null != service) {
            // The initial-letter filter is forwarded unchanged; no case conversion happens here.
            ui = service.getCityListByCondition(customerCity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ui;
    }

    /**
     * 获取用户信息接口
     *
     * @param authorization 令牌
     * @return UserInfo
     */
    public Observable<UserInfo> getUserInfo(String authorization) {
        Observable<UserInfo> ui = null;
        if (null != service) {
            // The token is passed as given; no refresh is attempted, so an expired token is sent
            // as it is.
            ui = service.getUserInfo(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ui;
    }

    /**
     * 添加车型
     *
     * @param authorization 令牌
     * @return BaseResponse
     */
    public Observable<BaseResponse> addMyCar(String authorization, Map<String, Object> work) {
        Observable<BaseResponse> ad = null;
        if (null != service) {
            // The car fields arrive as a caller-built map of objects and are forwarded unchanged
            // after the token.
            ad = service.addMyCar(authorization, work)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ad;
    }

    /**
     * 获取服务顾问
     *
     * @param cityCode 城市code
     * @return ServiceAdvisorList
     */
    public Observable<ServiceAdvisorList> getServiceAdvisor(String cityCode) {
        Observable<ServiceAdvisorList> sa = null;
        if (null != service) {
            // Keyed only by city code; no token is sent.
            sa = service.getServiceAdvisor(cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return sa;
    }

    /**
     * 获取技师列表
     *
     * @param cityCode 城市code
     * @return TechnicianList
     */
    public Observable<TechnicianList> getTechnicianList(String cityCode) {
        Observable<TechnicianList> sa = null;
        if (null != service) {
            // Keyed only by city code, like getServiceAdvisor; no token is sent.
            sa = service.getTechnicianList(cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return sa;
    }

    /**
     * 获取门店信息
     *
     * @param areaCode  区域code
     * @param cityName  City的名字
     * @param longitude 经度
     * @param latitude  纬度
     * @param sort      门店排序(NEAR 距离最近， DEFAULT 默认排序)
     * @return StoreList
     */
    public Observable<StoreList> getStoreList(String areaCode, String cityName, String longitude, String latitude, String sort) {
        Observable<StoreList> stl = null;
        if (null != service) {
            // The position travels as strings, longitude before latitude, following the parameter
            // order.
            stl = service.getStoreList(areaCode, cityName, longitude, latitude, sort)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return stl;
    }

    /**
     * 获取门店
     *
     * @param cityCode
     * @param brandCode
     * @param machineCode
     * @param storeName
     * @param reserveTime
     * @return StoreList
     */
    public Observable<StoreList> getStoreListBrandCode(String cityCode, String brandCode, String machineCode, String storeName, String reserveTime) {
        Observable<StoreList> s = null;
        if (service != null) {
            // Five filter strings are forwarded; none is checked for emptiness here.
            s = service.getStoreListBrandCode(cityCode, brandCode, machineCode, storeName, reserveTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return s;
    }

    /**
     * 获取门店详情
     *
     * @param storeCode 店铺code
     * @param cityCode  城市
     * @param coordinatX
     * @param coordinatY
     * @return StoreDetail
     */
    public Observable<StoreDetail> getStoreDetail(String storeCode, String cityCode, double coordinatX, double coordinatY) {
        Observable<StoreDetail> s = null;
        if (null != service) {
            // Coordinates stay doubles here, unlike getStoreList, which takes them as strings.
            s = service.getStoreDetail(storeCode, cityCode, coordinatX, coordinatY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return s;
    }

    /**
     * 获取门店推荐
     *
     * @param storeCode 店铺code
     * @param cityCode  城市code
     * @param mobileNo  手机号码
     * @return StoreRecommendProduct
     */
    public Observable<StoreRecommendProduct> getStoreRecommend(String storeCode, String cityCode, String mobileNo) {
        Observable<StoreRecommendProduct> s = null;
        if (null != service) {
            // Calls the service's getStoreRecommendList with store, city and mobile number.
            s = service.getStoreRecommendList(storeCode, cityCode, mobileNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return s;
    }

    /**
     * 获取门店评论
     *
     * @param storeCode    店铺code
     * @param cityCode     城市code
     * @param currentPage  分页
     * @param pagesize     每页分页
     * @return StoreComment
     */
    public Observable<StoreComment> getStoreComment(String storeCode, String cityCode, String currentPage, String pagesize) {
        Observable<StoreComment> s = null;
        if (null != service) {
            // Page and page size are strings and are forwarded without parsing.
            s = service.getStoreComment(storeCode, cityCode, currentPage, pagesize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return s;
    }

    /**
     * 机油
     *
     * @param cityCode
     * @param brandCode
     * @param type
     * @return RepairProducts
     */
    public Observable<RepairProducts> getRepairducts(String cityCode, String brandCode, String type) {
        Observable<RepairProducts> r = null;
        if (service != null) {
            // Forwards the three filters to the service's getRepairProducts without a token.
            r = service.getRepairProducts(cityCode, brandCode, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return r;
    }

    /**
     * 获取推荐技师(含默认)
     *
     * @param cityCode 城市code
     * @return TechnicianList.Cgatechnician
     */
    public Observable<TechnicianList.Cgatechnician> getDefaultChnician(String cityCode) {
        Observable<TechnicianList.Cgatechnician> tl = null;
        if (null != service) {
            // Emits a single TechnicianList.Cgatechnician rather than a whole TechnicianList.
            tl = service.getDefaultChnician(cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return tl;
    }

    /**
     * 获取默认服务顾问
     *
     * @param cityCode 城市code
     * @return ServiceAdvisorList.Serviceadvisor
     */
    public Observable<ServiceAdvisorList.Serviceadvisor> getDefaultServiceadvisor(String cityCode) {
        Observable<ServiceAdvisorList.Serviceadvisor> tl = null;
        if (null != service) {
            // Emits a single ServiceAdvisorList.Serviceadvisor, keyed only by city code.
            tl = service.getDefaultServiceadvisor(cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return tl;
    }

    /**
     * 获取服务顾问和技师（默认）
     * 从一个访问获取到两个，
     *
     * @param cityCode 城市Code
     * @return DefaultTechnicianAndAdvisor
     */
    public Observable<DefaultTechnicianAndAdvisor> getDefaultChnicianAndAdvisor(String cityCode) {
        Observable<DefaultTechnicianAndAdvisor> dc = null;
        if (null != service) {
            // One request yields both defaults in a DefaultTechnicianAndAdvisor.
            dc = service.getDefaultChnicianAndAdvisor(cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return dc;
    }

    /**
     * 获取门店可预约时间段
     *
     * @param areaCode
     * @param cityCode
     * @param storeCode
     * @param advisorCode
     * @return StoreReservetimeList
     */
    public Observable<StoreReservetimeList> getStoreReservetime(String areaCode, String cityCode, String storeCode, String advisorCode) {
        Observable<StoreReservetimeList> st = null;
        if (service != null) {
            // All four codes go to the service in signature order without a token.
            st = service.getStoreReservetime(areaCode, cityCode, storeCode, advisorCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return st;
    }

    /**
     * 机油预约接口
     *
     * @param authorization token
     * @param map           预约参数集合
     * @return ReservationResponse
     */
    public Observable<ReservationResponse> upkeepReservation(String authorization, Map<String, Object> map) {
        Observable<ReservationResponse> rp = null;
        if (null != service) {
            // The booking fields come in a caller-built map; the wrapper adds only the caller's
            // token and threading.
            rp = service.upkeepReservation(authorization, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return rp;
    }

    /**
     * 养护页面接口
     *
     * @param authorization token
     * @param cityCode      城市
     * @param sort          排序
     * @return UpkeepPackage
     */
    public Observable<UpkeepPackage> getUpkeepPackage(String authorization, String cityCode, String sort) {
        Observable<UpkeepPackage> us = null;
        if (service != null) {
            // Token, city and sort value go out in signature order.
            us = service.getUpkeepPackage(authorization, cityCode, sort)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return us;
    }

    public Observable<OrderResult> getRepairOrderResult(String authorization,SubscribeRequest s) {
        Observable<OrderResult> os = null;
        if (null != service) {
            // The caller's authorization is forwarded unchanged and the result is delivered on the
            // main thread.
            os = service.getRepairOrderResult(authorization,s)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return os;
    }

    /**
     * 获取支付宝支付key
     *
     * @param authorization 用户token
     * @param phoneNumber   手机号
     * @return AlipayInfo
     */
    public Observable<AlipayInfo> getAlipayInfo(String authorization, String phoneNumber, String deviceType) {
        Observable<AlipayInfo> as = null;
        // Unlike getAlipayInfoV2, this variant fixes the threads and moves unsubscription to io.
        if (null != service) {
            as = service.getAlipayInfo(authorization, phoneNumber, deviceType)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return as;
    }

    /**
     * Scheduler-free variant of getAlipayInfo for composing inside another chain; the subscriber
     * picks the threads.
     */
    public Observable<AlipayInfo> getAlipayInfoV2(String authorization, String phoneNumber, String deviceType) {
        Observable<AlipayInfo> as = null;
        if (null != service) {
            as = service.getAlipayInfo(authorization, phoneNumber, deviceType);
        }
        return as;
    }

    /**
     * 向后台获取支付结果接口
     *
     * @param authorization  用户token
     * @param memberNo       手机号
     * @param outTradeNumber OutTradeNumber
     * @return AlipayResult
     */
    public Observable<AlipayResult> getAlipayResult(String authorization, String memberNo, String outTradeNumber) {
        Observable<AlipayResult> as = null;
        // Each subscription sends a new request, so checking the result again means subscribing
        // again.
        if (null != service) {
            as = service.getAlipayResult(authorization, memberNo, outTradeNumber)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return as;
    }

    /**
     * 退出登录接口
     *
     * @return BaseResponse
     */
    public Observable<BaseResponse> logOut(String userName) {
        Observable<BaseResponse> logouts = null;
        // Only the user name is sent, with no token, and nothing stored on the device is cleared
        // here.
        if (service != null) {
            logouts = service.logOut(userName)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return logouts;
    }

    /**
     * 获取订单列表及详情
     *
     * @param authorization 用户token
     * @param phoneNumber   手机号
     * @param status        状态
     * @param banner        保险保养分类
     * @param currentPage   页
     */
    public Observable<OrderList> getOrderList(String authorization, String phoneNumber, String status, int currentPage, int banner) {
        Observable<OrderList> ol = null;
        if (null != service) {
            // currentPage and banner are ints; the status string is forwarded unchanged.
            ol = service.getOrderList(authorization, phoneNumber, status, currentPage, banner)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ol;
    }

    public Observable<OrderList> getOrderList(final String phoneNumber, final String status, final int currentPage, final int banner) {
        // Reruns getInstance with the static activity from the last call that supplied one, then
        // authorises with the stored or refreshed token.
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OrderList>>() {
                    @Override
                    public Observable<OrderList> call(TokenInfo tokenInfo) {
                        return service.getOrderList(CommonUtil.formatToken(tokenInfo.getAccess_token()), phoneNumber, status, currentPage, banner);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDetails> getOrderDetails(final String phoneNumber, final String ordercode) {
        // Same dependency on the static activity as the four-argument getOrderList; phone and
        // order code follow the formatted token.
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OrderDetails>>() {
                    @Override
                    public Observable<OrderDetails> call(TokenInfo tokenInfo) {
                        return service.getOrderDetails(CommonUtil.formatToken(tokenInfo.getAccess_token()), phoneNumber, ordercode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交订单评价
     *
     * @param authorization 用户token
     * @param files         代表files数量
     * @return EvaluateOrderResult
     */
    public Observable<EvaluateOrderResult> submitEvaluateInfo(String authorization, Map<String, RequestBody> files) {
        Observable<EvaluateOrderResult> es = null;
        if (null != service) {
            // Same shape as addComment but calls submitEvaluateInfo and also unsubscribes on io.
            es = service.submitEvaluateInfo(authorization, files)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return es;
    }

    /**
     * 获取订单评价类型
     *
     * @return EvaluateOrderType
     */
    public Observable<EvaluateOrderType> getEvaluateOrderType() {
        Observable<EvaluateOrderType> es = null;
        if (null != service) {
            // Sends no token and no arguments.
            es = service.getEvaluateOrderType()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return es;
    }

    /**
     * 获取已评价过的订单记录评价
     *
     * @param authorization 用户token
     * @param orderNumber   订单号
     * @return ReviewInfo
     */
    public Observable<ReviewInfo> getReviewInfo(String authorization, String orderNumber) {
        Observable<ReviewInfo> ri = null;
        if (null != service) {
            // Token and order number go out in signature order.
            ri = service.getReviewInfo(authorization, orderNumber)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ri;
    }

    /**
     * 取消订单接口
     *
     * @param authorization  用户token
     * @param orderCode      订单号
     * @param cancelRemark   取消备注
     * @param paymentMethod  支付方式
     * @param paymentAccount 支付账户
     * @return OrderStatusResult
     */
    public Observable<OrderStatusResult> cancelMyOrder(String authorization, String paymentMethod,
                                                       String paymentAccount, String orderCode, String cancelRemark) {
        Observable<OrderStatusResult> cr = null;
        if (null != service) {
            // Arguments go out in signature order: token, payment method, payment account, order
            // code, remark.
            cr = service.cancelMyOrder(authorization, paymentMethod, paymentAccount, orderCode, cancelRemark)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return cr;
    }

    /**
     * 获取登录网页信息，由服务器获取token
     *
     * @param authorization
     * @return XcarLoginInfo
     */
    public Observable<XcarLoginInfo> getXcarLoginInfo(String authorization) {
        Observable<XcarLoginInfo> xi = null;
        if (null != service) {
            // Calls the service's getXCarLoginPage with only the authorization.
            xi = service.getXCarLoginPage(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return xi;
    }

    /**
     * 获取验证码
     *
     * @param cid token
     * @param ppi phoneId
     * @return BaseResponse
     */
    public Observable<BaseResponse> getXcarCaptcha(String cid, String ppi) {
        Observable<BaseResponse> bs = null;
        if (null != service) {
            // Both values are forwarded unchanged, with no token.
            bs = service.getXcarCaptcha(cid, ppi)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bs;
    }

    /**
     * 绑定手机号
     *
     * @param parentId
     * @param phone
     * @param captcha
     * @param merge_access_token
     * @return TokenInfo
     */
    public Observable<TokenInfo> bindPhone(String parentId, String phone, String captcha, String merge_access_token) {
        Observable<TokenInfo> ti = null;
        if (null != service) {
            // Four strings are forwarded in signature order; the TokenInfo result is not stored
            // here.
            ti = service.bindPhone(parentId, phone, captcha, merge_access_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ti;
    }

    /**
     * 获取授权码
     *
     * @param cid token
     * @return XcarAuthCode
     */
    public Observable<XcarAuthCode> getXcarAuthCode(String cid) {
        Observable<XcarAuthCode> xa = null;
        if (null != service) {
            // The single argument is forwarded unchanged.
            xa = service.getXcarAuthCode(cid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return xa;
    }

    /**
     * 获取收件箱列表
     *
     * @param authorization 令牌
     * @param phone         手机号
     * @param currentPage   当前页
     * @param pageSize      每一页的数量
     * @return InBoxMessageList
     */
    public Observable<InBoxMessageList> getInBoxList(String authorization, String phone, int currentPage, int pageSize) {
        Observable<InBoxMessageList> il = null;
        if (null != service) {
            // Integer paging, like getShopOrderList.
            il = service.getInboxList(authorization, phone, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return il;
    }

    /**
     * 获取收件箱消息详情
     *
     * @param authorization 令牌
     * @param phone         手机号
     * @param messageId     消息标识
     * @return InBoxMessageDetail
     */
    public Observable<InBoxMessageDetail> getInBoxDetail(String authorization, String phone, String messageId) {
        Observable<InBoxMessageDetail> id = null;
        if (null != service) {
            // Token, phone and message id go out in signature order.
            id = service.getInboxDetail(authorization, phone, messageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return id;
    }

    /**
     * 我车车型删除
     *
     * @param authorization token
     * @param map           集合
     * @return BaseResponse
     */
    public Observable<BaseResponse> deleteMyCar(String authorization, Map<String, String> map) {
        Observable<BaseResponse> bp = null;
        if (null != service) {
            // The caller-built string map is forwarded unchanged after the token.
            bp = service.deleteMyCar(authorization, map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bp;
    }

    /**
     * 编辑个人信息
     *
     * @param authorization token
     * @param maps          参数集合
     * @return BaseResponse
     */
    public Observable<BaseResponse> editMyInfo(String authorization, Map<String, RequestBody> maps) {
        Observable<BaseResponse> bp = null;
        if (null != service) {
            // The caller prepares every part as a RequestBody; the wrapper adds only the token and
            // threading.
            bp = service.editMyInfo(authorization, maps)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bp;
    }

    /**
     * 绑定微信用户信息(手机号，验证码，token)
     *
     * @param phone       手机号
     * @param captcha     验证码
     * @param accessToken 微信token
     * @return BindUserResult
     */
    public Observable<BindUserResult> bindUser(String phone, String captcha, String accessToken) {
        Observable<BindUserResult> bu = null;
        if (null != service) {
            // The access token is the third argument, after phone and captcha; no stored token is
            // used.
            bu = service.bindUser(phone, captcha, accessToken)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bu;
    }

    /**
     * 绑定车接口(手机号，code，vin，时间，车名)，source 不会传给接口
     *
     * @param phone       手机号
     * @param source      文本
     * @param carCode     code
     * @param vinCode     vin
     * @param plantNumber 时间
     * @param carName     车名
     * @return BindCarResult
     */
    public Observable<BindCarResult> bindCar(String phone, String source, String carCode, String vinCode, String plantNumber, String carName) {
        Observable<BindCarResult> bc = null;
        if (null != service) {
            // The service receives phone, car code, VIN, plant number and car name in that order.
            bc = service.bindCar(phone, carCode, vinCode, plantNumber, carName)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bc;
    }

    public Observable<BindCarResult> bindCar(final Activity activity, final String phone, final String carCode, final String vinCode, final String plantNumber, final String carName) {
        // The activity parameter hides the static field, so getInstance receives the caller's
        // Activity; the formatted token goes ahead of phone in the service call.
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<BindCarResult>>() {
                    @Override
                    public Observable<BindCarResult> call(TokenInfo tokenInfo) {
                        return service.bindCar(CommonUtil.formatToken(tokenInfo.getAccess_token()), phone, carCode, vinCode, plantNumber, carName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 判断手机号是否已经被注册过了
     *
     * @param phone 手机号
     * @return BaseResponse
     */
    public Observable<BaseResponse> phoneExist(String phone) {
        Observable<BaseResponse> bp = null;
        if (null != service) {
            // Only the phone number is sent; no token is needed.
            bp = service.phoneExist(phone)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bp;
    }

    /**
     * 获取支付方式列表
     *
     * @return PayMentList
     */
    public Observable<PayMentList> getPayment() {
        Observable<PayMentList> p = null;
        if (null != service) {
            // No-argument overload; the two-flag overload below asks for a list selected by those
            // flags.
            p = service.getPaymentList()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return p;
    }

    /**
     * 获取支付方式列表
     *
     * @param paymentFlag 组合支付标识
     * @param cgPayFlag   CG支付标识
     * @return PayMentList
     */
    public Observable<PayMentList> getPayment(String paymentFlag, String cgPayFlag) {
        Observable<PayMentList> p = null;
        if (null != service) {
            // Both flags are forwarded as given, in signature order.
            p = service.getPaymentList(paymentFlag, cgPayFlag)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return p;
    }

    /**
     * 校验短信验证码
     *
     * @param phone
     * @param nowBy
     * @param captcha
     * @return BaseResponse
     */
    public Observable<BaseResponse> checkCaptcha(String phone, String nowBy, String captcha) {
        Observable<BaseResponse> bs = null;
        if (null != service) {
            // Phone, the nowBy value and the captcha go out in signature order.
            bs = service.checkCaptcha(phone, nowBy, captcha)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bs;
    }

    /**
     * 解绑车辆（phone,model,vin）
     *
     * @param phone 手机号
     * @param model code
     * @param vin   vin
     * @return BaseResponse
     */
    public Observable<BaseResponse> unbindCar(String phone, String model, String vin) {
        Observable<BaseResponse> bc = null;
        if (null != service) {
            // Phone, model and VIN are forwarded in signature order without a token.
            bc = service.unbindCar(phone, model, vin)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bc;
    }

    /**
     * 根据手机号获取保险理赔历史记录
     *
     * @param phoneNumber 用户手机号
     * @param token       token
     * @return InsuranceHistoryResponse
     */
    public Observable<InsuranceHistoryResponse> getInsuranceHistory(String phoneNumber, String token) {
        Observable<InsuranceHistoryResponse> ih = null;
        if (null != service) {
            // The phone goes before the token, as in the signature.
            ih = service.getInsuranceHistory(phoneNumber, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ih;
    }

    /**
     * 维修和保养轨迹追踪
     *
     * @param phoneNumber   手机号
     * @param orderTrackNum 订单号
     * @param token         用户token
     * @return RepairAndUpkeepTrack
     */
    public Observable<RepairAndUpkeepTrack> getRepairAndUpkeepTrack(String phoneNumber, String orderTrackNum, String token) {
        Observable<RepairAndUpkeepTrack> ru = null;
        if (null != service) {
            // Phone, tracking number and token go out in signature order.
            ru = service.getRepairAndUpkeepTrack(phoneNumber, orderTrackNum, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ru;
    }

    /**
     * 提交 登记个人信息
     *
     * @param typeCode     typecode
     * @param name         姓名
     * @param phone        电话
     * @param token        token
     * @param registerDate 保险到期时间
     * @param carCode      车的code
     * @return BaseResponse
     */
    public Observable<BaseResponse> enRoll(String typeCode, String name, String phone, String token, String registerDate, String carCode) {
        Observable<BaseResponse> br = null;
        if (null != service) {
            // The service receives typeCode, name, registerDate, token, phone and carCode, which
            // reorders the middle arguments relative to this method's signature.
            br = service.addEnroll(typeCode, name, registerDate, token, phone, carCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return br;
    }

    /**
     * 获取救援电话
     *
     * @param key
     * @param token
     * @return HashMap
     */
    public Observable<HashMap> getRescueCall(String key, String token) {
        Observable<HashMap> e = null;
        if (null != service) {
            // The result is an untyped HashMap, read by key.
            e = service.getRescueCall(key, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return e;
    }

    public Observable<ComplainRes> getComplainListByPageNo(Activity activity, final int pageNo, final String status) {
        // The page size is fixed at 20; the page number and status are passed as given.
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<ComplainRes>>() {
                    @Override
                    public Observable<ComplainRes> call(TokenInfo tokenInfo) {
                        return service.getComplainListByPageNo(CommonUtil.formatToken(tokenInfo.getAccess_token()), pageNo, 20, status);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更改支付方式
     *
     * @param authorization token
     * @param orderCode     code
     * @param paymentMode   scbpos（中银、云闪付刷卡）、bocpos (银消机-内卡收银) 、ppay(组合支付) 、yunshanPOS（银消机-外卡收银） 、cash（现金）阅读：生产环境可用的支付方式只有三种(cash、ppay 、 yunshanPOSsc)
     * @return OrderDetails
     */
    public Observable<OrderDetails> changePayWay(String authorization, String orderCode, String paymentMode) {
        Observable<OrderDetails> ds = null;
        if (null != service) {
            // Takes an authorization the caller already has; the Activity overload below obtains
            // one itself.
            ds = service.changePayWay(authorization, orderCode, paymentMode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return ds;
    }

    public Observable<OrderDetails> changePayWay(final Activity activity, final String orderCode, final String paymentMode) {
        // Gets a valid token first, then calls the service directly rather than through the
        // token-taking overload.
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OrderDetails>>() {
                    @Override
                    public Observable<OrderDetails> call(TokenInfo tokenInfo) {
                        return service.changePayWay(CommonUtil.formatToken(tokenInfo.getAccess_token()), orderCode, paymentMode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取有效的token信息，过期时先刷新
     *
     * @return TokenInfo
     */
    public Observable<TokenInfo> getTokenInfo() {
        // Observable.just captures the stored TokenInfo when getTokenInfo is called, not at
        // subscription, so a token saved in between is not seen. If storage returns null, reading
        // its expiry inside the flatMap fails and arrives as an error.
        return Observable.just(UserInfoSharedPreferences.getTokenInfo())
                .flatMap(new Func1<TokenInfo, Observable<TokenInfo>>() {
                    @Override
                    public Observable<TokenInfo> call(TokenInfo tokenInfo) {
                        // The expiry is compared with the clock in milliseconds: a stored expiry
                        // of 5,000 against a clock of 4,000 reuses the token; at a clock of 5,000
                        // or later the refresh runs.
                        long expire = tokenInfo.getExpires_in();
                        if (expire > System.currentTimeMillis()) {
                            return Observable.just(tokenInfo);
                        } else {
                            // refershTokenV2 stores the new token before emitting it and carries
                            // no schedulers, so the refresh runs on whichever scheduler the outer
                            // chain set.
                            return refershTokenV2(tokenInfo.getRefresh_token());
                        }
                    }
                });
    }

    /**
     * 更改支付方式，并拿到订单数据
     *
     * @param context
     * @param orderCode
     * @param paymentMode
     * @return OrderDetails
     */
    public Observable<OrderDetails> changePayWayObservable(final Activity context, final String orderCode, final String paymentMode) {
        // Only the inner request has schedulers, through changePayWay; the token lookup and any
        // refresh run on the subscribing thread.
        return getInstance(context).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OrderDetails>>() {
                    @Override
                    public Observable<OrderDetails> call(TokenInfo tokenInfo) {
                        return getInstance(context).changePayWay(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                orderCode, paymentMode);
                    }
                });
    }

    public Observable<HistoryOrderRes> getComplainList(final Activity activity, final Boolean isassessed, final int currentpage) {
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<HistoryOrderRes>>() {
                    @Override
                    public Observable<HistoryOrderRes> call(TokenInfo tokenInfo) {
                        // The assessed flag and page are passed through with a fixed page size of
                        // 20.
                        return service.getComplainList(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                isassessed, currentpage, 20);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DBMRateDetailRes> getDBMOrderDetail(final Activity activity, final String orderNO) {
        // The formatted token and order number are the only arguments.
        return getInstance(activity)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<DBMRateDetailRes>>() {
                    @Override
                    public Observable<DBMRateDetailRes> call(TokenInfo tokenInfo) {
                        return service.getDBMOrderDetail(CommonUtil.formatToken(tokenInfo.getAccess_token()), orderNO);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request as getDBMOrderDetail without schedulers, so the subscriber picks the threads.
     */
    public Observable<DBMRateDetailRes> getDBMOrderDetailWithoutScheduler(final Activity activity, final String orderNO) {
        return getInstance(activity)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<DBMRateDetailRes>>() {
                    @Override
                    public Observable<DBMRateDetailRes> call(TokenInfo tokenInfo) {
                        return service.getDBMOrderDetail(CommonUtil.formatToken(tokenInfo.getAccess_token()), orderNO);
                    }
                });
    }

    public Observable<Object> addDBMOrderRate(final Activity context, final Map<String, RequestBody> data) {
        // The result is typed as Object, so callers learn only success or failure from the stream.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TokenInfo tokenInfo) {
                        return service.addDBMOrderRating(CommonUtil.formatToken(tokenInfo.getAccess_token()), data);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ComplainDetailRes> getComplainDetailWithNo(final Activity context, final String complainNO) {
        // Token, then the complaint number.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<ComplainDetailRes>>() {
                    @Override
                    public Observable<ComplainDetailRes> call(TokenInfo tokenInfo) {
                        return service.getComplainDetailWithComplainNo(CommonUtil.formatToken(tokenInfo.getAccess_token()), complainNO);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> updateComplainStatusWithSatisfyAndCode(final Activity context, final String complainNO, final boolean isappoint) {
        // isappoint is a primitive, so the service always receives true or false.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TokenInfo tokenInfo) {
                        return service.updateComplainStatusWithSatisfyAndCode(CommonUtil.formatToken(tokenInfo.getAccess_token()), complainNO, isappoint);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> createComplaint(final Activity context, final Map<String, RequestBody> data) {
        // The caller builds every part of the complaint; only the token is added.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TokenInfo tokenInfo) {
                        return service.createComplaint(CommonUtil.formatToken(tokenInfo.getAccess_token()), data);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomedbmreviewRes> getHomeHistoreyNumber(final Activity context) {
        // The phone number is read from the stored UserInfo when the flatMap runs, after any
        // refresh, so the stored user info must exist then.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<HomedbmreviewRes>>() {
                    @Override
                    public Observable<HomedbmreviewRes> call(TokenInfo tokenInfo) {
                        return service.getHomeHistoreyNumber(CommonUtil.formatToken(tokenInfo.getAccess_token()), UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> getHomeRedPoint(final Activity context) {
        // Reads the stored phone number at the same moment as getHomeHistoreyNumber does and sends
        // it after the token.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                        return service.getHomeRedPoint(CommonUtil.formatToken(tokenInfo.getAccess_token()), UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NumOfUnReadBean> getInboxStatus(final Activity context) {
        // Only the formatted token is sent.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<NumOfUnReadBean>>() {
                    @Override
                    public Observable<NumOfUnReadBean> call(TokenInfo tokenInfo) {
                        return service.getInboxStatus(CommonUtil.formatToken(tokenInfo.getAccess_token()));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户优惠券列表
     *
     * @param context 上下文
     * @return 优惠券返回对象
     */
    public Observable<CouponRes> getUserCouponList(final Activity context) {
        // Only the formatted token is sent; the coupon list arrives on the main thread.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<CouponRes>>() {
                    @Override
                    public Observable<CouponRes> call(TokenInfo tokenInfo) {
                        return service.getUserCouponList(CommonUtil.formatToken(tokenInfo.getAccess_token()));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 券预约提交订单信息
     *
     * @param context
     * @param myCarTypeCode
     * @param contactName
     * @param cardCode
     * @param contactPhone
     * @param storeCode
     * @param appTime
     * @param licensePlate
     * @return CouponReservationRes
     */
    public Observable<CouponReservationRes> commitCouponOrder(final Activity context,
                                                              final String myCarTypeCode,
                                                              final String contactName,
                                                              final String cardCode,
                                                              final String contactPhone,
                                                              final String storeCode,
                                                              final String appTime,
                                                              final String licensePlate) {
        // Eight values are forwarded after the token, in parameter order.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<CouponReservationRes>>() {
                    @Override
                    public Observable<CouponReservationRes> call(TokenInfo tokenInfo) {
                        return service.createCouponOrder(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                myCarTypeCode, contactName, cardCode,
                                contactPhone, storeCode, appTime,
                                licensePlate);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拿营业时间接口
     *
     * @param context
     * @param storeCode
     * @param value
     * @return ShopReservationRes
     */
    public Observable<ShopReservationRes> getStoreBussiness(final Activity context,
                                                            final String storeCode,
                                                            final String value) {
        // Store code and value follow the formatted token.
        return getInstance(context)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<ShopReservationRes>>() {
                    @Override
                    public Observable<ShopReservationRes> call(TokenInfo tokenInfo) {
                        return service.getStoreBussiness(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                storeCode, value);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Chooses the anonymous or authorised banner call by whether a token is stored.
     */
    public Observable<Banner> getBannerImage() {
        // Returns null rather than an Observable while service is unset, like the other wrappers.
        if (service == null) {
            return null;
        }
        // The stored TokenInfo must exist; an empty or null access token selects the anonymous
        // call and anything else selects the authorised one.
        String token = UserInfoSharedPreferences.getTokenInfo().getAccess_token();
        Observable<Banner> bannerObservable;

        if (TextUtils.isEmpty(token)) {
            bannerObservable = service.getBanner()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            bannerObservable = service.getBanner(CommonUtil.formatToken(token))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bannerObservable;
    }

    public Observable<HomeClassifyRes> getHomepageClassify(final String cityName,
                                                            final String radioButtonValue,
                                                            final String phoneNumber,
                                                           final int requestType) {
        // Copying the static field once means the null test and the call use the same service even
        // if getInstance replaces the field in between.
        GHApiService service1 = service;
        Observable<HomeClassifyRes> o = null;
        if (null != service1) {
            o = service1.getHomepageClassify(cityName, radioButtonValue, phoneNumber,requestType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return o;
    }

    /**
     * 添加商品到购物车
     *
     * @param productCode 产品编码
     * @param qty         数量
     * @return AddCartItem
     */
    public Observable<AddCartItem> AddcarItem(final String productCode, final long qty) {
        // Uses the static activity from the last getInstance call that supplied one; product code
        // and quantity are captured for the inner call.
        return getInstance(activity).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                    @Override
                    public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                        return service.AddCartItem(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                productCode, qty);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 秒杀接口
     *
     * @param currentPage
     * @param phoneNumber
     * @return SekillRes
     */
    public Observable<SekillRes> getSekillProduct(String cityCode,
                                                  String cityName,
                                                  int currentPage,
                                                  String phoneNumber,
                                                  int pageSize,
                                                  String orderType,
                                                  String brandcode,
                                                  String requestType) {
        Observable<SekillRes> rsk = null;
        // Local copy keeps the test and the call on the same service reference.
        GHApiService service1 = service;
        if (null != service1) {
            rsk = service1.getSekillProductList(cityCode,
                    cityName, currentPage, phoneNumber, pageSize, orderType, brandcode, requestType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return rsk;
    }

    public Observable<SekillRes> getProductWithClassifyCode(String brandcode, String cityName, int currentPage, String categoryCode, String storeCode, String sort, String query) {
        GHApiService service1 = service;
        Observable<SekillRes> seklits = null;
        if (null != service1) {
            // currentPage becomes text, so page 3 is sent as "3"; null strings go into the map as
            // nulls, since HashMap accepts them.
            HashMap<String, String> map = new HashMap<>();
            map.put("brandcode", brandcode);
            map.put("cityName", cityName);
            map.put("currentPage", String.valueOf(currentPage));
            map.put("categoryCode", categoryCode);
            map.put("storeCode", storeCode);
            map.put("sort", sort);
            map.put("query", query);
            seklits = service1.getProductWithClassifyCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return seklits;
    }

    /**
     * 每天签到接口，返还签到积分
     *
     * @param authorization token
     */
    public Observable<PointsInfo> dailySignIn(String authorization) {
        Observable<PointsInfo> pi = null;
        if (null != service) {
            // Only the token is sent, and each subscription sends a new check-in request.
            pi = service.dailySignIn(authorization)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pi;
    }

    /**
     * 获取用户当前积分明细列表
     *
     * @param authorization token
     * @param page          当前页
     * @param pageSize      每页数据量
     */
    public Observable<PointsDetails> getPointsDetailsList(String authorization, int page, int pageSize) {
        Observable<PointsDetails> pd = null;
        if (null != service) {
            // Page and page size are ints, forwarded after the token.
            pd = service.getPointsDetailsList(authorization, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pd;
    }

    /**
     * 获取积分兑换说明
     *
     * @param authorization token
     */
    public Observable<PointsDescription> getPointsDescription(String authorization) {
        Observable<PointsDescription> pdp = null;
        if (null != service) {
            // Only the token is sent.
            pdp = service.getPointsDescription(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pdp;
    }

    /**
     * 获取积分使用比例设置
     *
     * @param authorization token
     */
    public Observable<PointsConfig> getPointsUseConfig(String authorization) {
        Observable<PointsConfig> pc = null;
        if (null != service) {
            // Token-taking twin of getPointsConfigWithContext.
            pc = service.getPointsUseConfig(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pc;
    }

    /**
     * 获取积分兑换渠道列表
     *
     * @param authorization token
     */
    public Observable<PointsChannel> getPointsChannelList(String authorization) {
        Observable<PointsChannel> pc = null;
        if (null != service) {
            // Only the token is sent.
            pc = service.getPointsChannelList(authorization)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return pc;
    }

    /**
     * 根据兑换码激活积分
     *
     * @param authorization token
     * @param phoneNumber   手机号
     * @param exchangecode  兑换码
     */
    public Observable<BaseResponse> activatePointsByChannel(String authorization, String phoneNumber, String exchangecode) {
        Observable<BaseResponse> bc = null;
        if (null != service) {
            // Token, phone and exchange code go out in signature order.
            bc = service.activatePointsByChannel(authorization, phoneNumber, exchangecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return bc;
    }


    public Observable<EbaoPlaceorderRes> createEbaoOrder(final Activity activity,
                                                         final String birthDate,
                                                         final String carAge,
                                                         final String carModel,
                                                         final String carNo,
                                                         final String contactPhone,
                                                         final String logicCity,
                                                         final String mobile,
                                                         final String taxMoney,
                                                         final String vin) {

        // The request object is built when the method is called, before subscription, so its
        // values are fixed at that moment.
        final EbaoRequest request = new EbaoRequest(birthDate, carAge, carModel, carNo, contactPhone, logicCity, mobile, taxMoney, vin);
        return getInstance(activity)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<EbaoPlaceorderRes>>() {
                    @Override
                    public Observable<EbaoPlaceorderRes> call(TokenInfo tokenInfo) {
                        return service.createEbaoOrder(CommonUtil.formatToken(tokenInfo.getAccess_token()), request);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EbaoOrderRes> getEbaoOrderList(final Activity activity) {
        // Only the formatted token is sent.
        return getInstance(activity)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<EbaoOrderRes>>() {
                    @Override
                    public Observable<EbaoOrderRes> call(TokenInfo tokenInfo) {
                        return service.getEbaoOrderList(CommonUtil.formatToken(tokenInfo.getAccess_token()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EbaoOrderDetailRes> getEbaoOrderDetail(final Activity activity, final String myCarCode) {
        // The car code follows the formatted token.
        return getInstance(activity)
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<EbaoOrderDetailRes>>() {
                    @Override
                    public Observable<EbaoOrderDetailRes> call(TokenInfo tokenInfo) {
                        return service.getEbaoOrderDetail(CommonUtil.formatToken(tokenInfo.getAccess_token()), myCarCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
