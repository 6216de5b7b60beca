/*
 * Part of the stand-in for the app's back end (see Backend): reservations: upkeep, repair, quick paint, store visits, time slots, payment modes, points rules.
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;
import static com.obrerio.hyc.server.Backend.time;

/**
 * Catalogue reads come from seed.json's "reservation" section. Orders placed here go into
 * state.orders (with "phone", "kind" UPKEEP|REPAIR|PAINTING and the fields the order screens read),
 * store visits into state.reservations. A slot holds as many orders a day as its "stations".
 */
class ReservationRoutes {

    private static final String[] OPEN_TYPES = {"MAINTENANCE", "REPAIR", "OTHERS", "SECONDHANDCAR", "BUYING", "INSURANCE", "INSURANCE_REPAIR"};

    private final Backend backend;
    private final State state;

    ReservationRoutes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        backend.route(P + "/products/productlist", r -> {
            JsonObject pkg = section().getAsJsonObject("upkeep").getAsJsonObject(r.get("carTypeCode") == null ? "" : r.get("carTypeCode"));
            return pkg != null ? pkg : ok("mandatory", new ArrayList<>(), "optional", new ArrayList<>());
        });
        backend.route(P + "/fixings/fixproductlist", r -> ok("products", section().get("repair")));
        backend.route(P + "/painting/paintPackageList", r -> ok("products", section().get("paint")));
        backend.route(P + "/store/available", r -> {
            JsonArray not = section().getAsJsonObject("notOffered").getAsJsonArray(r.need("storecode"));
            boolean available = store(r.need("storecode")) != null;
            for (String code : split(r.get("productlist"), ",")) {
                available &= not == null || !not.contains(new com.google.gson.JsonPrimitive(code));
            }
            return ok("available", available, "productlist", new ArrayList<>());
        });
        backend.route(P + "/stores/storereservetime", this::reserveTime);
        backend.route(P + "/serviceAdvisor/default", r -> staff(r, "advisors"));
        backend.route(P + "/technician/default", r -> staff(r, "technicians"));
        backend.route(P + "/advisorandtechnician/default", r -> ok("technician", staff(r, "technicians"), "serviceadvisor", staff(r, "advisors")));
        backend.route(P + "/paymenttype/list", r -> ok("paymentModes", section().get("paymentModes")));
        backend.route(P + "/points/useconfig", r -> {
            State.User user = state.users.get(r.user());
            JsonObject rule = section().getAsJsonObject("pointsUse");
            return ok("points", rule.get("points").getAsLong(), "amount", rule.get("amount").getAsInt(), "userPoints", user.points);
        });
        backend.route(P + "/stores/pointsconfig", r -> {
            r.user();
            JsonObject rule = earnRule(r.need("storeCode"), r.get("orderType"));
            return ok("points", rule.get("points").getAsLong(), "amount", rule.get("amount").getAsInt());
        });
        backend.route(P + "/order/placeorder", r -> place(r, "UPKEEP", "MAINTENANCE", split(r.get("packageCodeList"), ",")));
        backend.route(P + "/order/fixingplaceorder", r -> {
            List<String> codes = new ArrayList<>();
            if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("orderEntries")) {
                for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("orderEntries")) {
                    codes.add(e.getAsJsonObject().get("code").getAsString());
                }
            }
            return place(r, "REPAIR", "REPAIR", codes);
        });
        backend.route(P + "/painting/order/placeorder", r -> place(r, "PAINTING", "PAINTING", split(r.get("packageCodeList"), ",")));
        backend.route(P + "/users/addopenreserve", this::openReserve);
        backend.route(P + "/users/secondHandCar/prices", r -> ok("prices", section().get("usedCarPrices")));
    }

    private JsonObject section() {
        return backend.seed.getAsJsonObject("reservation");
    }

    private static List<String> split(String joined, String by) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String s : joined.split(by)) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** The seed store with this code, or null. */
    private JsonObject store(String code) {
        for (JsonElement s : backend.seed.getAsJsonArray("stores")) {
            if (s.getAsJsonObject().get("storeCode").getAsString().equals(code)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The store's own first advisor or technician (StoreRoutes' per-store list); {} when none. */
    private Object staff(Request r, String kind) {
        JsonArray staff = StoreRoutes.byStore(backend, kind, r.get("storeId") == null ? "" : r.get("storeId"));
        return staff.size() == 0 ? new JsonObject() : staff.get(0);
    }

    /** The store's rule for earning points on an order type (points per amount yuan). */
    private JsonObject earnRule(String storeCode, String orderType) {
        JsonObject rules = section().getAsJsonObject("storePoints");
        JsonObject forStore = rules.has(storeCode) ? rules.getAsJsonObject(storeCode) : rules.getAsJsonObject("default");
        String type = orderType == null || !forStore.has(orderType) ? "MAINTENANCE" : orderType;
        return forStore.getAsJsonObject(type);
    }

    /** Live orders (not cancelled) that hold the slot on the day. */
    private int booked(String storeCode, String date, String slot) {
        int n = 0;
        for (JsonObject o : state.orders) {
            if (storeCode.equals(str(o, "storeCode")) && date.equals(str(o, "reservationDate"))
                    && slot.equals(str(o, "reservationCode")) && !"CANCELLED".equals(str(o, "orderStatus"))) {
                n++;
            }
        }
        return n;
    }

    private JsonObject slot(String storeCode, String code) {
        JsonArray slots = section().getAsJsonObject("slots").getAsJsonArray(storeCode);
        if (slots != null) {
            for (JsonElement s : slots) {
                if (s.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private Object reserveTime(Request r) throws Fail {
        String storeCode = r.need("storeCode");
        if (store(storeCode) == null) {
            throw new Fail(404, "404", "门店不存在");
        }
        String date = r.get("reserverDate") == null ? new SimpleDateFormat("yyyyMMdd").format(new Date()) : r.get("reserverDate").replace("-", "");
        List<Map<String, Object>> times = new ArrayList<>();
        JsonArray slots = section().getAsJsonObject("slots").getAsJsonArray(storeCode);
        for (JsonElement e : slots == null ? new JsonArray() : slots) {
            JsonObject s = e.getAsJsonObject();
            int free = Math.max(0, s.get("stations").getAsInt() - booked(storeCode, date, str(s, "code")));
            times.add(ok("code", str(s, "code"), "beginTime", str(s, "beginTime"), "endTime", str(s, "endTime"),
                    "availableStations", String.valueOf(free), "discount", str(s, "discount")));
        }
        boolean c2 = section().getAsJsonArray("c2TakeCar").contains(new com.google.gson.JsonPrimitive(storeCode));
        return ok("c2TakeCar", c2, "reservationTimes", times);
    }

    private JsonObject paymentMode(String code) {
        for (JsonElement m : section().getAsJsonArray("paymentModes")) {
            if (str(m.getAsJsonObject(), "code").equals(code)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** A catalogue item by code: {name, price, optional, accessories}. */
    private Map<String, Object> product(String kind, String carTypeCode, String code) {
        if (kind.equals("UPKEEP")) {
            JsonObject pkg = section().getAsJsonObject("upkeep").getAsJsonObject(carTypeCode);
            if (pkg == null) {
                return null;
            }
            for (JsonElement g : pkg.getAsJsonArray("mandatory")) {
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("packageList")) {
                    JsonObject o = p.getAsJsonObject();
                    if (str(o, "productCode").equals(code)) {
                        double price = Double.parseDouble(str(o, "workHoursPrice"));
                        for (JsonElement a : o.getAsJsonArray("serviceAccessoryList")) {
                            price += Double.parseDouble(str(a.getAsJsonObject(), "totalPrice"));
                        }
                        return ok("name", str(o, "productName"), "price", price, "optional", false, "workhourPrice", str(o, "workHoursPrice"), "item", o);
                    }
                }
            }
            for (JsonElement p : pkg.getAsJsonArray("optional")) {
                JsonObject o = p.getAsJsonObject();
                if (str(o, "productCode").equals(code)) {
                    return ok("name", str(o, "productName"), "price", Double.parseDouble(str(o, "productPrice")), "optional", true, "workhourPrice", str(o, "workHoursPrice"), "item", o);
                }
            }
        } else if (kind.equals("REPAIR")) {
            for (JsonElement g : section().getAsJsonArray("repair")) {
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("packageList")) {
                    JsonObject o = p.getAsJsonObject();
                    if (str(o, "productCode").equals(code)) {
                        return ok("name", str(o, "productName"), "price", Double.parseDouble(str(o, "productPrice")), "optional", false, "workhourPrice", "0", "item", o);
                    }
                }
            }
        } else {
            for (JsonElement p : section().getAsJsonArray("paint")) {
                JsonObject o = p.getAsJsonObject();
                if (str(o, "code").equals(code)) {
                    return ok("name", str(o, "name"), "price", o.get("salePrice").getAsDouble(), "optional", false, "workhourPrice", "0", "item", o);
                }
            }
        }
        return null;
    }

    private static Map<String, Object> value(double v) {
        return ok("value", v);
    }

    /**
     * Places a service order: checks the store, slot (and its capacity), payment mode and points
     * (only with an online mode, within the balance, in whole units of the rule), prices it as the
     * app does (slot discount, points, then the mode's discount), takes the points and stores it.
     */
    private Object place(Request r, String kind, String orderType, List<String> codes) throws Fail {
        String phone = r.user();
        State.User user = state.users.get(phone);
        String storeCode = r.need("storeCode");
        JsonObject store = store(storeCode);
        if (store == null) {
            throw new Fail(400, "400", "请选择门店");
        }
        String carTypeCode = r.get("carTypeCode");
        if (kind.equals("UPKEEP")) {
            if (carTypeCode == null || carTypeCode.isEmpty()) {
                throw new Fail(400, "400", "请选择车型");
            }
            long mileage;
            try {
                mileage = Long.parseLong(r.need("currentMileage"));
            } catch (NumberFormatException e) {
                mileage = -1;
            }
            if (mileage < 0 || mileage > 1000000) {
                throw new Fail(400, "400", "请输入合理的里程数");
            }
        }
        if (codes.isEmpty()) {
            throw new Fail(400, "400", "请选择服务项目");
        }
        String date = r.need("reservationDate").replace("-", "");
        String slotCode = r.need("reservationCode");
        JsonObject slot = slot(storeCode, slotCode);
        if (slot == null) {
            throw new Fail(400, "400", "请选择预约时间段");
        }
        if (booked(storeCode, date, slotCode) >= slot.get("stations").getAsInt()) {
            throw new Fail(400, "400", "该时间段已经被预约完了");
        }
        JsonObject mode = paymentMode(r.get("paytype"));
        if (mode == null) {
            throw new Fail(400, "400", "请选择支付方式");
        }
        boolean online = "ONLINE".equalsIgnoreCase(str(mode, "paymentType"));
        long usePoints = usePoints(backend, r, user, online);

        double total = 0;
        List<Map<String, Object>> entries = new ArrayList<>();
        List<Map<String, Object>> mandatory = new ArrayList<>();
        for (String code : codes) {
            Map<String, Object> p = product(kind, carTypeCode, code);
            if (p == null) {
                throw new Fail(400, "400", "服务项目不存在：" + code);
            }
            double price = (Double) p.get("price");
            total += price;
            JsonObject item = (JsonObject) p.get("item");
            List<Map<String, Object>> accessories = new ArrayList<>();
            if (item.has("serviceAccessoryList")) {
                for (JsonElement a : item.getAsJsonArray("serviceAccessoryList")) {
                    JsonObject acc = a.getAsJsonObject();
                    accessories.add(ok("accessory", acc.get("accessory"), "quantity", str(acc, "quantity"),
                            "totalPrice", str(acc, "totalPrice"), "basePrice", str(acc, "totalPrice")));
                }
            }
            Map<String, Object> entry = ok("code", code, "basePrice", value(price), "totalPrice", value(price),
                    "optional", p.get("optional"), "pictureUrl", "",
                    "product", ok("code", code, "name", p.get("name"), "workhourPrice", p.get("workhourPrice"), "accessoryList", accessories));
            entries.add(entry);
            if (!(Boolean) p.get("optional")) {
                mandatory.add(entry);
            }
        }
        double slotDiscount = Double.parseDouble(str(slot, "discount"));
        double pointsDiscount = pointsDiscount(backend, usePoints);
        String discount = str(mode, "discount");
        double payDiscount = discount.contains("%")
                ? Math.ceil((total - slotDiscount - pointsDiscount) * Double.parseDouble(discount.replace("%", "")) / 100)
                : Double.parseDouble(discount.isEmpty() ? "0" : discount);
        double price = Math.max(0, total - slotDiscount - pointsDiscount - payDiscount);
        if (price <= 0 && usePoints == 0) {
            throw new Fail(400, "400", "账单金额有误");
        }
        JsonObject earn = earnRule(storeCode, orderType);
        long gotPoints = online ? (long) (price / earn.get("amount").getAsInt()) * earn.get("points").getAsLong() : 0;
        user.points -= usePoints;

        String code = state.id(kind.equals("UPKEEP") ? "UK" : kind.equals("REPAIR") ? "RP" : "PT");
        String now = time(System.currentTimeMillis());
        String day = date.length() == 8 ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) : date;
        String status = online ? "AWAITING_PAYMENT" : "ON_VALIDATION";
        String success = "您已成功预约" + str(store, "storeName") + " " + day + " " + str(slot, "beginTime") + "-" + str(slot, "endTime") + "的"
                + (kind.equals("UPKEEP") ? "双人快保" : kind.equals("REPAIR") ? "小机修" : "快速喷漆") + "服务";
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("phone", phone);
        order.put("kind", kind);
        order.put("orderCode", code);
        order.put("code", code);
        order.put("orderType", orderType);
        order.put("orderStatus", status);
        order.put("status", status);
        order.put("paymentStatus", "NOTPAID");
        order.put("paymentType", online ? "ONLINE" : "OFFLINE");
        order.put("paymentMode", str(mode, "code"));
        order.put("paymentModeInfo", mode);
        order.put("paymentChanged", false);
        order.put("remaningCaculateTime", now);
        order.put("createdTime", now);
        order.put("createDate", now);
        order.put("completeTime", "");
        order.put("storeCode", storeCode);
        order.put("storeName", str(store, "storeName"));
        order.put("storeImage", str(store, "storeImageUrl"));
        order.put("dealerStore", ok("storeName", str(store, "storeName"), "storeAddress", str(store, "storeAddress"), "phoneNumber", str(store, "phoneNumber")));
        order.put("reservationCode", slotCode);
        order.put("reservationDate", date);
        order.put("dealDate", day);
        order.put("dealerTime", day);
        order.put("beginTime", str(slot, "beginTime"));
        order.put("endTime", str(slot, "endTime"));
        order.put("plateNumber", r.get("plateNumber") == null ? "" : r.get("plateNumber"));
        order.put("reserverName", r.get("reserverName"));
        order.put("contactTel", r.get("contactTel"));
        order.put("carTypeCode", carTypeCode);
        order.put("myCarTypeCode", r.get("myCarTypeCode"));
        order.put("currentMileage", r.get("currentMileage"));
        order.put("purchaseMonth", r.get("purchaseMonth"));
        order.put("advisorCode", r.get("advisorCode"));
        order.put("technicianCode", r.get("technicianCode"));
        order.put("c2takecar", "true".equals(r.get("c2takecar")));
        order.put("remark", r.get("remark") == null ? "" : r.get("remark"));
        order.put("verifyCode", code.substring(2) + "8");
        order.put("basePrice", String.valueOf(total));
        order.put("totalPrice", value(price));
        order.put("price", String.valueOf(price));
        order.put("discount", String.valueOf(slotDiscount + payDiscount));
        order.put("priceNoPoints", price + pointsDiscount);
        order.put("usePoints", usePoints);
        order.put("gotPoints", gotPoints);
        order.put("entries", entries);
        order.put("successContent", success);
        state.orders.add(backend.gson.toJsonTree(order).getAsJsonObject());
        return ok("orderId", code, "storeCode", storeCode, "createDate", now, "totalPrice", price, "priceNoPoints", price + pointsDiscount,
                "usePoints", usePoints, "gotPoints", gotPoints, "successContent", success);
    }

    /** The rule for spending points: each "points" points take "amount" yuan off. */
    static JsonObject pointsRule(Backend backend) {
        return backend.seed.getAsJsonObject("reservation").getAsJsonObject("pointsUse");
    }

    /**
     * The points an order spends (q usePoints): whole units of the rule, only with an online mode,
     * within the user's balance. The shop's checkout spends them by the same rule.
     */
    static long usePoints(Backend backend, Request r, State.User user, boolean online) throws Fail {
        long usePoints;
        try {
            usePoints = r.get("usePoints") == null || r.get("usePoints").isEmpty() ? 0 : Long.parseLong(r.get("usePoints"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "400", "积分数量有误");
        }
        long unit = pointsRule(backend).get("points").getAsLong();
        if (usePoints < 0 || usePoints % unit != 0) {
            throw new Fail(400, "400", "积分须按" + unit + "的整数倍使用");
        }
        if (usePoints > 0 && !online) {
            throw new Fail(400, "400", "线下支付不能使用积分");
        }
        if (usePoints > user.points) {
            throw new Fail(400, "400", "积分不足");
        }
        return usePoints;
    }

    /** The yuan the points take off. */
    static double pointsDiscount(Backend backend, long usePoints) {
        JsonObject rule = pointsRule(backend);
        return usePoints / rule.get("points").getAsLong() * rule.get("amount").getAsInt();
    }

    /** A store visit (or any open reservation): it waits for the store to confirm it. */
    private Object openReserve(Request r) throws Fail {
        String phone = r.user();
        String type = r.need("reserveType");
        if (!Arrays.asList(OPEN_TYPES).contains(type)) {
            throw new Fail(400, "400", "预约类型有误");
        }
        JsonObject store = store(r.need("storeCode"));
        if (store == null) {
            throw new Fail(400, "400", "请选择门店");
        }
        String time = r.need("reserveTime");
        String contact = r.need("contactPhoneNumber");
        String person = r.get("reservePerson") == null ? "" : r.get("reservePerson");
        String code = state.id("OR");
        JsonObject res = new JsonObject();
        res.addProperty("phone", phone);
        res.addProperty("reserveCode", code);
        res.addProperty("reserveType", type);
        res.addProperty("reserveStatus", "TOCONFIRM");
        res.addProperty("reserveTime", time);
        res.addProperty("reservePerson", person);
        res.addProperty("contactPhoneNumber", contact);
        res.addProperty("plateNumber", r.get("plateNumber") == null ? "" : r.get("plateNumber"));
        res.addProperty("reserveContent", r.get("reserveContent") == null ? "" : r.get("reserveContent"));
        res.addProperty("storeCode", str(store, "storeCode"));
        res.addProperty("storeName", str(store, "storeName"));
        res.addProperty("storeAddress", str(store, "storeAddress"));
        res.addProperty("storeImageDeUrl", str(store, "storeImageUrl"));
        for (String key : new String[]{"damagedPictures", "incidentPictures", "buyOrSell", "paymentType", "insuranceName", "price", "serviceCode", "myCarTypeCode"}) {
            res.addProperty(key, r.get(key) == null ? "" : r.get(key));
        }
        res.addProperty("createdTime", time(System.currentTimeMillis()));
        state.reservations.add(res);
        return ok("reserveCode", code, "reserveStatus", "TOCONFIRM", "reserveTime", time, "storeName", str(store, "storeName"),
                "contactName", person, "contactCellPhone", contact);
    }
}
