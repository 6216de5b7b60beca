/*
 * Part of the stand-in for the app's back end (see Backend): orders and payment: service and mall orders, cancel, refund, evaluate, pay sign and pay result.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;
import com.obrerio.hyc.server.Backend.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;
import static com.obrerio.hyc.server.Backend.page;
import static com.obrerio.hyc.server.Backend.time;

/**
 * Orders as the app reads them. Every order lives in {@code state.orders} as one JsonObject with
 * "phone" and "kind" (UPKEEP, REPAIR, PAINTING, EBAO, COUPON: service orders; MALL: shop orders)
 * and the fields below; orders the reservation, insurance and shop areas place are read the same
 * way, with a fallback for each field they may leave out.
 * <ul>
 * <li>service: orderCode, orderType (MAINTENANCE|REPAIR|PAINTING|EBAO, else from kind), status
 * (alias orderStatus), paymentStatus (PAID|NOTPAID), paymentMode (code), paymentType
 * (ONLINE|OFFLINE, else from the code), paymentChanged, remaningCaculateTime, createdTime,
 * completeTime, dealDate, beginTime, endTime, plateNumber, storeCode (storeName, storeAddress,
 * storePhone, storeImage from the seed store when absent), ebaoType, remark, verifyCode,
 * c2takecar, price (alias totalPrice), basePrice, discount, priceNoPoints, usePoints, gotPoints,
 * entries [{product{name, workhourPrice, accessoryList}, basePrice{value}, totalPrice{value},
 * optional, pictureUrl}].</li>
 * <li>mall: orderCode, orderDate, orderStatus (alias status), paymentStatus, paymentMode,
 * orderPrice (alias price, totalPrice), priceNoPoints, usePoints, gotPoints, verifyCode,
 * details1 [{productCode, productName, productNumber, productPrice, isAddtional, reviewed,
 * store{storeCode, storeName}}], details2 [{productCode, productName, productStatus}].</li>
 * </ul>
 * Open reservations live in {@code state.reservations} with "phone" and reserveCode, reserveType,
 * reserveStatus, reservePerson, contactPhoneNumber, plateNumber, storeCode, reserveTime,
 * reserveContent, insuranceName, price, buyOrSell, paymentType, serviceCode, myCarTypeCode and
 * damagedPictures / incidentPictures (URL arrays, or ";"-joined strings).
 * <p>
 * Payment: order/pay hands out a gateway sign. The gateways are billing services outside, so the
 * server learns of a payment only from the gateway's notice (order/notify, called by a gateway
 * that was told to pay) or when points cover the whole price ("allpoints"). order/payresult reports
 * the order's paymentStatus.
 */
class OrderRoutes {

    private static final long PAY_WINDOW = 30 * 60 * 1000L;
    private static final List<String> OPEN = Arrays.asList("AWAITING_PAYMENT", "ON_VALIDATION", "CHECKED_VALID",
            "CHECKED_INVALID", "START_OPERATION", "END_USE");
    private static final List<String> WAITING_DEAL = Arrays.asList("AWAITING_PAYMENT", "AWAITING_USEING", "PARTIAL_USE");
    private static final List<String> SHOP_DONE = Arrays.asList("END_USE", "COMPLETED");
    /** A 1x1 PNG, served for seeded pictures. */
    private static final byte[] DOT = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Backend backend;
    private final State state;
    /** Refunds: the app's MyRefundList fields plus "phone", orderCode, refundReason. */
    private final List<JsonObject> refunds = new ArrayList<>();
    /** Reviews of service orders (orderCode → reviews) and of bought products (orderCode|productCode). */
    private final Map<String, List<JsonObject>> orderReviews = new HashMap<>();
    private final Map<String, JsonObject> productReviews = new HashMap<>();
    /** Uploaded pictures by id. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** Pay signs handed out: order code → pay type. */
    private final Map<String, String> trades = new HashMap<>();

    OrderRoutes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        backend.onReset(this::reset);
        // service orders
        backend.route(P + "/users/myorderlist", this::orderList);
        // a mall order too: its review screen reads the store's phone here
        backend.route(P + "/users/myorderdetailinfo", r -> details(order(r.user(), r.need("orderCode"))));
        backend.route(P + "/users/changeOrderPaymentMode", this::changePayment);
        backend.route(P + "/users/cancelmyorder", this::cancelOrder);
        backend.route(P + "/order/review", r -> {
            r.user();
            return ok("reviews", orderReviews.getOrDefault(r.need("orderCode"), new ArrayList<>()));
        });
        backend.route(P + "/users/commentupload", this::orderComment);
        // refunds
        backend.route(P + "/users/myrefundlist", r -> {
            String phone = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : refunds) {
                if (phone.equals(s(o, "phone"))) {
                    mine.add(0, o);
                }
            }
            return ok("refunds", mine);
        });
        backend.route(P + "/users/myrefunddetail", r -> {
            String phone = r.user();
            String code = r.need("refundCode");
            for (JsonObject o : refunds) {
                if (phone.equals(s(o, "phone")) && code.equals(s(o, "refundCode"))) {
                    return o;
                }
            }
            throw new Fail(404, "404", "退款单不存在");
        });
        // open reservations
        backend.route(P + "/users/myopenreservelist", this::reservationList);
        backend.route(P + "/users/openreservedetail", r -> reservationDetail(reservation(r.user(), r.need("appNum"))));
        backend.route(P + "/users/cancelopenreserve", r -> {
            JsonObject o = reservation(r.user(), r.need("reserveCode"));
            if (!Arrays.asList("TOCONFIRM", "CONFIRMED").contains(s(o, "reserveStatus"))) {
                throw new Fail(400, "400", "该预约不能取消");
            }
            o.addProperty("reserveStatus", "CANCELLEDBYCUSTOMER");
            return ok("reserveCode", s(o, "reserveCode"), "reserveStatus", "CANCELLEDBYCUSTOMER");
        });
        // mall orders
        backend.route(P + "/onlineShop/order/onlineShopOrders", this::shopOrderList);
        backend.route(P + "/onlineShop/order/onlineShopOrderDetails", r -> shopDetail(mall(r.user(), r.need("orderCode"))));
        backend.route(P + "/onlineShop/order/cancelOnlineShopOrder", this::cancelShopOrder);
        backend.route(P + "/onlineShop/order/getcomment", r -> {
            r.user();
            JsonObject review = productReviews.get(r.need("orderCode") + "|" + r.need("productCode"));
            if (review == null) {
                throw new Fail(404, "404", "暂无评价");
            }
            return ok("review", review);
        });
        backend.route(P + "/onlineShop/order/addComment", this::productComment);
        // payment
        backend.route(P + "/order/pay", this::pay);
        backend.route(P + "/order/notify", this::gatewayNotice);
        backend.route(P + "/order/payresult", r -> {
            JsonObject o = order(r.user(), r.need("orderCode"));
            return ok("orderCode", s(o, "orderCode"), "payStatus", paymentStatus(o));
        });
        backend.route(P + "/order/picture", r -> {
            byte[] bytes = pictures.get(r.get("id"));
            return bytes == null ? DOT : bytes;
        });
        // store staff: move an order on (a store-side action); also shortens the pay window
        backend.route("/_dev/orders/status", r -> {
            JsonObject o = null;
            for (JsonObject each : state.orders) {
                if (r.need("orderCode").equals(s(each, "orderCode"))) {
                    o = each;
                }
            }
            if (o == null) {
                throw new Fail(404, "404", "订单不存在");
            }
            if (r.get("status") != null) {
                o.addProperty(isMall(o) ? "orderStatus" : "status", r.get("status"));
            }
            if (r.get("paymentStatus") != null) {
                o.addProperty("paymentStatus", r.get("paymentStatus"));
            }
            if (r.get("pickup") != null && isMall(o)) {
                // the store hands over a product of a mall order (its code): picked up, and the
                // order is used up once all its goods are
                boolean all = true;
                for (JsonElement e : o.getAsJsonArray("details2")) {
                    if (r.get("pickup").equals(s(e.getAsJsonObject(), "productCode"))) {
                        e.getAsJsonObject().addProperty("productStatus", "PICKUP_COMPLETE");
                    }
                    all &= "PICKUP_COMPLETE".equals(s(e.getAsJsonObject(), "productStatus"));
                }
                setStatus(o, all ? "COMPLETED" : "PARTIAL_USE");
            }
            if (r.get("payWindowLeft") != null) {
                // seconds left of the 30-minute pay window
                o.addProperty("remaningCaculateTime", time(System.currentTimeMillis() - PAY_WINDOW + r.number("payWindowLeft", 0) * 1000L));
            }
            return o;
        });
    }

    private void reset() {
        refunds.clear();
        orderReviews.clear();
        productReviews.clear();
        pictures.clear();
        trades.clear();
        JsonObject seed = seed();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("minutesAgo")) {
                String time = time(System.currentTimeMillis() - o.remove("minutesAgo").getAsLong() * 60000);
                o.addProperty("remaningCaculateTime", time);
                o.addProperty(isMall(o) ? "orderDate" : "createdTime", time);
            }
            state.orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("reservations")) {
            state.reservations.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("refunds")) {
            refunds.add(e.getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("productReviews").entrySet()) {
            productReviews.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
    }

    private JsonObject seed() {
        return backend.seed.getAsJsonObject("order");
    }

    // ---- reading orders, whoever wrote them

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject() && e.getAsJsonObject().has("value")) {
            return s(e.getAsJsonObject(), "value");
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String key, String fallback) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static boolean isMall(JsonObject o) {
        return "MALL".equals(s(o, "kind"));
    }

    private static String orderType(JsonObject o) {
        String type = s(o, "orderType");
        if (type != null) {
            return type;
        }
        String kind = s(o, "kind", "");
        return "UPKEEP".equals(kind) ? "MAINTENANCE" : kind;
    }

    private static String status(JsonObject o) {
        return isMall(o) ? s(o, "orderStatus", s(o, "status", "AWAITING_PAYMENT"))
                : s(o, "status", s(o, "orderStatus", "AWAITING_PAYMENT"));
    }

    private static void setStatus(JsonObject o, String status) {
        o.addProperty(isMall(o) ? "orderStatus" : "status", status);
        o.remove(isMall(o) ? "status" : "orderStatus");
    }

    private static String paymentStatus(JsonObject o) {
        return s(o, "paymentStatus", "NOTPAID");
    }

    private static String paymentType(JsonObject o) {
        String type = s(o, "paymentType");
        if (type != null) {
            return type;
        }
        return Arrays.asList("instorepay", "cash", "cardpay").contains(s(o, "paymentMode", "")) ? "OFFLINE" : "ONLINE";
    }

    /** What is still to pay. */
    private static double price(JsonObject o) {
        return isMall(o) ? num(o, o.has("orderPrice") ? "orderPrice" : o.has("price") ? "price" : "totalPrice")
                : num(o, o.has("price") ? "price" : "totalPrice");
    }

    /** The order's store (a mall order's: its first product's, when it names none). */
    private JsonObject store(JsonObject o) {
        JsonArray lines = isMall(o) && o.has("details1") ? o.getAsJsonArray("details1") : new JsonArray();
        String code = s(o, "storeCode", lines.size() == 0 ? "" : s(lines.get(0).getAsJsonObject().getAsJsonObject("store"), "storeCode", ""));
        for (JsonElement e : backend.seed.getAsJsonArray("stores")) {
            if (code.equals(s(e.getAsJsonObject(), "storeCode"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private String storeField(JsonObject o, String key, String storeKey) {
        return s(o, key, s(store(o), storeKey, ""));
    }

    /** The caller's order of either kind. */
    private JsonObject order(String phone, String code) throws Fail {
        for (JsonObject o : state.orders) {
            if (code.equals(s(o, "orderCode", s(o, "orderId"))) && phone.equals(s(o, "phone"))) {
                return o;
            }
        }
        throw new Fail(404, "404", "订单不存在");
    }

    private JsonObject service(String phone, String code) throws Fail {
        JsonObject o = order(phone, code);
        if (isMall(o)) {
            throw new Fail(404, "404", "订单不存在");
        }
        return o;
    }

    private JsonObject mall(String phone, String code) throws Fail {
        JsonObject o = order(phone, code);
        if (!isMall(o)) {
            throw new Fail(404, "404", "订单不存在");
        }
        return o;
    }

    // ---- service orders

    private Object orderList(Request r) throws Fail {
        String phone = r.user();
        String wanted = r.get("statuses");
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (isMall(o) || !phone.equals(s(o, "phone"))) {
                continue;
            }
            String status = status(o);
            boolean match = "ON_VALIDATION".equals(wanted) ? OPEN.contains(status) : status.equals(wanted);
            if (match) {
                rows.add(0, row(o));
            }
        }
        return page(rows, r.number("currentPage", 0), r.number("pageSize", 5), "orders");
    }

    private Map<String, Object> row(JsonObject o) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderCode", s(o, "orderCode"));
        row.put("orderType", orderType(o));
        row.put("ebaoType", s(o, "ebaoType", ""));
        row.put("orderStatus", status(o));
        row.put("paymentStatus", paymentStatus(o));
        row.put("paymentMode", s(o, "paymentMode", ""));
        row.put("paymentType", paymentType(o));
        row.put("paymentChanged", Boolean.parseBoolean(s(o, "paymentChanged", "false")));
        row.put("remaningCaculateTime", s(o, "remaningCaculateTime", s(o, "createdTime", "")));
        row.put("plateNumber", s(o, "plateNumber", ""));
        row.put("storeName", storeField(o, "storeName", "storeName"));
        row.put("dealDate", s(o, "dealDate", s(o, "reservationDate", "")));
        row.put("beginTime", s(o, "beginTime", ""));
        row.put("endTime", s(o, "endTime", ""));
        row.put("price", money(price(o)));
        row.put("basePrice", s(o, "basePrice", s(o, "priceNoPoints", money(price(o)))));
        row.put("discount", s(o, "discount", "0"));
        row.put("priceNoPoints", o.has("priceNoPoints") ? num(o, "priceNoPoints") : price(o));
        row.put("usePoints", (long) num(o, "usePoints"));
        row.put("gotPoints", (long) num(o, "gotPoints"));
        return row;
    }

    private Map<String, Object> details(JsonObject o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", s(o, "orderCode"));
        d.put("orderType", orderType(o));
        d.put("status", status(o));
        d.put("paymentStatus", paymentStatus(o));
        String mode = s(o, "paymentMode", "");
        JsonObject known = null;
        for (JsonElement e : seed().getAsJsonArray("paymentModes")) {
            if (mode.equals(s(e.getAsJsonObject(), "code"))) {
                known = e.getAsJsonObject();
            }
        }
        d.put("paymentMode", ok("code", mode, "paymentType", paymentType(o),
                "discount", known == null ? "0" : s(known, "discount", "0"), "name", known == null ? mode : s(known, "name")));
        d.put("paymentChanged", Boolean.parseBoolean(s(o, "paymentChanged", "false")));
        d.put("remaningCaculateTime", s(o, "remaningCaculateTime", s(o, "createdTime", "")));
        d.put("createdTime", s(o, "createdTime", ""));
        d.put("completeTime", s(o, "completeTime", ""));
        d.put("beginTime", s(o, "beginTime", ""));
        d.put("endTime", s(o, "endTime", ""));
        d.put("dealerTime", s(o, "dealerTime", s(o, "dealDate", "")));
        d.put("plateNumber", s(o, "plateNumber", ""));
        d.put("remark", s(o, "remark", ""));
        d.put("verifyCode", s(o, "verifyCode", ""));
        d.put("c2takecar", Boolean.parseBoolean(s(o, "c2takecar", "false")));
        d.put("storeImage", storeField(o, "storeImage", "storeImage"));
        d.put("dealerStore", ok("storeName", storeField(o, "storeName", "storeName"),
                "storeAddress", storeField(o, "storeAddress", "storeAddress"), "phoneNumber", storeField(o, "storePhone", "phoneNumber")));
        d.put("totalPrice", ok("value", money(price(o))));
        d.put("priceNoPoints", o.has("priceNoPoints") ? num(o, "priceNoPoints") : price(o));
        d.put("usePoints", (long) num(o, "usePoints"));
        d.put("gotPoints", (long) num(o, "gotPoints"));
        d.put("entries", !isMall(o) && o.has("entries") && o.get("entries").isJsonArray() ? o.get("entries") : new JsonArray());
        return d;
    }

    private Object changePayment(Request r) throws Fail {
        JsonObject o = service(r.user(), r.need("orderCode"));
        String mode = r.need("paymentMode");
        String status = status(o);
        if (Boolean.parseBoolean(s(o, "paymentChanged", "false"))) {
            throw new Fail(400, "400", "支付方式只能变更一次");
        }
        if (!"NOTPAID".equals(paymentStatus(o)) || !Arrays.asList("AWAITING_PAYMENT", "ON_VALIDATION", "CHECKED_VALID").contains(status)) {
            throw new Fail(400, "400", "该订单不能变更支付方式");
        }
        if ("ONLINE".equals(paymentType(o)) && expired(o)) {
            throw new Fail(400, "400", "订单已超过支付时间");
        }
        o.addProperty("paymentMode", mode);
        o.remove("paymentType");
        o.addProperty("paymentType", paymentType(o));
        o.addProperty("paymentChanged", true);
        if ("OFFLINE".equals(paymentType(o))) {
            setStatus(o, "ON_VALIDATION");
        } else {
            setStatus(o, "AWAITING_PAYMENT");
            o.addProperty("remaningCaculateTime", time(System.currentTimeMillis()));
        }
        return details(o);
    }

    private boolean expired(JsonObject o) {
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(o, "remaningCaculateTime", s(o, "createdTime", "")));
            return System.currentTimeMillis() - start.getTime() > PAY_WINDOW;
        } catch (Exception e) {
            return false;
        }
    }

    private Object cancelOrder(Request r) throws Fail {
        String phone = r.user();
        JsonObject o = service(phone, r.need("orderCode"));
        if (!Arrays.asList("AWAITING_PAYMENT", "ON_VALIDATION", "CHECKED_VALID", "CHECKED_INVALID").contains(status(o))) {
            throw new Fail(400, "400", "该订单不能取消");
        }
        cancel(phone, o, r.get("refundReason"), orderType(o));
        return ok("order", ok("orderStatus", "CANCELLED"));
    }

    /** Cancels the order: points back, and a refund when it was paid. */
    private void cancel(String phone, JsonObject o, String reason, String refundType) {
        setStatus(o, "CANCELLED");
        o.addProperty("refundReason", reason == null ? "" : reason);
        State.User user = state.users.get(phone);
        if (user != null) {
            user.points += (long) num(o, "usePoints");
        }
        if ("PAID".equals(paymentStatus(o))) {
            JsonObject refund = new JsonObject();
            refund.addProperty("phone", phone);
            refund.addProperty("refundCode", state.id("RF"));
            refund.addProperty("orderCode", s(o, "orderCode"));
            refund.addProperty("orderType", refundType);
            refund.addProperty("refundStatus", "1");
            refund.addProperty("refundPrice", money(price(o)));
            refund.addProperty("exchangePrice", money(price(o)));
            refund.addProperty("discount", s(o, "discount", "0"));
            refund.addProperty("refundReason", reason == null ? "" : reason);
            refund.addProperty("orderrefundTime", time(System.currentTimeMillis()));
            refund.addProperty("reserveTime", s(o, "dealDate", s(o, "orderDate", "")));
            refund.addProperty("storeName", storeField(o, "storeName", "storeName"));
            refund.addProperty("storeAddress", storeField(o, "storeAddress", "storeAddress"));
            refund.addProperty("storeImageUrl", storeField(o, "storeImage", "storeImage"));
            refunds.add(refund);
        }
    }

    /** A review of a service order, or (with "code") its follow-up. */
    private Object orderComment(Request r) throws Fail {
        String phone = r.user();
        String followUp = r.get("code");
        JsonObject o = service(phone, followUp != null && !followUp.isEmpty() ? followUp : r.need("orderCode"));
        List<JsonObject> reviews = orderReviews.computeIfAbsent(s(o, "orderCode"), k -> new ArrayList<>());
        if (followUp != null && !followUp.isEmpty()) {
            if (reviews.isEmpty()) {
                throw new Fail(400, "400", "请先评价");
            }
            JsonObject addtional = addtional(r);
            reviews.get(0).add("addtional", addtional);
            for (JsonElement e : storeSeed().getAsJsonArray("reviews")) {
                if (s(o, "orderCode").equals(s(e.getAsJsonObject(), "orderCode"))) {
                    JsonObject copy = addtional.deepCopy();
                    copy.add("pictures", pictureUrls(addtional.getAsJsonArray("pictures")));
                    e.getAsJsonObject().add("addtional", copy);
                }
            }
        } else {
            JsonObject review = new JsonObject();
            State.User user = state.users.get(phone);
            review.addProperty("userName", user == null ? phone : user.firstName);
            review.addProperty("creatTime", time(System.currentTimeMillis()));
            review.addProperty("comment", r.get("comment") == null ? "" : r.get("comment"));
            JsonArray rates = new JsonArray();
            for (int i = 0; r.get("rateType[" + i + "].ratetypeCode") != null; i++) {
                JsonObject rate = new JsonObject();
                rate.addProperty("rateType", r.get("rateType[" + i + "].ratetypeCode"));
                rate.addProperty("rating", r.get("rateType[" + i + "].ratetypeScore"));
                rates.add(rate);
            }
            review.add("rateDetails", rates);
            review.add("pictures", pictures(r));
            review.addProperty("reply", "");
            review.addProperty("replyDate", "");
            reviews.add(review);
            o.addProperty("reviewed", true);
            storeReview(phone, o, review);
        }
        return ok("success", true);
    }

    private JsonObject storeSeed() {
        return backend.seed.getAsJsonObject("store");
    }

    /** A service order's review counts among its store's comments and averages (rate types missing from it take its mean). */
    private void storeReview(String phone, JsonObject o, JsonObject review) {
        Map<String, Double> given = new HashMap<>();
        for (JsonElement e : review.getAsJsonArray("rateDetails")) {
            given.put(s(e.getAsJsonObject(), "rateType"), e.getAsJsonObject().get("rating").getAsDouble());
        }
        double mean = mean(review);
        JsonArray rates = new JsonArray();
        for (JsonElement type : storeSeed().getAsJsonArray("rateTypes")) {
            rates.add(given.getOrDefault(s(type.getAsJsonObject(), "rateTypeCode"), mean));
        }
        JsonObject store = new JsonObject();
        store.addProperty("orderCode", s(o, "orderCode"));
        store.addProperty("storeCode", s(o, "storeCode"));
        store.addProperty("phone", phone);
        store.addProperty("rating", StoreRoutes.rating(mean));
        store.add("rates", rates);
        store.addProperty("comment", s(review, "comment"));
        store.addProperty("commentTime", s(review, "creatTime"));
        store.addProperty("replay", "");
        store.addProperty("replayDate", "");
        store.add("pictures", pictureUrls(review.getAsJsonArray("pictures")));
        storeSeed().getAsJsonArray("reviews").add(store);
    }

    /** The mean of a review's scores (0 without any). */
    private static double mean(JsonObject review) {
        double sum = 0;
        JsonArray rates = review.getAsJsonArray("rateDetails");
        for (JsonElement e : rates) {
            sum += e.getAsJsonObject().get("rating").getAsDouble();
        }
        return rates.size() == 0 ? 0 : sum / rates.size();
    }

    /** [{pictureUrl}] as the plain URLs the store's comments keep. */
    private static JsonArray pictureUrls(JsonArray pictures) {
        JsonArray urls = new JsonArray();
        for (JsonElement e : pictures) {
            urls.add(s(e.getAsJsonObject(), "pictureUrl"));
        }
        return urls;
    }

    private JsonObject addtional(Request r) {
        JsonObject add = new JsonObject();
        add.addProperty("addtionalDate", time(System.currentTimeMillis()));
        add.addProperty("content", r.get("comment") == null ? "" : r.get("comment"));
        add.add("pictures", pictures(r));
        return add;
    }

    /** Keeps the uploaded files and answers their URLs as [{pictureUrl}]. */
    private JsonArray pictures(Request r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, byte[]> file : r.files) {
            String id = state.id("PIC");
            pictures.put(id, file.getValue());
            JsonObject picture = new JsonObject();
            picture.addProperty("pictureUrl", backend.address() + P + "/order/picture?id=" + id);
            list.add(picture);
        }
        return list;
    }

    // ---- open reservations

    private JsonObject reservation(String phone, String code) throws Fail {
        for (JsonObject o : state.reservations) {
            if (code.equals(s(o, "reserveCode")) && phone.equals(s(o, "phone"))) {
                return o;
            }
        }
        throw new Fail(404, "404", "预约不存在");
    }

    private Object reservationList(Request r) throws Fail {
        String phone = r.user();
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : state.reservations) {
            if (!phone.equals(s(o, "phone"))) {
                continue;
            }
            rows.add(0, ok("reserveCode", s(o, "reserveCode"), "reserveType", s(o, "reserveType", ""),
                    "reserveStatus", s(o, "reserveStatus", "TOCONFIRM"), "reservePerson", s(o, "reservePerson", ""),
                    "contactPhoneNumber", s(o, "contactPhoneNumber", phone), "plateNumber", s(o, "plateNumber", ""),
                    "storeName", storeField(o, "storeName", "storeName"), "storeImageDeUrl", storeField(o, "storeImageDeUrl", "storeImage")));
        }
        return page(rows, r.number("pageNo", 0), r.number("pageSize", 10), "reservation");
    }

    private Object reservationDetail(JsonObject o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("appNum", s(o, "reserveCode"));
        d.put("appType", s(o, "reserveType", ""));
        d.put("appTime", s(o, "reserveTime", ""));
        d.put("reserveStatus", s(o, "reserveStatus", "TOCONFIRM"));
        d.put("contactName", s(o, "reservePerson", ""));
        d.put("phoneNumber", s(o, "contactPhoneNumber", ""));
        d.put("plateNumber", s(o, "plateNumber", ""));
        d.put("myCarType", s(o, "myCarType", s(o, "myCarTypeCode", "")));
        d.put("advisor", s(o, "advisor", s(o, "serviceCode", "")));
        d.put("desciption", s(o, "reserveContent", ""));
        d.put("insuranceCompany", s(o, "insuranceCompany", s(o, "insuranceName", "")));
        d.put("openPaymentType", s(o, "paymentType", ""));
        d.put("secondHandCarPrice", s(o, "secondHandCarPrice", s(o, "price", "")));
        d.put("tradeType", s(o, "buyOrSell", ""));
        d.put("damagedPictures", urls(o.get("damagedPictures")));
        d.put("incidentPictures", urls(o.get("incidentPictures")));
        d.put("store", ok("dealerStoreCode", s(o, "storeCode", ""), "displayName", storeField(o, "storeName", "storeName"),
                "address", storeField(o, "storeAddress", "storeAddress")));
        return d;
    }

    /** Pictures as URLs: an array, or a ";"-joined string; a bare code becomes a picture URL. */
    private List<String> urls(JsonElement e) {
        List<String> list = new ArrayList<>();
        List<String> raw = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement each : e.getAsJsonArray()) {
                raw.add(each.isJsonObject() ? s(each.getAsJsonObject(), "pictureUrl", s(each.getAsJsonObject(), "url", "")) : each.getAsString());
            }
        } else if (e != null && e.isJsonPrimitive()) {
            raw.addAll(Arrays.asList(e.getAsString().split(";")));
        }
        for (String each : raw) {
            if (!each.trim().isEmpty()) {
                list.add(each.contains("://") ? each : backend.address() + P + "/order/picture?id=" + each.trim());
            }
        }
        return list;
    }

    // ---- mall orders

    private Object shopOrderList(Request r) throws Fail {
        String phone = r.user();
        String wanted = r.get("status") == null ? "ALL" : r.get("status");
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (!isMall(o) || !phone.equals(s(o, "phone"))) {
                continue;
            }
            String status = status(o);
            if ("ALL".equals(wanted) || ("WAITING_DEAL".equals(wanted) && WAITING_DEAL.contains(status))
                    || ("COMPLETE".equals(wanted) && SHOP_DONE.contains(status))) {
                rows.add(0, ok("orderCode", s(o, "orderCode"), "orderDate", s(o, "orderDate", ""), "orderPrice", money(price(o)),
                        "orderStatus", status, "paymentMode", s(o, "paymentMode", "alipay"), "usePoints", (long) num(o, "usePoints"),
                        "gotPoints", (long) num(o, "gotPoints"), "priceNoPoints", o.has("priceNoPoints") ? num(o, "priceNoPoints") : price(o)));
            }
        }
        return page(rows, r.number("currentPage", 0), r.number("pageSize", 5), "orders");
    }

    private Object shopDetail(JsonObject o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderCode", s(o, "orderCode"));
        d.put("orderDate", s(o, "orderDate", ""));
        d.put("orderPrice", money(price(o)));
        d.put("orderStatus", status(o));
        d.put("paymentMode", s(o, "paymentMode", "alipay"));
        d.put("verifyCode", s(o, "verifyCode", ""));
        d.put("usePoints", (long) num(o, "usePoints"));
        d.put("gotPoints", (long) num(o, "gotPoints"));
        d.put("priceNoPoints", o.has("priceNoPoints") ? num(o, "priceNoPoints") : price(o));
        d.put("details1", o.has("details1") ? o.get("details1") : new JsonArray());
        d.put("details2", o.has("details2") ? o.get("details2") : new JsonArray());
        return d;
    }

    private Object cancelShopOrder(Request r) throws Fail {
        String phone = r.user();
        JsonObject o = mall(phone, r.need("orderCode"));
        if (!Arrays.asList("AWAITING_PAYMENT", "AWAITING_USEING").contains(status(o))) {
            throw new Fail(400, "400", "该订单不能取消");
        }
        cancel(phone, o, r.get("refundReason"), "ONLINE_SHOP");
        // the goods go back on sale
        for (JsonElement e : o.has("details1") ? o.getAsJsonArray("details1") : new JsonArray()) {
            JsonObject p = ShopRoutes.product(backend, s(e.getAsJsonObject(), "productCode"));
            p.addProperty("stock", p.get("stock").getAsInt() + e.getAsJsonObject().get("productNumber").getAsInt());
        }
        return ok("orderCode", s(o, "orderCode"), "success", "true");
    }

    /** A review of a bought product, or (with "code", the review's code) its follow-up. */
    private Object productComment(Request r) throws Fail {
        String phone = r.user();
        JsonObject o = mall(phone, r.need("orderCode"));
        String productCode = r.need("productCode");
        JsonObject line = null;
        if (o.has("details1")) {
            for (JsonElement e : o.getAsJsonArray("details1")) {
                if (productCode.equals(s(e.getAsJsonObject(), "productCode"))) {
                    line = e.getAsJsonObject();
                }
            }
        }
        if (line == null) {
            throw new Fail(404, "404", "商品不存在");
        }
        String key = s(o, "orderCode") + "|" + productCode;
        String followUp = r.get("code");
        if (followUp != null && !followUp.isEmpty()) {
            JsonObject review = productReviews.get(key);
            if (review == null) {
                throw new Fail(400, "400", "请先评价");
            }
            review.add("addtional", addtional(r));
            // the follow-up is made: the row shows the review from now on
            line.addProperty("isAddtional", "0");
        } else {
            JsonObject review = new JsonObject();
            State.User user = state.users.get(phone);
            review.addProperty("reviewCode", state.id("RV"));
            review.addProperty("userName", user == null ? phone : user.firstName);
            review.addProperty("headImageUrl", user == null ? "" : user.headImageUrl);
            review.addProperty("creatTime", time(System.currentTimeMillis()));
            review.addProperty("comment", r.get("comment") == null ? "" : r.get("comment"));
            JsonArray rates = new JsonArray();
            for (int i = 0; r.get("rateType[" + i + "].ratetypeCode") != null; i++) {
                JsonObject rate = new JsonObject();
                rate.addProperty("rating", (int) Math.round(Double.parseDouble(r.get("rateType[" + i + "].ratetypeScore"))));
                rates.add(rate);
            }
            review.add("rateDetails", rates);
            review.add("pictures", pictures(r));
            review.addProperty("reply", "");
            review.addProperty("replyDate", "");
            productReviews.put(key, review);
            shopReview(phone, productCode, review);
            line.addProperty("reviewed", "true");
            // "1": a follow-up may be added (the row offers 去追评)
            line.addProperty("isAddtional", "1");
        }
        return ok("success", true);
    }

    /** A product's review shows among the product's reviews and moves its average score. */
    private void shopReview(String phone, String productCode, JsonObject review) throws Fail {
        double score = mean(review);
        JsonArray all = backend.seed.getAsJsonObject("shop").getAsJsonArray("reviews");
        int count = 0;
        for (JsonElement e : all) {
            count += productCode.equals(s(e.getAsJsonObject(), "productCode")) ? 1 : 0;
        }
        JsonObject product = ShopRoutes.product(backend, productCode);
        double average = (Double.parseDouble(s(product, "averageScore", "0")) * count + score) / (count + 1);
        product.addProperty("averageScore", String.format("%.1f", average));
        JsonObject shown = new JsonObject();
        shown.addProperty("productCode", productCode);
        shown.addProperty("comment", s(review, "comment"));
        shown.addProperty("commentTime", s(review, "creatTime"));
        shown.addProperty("ratingStr", StoreRoutes.LABELS.get(StoreRoutes.rating(score)));
        shown.add("user", backend.gson.toJsonTree(ok("headImageUrl", s(review, "headImageUrl"),
                "mobilePhoneWithFormat", StoreRoutes.masked(phone))));
        shown.add("pictures", review.getAsJsonArray("pictures").deepCopy());
        all.add(shown);
    }

    // ---- payment

    private Object pay(Request r) throws Fail {
        String phone = r.user();
        JsonObject o = order(phone, r.need("orderId"));
        String payType = r.need("payType");
        String code = s(o, "orderCode");
        if ("PAID".equals(paymentStatus(o))) {
            throw new Fail(400, "400", "订单已支付");
        }
        if ("CANCELLED".equals(status(o))) {
            throw new Fail(400, "400", "订单已取消");
        }
        if (!isMall(o) && "ONLINE".equals(paymentType(o)) && expired(o)) {
            throw new Fail(400, "400", "订单已超过支付时间");
        }
        double due = price(o);
        if (due <= 0) {
            paid(phone, o);
            return ok("orderCode", code, "paysign", "allpoints");
        }
        String sign;
        switch (payType) {
            case "alipay":
                sign = "app_id=hyc&method=alipay.trade.app.pay&out_trade_no=" + code + "&total_amount=" + money(due)
                        + "&notify_url=" + backend.address() + P + "/order/notify&sign_type=RSA2&sign=stand-in";
                break;
            case "wechat":
                sign = backend.gson.toJson(ok("appid", "wx-stand-in", "partnerid", "hyc", "prepayid", "wx" + code,
                        "noncestr", code, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
                break;
            case "unionpay":
                sign = "TN" + code;
                break;
            case "instorepay":
                sign = "instorepay";
                break;
            default:
                throw new Fail(400, "400", "不支持的支付方式：" + payType);
        }
        trades.put(code, payType);
        return ok("orderCode", code, "paysign", sign);
    }

    /** The gateway's notice that a trade it was handed was paid (out_trade_no, trade_status). */
    private Object gatewayNotice(Request r) throws Fail {
        String code = r.need("out_trade_no");
        if (!trades.containsKey(code) || !"TRADE_SUCCESS".equals(r.get("trade_status"))) {
            return "fail";
        }
        for (JsonObject o : state.orders) {
            if (code.equals(s(o, "orderCode")) && !"PAID".equals(paymentStatus(o))) {
                paid(s(o, "phone"), o);
            }
        }
        return "success";
    }

    /** Paid: the order moves on and the buyer earns its points. */
    private void paid(String phone, JsonObject o) {
        o.addProperty("paymentStatus", "PAID");
        if ("AWAITING_PAYMENT".equals(status(o))) {
            setStatus(o, isMall(o) ? "AWAITING_USEING" : "ON_VALIDATION");
        }
        if (s(o, "verifyCode", "").isEmpty()) {
            o.addProperty("verifyCode", String.valueOf(100000000L + Math.abs(s(o, "orderCode").hashCode()) % 900000000L));
        }
        State.User user = state.users.get(phone);
        if (user != null) {
            user.points += (long) num(o, "gotPoints");
        }
    }
}
