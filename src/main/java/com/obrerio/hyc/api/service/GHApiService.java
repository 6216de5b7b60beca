/*
 * Declares, as a Retrofit service interface, the HTTP calls an app makes to one backend: OAuth
 * token requests, account and captcha flows, vehicles, stores and staff, maintenance, repair and
 * paint orders, the online shop with cart, orders and reviews, points, coupons, complaints, inbox
 * messages and payments. Retrofit builds the implementation at runtime, and each method returns an
 * RxJava 1 Observable that emits the converted response bean. The interface holds no state. The
 * token endpoint methods return a TokenInfo, and every protected call takes the Authorization
 * value as a plain argument, so callers fetch a token first and pass it in on each call. Several
 * paths are declared more than once, either with fewer parameters or read into a different bean.
 */
package com.obrerio.hyc.api.service;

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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths that begin with a slash are resolved by Retrofit from the host root of the base URL, so
 * any path segment the base URL carries is dropped. Overloads and near-duplicate methods on one
 * path let callers send fewer parameters or parse the reply into another bean. A path string
 * change must therefore be repeated in every sibling that shares it.
 */
public interface GHApiService {
    @FormUrlEncoded
    @POST("/rest/oauth/token?lang=zh&curr=CNY")
    Observable<TokenInfo> getHttpToken(@Field("client_secret") String client_secret,
                                       @Field("client_id") String client_id,
                                       @Field("grant_type") String grant_type);

    /**
     * Uses the same token path as getHttpToken but without the fixed lang and curr query, and adds
     * username and password as form fields. Retrofit sends Authorization header strings on other
     * methods unchanged. Any scheme prefix the backend needs must therefore be added by the caller
     * when building that string from the returned TokenInfo.
     */
    @FormUrlEncoded
    @POST("/rest/oauth/token")
    Observable<TokenInfo> login(@Field("username") String username,
                                @Field("password") String password,
                                @Field("grant_type") String grant_type,
                                @Field("client_secret") String client_secret,
                                @Field("client_id") String client_id);

    /**
     * Third form of the token POST. It sends refresh_token, client_secret, redirect_uri, client_id
     * and grant_type as form fields and returns a new TokenInfo. The three token methods share one
     * path and differ only in which form fields they send, so renaming a field here changes the
     * request the server receives.
     */
    @FormUrlEncoded
    @POST("/rest/oauth/token")
    Observable<TokenInfo> refreshToken(@Field("refresh_token") String refresh_token,
                                       @Field("client_secret") String client_secret,
                                       @Field("redirect_uri") String redirect_uri,
                                       @Field("client_id") String client_id,
                                       @Field("grant_type") String grant_type);

    /**
     * Unauthenticated lookup that sends the phone number as a query parameter and parses the reply
     * into the generic BaseResponse type. If phoneNumber is null, Retrofit drops the parameter,
     * and the request goes out with no query string at all.
     */
    @GET("/rest/v2/chinagrandauto/users/phoneexist")
    Observable<BaseResponse> phoneExist(@Query("phoneNumber") String phoneNumber);

    /**
     * Only the Authorization header is sent. Retrofit skips a header whose value is null, so
     * calling this without a token issues a request with no Authorization header instead of
     * failing on the client.
     */
    @GET("/rest/v2/chinagrandauto/users/userinfo")
    Observable<UserInfo> getUserInfo(@Header("Authorization") String token);

    /**
     * Registration posts five form fields together with an Authorization header, so callers need a
     * token before any user account exists. getHttpToken is the shown method that obtains one
     * without user credentials. The explicit header adds charset=utf-8 to the form encoding. The
     * same mobileUniqueCode and phoneModel fields also appear in PlaceOrder and painReservat.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST("/rest/v2/chinagrandauto/users")
    Observable<BaseResponse> register(@Header("Authorization") String token,
                                      @Field("phoneNumber") String phoneNumber,
                                      @Field("password") String password,
                                      @Field("captcha") String captcha,
                                      @Field("mobileUniqueCode") String mobileUniqueCode,
                                      @Field("phoneModel") String phoneModel);

    /**
     * Asks for an SMS code. md5key and requestTime are built by the caller and passed verbatim as
     * query values, because this interface does no hashing or timestamping of its own.
     * checkCaptcha takes the same phoneNumber and type pair as form fields.
     */
    @GET("/rest/v2/chinagrandauto/users/newgetcaptcha")
    Observable<BaseResponse> getSmsCode(@Query("phoneNumber") String phoneNumber,
                                        @Query("md5key") String md5key,
                                        @Query("type") String type,
                                        @Query("requestTime") String requestTime);

    /**
     * Sends type, phoneNumber and captcha as form fields with no Authorization header. register
     * and forgetPwd each carry the captcha again as their own field, so those calls do not depend
     * on this one for the code value.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST("/rest/v2/chinagrandauto/users/current/checkCaptcha")
    Observable<BaseResponse> checkCaptcha(
            @Field("type") String type,
            @Field("phoneNumber") String phoneNumber,
            @Field("captcha") String captcha);

    /**
     * 忘记密码
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/rest/v2/chinagrandauto/users/current/forgottenpassword")
    Observable<BaseResponse> forgetPwd(@Header("Authorization") String token,
                                       @Field("phoneNumber") String phoneNumber,
                                       @Field("newPassword") String newPassword,
                                       @Field("captcha") String captcha);

    /**
     * 注销账户
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/users/current/close/account")
    Observable<BaseResponse> signOut(@Header("Authorization") String token, @Field("phoneNumber") String phoneNumber);

    /**
     * 登出帐号
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/users/current/logout")
    Observable<BaseResponse> logOut(@Header("Authorization") String token);

    /**
     * 添加车辆
     */
    @GET("/rest/v2/chinagrandauto/mycartype/addMyCar")
    Observable<BaseResponse> addMyCar(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * 删除车辆
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/mycartype/deletemycartype")
    Observable<BaseResponse> deleteMyCar(@Header("Authorization") String token, @FieldMap Map<String, String> params);

    /**
     * 修改用户信息
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/rest/v2/chinagrandauto/users/userinfoupdate")
    Observable<BaseResponse> updateUserInfo(@Header("Authorization") String Authorization,
                                            @FieldMap Map<String, String> map);

    /**
     * banner图
     */
    @GET("/rest/v2/chinagrandauto/banners")
    Observable<Banner> getBanner();

    /**
     * 获取城市列表
     */
    @GET("/rest/v2/chinagrandauto/home/getcitylist")
    Observable<CityList> getCityList();

    /**
     * 获取季节信息
     */
    @GET("/rest/v2/chinagrandauto/home/getseason")
    Observable<SeasonResponse> getSeason();

    /**
     * 获取首页分类
     */
    @GET("/rest/v2/chinagrandauto/homecategory/list")
    Observable<HomeClassifyRes> getHomepageClassify(@Query("cityName") String cityName,
                                                    @Query("brandCode") String brandCode,
                                                    @Query("storeCode") String storeCode,
                                                    @Query("currentPage") int currentPage);

    /**
     * Repair product list for one car type, city and store, sent without a token. A null argument
     * is dropped from the query string, so the request simply lacks that key rather than failing
     * on the client.
     */
    @GET("/rest/v2/chinagrandauto/fixings/fixproductlist")
    Observable<RepairProducts> getRepairProducts(@Query("carTypeCode") String carTypeCode,
                                                 @Query("cityCode") String cityCode,
                                                 @Query("storeCode") String storeCode);

    /**
     * Places a repair order by serializing SubscribeRequest into the JSON body through the
     * configured converter. Unlike the form-encoded order calls, the payload keys come from that
     * bean's members unless the bean maps names otherwise, so renaming its fields can change what
     * the server receives.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/order/fixingplaceorder")
    Observable<OrderResult> getRepairOrderResult(@Header("Authorization") String Authorization,
                                                 @Body SubscribeRequest subscribeRequest);

    /**
     * 获取门店列表
     */
    @GET("/rest/v2/chinagrandauto/stores/storelist")
    Observable<StoreList> getStoreList(@Query("cityCode") String cityCode,
                                       @Query("longitude") String longitude,
                                       @Query("latitude") String latitude,
                                       @Query("brandCode") String brandCode,
                                       @Query("whichinter") String whichinter);

    /**
     * 查询门店可预约时间
     */
    @GET("/rest/v2/chinagrandauto/stores/storereservetime")
    Observable<StoreReservetimeList> getStoreReservetime(@Query("storeCode") String storeCode,
                                                         @Query("serviceProductCode") String serviceProductCode,
                                                         @Query("reserverDate") String reserverDate,
                                                         @Query("reservationTimeType") String reservationTimeType);

    /**
     * Latitude and longitude are primitive doubles, so they are always sent. Retrofit turns them
     * into text with toString: 31.23 becomes "31.23", and an unset 0.0 goes out as "0.0" rather
     * than being omitted. mobileNumber may be null, in which case it is left out of the query.
     */
    @GET("/rest/v2/chinagrandauto/stores/findstore")
    Observable<StoreDetail> getStoreDetail(@Query("storeCode") String storeCode,
                                           @Query("mobileNumber") String mobileNumber,
                                           @Query("latitude") double latitude,
                                           @Query("longitude") double longitude);

    /**
     * 查询延保信息
     */
    @GET("/rest/v2/chinagrandauto/users/guarantee")
    Observable<DelayInsurance> getDelayInsurance(@Header("Authorization") String Authorization,
                                                 @Query("vehicleInternalCode") String vehicleInternalCode);

    /**
     * 保养预约下单
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/rest/v2/chinagrandauto/order/placeorder")
    Observable<ReservationResponse> upkeepReservation(@Header("Authorization") String Authorization,
                                                      @FieldMap Map<String, Object> map);

    /**
     * 获取服务顾问
     */
    @GET("/rest/v2/chinagrandauto/serviceAdvisor/list")
    Observable<ServiceAdvisorList> getServiceAdvisor(@Query("storeId") String storeId);

    /**
     * 查看默认的服务顾问
     */
    @GET("/rest/v2/chinagrandauto/serviceAdvisor/default")
    Observable<ServiceAdvisorList.Serviceadvisor> getDefaultServiceadvisor(@Query("storeId") String storeId);

    /**
     * 获取技师
     */
    @GET("/rest/v2/chinagrandauto/technician/list")
    Observable<TechnicianList> getTechnicianList(@Query("storeId") String storeId);

    /**
     * 查看默认的技师
     */
    @GET("/rest/v2/chinagrandauto/technician/default")
    Observable<TechnicianList.Cgatechnician> getDefaultChnician(@Query("storeId") String storeId);

    /**
     * 查看默认的技师与服务顾问
     */
    @GET("/rest/v2/chinagrandauto/advisorandtechnician/default")
    Observable<DefaultTechnicianAndAdvisor> getDefaultChnicianAndAdvisor(@Query("storeId") String storeId);

    /**
     * 查询订单列表
     */
    @GET("/rest/v2/chinagrandauto/users/myorderlist")
    Observable<OrderList> getOrderList(@Header("Authorization") String Authorization,
                                       @Query("phoneNumber") String phoneNumber,
                                       @Query("statuses") String statuses,
                                       @Query("currentPage") int currentPage,
                                       @Query("pageSize") int pageSize);

    /**
     * 查询订单详情
     */
    @GET("/rest/v2/chinagrandauto/users/myorderdetailinfo")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<OrderDetails> getOrderDetails(@Header("Authorization") String Authorization,
                                             @Query("phoneNumber") String phoneNumber,
                                             @Query("orderCode") String orderCode);

    /**
     * 历史维修保养轨迹
     */
    @GET("/rest/v2/chinagrandauto/users/history/maintenance")
    Observable<RepairAndUpkeepTrack> getRepairAndUpkeepTrack(@Header("Authorization") String Authorization,
                                                             @Query("vehicleInternalCode") String vehicleInternalCode,
                                                             @Query("bpId") String bpId);

    /**
     * 历史保单信息
     */
    @GET("/rest/v2/chinagrandauto/users/history/insurance")
    Observable<InsuranceHistoryResponse> getInsuranceHistory(@Header("Authorization") String Authorization,
                                                             @Query("vehicleInternalCode") String vehicleInternalCode);

    /**
     * 查询支付方式
     */
    @GET("/rest/v2/chinagrandauto/paymenttype/list")
    Observable<PayMentList> getPaymentList(@Query("storeCode") String storeCode,
                                           @Query("orderId") String orderId);

    /**
     * No-argument overload on the same path as the two-parameter getPaymentList. It sends no query
     * at all, which is also what the other overload produces when both storeCode and orderId are
     * null.
     */
    @GET("/rest/v2/chinagrandauto/paymenttype/list")
    Observable<PayMentList> getPaymentList();

    /**
     * 修改订单支付方式
     */
    @GET("/rest/v2/chinagrandauto/users/changeOrderPaymentMode")
    Observable<OrderDetails> changePayWay(@Header("Authorization") String Authorization,
                                          @Query("orderCode") String orderCode,
                                          @Query("paymentMode") String paymentMode);

    /**
     * 取消订单
     */
    @GET("/rest/v2/chinagrandauto/users/cancelmyorder")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<OrderStatusResult> cancelMyOrder(@Header("Authorization") String Authorization,
                                                @Query("phoneNumber") String phoneNumber,
                                                @Query("orderCode") String orderCode,
                                                @Query("refundReason") String refundReason,
                                                @Query("remark") String remark);

    /**
     * 获取xcar登录页
     */
    @POST("/rest/v2/chinagrandauto/xcar/xcarLoginPage")
    Observable<XcarLoginInfo> getXCarLoginPage(@Header("Authorization") String Authorization);

    /**
     * 获取xcar验证码
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/xcar/getCaptcha")
    Observable<BaseResponse> getXcarCaptcha(@Header("Authorization") String Authorization,
                                            @Field("phoneNumber") String type);

    /**
     * 获取xcar AuthCode
     */
    @POST("/rest/v2/chinagrandauto/xcar/getXcarAuthCode")
    Observable<XcarAuthCode> getXcarAuthCode(@Header("Authorization") String Authorization);

    /**
     * xcar绑定手机号
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/xcar/bindPhone")
    Observable<TokenInfo> bindPhone(@Header("Authorization") String Authorization,
                                    @Field("phoneNumber") String phoneNumber,
                               @Field("captcha") String captcha,
                               @Field("uid") String uid);

    /**
     * 绑定车辆信息
     */
    @GET("/rest/v2/chinagrandauto/user/bound/car")
    Observable<BindCarResult> bindCar(@Header("Authorization") String Authorization,
                                      @Query("mobilePhone") String phone,
                                      @Query("myCarCode")  String code,
                                      @Query("vinCode") String vin,
                                      @Query("plantNumber") String plant);

    /**
     * 绑定车辆信息
     */
    @GET("/rest/v2/chinagrandauto/user/bound/car")
    Observable<BindCarResult> bindCar(@Header("Authorization") String Authorization,
                                      @Query("mobilePhone") String phone,
                                      @Query("myCarCode")  String code,
                                      @Query("vinCode") String vin,
                                      @Query("plantNumber") String plant,
                                      @Query("name") String carType);

    /**
     * 绑定用户信息
     */
    @GET("/rest/v2/chinagrandauto/user/bound/bp")
    Observable<BindUserResult> bindUser(@Header("Authorization") String Authorization,
                                        @Query("mobilePhone") String phone,
                                        @Query("name")String name);

    /**
     * 品牌列表
     */
    @GET("/rest/v2/chinagrandauto/category/brandlist")
    Observable<BrandKeyWord> getBrandKeyWord();

    /**
     * 热门品牌
     */
    @GET("/rest/v2/chinagrandauto/category/hotBrandlist")
    Observable<BrandKeyWord> getHotBrand();

    /**
     * 车型列表
     */
    @GET("/rest/v2/chinagrandauto/category/cartypelist")
    Observable<CarTypelist> getCarTypeList(@Query("cardisVolCode")String cardisVolCode);

    /**
     * banner图
     */
    @GET("/rest/v2/chinagrandauto/banners")
    Observable<Banner> getBanner(@Header("Authorization") String token);

    /**
     * 商城商品栏列表请求
     */
    @GET("/rest/v2/chinagrandauto/product/productList")
    Observable<ProductWithClassify> getProductWithClassify(@Query("categoryCode") String categoryCode,
                                                           @Query("brandcode") String brandCode,
                                                           @Query("cityName") String cityName,
                                                           @Query("currentPage") String currentPage,
                                                           @Query("pageSize") String pageSize,
                                                           @Query("sort") String sort);
    /**
     * 商城商品栏列表请求,cityname与brandcode无
     */
    @GET("/rest/v2/chinagrandauto/product/productList")
    Observable<ProductWithClassify> getProductWithClassifyNoCityandBrand(@Query("categoryCode") String categoryCode,
                                                                         @Query("currentPage") String currentPage,
                                                                         @Query("pageSize") String pageSize,
                                                                         @Query("sort") String sort);

    /**
     * 商城商品栏列表请求,brandcode无
     */
    @GET("/rest/v2/chinagrandauto/product/productList")
    Observable<ProductWithClassify> getProductWithClassifyNoBrand(@Query("categoryCode") String categoryCode,
                                                                  @Query("cityName") String cityName,
                                                                  @Query("currentPage") String currentPage,
                                                                  @Query("pageSize") String pageSize,
                                                                  @Query("sort") String sort);

    /**
     * 商城商品栏列表请求,cityname无
     */
    @GET("/rest/v2/chinagrandauto/product/productList")
    Observable<ProductWithClassify> getProductWithClassifyNoCity(@Query("categoryCode") String categoryCode,
                                                                 @Query("brandcode") String brandCode,
                                                                 @Query("currentPage") String currentPage,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("sort") String sort);
    /**
     * 添加预约
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/users/addopenreserve")
    Observable<OpenReservation> addMyOpenReservation(@Header("Authorization") String Authorization,
                                                        @Query("contactPhoneNumber") String phoneNumber,
                                                        @Query("reserveType") String reserveType,
                                                        @Query("storeCode") String storeCode,
                                                        @Query("reserveTime") String reserveTime,
                                                        @Query("plateNumber") String plateNumber,
                                                        @Query("reservePerson") String reservePerson,
                                                        @Query("reserveContent") String reserveContent,
                                                        @Query("damagedPictures") String damagedPictures,
                                                        @Query("incidentPictures") String incidentPictures,
                                                        @Query("buyOrSell") String buyOrSell,
                                                        @Query("paymentType") String paymentType,
                                                        @Query("insuranceName") String insuranceName,
                                                        @Query("price") String price,
                                                        @Query("serviceCode") String serviceCode,
                                                        @Query("myCarTypeCode") String myCarTypeCode
    );

    /**
     * 门店推荐商品
     */
    @GET("/rest/v2/chinagrandauto/store/products")
    Observable<StoreRecommendProduct> getStoreRecommendList(
                                          @Query("storeCode") String storeCode,
                                          @Query("currentPage") String currentPage,
                                          @Query("pageSize") String pageSize
    );
    /**
     * 用户获取已购买商品列表
     */
    @GET("/rest/v2/chinagrandauto/onlineShop/order/onlineShopOrders")
    Observable<ShopOrderList> getShopOrderList(@Header("Authorization") String token,
                                                 @Query("phoneNumber")String phone,
                                                 @Query("status") String status,
                                                 @Query("currentPage")int currentPage,
                                                 @Query("pageSize")int pageSize);

    /**
     * 查询门店商品是否可用
     */
    @GET("/rest/v2/chinagrandauto/store/available")
    Observable<Available> CheckAvailable( @Query("productlist")String productList,
                                                             @Query("storecode")String storeCode
    );
    /**
     * 门店评论列表
     */
    @GET("/rest/v2/chinagrandauto/stores/getstorecommentlist")
    Observable<StoreComment> getStoreComment( @Query("storeCode") String storeCode,
                                              @Query("currentPage") String currentPage,
                                              @Query("pageSize") String pageSize,
                                              @Query("queryType") String queryType
                                             );
    /**
     * 商城商品获取评论
     */
    @GET("/rest/v2/chinagrandauto/products/productReviews")
    Observable<StoreComment> getproductReviews( @Query("productCode") String productCode,
                                                @Query("currentPage") String currentPage,
                                                @Query("pageSize") String pageSize,
                                                @Query("queryType") String queryType
    );

    /**
     * 门店业务
     */
    @GET("/rest/v2/chinagrandauto/stores/storebusiness")
    Observable<ShopReservationRes> getStoreBussiness(@Header("Authorization") String token,
                                                     @Query("storeCode") String storeCode,
                                                     @Query("businessType") String businessType);
    /**
     * 商城添加收藏
     */
    @POST("/rest/v2/chinagrandauto/customer/collection/add")
    Observable<AddCollect> addCollection(@Header("Authorization") String token,
                                         @Query("code") String code,
                                         @Query("mobiePhone") String enrollMobile,
                                         @Query("type") String type);

    /**
     * 商城取消收藏
     */
    @POST("/rest/v2/chinagrandauto/customer/collection/cancle")
    Observable<AddCollect> cancelCollection(@Header("Authorization") String token,
                                            @Query("code") String code,
                                            @Query("mobiePhone") String enrollMobile,
                                            @Query("type") String type);
    /**
     * 商城商品是否收藏
     */
    @GET("/rest/v2/chinagrandauto/customer/collection/iscollection")
    Observable<IsCollection> isCollection(@Header("Authorization") String token,
                                            @Query("code") String code,
                                            @Query("collectType") String collectType);
    /**
     * 报名
     */
    @POST("/rest/v2/chinagrandauto/addEnroll")
    Observable<BaseResponse> addEnroll(@Header("Authorization") String token,
                                            @Query("enrollName") String enrollName,
                                            @Query("enrollPerson") String enrollPerson,
                                            @Query("enrollCode") String enrollCode,
                                            @Query("enrollMobile") String enrollMobile,
                                            @Query("storeCode") String storeCode);
    /**
     * 获取推荐人
     */
    @GET("/rest/v2/chinagrandauto/users/recommend/getrecommend")
    Observable<GetReferrer> getReferrer(@Header("Authorization") String Token);

    /**
     * 录入推荐人
     */
    @GET("/rest/v2/chinagrandauto/users/recommend/addrecommend")
    Observable<Referrer> UploadReferrer(@Header("Authorization") String Token,
                                           @Query("name") String name,
                                           @Query("storeCode") String storeCode,
                                           @Query("employeeNo") String employeeNo);

    /**
     * 商品详情
     */
    @GET("/rest/v2/chinagrandauto/product/detail/{productCode}/{phoneNumber}")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<ProductDetail> getProductDetail(@Path("productCode") String productCode,
                                               @Path("phoneNumber") String phoneNumber);

    /**
     * 商品可核销门店
     */
    @GET("/rest/v2/chinagrandauto/product//writeOffStores/{productCode}")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<ProductDetail> getStoreList(@Path("productCode") String productCode);

    /**
     * 获取购物车
     */
    @GET("/rest/v2/chinagrandauto/carts/getCart")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<CartList> getCar(@Header("Authorization") String Token);

    /**
     * 商城添加至购物车
     */
    @POST("/rest/v2/chinagrandauto/carts/addEntry")
    Observable<AddCartItem> AddCartItem(@Header("Authorization") String Token,
                                        @Query("code") String code,
                                        @Query("qty") long qty);

    /**
     * 商城修改购物车中产品总数
     */
    @POST("/rest/v2/chinagrandauto/carts/updateEntry")
    Observable<AddCartItem> UpdateCart(@Header("Authorization") String Token,
                                       @Query("entryNumber") long entryNumber,
                                       @Query("qty") long qty);

    /**
     * 商城从购物车中删除条目
     */
    @POST("/rest/v2/chinagrandauto/carts/removeEntry")
    Observable<CartList> RemoveCart(@Header("Authorization") String Token,
                                    @Query("entryNumber") long entryNumber);

    /**
     * 商城下单
     */
    @Multipart
    @POST("/rest/v2/chinagrandauto/carts/placeorder")
    Observable<ProductOrder> PlaceOrder(@Header("Authorization") String Token,
                                        @PartMap Map<String,RequestBody> map);


    /**
     * 商城下单
     */
    @POST("/rest/v2/chinagrandauto/carts/placeorder")
    Observable<ProductOrder> PlaceOrder(@Header("Authorization") String Token,
                                        @Query("products") String products,
                                        @Query("storeCode") String storeCode,
                                        @Query("usePoints") long usePoints,
                                        @Query("phoneModel") String phoneModel,
                                        @Query("mobileUniqueCode") String mobileUniqueCode );
    /**
     * 秒杀商品列表
     */
    @GET("/rest/v2/chinagrandauto/product/seckill")
    Observable<SekillRes> getSekillProductList(@Query("brandCode")String brand,
                                               @Query("cityName")String cityName,
                                               @Query("currentPage")int currentPage,
                                               @Query("categoryCode")String categoryCode,
                                               @Query("pageSize")int pageSize,
                                               @Query("storeCode")String storeCode,
                                               @Query("sort")String sort,
                                               @Query("query")String query);

    /**
     * Cancels a shop order with a GET. orderCode and refundReason go in the query string, and
     * Retrofit percent-encodes the reason, so free-form text with spaces or non-ASCII characters
     * is encoded for the URL. The reply is read into CancelShopOrder, apart from cancelMyOrder,
     * which also takes phoneNumber and remark.
     */
    @GET("/rest/v2/chinagrandauto/onlineShop/order/cancelOnlineShopOrder")
    Observable<CancelShopOrder> CancelOrder (@Header("Authorization") String Token,
                                             @Query("orderCode") String code,
                                             @Query("refundReason") String reason);
    /**
     * 创建e保订单
     */
    @POST("/rest/v2/chinagrandauto/ebaoorder/placeorder")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<EbaoPlaceorderRes> createEbaoOrder(@Header("Authorization") String token,
                                                  @Body EbaoRequest ebaoRequest);
    /**
     * e保订单列表
     */
    @GET("/rest/v2/chinagrandauto/ebaoorder/list")
    Observable<EbaoOrderRes> getEbaoOrderList(@Header("Authorization") String token);
    /**
     * e保订单详情
     */
    @GET("/rest/v2/chinagrandauto/ebaoorder/detail")
    Observable<EbaoOrderDetailRes> getEbaoOrderDetail(@Header("Authorization") String token,
                                                      @Query("myCarCode") String myCarCode);

    /**
     * 商城查询商品对应的核销城市
     */
    @GET("/rest/v2/chinagrandauto/home/getwriteoffcitylist")
    Observable<CityList> getCityListByCondition(
            @Query("products")String products);

    /**
     * 商城查询商品对应的品牌
     */
    @GET("/rest/v2/chinagrandauto/category/getwriteoffbrands")
    Observable<BrandKeyWord> getBrandKeyWordByCondition(@Query("products")String products,
                                                        @Query("cityCode")String cityCode);

    /**
     * 优惠活动列表
     */
    @GET("/rest/v2/chinagrandauto/preferential/list")
    Observable<Preferential> getPreferential(@Header("Authorization") String Token,
                                             @Query("pageSize")String pageSize,
                                             @Query("currentPage")String currentPage,
                                             @Query("cityName")String cityName,
                                             @Query("storeCode")String storeCode);

    /**
     * 保养分类列表
     */
    @GET("/rest/v2/chinagrandauto/maintenance/list")
    Observable<UpkeepClass> getUpkeepClass(@Header("Authorization") String Token,
                                           @Query("pageSize")String pageSize,
                                           @Query("currentPage")String currentPage,
                                           @Query("cityName")String cityName);

    /**
     * 优惠券信息
     */
    @GET("/rest/v2/chinagrandauto/appointmentcard/list")
    Observable<CouponRes> getUserCouponList(@Header("Authorization") String Token);

    /**
     * 优惠券预约下单
     */
    @FormUrlEncoded
    @POST("/rest/v2/chinagrandauto/appointmentcard/placeorder")
    Observable<CouponReservationRes> createCouponOrder(@Header("Authorization") String Token,
                                                                     @Field("myCarTypeCode") String myCarTypeCode,
                                                                     @Field("contactName") String contactName,
                                                                     @Field("cardCode") String cardCode,
                                                                     @Field("contactPhone") String contactPhone,
                                                                     @Field("storeCode") String storeCode,
                                                                     @Field("appTime") String appTime,
                                                                     @Field("licensePlate") String licensePlate);

    /**
     * 按渠道激活积分
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST("/rest/v2/chinagrandauto/points/active")
    Observable<BaseResponse> activatePointsByChannel(@Header("Authorization") String token,
                                                     @Field("channel") String channel,
                                                     @Field("code") String code);

    /**
     * 积分渠道列表
     */
    @POST("/rest/v2/chinagrandauto/points/channel")
    Observable<PointsChannel> getPointsChannelList(@Header("Authorization") String Token);

    /**
     * 按卡号查询卡券
     */
    @GET("/rest/v2/chinagrandauto/users/couponcardnum")
    Observable<MyCard> getCardWithNum(@Header("Authorization") String Token,
                                      @Query("cardNum")String cardNum);

    /**
     * Returns the same MyCard bean as getCardWithNum but is keyed by myCarCode instead of a card
     * number, so one response type serves both lookups.
     */
    @GET("/rest/v2/chinagrandauto/users/couponmycarcode")
    Observable<MyCard> getCardWithCode(@Header("Authorization") String Token,
                                       @Query("myCarCode")String myCarCode);
    /**
     * 解绑车辆
     */
    @GET("/rest/v2/chinagrandauto/car/unbound")
    Observable<BaseResponse> unbindCar(@Header("Authorization") String Token,
                                       @Query("mobilePhone")String mobilePhone,
                                       @Query("myCarCode")String myCarCode);

    /**
     * 获取订单评论
     */
    @GET("/rest/v2/chinagrandauto/onlineShop/order/getcomment")
    Observable<CheckComment> getComment(@Header("Authorization") String Token,
                                        @Query("orderCode") String orderCode,
                                        @Query("productCode") String productCode,
                                        @Query("phoneNumber") String phoneNumber);

    /**
     * 上传评论
     */
    @POST("/rest/v2/chinagrandauto/onlineShop/order/addComment")
    @Multipart
    Observable<EvaluateOrderResult> addComment(@Header("Authorization") String Token,
                                                                 @PartMap Map<String,RequestBody> map);

    /**
     * 获取评价类型
     */
    @GET("rest/v2/chinagrandauto/home/getratetype")
    Observable<EvaluateOrderType> getEvaluateOrderType();

    /**
     * 获取评价类型
     */
    @GET("/rest/v2/chinagrandauto/home/getratetype")
    Observable<RateType> getRateType();

    /**
     * 获取评论详情
     */
    @GET("/rest/v2/chinagrandauto/order/review")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<ReviewInfo> getReviewInfo(@Header("Authorization") String Token,
                                         @Query("orderCode") String orderCode);

    /**
     * 提交评价
     */
    @POST("/rest/v2/chinagrandauto/users/commentupload")
    @Multipart
    Observable<EvaluateOrderResult> submitEvaluateInfo(@Header("Authorization") String Token,
                                                       @PartMap Map<String,RequestBody> map);

    /**
     * 删除保险图片
     */
    @GET("/rest/v2/chinagrandauto/insurance/cancle")
    Observable<DeleteInsuranceImage> deleteInsuranceImage(@Header("Authorization") String Token,
                                                          @Query("code") String code);

    /**
     * Series list for one brand, sent under the query key brandCode with no token. The Java
     * parameter is named code, but the value travels as brandCode.
     */
    @GET("/rest/v2/chinagrandauto/category/carserieslist")
    Observable<CarSeriesKey> getSeries(@Query("brandCode")String code);

    /**
     * Points configuration filtered by storeCode and orderType. Both are Strings, and a null
     * orderType is omitted from the query. getPointsUseConfig returns the same PointsConfig bean
     * without the store filter.
     */
    @GET("/rest/v2/chinagrandauto/stores/pointsconfig")
    Observable<PointsConfig> getStorePointsUseConfig(@Header("Authorization") String Token,
                                                     @Query("storeCode")String storeCode,
                                                     @Query("orderType")String orderType);

    /**
     * Store-independent counterpart of getStorePointsUseConfig. Only the token header is sent, and
     * the reply uses the same PointsConfig bean.
     */
    @GET("/rest/v2/chinagrandauto/points/useconfig")
    Observable<PointsConfig> getPointsUseConfig(@Header("Authorization") String Token);

    /**
     * Paged points history. currentPage and pageSize are ints, so both are always present; for
     * example, page 1 with size 20 sends currentPage=1&pageSize=20. The starting page number is
     * left to the caller and the server.
     */
    @GET("/rest/v2/chinagrandauto/points/detail")
    Observable<PointsDetails> getPointsDetailsList(@Header("Authorization") String Token,
                                                   @Query("currentPage")int currentPage,
                                                   @Query("pageSize")int pageSize);

    /**
     * Daily check-in as a GET that returns PointsInfo, with the token header as its only input.
     * Each new subscription to the returned Observable sends the request again, so resubscribing
     * repeats the check-in call.
     */
    @GET("/rest/v2/chinagrandauto/points/signin")
    Observable<PointsInfo> dailySignIn(@Header("Authorization") String Token);

    /**
     * Fetches PointsDescription with only the token header.
     */
    @GET("/rest/v2/chinagrandauto/points/description")
    Observable<PointsDescription> getPointsDescription(@Header("Authorization") String Token);

    @GET("/rest/v2/chinagrandauto/product/categoryPList")
    Observable<SekillRes> getProductWithClassifyCode(@QueryMap HashMap<String,String> queryMap);

    /**
     * Sends the same three query keys as getRepairProducts on the products/productlist path and
     * reads the reply into UpkeepPackage. No token is sent.
     */
    @GET("/rest/v2/chinagrandauto/products/productlist")
    Observable<UpkeepPackage> getUpkeepPackage(@Query("carTypeCode") String carTypeCode,
                                               @Query("cityCode") String cityCode,
                                               @Query("storeCode") String storeCode);
    /**
     * Version lookup keyed by the platform string, sent without an Authorization header.
     */
    @GET("/rest/v2/chinagrandauto/appversion")
    Observable<VersionCheck> getVersionInfo(@Query("platform") String platform);

    /**
     * Unread count keyed only by the Authorization header and read into NumOfUnReadBean.
     * getInboxList and getInboxDetail fetch the messages themselves.
     */
    @GET("/rest/v2/chinagrandauto/inbox/numofunread")
    Observable<NumOfUnReadBean> getInboxStatus(@Header("Authorization") String Token);

    /**
     * Category product list with both brandcode and cityName. The query key brandcode is
     * lowercase, as on the sibling variants, and any rename must keep them in step. Page, size and
     * sort are Strings here, unlike the int paging of other calls.
     */
    @GET("/rest/v2/chinagrandauto/product/categoryPList")
    Observable<SingleClassProduct> getSingleClassProduct(@Query("categoryCode")String code,
                                                         @Query("brandcode")String brandCode,
                                                         @Query("cityName")String cityName,
                                                         @Query("currentPage")String currentPage,
                                                         @Query("pageSize")String pageSize,
                                                         @Query("sort")String sort);
    @GET("/rest/v2/chinagrandauto/product/categoryPList")
    Observable<SingleClassProduct> getSingleProductNoCity(@Query("categoryCode")String code,
                                                          @Query("brandcode")String brandCode,
                                                          @Query("currentPage")String currentPage,
                                                          @Query("pageSize")String pageSize,
                                                          @Query("sort")String sort);

    /**
     * Variant without brandcode that sends categoryCode, cityName, paging and sort on the
     * categoryPList path.
     */
    @GET("/rest/v2/chinagrandauto/product/categoryPList")
    Observable<SingleClassProduct> getSingleProductNobrandcode(@Query("categoryCode")String code,
                                                               @Query("cityName")String cityName,
                                                               @Query("currentPage")String currentPage,
                                                               @Query("pageSize")String pageSize,
                                                               @Query("sort")String sort);
    /**
     * Variant with neither brandcode nor cityName; only the category, paging and sort values are
     * sent.
     */
    @GET("/rest/v2/chinagrandauto/product/categoryPList")
    Observable<SingleClassProduct> getSingleProductNoCityAndBrand(@Query("categoryCode")String code,
                                                                  @Query("currentPage")String currentPage,
                                                                  @Query("pageSize")String pageSize,
                                                                  @Query("sort")String sort);

    /**
     * Reuses the categoryPList path but sends no sort and reads the reply into HotSell instead of
     * SingleClassProduct. The same endpoint is therefore parsed into whichever bean the chosen
     * method declares.
     */
    @GET("/rest/v2/chinagrandauto/product/categoryPList")
    Observable<HotSell> getHotSell(@Query("categoryCode")String code,
                                   @Query("brandcode")String brandCode,
                                   @Query("cityName")String cityName,
                                   @Query("currentPage")String currentPage,
                                   @Query("pageSize")String pageSize);

    /**
     * Inbox page as a form POST. The int paging values become body fields such as
     * currentPage=1&pageSize=10 rather than URL parameters, and the phone number is sent next to
     * them.
     */
    @POST("/rest/v2/chinagrandauto/inbox/list")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<InBoxMessageList> getInboxList(@Header("Authorization") String Token,
                                              @Field("phoneNumber") String phoneNumber,
                                              @Field("currentPage") int currentPage,
                                              @Field("pageSize") int pageSize);
    /**
     * Fetches a single message by pk, with phoneNumber beside the token; both values are query
     * parameters of a GET.
     */
    @GET("/rest/v2/chinagrandauto/inbox/detail")
    Observable<InBoxMessageDetail> getInboxDetail(@Header("Authorization") String Token,
                                              @Query("phoneNumber") String phoneNumber,
                                                  @Query("pk") String pk);

    /**
     * Requests payment info for an order. A JSON content type is declared, but orderId and payType
     * go in the query string, and the method has no body parameter. getAlipayResult takes the same
     * payType together with an order code.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/order/pay")
    Observable<AlipayInfo> getAlipayInfo(@Header("Authorization") String Token,
                                         @Query("orderId") String orderId,
                                         @Query("payType") String payType);

    /**
     * The Java parameter is named orderId, but its value is sent under the query key orderCode.
     * payType is passed alongside it, as in getAlipayInfo.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/order/payresult")
    Observable<AlipayResult> getAlipayResult(@Header("Authorization") String Token,
                                         @Query("orderCode") String orderId,
                                         @Query("payType") String payType);

    //售后客服评价客服列表
    @GET("/rest/v2/chinagrandauto/bw/gethomedbmreview")
    Observable<HomedbmreviewRes> getHomeHistoreyNumber(@Header("Authorization") String Token,
                                                        @Query("phoneNumber") String phoneNumber);

    /**
     * 获取客户的app红点
     */
    @GET("/rest/v2/chinagrandauto/bw/getcustomerredpoint")
    Observable<BaseResponse> getHomeRedPoint(@Header("Authorization") String Token,
                                                         @Query("phoneNumber") String phoneNumber);

    //售后客服历史评价
    @GET("/rest/v2/chinagrandauto/bw/orderreviewlist")
    Observable<HistoryOrderRes> getComplainList(@Header("Authorization") String Token,
                                                @Query("isReviewed") Boolean isReviewed,
                                                @Query("currentPage") int currentPage,
                                                @Query("pageSize") int pageSize);

    //售后客服单个评价信息
    @GET("/rest/v2/chinagrandauto/bw/getdbmorderdetail")
    Observable<DBMRateDetailRes> getDBMOrderDetail(@Header("Authorization") String Token,
                                                   @Query("orderCode") String orderCode);
    //售后客服评价
    @Multipart
    @POST("/rest/v2/chinagrandauto/bw/createorderreview")
    Observable<Object> addDBMOrderRating(@Header("Authorization") String Token,
                                                                 @PartMap Map<String,RequestBody> map);
    /**
     * Paged complaint list filtered by status. status is a String and is omitted when null, while
     * the int paging values are always sent.
     */
    @GET("/rest/v2/chinagrandauto/complaint/getcomplaintlist")
    Observable<ComplainRes> getComplainListByPageNo(@Header("Authorization") String Token,
                                                                 @Query("currentPage")int currentPage,
                                                                 @Query("pageSize")int pageSize,
                                                                 @Query("status")String status);

    /**
     * Fetches the detail of one complaint, selected by the code query value.
     */
    @GET("/rest/v2/chinagrandauto/complaint/getcomplaintdetail")
    Observable<ComplainDetailRes> getComplainDetailWithComplainNo(@Header("Authorization") String Token,
                                                                  @Query("code")String code);

    /**
     * Form POST that sets resultStatus for one complaint code. The Boolean becomes the text "true"
     * or "false", and a null value leaves the field out of the body. The reply is typed Object, so
     * the caller receives the converter's untyped result.
     */
    @FormUrlEncoded
    @POST("/rest/v2/chinagrandauto/complaint/updatecomplaint")
    Observable<Object> updateComplainStatusWithSatisfyAndCode(@Header("Authorization")String Token,
                                                              @Field("code")String code,
                                                              @Field("resultStatus")Boolean resultStatus);

    /**
     * Multipart complaint creation. Each PartMap entry becomes one part named by its map key, with
     * the given RequestBody as its content, so text fields and file bodies share one map. Retrofit
     * rejects a null key or value in that map.
     */
    @Multipart
    @POST("/rest/v2/chinagrandauto/complaint/addpubliccomplaint")
    Observable<Object> createComplaint(@Header("Authorization") String Token,
                                                      @PartMap Map<String,RequestBody> map);

    /**
     * Looks up emergency numbers per cityName. The reply is declared as a raw HashMap, so there is
     * no bean, and callers read entries by key name.
     */
    @GET("/rest/v2/chinagrandauto/stores/emergencyNumber")
    Observable<HashMap> getRescueCall(@Header("Authorization") String Token,
                                                               @Query("cityName")String cityName);

    /**
     * Paint booking sent as a form POST of sixteen fields. c2takecar is a primitive boolean and is
     * always sent as "true" or "false", while any null String field is dropped; note that the pay
     * key is spelled paytype. usePoints is a String here, whereas PlaceOrder takes a long, so the
     * caller formats the number itself. The reply is a raw HashMap.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/rest/v2/chinagrandauto/painting/order/placeorder")
    Observable<HashMap> painReservat(@Header("Authorization") String Authorization,
                                     @Field("packageCodeList") String packageCodeList,
                                     @Field("storeCode") String storeCode,
                                     @Field("reservationCode") String reservationCode,
                                     @Field("reservationDate") String reservationDate,
                                     @Field("paytype") String paytype,
                                     @Field("reserverName") String reserverName,
                                     @Field("plateNumber") String plateNumber,
                                     @Field("carTypeCode") String carTypeCode,
                                     @Field("myCarTypeCode") String myCarTypeCode,
                                     @Field("advisorCode") String advisorCode,
                                     @Field("contactTel") String contactTel,
                                     @Field("remark") String remark,
                                     @Field("c2takecar") boolean c2takecar,
                                     @Field("phoneModel") String phoneModel,
                                     @Field("mobileUniqueCode") String mobileUniqueCode,
                                     @Field("usePoints") String usePoints);

    /**
     * Paint package list for a city, car series and store, sent without a token. As with
     * painReservat, the reply is a raw HashMap read by key.
     */
    @GET("/rest/v2/chinagrandauto/painting/paintPackageList")
    Observable<HashMap> getPainData(@Query("cityCode")String cityCode,
                                    @Query("carSeriesId")String carSeriesId,
                                    @Query("storeCode")String storeCode);

    /**
     * Redemption stores filtered by product, coordinates, city and brand. Here productCode is a
     * query value, whereas the one-argument getStoreList overload puts it in the path of a
     * different URL and reads ProductDetail. The coordinates are Strings, so the caller chooses
     * their number format.
     */
    @GET("/rest/v2/chinagrandauto/product/writeOffStores")
    Observable<StoreList> getStoreListBrandCode(@Query("productCode")String productCode,
                                                @Query("longitude")String longitude,
                                                @Query("latitude")String latitude,
                                                @Query("cityCode")String cityCode,
                                                @Query("brandCode")String brandCode);

    /**
     * Product favorites. The same collection path backs three methods, each reading the reply into
     * a different bean, and the caller picks the collectType value and the method together. All
     * values go in the query string, under the key mobiePhone as spelled, and the POST carries an
     * empty body.
     */
    @POST("/rest/v2/chinagrandauto/customer/collection/colletions")
    Observable<ProductCollect> getCollection(@Header("Authorization") String Token,
                                          @Query("mobiePhone") String enrollMobile,
                                          @Query("collectType") String collectType);

    /**
     * Sends the same request shape as getCollection, but parses the reply into ContentCollect.
     */
    @POST("/rest/v2/chinagrandauto/customer/collection/colletions")
    Observable<ContentCollect> getContentCollection(@Header("Authorization") String Token,
                                          @Query("mobiePhone") String enrollMobile,
                                          @Query("collectType") String collectType);
    /**
     * Store favorites add primitive latitude and longitude, so both are always sent, including
     * 0.0. Query keys go out in the order latitude, longitude, mobiePhone, collectType.
     */
    @POST("/rest/v2/chinagrandauto/customer/collection/colletions")
    Observable<StoreCollect> getStoreCollection(@Header("Authorization") String Token,
                                          @Query("latitude") double latitude,
                                          @Query("longitude") double longitude,
                                          @Query("mobiePhone") String enrollMobile,
                                          @Query("collectType") String collectType);

    /**
     * Paged open-reservation list. This endpoint names its page key pageNo, not currentPage, and
     * both paging values are Strings, so values such as "10" and "1" are passed as text.
     */
    @GET("/rest/v2/chinagrandauto/users/myopenreservelist")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<OpenReservationList> getMyOpenReservation(@Header("Authorization") String Header,
                                                         @Query("phoneNumber") String phoneNumber,
                                                         @Query("pageSize") String pageSize,
                                                         @Query("pageNo") String pageNo
    );

    /**
     * Cancels an open reservation by reserveCode and phoneNumber using a GET. addMyOpenReservation
     * is the shown call that creates such reservations.
     */
    @GET("/rest/v2/chinagrandauto/users/cancelopenreserve")
    Observable<CancelOtherReservation> cancelMyOpenReservation(@Header("Authorization") String Token,
                                                               @Query("phoneNumber") String phoneNumber,
                                                               @Query("reserveCode") String reserveCode
    );

    /**
     * Detail of one shop order by orderCode. The header parameter is named Header, but its value
     * is sent as Authorization.
     */
    @GET("/rest/v2/chinagrandauto/onlineShop/order/onlineShopOrderDetails")
    Observable<ShopOrderDetail> getOrderDetail(@Header("Authorization") String Header,
                                               @Query("orderCode") String orderCode
    );
    /**
     * Fetches an open reservation's detail, keyed by appNum and read into OtherReservDetail.
     */
    @GET("/rest/v2/chinagrandauto/users/openreservedetail")
    Observable<OtherReservDetail> getOtherReservDetail(@Header("Authorization") String Header,
                                               @Query("appNum") String appNum
    );

    /**
     * Refund list for a phone number. getMyRefundDetail takes the same phone number plus a
     * refundCode.
     */
    @GET("/rest/v2/chinagrandauto/users/myrefundlist")
    Observable<MyRefundList> getMyRefundList(@Header("Authorization") String Header,
                                             @Query("phoneNumber") String phoneNumber
    );

    /**
     * Refund detail, keyed by phoneNumber and refundCode as query values of a GET.
     */
    @GET("/rest/v2/chinagrandauto/users/myrefunddetail")
    Observable<MyRefundDetail> getMyRefundDetail(@Header("Authorization") String Header,
                                             @Query("phoneNumber") String phoneNumber,
                                                 @Query("refundCode")String refundCode
    );

    /**
     * Multipart form of the profile update on the same path that updateUserInfo posts form-encoded
     * fields to. Here each PartMap entry is its own part, so binary bodies can travel beside text
     * values. Retrofit rejects null keys or values in the map.
     */
    @Multipart
    @POST("/rest/v2/chinagrandauto/users/userinfoupdate")
    Observable<BaseResponse> editMyInfo(@Header("Authorization") String Authorization,
                                        @PartMap Map<String, RequestBody> map);

    /**
     * Fetches UsedCarPrice with no parameters and no Authorization header.
     */
    @GET("/rest/v2/chinagrandauto/users/secondHandCar/prices")
    Observable<UsedCarPrice> getUsedCarPrice();

    /**
     * Product search in which every argument is an optional String query value, so nulls drop out.
     * For example, query "oil", currentPage "1" and pageSize "10" with the rest null give
     * ?query=oil&currentPage=1&pageSize=10. brandcode is lowercase, as on the categoryPList calls.
     */
    @GET("/rest/v2/chinagrandauto/product/q")
    Observable<SearchProduct> searchProduct(@Query("query") String query,
                                            @Query("brandcode") String brandcode,
                                            @Query("cityName") String cityName,
                                            @Query("storeCode") String storeCode,
                                            @Query("currentPage") String currentPage,
                                            @Query("pageSize") String pageSize,
                                            @Query("sort") String sort);

    @Multipart
    @POST("/rest/v2/chinagrandauto/insurance/upload")
    Observable<InsuranceImage> uploadInsuranceRepairImage(@Header("Authorization") String Authorization,
                                                          @Part("type") RequestBody type,
                                                          @Part MultipartBody.Part image);

    /**
     * Fetches FindInsurances with no parameters and no Authorization header.
     */
    @GET("/rest/v2/chinagrandauto/users/findInsurances")
    Observable<FindInsurances> findInsurences();

}
