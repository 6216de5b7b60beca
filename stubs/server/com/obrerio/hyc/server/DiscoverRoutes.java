/*
 * Part of the stand-in for the app's back end (see Backend): the Home tab's web entries and the Discover tab: offers, articles, hot sellers, road rescue.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;

/**
 * Offers (with enrolment), maintenance-classroom articles, favourites of any type (shared state
 * {phone, type, code}), road-rescue numbers by city and the XCar auth code. The hot sellers
 * (product/categoryPList), the cart and the rate types are ShopRoutes' and StoreRoutes'. The
 * smart-car page shows the user's name and cars.
 */
class DiscoverRoutes {

    private final Backend backend;
    /** Sign-ups for offers: {enrollName, enrollPerson, enrollCode, enrollMobile, storeCode}. */
    private final List<JsonObject> enrollments = new ArrayList<>();

    DiscoverRoutes(Backend backend) {
        this.backend = backend;
        backend.onReset(enrollments::clear);
        backend.route(P + "/stores/emergencyNumber", this::rescue);
        backend.route(P + "/preferential/list", r -> {
            String phone = caller(r);
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject offer : items("offers")) {
                if (inCity(offer, r.get("cityName")) && (empty(r.get("storeCode")) || r.get("storeCode").equals(str(offer, "storeCode")))) {
                    offers.add(marked(offer, phone, "CgaSpecialOffer", "specialOfferCode"));
                }
            }
            return page("prefers", offers, r);
        });
        backend.route(P + "/maintenance/list", r -> {
            String phone = caller(r);
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject article : items("articles")) {
                if (inCity(article, r.get("cityName"))) {
                    articles.add(marked(article, phone, "CgaMaintanceClassRoom", "mainClassRoomCode"));
                }
            }
            // pinned articles first, then the newest
            articles.sort(Comparator.comparing((JsonObject a) -> !"true".equals(str(a, "isOnTop")))
                    .thenComparing(a -> str(a, "createdTime"), Comparator.reverseOrder()));
            return page("maintenances", articles, r);
        });
        backend.route(P + "/addEnroll", this::enroll);
        backend.route("/_dev/enrollments", r -> enrollments);
        backend.route(P + "/customer/collection/iscollection", r -> {
            String phone = r.user();
            boolean has = collected(phone, r.need("collectType"), r.need("code"));
            return ok("success", String.valueOf(has), "isApproved", "true");
        });
        backend.route(P + "/customer/collection/add", r -> {
            String phone = r.user();
            String type = r.need("type");
            String code = r.need("code");
            synchronized (backend.state.collections) {
                if (!collected(phone, type, code)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("phone", phone);
                    c.addProperty("type", type);
                    c.addProperty("code", code);
                    backend.state.collections.add(c);
                }
            }
            return ok("success", true, "message", "收藏成功");
        });
        backend.route(P + "/customer/collection/cancle", r -> {
            String phone = r.user();
            String type = r.need("type");
            String code = r.need("code");
            synchronized (backend.state.collections) {
                backend.state.collections.removeIf(c -> phone.equals(str(c, "phone")) && type.equals(str(c, "type")) && code.equals(str(c, "code")));
            }
            return ok("success", true, "message", "取消收藏成功");
        });
        // the smart-car page (H5Url.MORESERVICE + phone) the Home tab opens in a WebView
        backend.route("/store/app/openreserve/home/*", this::smartCar);
        backend.route(P + "/xcar/getXcarAuthCode", r -> {
            Backend.State.User user = backend.state.users.get(r.user());
            if (empty(user.uid)) {
                // the first call links an XCar id to the account (numeric, as XCar's are)
                user.uid = String.valueOf(500000 + backend.state.nextId++);
            }
            return ok("authcode", UUID.randomUUID().toString().replace("-", ""), "uid", user.uid,
                    "username", empty(user.firstName) ? user.phone : user.firstName);
        });
    }

    /** A plain page of the smart-car services for the phone in the path: the user's name and cars. */
    private Object smartCar(Request r) throws Fail {
        Backend.State.User user = backend.state.users.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (user == null) {
            throw new Fail(404, "404", "用户不存在");
        }
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>智慧车服务</title></head><body><h3>")
                .append(html(empty(user.firstName) ? user.phone : user.firstName)).append(" 的爱车</h3><ul>");
        for (Map<String, Object> car : user.cars) {
            page.append("<li>").append(html(car.get("mycarTypeName")))
                    .append(" ").append(html(car.get("plateNumber"))).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    /** The value as HTML text ("" for none). */
    private static String html(Object value) {
        return (value == null ? "" : value.toString()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Stores of the city with their emergency numbers, sorted by brand (the app groups runs of one brand). */
    private Object rescue(Request r) {
        String city = r.get("cityName") == null ? "" : r.get("cityName").replaceAll("市$", "");
        List<Map<String, Object>> stores = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!empty(str(s, "emergencyNumber")) && (city.isEmpty() || city.equals(str(s, "cityName")))) {
                stores.add(ok("brand", str(s, "brand"), "storeName", str(s, "storeName"), "emergencyNumber", str(s, "emergencyNumber")));
            }
        }
        stores.sort(Comparator.comparing(s -> (String) s.get("brand")));
        return ok("stores", stores);
    }

    /** A sign-up for an offer: a name, a mainland mobile number and a known offer; once per mobile. */
    private Object enroll(Request r) throws Fail {
        String person = r.get("enrollPerson");
        String mobile = r.get("enrollMobile");
        String code = r.need("enrollCode");
        if (empty(person)) {
            throw new Fail(400, "400", "请填写姓名");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(400, "400", "请填写正确的手机号");
        }
        JsonObject offer = find("offers", "specialOfferCode", code);
        if (offer == null) {
            throw new Fail(404, "404", "活动不存在");
        }
        for (JsonObject e : enrollments) {
            if (code.equals(str(e, "enrollCode")) && mobile.equals(str(e, "enrollMobile"))) {
                throw new Fail(400, "400", "该手机号已报名此活动");
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("enrollName", empty(r.get("enrollName")) ? str(offer, "shortName") : r.get("enrollName"));
        e.addProperty("enrollPerson", person);
        e.addProperty("enrollCode", code);
        e.addProperty("enrollMobile", mobile);
        e.addProperty("storeCode", empty(r.get("storeCode")) ? str(offer, "storeCode") : r.get("storeCode"));
        enrollments.add(e);
        return ok("success", true, "message", "报名成功");
    }


    /** The caller's phone when a token came with the call (401 for a bad one), else null. */
    private static String caller(Request r) throws Fail {
        return r.token == null || r.token.isEmpty() ? null : r.user();
    }

    /** A copy of a seed item with the caller's isCollection flag. */
    private JsonObject marked(JsonObject item, String phone, String type, String codeKey) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("isCollection", phone != null && collected(phone, type, str(item, codeKey)));
        return copy;
    }

    private boolean collected(String phone, String type, String code) {
        synchronized (backend.state.collections) {
            for (JsonObject c : backend.state.collections) {
                if (phone.equals(str(c, "phone")) && type.equals(str(c, "type")) && code.equals(str(c, "code"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One 0-based page of the list under the key, with the pagination superset. */
    private static Map<String, Object> page(String key, List<JsonObject> all, Request r) {
        return Backend.page(all, r.number("currentPage", 0), r.number("pageSize", 10), key);
    }

    private List<JsonObject> items(String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = backend.seed.getAsJsonObject("discover").getAsJsonArray(key);
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String key, String codeKey, String code) {
        for (JsonObject item : items(key)) {
            if (code.equals(str(item, codeKey))) {
                return item;
            }
        }
        return null;
    }

    /** City names match without a trailing 市; an item without a city, or no city asked, matches. */
    private static boolean inCity(JsonObject item, String city) {
        String c = city == null ? "" : city.replaceAll("市$", "");
        return c.isEmpty() || empty(str(item, "cityName")) || c.equals(str(item, "cityName"));
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
