/*
 * Part of the stand-in for the app's back end (see Backend): insurance repair and renewal, the E-bao card, free-maintenance cards, insurance records.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;
import com.obrerio.hyc.server.Backend.State;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;
import static com.obrerio.hyc.server.Backend.time;

/**
 * Seed section "insurance": {@code insurers} [{code, name}], {@code ebao} (E-bao policies by
 * myCarCode), {@code couponImageUrl}, {@code cards} (free-maintenance cards by myCarCode),
 * {@code history} and {@code guarantees} (insurance and extended-warranty records by
 * vehicleInternalCode). Uploaded photos are kept here and served at {@link #IMAGE}; cards are
 * copied on reset, so using one changes only the copy.
 */
class InsuranceRoutes {

    /** Where an uploaded insurance photo is served: IMAGE?code=... */
    static final String IMAGE = "/insurance/image";

    private final Backend backend;
    private final State state;
    /** Uploaded photos by code: phone, type, bytes. */
    private final Map<String, Photo> photos = new LinkedHashMap<>();
    /** Free-maintenance cards by myCarCode (copies of the seed's, used ones counted down). */
    private JsonObject cards = new JsonObject();

    private static class Photo {
        String phone;
        String type;
        byte[] bytes;
    }

    InsuranceRoutes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        backend.onReset(() -> {
            photos.clear();
            cards = section().getAsJsonObject("cards").deepCopy();
        });
        backend.route(P + "/users/findInsurances", r -> ok("success", true, "insuranceCompanys", section().get("insurers")));
        backend.route(P + "/insurance/upload", this::upload);
        backend.route(IMAGE, r -> {
            Photo photo = photos.get(r.need("code"));
            if (photo == null) {
                throw new Fail(404, "404", "图片不存在");
            }
            return photo.bytes;
        });
        backend.route(P + "/insurance/cancle", r -> {
            String phone = r.user();
            Photo photo = photos.get(r.need("code"));
            if (photo == null || !photo.phone.equals(phone)) {
                throw new Fail(404, "404", "图片不存在");
            }
            photos.remove(r.need("code"));
            return ok("success", true, "code", r.need("code"));
        });
        backend.route(P + "/ebaoorder/list", r -> ok("success", true, "data", ebaoCards(r.user())));
        backend.route(P + "/ebaoorder/placeorder", this::placeEbao);
        backend.route(P + "/appointmentcard/list", r -> ok("success", true,
                "imageUrl", section().get("couponImageUrl"), "carTypeCardList", couponCars(r.user())));
        backend.route(P + "/appointmentcard/placeorder", this::placeCoupon);
        backend.route(P + "/users/history/insurance", r -> ok("success", true,
                "insuranceHistoryList", byVehicle("history", r.user(), r.get("vehicleInternalCode"))));
        backend.route(P + "/users/guarantee", r -> ok("success", true,
                "guarantees", byVehicle("guarantees", r.user(), r.get("vehicleInternalCode"))));
    }

    private JsonObject section() {
        return backend.seed.getAsJsonObject("insurance");
    }

    /** The absolute address an uploaded photo is served at. */
    String imageUrl(String code) {
        return backend.address() + IMAGE + "?code=" + code;
    }

    /** Keeps one photo (the first file part) of type DAMAGED or INCIDENT_GROUND. */
    private Object upload(Request r) throws Fail {
        String phone = r.user();
        String type = r.need("type");
        if (!"DAMAGED".equals(type) && !"INCIDENT_GROUND".equals(type)) {
            throw new Fail(400, "400", "图片类型错误：" + type);
        }
        if (r.files.isEmpty() || r.files.get(0).getValue().length == 0) {
            throw new Fail(400, "400", "请选择图片");
        }
        Photo photo = new Photo();
        photo.phone = phone;
        photo.type = type;
        photo.bytes = r.files.get(0).getValue();
        String code = state.id("IMG");
        photos.put(code, photo);
        return ok("success", true, "code", code, "url", imageUrl(code));
    }

    /** The user's car with the code, or null. */
    private static Map<String, Object> car(State.User user, String myCarCode) {
        for (Map<String, Object> car : user.cars) {
            if (String.valueOf(car.get("mycarTypeCode")).equals(myCarCode)) {
                return car;
            }
        }
        return null;
    }

    private static String text(Map<String, Object> car, String key) {
        Object value = car.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** One entry per car of the user: its E-bao policy, or the car alone (no policyNo) when it has none. */
    private List<JsonObject> ebaoCards(String phone) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject policies = section().getAsJsonObject("ebao");
        for (Map<String, Object> car : state.users.get(phone).cars) {
            String code = text(car, "mycarTypeCode");
            JsonObject entry = policies.has(code) ? policies.getAsJsonObject(code).deepCopy() : new JsonObject();
            entry.addProperty("myCarCode", code);
            entry.addProperty("myCarName", text(car, "mycarTypeName"));
            entry.addProperty("plateNumber", text(car, "plateNumber"));
            if (!entry.has("policyNo")) {
                entry.addProperty("policyNo", "");
                entry.addProperty("ebaoDescription", "该车辆暂未购买双保无忧卡");
            }
            list.add(entry);
        }
        return list;
    }

    /** Books a service on the car's E-bao policy; the order is paid by the card. */
    private Object placeEbao(Request r) throws Fail {
        String phone = r.user();
        String carCode = r.need("myCarTypeCode");
        JsonObject policy = section().getAsJsonObject("ebao").getAsJsonObject(carCode);
        if (car(state.users.get(phone), carCode) == null || policy == null
                || !policy.get("policyNo").getAsString().equals(r.get("policyNo"))) {
            throw new Fail(400, "400", "未找到该车辆的双保无忧卡");
        }
        String appType = r.need("appType");
        if (!"repair".equals(appType) && !"maintain".equals(appType)) {
            throw new Fail(400, "400", "预约类型错误");
        }
        String appTime = r.need("appTime");
        String created = time(System.currentTimeMillis());
        JsonObject order = order(phone, "EBAO", state.id("EB"), policy.get("storeCode").getAsString(),
                policy.get("storeName").getAsString(), r.get("licensePlate"), appTime, created);
        order.addProperty("orderType", "EBAO");
        order.addProperty("ebaoType", "repair".equals(appType) ? "爱车快修" : "爱车保养");
        order.addProperty("policyNo", r.get("policyNo"));
        order.addProperty("appType", appType);
        order.addProperty("contactName", r.get("contactName"));
        order.addProperty("contactPhone", r.get("contactPhone"));
        order.addProperty("comments", r.get("comments"));
        synchronized (state) {
            state.orders.add(order);
        }
        return ok("success", true, "orderId", order.get("orderCode").getAsString(), "storeCode", policy.get("storeCode").getAsString(),
                "createDate", created, "totalPrice", 0, "priceNoPoints", 0, "usePoints", 0, "gotPoints", 0,
                "successContent", "您预约的" + appTime + "在" + policy.get("storeName").getAsString() + "双保无忧服务已成功下单。请合理规划您的时间。");
    }

    /** A service order as the orders area lists it, paid (by a card). */
    private static JsonObject order(String phone, String kind, String code, String storeCode, String storeName,
                                    String plate, String time, String created) {
        JsonObject order = new JsonObject();
        order.addProperty("phone", phone);
        order.addProperty("kind", kind);
        order.addProperty("orderCode", code);
        order.addProperty("orderStatus", "ON_VALIDATION");
        order.addProperty("paymentStatus", "PAID");
        order.addProperty("paymentType", "OFFLINE");
        order.addProperty("paymentMode", "card");
        order.addProperty("paymentChanged", false);
        order.addProperty("storeCode", storeCode);
        order.addProperty("storeName", storeName);
        order.addProperty("plateNumber", plate == null ? "" : plate);
        order.addProperty("beginTime", time);
        order.addProperty("dealDate", created);
        order.addProperty("createdTime", created);
        order.addProperty("price", "0");
        order.addProperty("basePrice", "0");
        order.addProperty("discount", "0");
        order.addProperty("priceNoPoints", 0);
        order.addProperty("usePoints", 0);
        order.addProperty("gotPoints", 0);
        return order;
    }

    /** The user's cars, each with its free-maintenance cards. */
    private List<JsonObject> couponCars(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, Object> car : state.users.get(phone).cars) {
            String code = text(car, "mycarTypeCode");
            JsonObject entry = new JsonObject();
            entry.addProperty("myCarCode", code);
            entry.addProperty("plateNumber", text(car, "plateNumber"));
            entry.addProperty("brandCode", text(car, "brandCode"));
            entry.addProperty("carSeries", text(car, "mycarTypeName"));
            entry.addProperty("seriesCode", text(car, "seriesCode"));
            entry.addProperty("modelCode", text(car, "modelCode"));
            entry.addProperty("vinCode", text(car, "vinCode"));
            entry.addProperty("vehicleInternalCode", text(car, "vehicleInternalCode"));
            entry.addProperty("carBrandUrl", text(car, "mycarTypeLogoImageUrl"));
            entry.addProperty("carBrandDesktopUrl", text(car, "mycarTypeLogoImageUrl"));
            entry.add("cgaAppointmentCards", cards.has(code) ? cards.getAsJsonArray(code) : new JsonArray());
            list.add(entry);
        }
        return list;
    }

    /** Books a service with a card of the user's car: one use of the card. */
    private Object placeCoupon(Request r) throws Fail {
        String phone = r.user();
        String carCode = r.need("myCarTypeCode");
        String cardCode = r.need("cardCode");
        JsonObject card = null;
        if (car(state.users.get(phone), carCode) != null && cards.has(carCode)) {
            for (JsonElement e : cards.getAsJsonArray(carCode)) {
                if (e.getAsJsonObject().get("cardCode").getAsString().equals(cardCode)) {
                    card = e.getAsJsonObject();
                }
            }
        }
        if (card == null) {
            throw new Fail(404, "404", "卡券不存在");
        }
        int left = card.get("leftNum").getAsInt();
        if (left <= 0 || !"VALID".equals(card.get("cardStatus").getAsString())) {
            throw new Fail(400, "400", "该卡券已使用完，不能再预约");
        }
        String appTime = r.need("appTime");
        String name = r.need("contactName");
        String contact = r.need("contactPhone");
        card.addProperty("leftNum", String.valueOf(left - 1));
        if (left - 1 == 0) {
            card.addProperty("cardStatus", "USED");
        }
        String storeCode = card.get("storeCode").getAsString();
        String storeName = card.get("storeName").getAsString();
        String created = time(System.currentTimeMillis());
        JsonObject order = order(phone, "COUPON", state.id("CO"), storeCode, storeName, r.get("licensePlate"), appTime, created);
        order.addProperty("orderType", "MAINTENANCE");
        order.addProperty("cardCode", cardCode);
        order.addProperty("cardType", card.get("cardType").getAsString());
        order.addProperty("contactName", name);
        order.addProperty("contactPhone", contact);
        synchronized (state) {
            state.orders.add(order);
        }
        return ok("success", true, "orderCode", order.get("orderCode").getAsString(), "storeName", storeName,
                "storeCode", storeCode, "type", card.get("cardType").getAsString(), "appTime", appTime, "cardCode", cardCode,
                "contactName", name, "contactPhone", contact, "licensePlate", r.get("licensePlate"), "myCarTypeCode", carCode);
    }

    /** A record list of the seed section by vehicleInternalCode, for a car of the user; else []. */
    private JsonArray byVehicle(String key, String phone, String vehicle) {
        for (Map<String, Object> car : state.users.get(phone).cars) {
            if (vehicle != null && !vehicle.isEmpty() && vehicle.equals(text(car, "vehicleInternalCode"))
                    && section().getAsJsonObject(key).has(vehicle)) {
                return section().getAsJsonObject(key).getAsJsonArray(vehicle);
            }
        }
        return new JsonArray();
    }
}
