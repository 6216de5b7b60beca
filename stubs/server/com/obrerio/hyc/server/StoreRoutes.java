/*
 * Part of the stand-in for the app's back end (see Backend): cities, brands, car series and types, stores and their staff, comments and offers.
 */
package com.obrerio.hyc.server;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;
import com.obrerio.hyc.server.Backend.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue (cities, brands, series, car types, rate types), stores with their staff,
 * reviews, recommended products and offers (seed "stores" and section "store"), and adding a car
 * to the user's cars.
 */
class StoreRoutes {

    private final Backend backend;

    StoreRoutes(Backend backend) {
        this.backend = backend;
        backend.route(P + "/home/getcitylist", r -> ok("cityListByKey", cityGroups(null)));
        backend.route(P + "/category/brandlist", r -> ok("brandKeyWords", brandGroups(null)));
        // the cities, and a city's brands, of the stores that redeem a product (the cart's store picker)
        backend.route(P + "/home/getwriteoffcitylist", r -> ok("cityListByKey", cityGroups(redeeming(r.need("products"), null, "cityName"))));
        backend.route(P + "/category/getwriteoffbrands", r -> ok("brandKeyWords",
                brandGroups(redeeming(r.need("products"), r.get("cityCode"), "brandCode"))));
        backend.route(P + "/category/hotBrandlist", r -> ok("brandKeyWords", hotBrands()));
        backend.route(P + "/category/carserieslist", r -> series(r.need("brandCode")));
        backend.route(P + "/category/cartypelist", r -> ok("carTypeList", carTypes(r.need("cardisVolCode"))));
        backend.route(P + "/home/getratetype", r -> ok("rateTypes", section().get("rateTypes")));
        backend.route(P + "/mycartype/addMyCar", this::addMyCar);
        backend.route(P + "/stores/storelist", this::storeList);
        backend.route(P + "/stores/findstore", this::findStore);
        backend.route(P + "/stores/getstorecommentlist", this::comments);
        backend.route(P + "/stores/storebusiness", this::business);
        backend.route(P + "/store/products", r -> {
            List<JsonElement> all = new ArrayList<>();
            byStore(backend, "products", text(store(r.need("storeCode")), "storeCode")).forEach(all::add);
            return page(all, r, "products");
        });
        backend.route(P + "/serviceAdvisor/list", r -> ok("serviceadvisorsList", byStore(backend, "advisors", r.need("storeId"))));
        backend.route(P + "/technician/list", r -> ok("cgatechniciansList", byStore(backend, "technicians", r.need("storeId"))));
        offers(backend);
    }

    private JsonObject section() {
        return backend.seed.getAsJsonObject("store");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** What the stores that redeem the product (in the city, when given) hold under the key. */
    private Set<String> redeeming(String productCode, String city, String key) throws Fail {
        Set<String> values = new HashSet<>();
        for (JsonObject store : ShopRoutes.redeemers(backend, productCode, city, null)) {
            values.add(text(store, key));
        }
        return values;
    }

    /**
     * Cities (only those named, when given) grouped by the first letter of their pinyin, in the
     * seed's order (the app sorts).
     */
    private List<Object> cityGroups(Set<String> only) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonElement e : backend.seed.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (only != null && !only.contains(text(city, "cityName"))) {
                continue;
            }
            String key = text(city, "pinyin").isEmpty() ? "#" : text(city, "pinyin").substring(0, 1).toUpperCase();
            groups.computeIfAbsent(key, k -> new ArrayList<>())
                    .add(ok("cityName", text(city, "cityName"), "isHotCity", text(city, "isHotCity")));
        }
        List<Object> list = new ArrayList<>();
        groups.forEach((key, cities) -> list.add(ok("keyCode", key, "keyName", key, "cityList", cities)));
        return list;
    }

    private static Map<String, Object> brand(JsonObject b) {
        return ok("brandCode", text(b, "brandCode"), "brandName", text(b, "brandName"),
                "brandMinLogo", text(b, "brandMinLogo"), "brandMidLogo", text(b, "brandMidLogo"));
    }

    /** Brands (only those of the codes, when given) grouped by their index letter. */
    private List<Object> brandGroups(Set<String> only) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonElement e : backend.seed.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (only != null && !only.contains(text(b, "brandCode"))) {
                continue;
            }
            groups.computeIfAbsent(text(b, "keyName"), k -> new ArrayList<>()).add(brand(b));
        }
        List<Object> list = new ArrayList<>();
        groups.forEach((key, brands) -> list.add(ok("keyCode", key, "keyName", key, "brandList", brands)));
        return list;
    }

    /** One entry per hot brand: its name as keyName (the app searches by it) and the brand. */
    private List<Object> hotBrands() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("hot") && b.get("hot").getAsBoolean()) {
                List<Object> one = new ArrayList<>();
                one.add(brand(b));
                list.add(ok("keyCode", text(b, "brandCode"), "keyName", text(b, "brandName"), "brandList", one));
            }
        }
        return list;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : backend.seed.getAsJsonArray(array)) {
            if (value != null && value.equals(text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A brand's series grouped by maker (firstcarseries). */
    private Object series(String brandCode) throws Fail {
        JsonObject brand = find("brands", "brandCode", brandCode);
        if (brand == null) {
            throw new Fail(404, "404", "品牌不存在");
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (JsonElement e : backend.seed.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (!brandCode.equals(text(s, "brandCode"))) {
                continue;
            }
            Map<String, Object> group = groups.computeIfAbsent(text(s, "firstcarseriesCode"), k -> ok(
                    "firstcarseriesCode", k, "firstcarseriesName", text(s, "firstcarseriesName"), "carSeriesList", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) group.get("carSeriesList");
            list.add(ok("carseriesCode", text(s, "carseriesCode"), "carseriesName", text(s, "carseriesName"),
                    "firstcarseriesCode", text(s, "firstcarseriesCode"), "firstcarseriesName", text(s, "firstcarseriesName")));
        }
        return ok("brandImage", text(brand, "brandMidLogo"), "carSeriesKeyWords", new ArrayList<>(groups.values()));
    }

    private List<Object> carTypes(String seriesCode) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("cartypes")) {
            JsonObject t = e.getAsJsonObject();
            if (seriesCode.equals(text(t, "carseriesCode"))) {
                list.add(ok("carTypeCode", text(t, "carTypeCode"), "carTypeName", text(t, "carTypeName")));
            }
        }
        return list;
    }

    /** Adds the car type to the caller's cars, copying brand, series and name from the catalogue. */
    private Object addMyCar(Request r) throws Fail {
        State.User user = backend.state.users.get(r.user());
        JsonObject type = find("cartypes", "carTypeCode", r.need("carTypeCode"));
        if (type == null) {
            throw new Fail(400, "400", "车型不存在");
        }
        JsonObject series = find("series", "carseriesCode", text(type, "carseriesCode"));
        JsonObject brand = find("brands", "brandCode", text(series, "brandCode"));
        String name = r.get("myCarTypeName");
        Map<String, Object> car = new LinkedHashMap<>();
        String code = backend.state.id("MC");
        car.put("mycarTypeCode", code);
        car.put("mycarTypeName", name == null || name.isEmpty() ? text(type, "carTypeName") : name);
        car.put("mycarTypeLogoImageUrl", text(brand, "brandMinLogo"));
        car.put("brandCode", text(brand, "brandCode"));
        car.put("brandName", text(brand, "brandName"));
        car.put("modelCode", text(type, "carTypeCode"));
        car.put("seriesCode", text(series, "carseriesCode"));
        car.put("plateNumber", "");
        car.put("vinCode", "");
        car.put("vehicleInternalCode", "");
        car.put("isbound", false);
        car.put("bound", false);
        user.cars.add(car);
        return ok("success", true, "code", code, "message", "添加成功");
    }

    private JsonObject store(String code) throws Fail {
        JsonObject store = find("stores", "storeCode", code);
        if (store == null) {
            throw new Fail(404, "404", "门店不存在");
        }
        return store;
    }

    /** A list kept per store in the "store" section ("advisors", "products" ...); [] when none. */
    static JsonArray byStore(Backend backend, String kind, String storeCode) {
        JsonObject all = backend.seed.getAsJsonObject("store").getAsJsonObject(kind);
        return all != null && all.has(storeCode) ? all.getAsJsonArray(storeCode) : new JsonArray();
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km, or NaN when the position is unknown. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        if (Double.isNaN(lat1) || Double.isNaN(lng1) || (lat1 == 0 && lng1 == 0)) {
            return Double.NaN;
        }
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String distance(Request r, JsonObject store) {
        double d = km(number(r.get("latitude")), number(r.get("longitude")),
                store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
        return Double.isNaN(d) ? "" : String.format("%.1fkm", d);
    }

    private List<JsonObject> reviews(String storeCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : section().getAsJsonArray("reviews")) {
            if (storeCode.equals(text(e.getAsJsonObject(), "storeCode"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The store's average per rate type (1-4), from its reviews; [] when it has none. */
    private List<Object> averages(String storeCode) {
        List<JsonObject> reviews = reviews(storeCode);
        List<Object> list = new ArrayList<>();
        if (reviews.isEmpty()) {
            return list;
        }
        JsonArray types = section().getAsJsonArray("rateTypes");
        for (int i = 0; i < types.size(); i++) {
            double sum = 0;
            for (JsonObject review : reviews) {
                sum += review.getAsJsonArray("rates").get(i).getAsDouble();
            }
            list.add(ok("rateType", text(types.get(i).getAsJsonObject(), "rateTypeCode"),
                    "averageRating", String.format("%.1f", sum / reviews.size())));
        }
        return list;
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : backend.address() + path;
    }

    /** The stores of a city ("" = all), of one brand when whichinter is "2". */
    private Object storeList(Request r) {
        String city = r.get("cityCode") == null ? "" : r.get("cityCode");
        String brand = "2".equals(r.get("whichinter")) ? r.get("brandCode") : null;
        List<Object> list = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if ((!city.isEmpty() && !city.equals(text(s, "cityName"))) || (brand != null && !brand.equals(text(s, "brandCode")))) {
                continue;
            }
            Map<String, Object> store = ok("storeCode", text(s, "storeCode"), "storeName", text(s, "storeName"),
                    "storeAddress", text(s, "storeAddress"), "brandCode", text(s, "brandCode"),
                    "storeImageUrl", url(text(s, "storeImageUrl")), "distance", distance(r, s),
                    "geoPoint", ok("latitude", s.get("latitude"), "longitude", s.get("longitude")),
                    "storeAverageRates", averages(text(s, "storeCode")));
            for (String key : new String[]{"maintenanceAmount", "repairAmount", "paintingAmount",
                    "maintenancePoints", "repairPoints", "paintingPoints"}) {
                store.put(key, s.get(key));
            }
            list.add(store);
        }
        return ok("stores", list);
    }

    private Object findStore(Request r) throws Fail {
        JsonObject s = store(r.need("storeCode"));
        String code = text(s, "storeCode");
        List<Object> images = new ArrayList<>();
        for (JsonElement image : s.getAsJsonArray("images")) {
            images.add(ok("storeImageDeUrl", url(image.getAsString())));
        }
        List<Object> products = new ArrayList<>();
        for (JsonElement e : byStore(backend, "products", code)) {
            JsonObject p = e.getAsJsonObject();
            products.add(ok("code", text(p, "productCode"), "name", text(p, "productName"),
                    "imageUrl", url(text(p, "productImage")), "price", text(p, "price"), "purchaseTimes", text(p, "orderCount")));
        }
        List<Object> offers = new ArrayList<>();
        for (JsonObject o : storeOffers(code)) {
            offers.add(ok("specialOfferCode", text(o, "specialOfferCode"), "prefertitle", text(o, "prefertitle"),
                    "preferdes", text(o, "preferdes")));
        }
        double d = km(number(r.get("latitude")), number(r.get("longitude")),
                s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
        return ok("storeCode", code, "storeName", text(s, "storeName"), "storeAddress", text(s, "storeAddress"),
                "phoneNumber", text(s, "phoneNumber"), "description", text(s, "description"),
                "storeImageUrl", url(text(s, "storeImageUrl")), "smartShopUrl", text(s, "smartShopUrl"),
                "distanceKm", Double.isNaN(d) ? "" : String.format("%.1fkm", d),
                "geoPoint", ok("latitude", s.get("latitude"), "longitude", s.get("longitude")),
                "storeImageDetailUrlList", images, "storeAverageRates", averages(code),
                "products", products, "specialOfferList", offers);
    }

    /** One page (0-based) of the list under the given key, with the pagination superset. */
    private static Map<String, Object> page(List<?> all, Request r, String key) {
        return Backend.page(all, r.number("currentPage", 0), r.number("pageSize", 10), key);
    }

    /** The labels of the ratings, for the comment lists. */
    static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        LABELS.put("good", "好评");
        LABELS.put("mid", "中评");
        LABELS.put("bad", "差评");
    }

    /** A review's rating from the mean of its scores (1-5). */
    static String rating(double mean) {
        return mean >= 4 ? "good" : mean >= 3 ? "mid" : "bad";
    }

    /** A phone number as comment lists show it: 138****0001. */
    static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private List<Object> pictures(JsonElement list) {
        List<Object> pictures = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement p : list.getAsJsonArray()) {
                pictures.add(ok("pictureUrl", url(p.getAsString())));
            }
        }
        return pictures;
    }

    /** A store's reviews, filtered by queryType ("", image, good, mid, bad), with the counters. */
    private Object comments(Request r) throws Fail {
        String code = text(store(r.need("storeCode")), "storeCode");
        String type = r.get("queryType") == null ? "" : r.get("queryType");
        List<JsonObject> all = reviews(code);
        List<Object> shown = new ArrayList<>();
        int good = 0, mid = 0, bad = 0, image = 0;
        for (JsonObject review : all) {
            String rating = text(review, "rating");
            boolean pictures = review.getAsJsonArray("pictures").size() > 0;
            good += "good".equals(rating) ? 1 : 0;
            mid += "mid".equals(rating) ? 1 : 0;
            bad += "bad".equals(rating) ? 1 : 0;
            image += pictures ? 1 : 0;
            if (!type.isEmpty() && !type.equals(rating) && !("image".equals(type) && pictures)) {
                continue;
            }
            String phone = text(review, "phone");
            Object addtional = null;
            if (review.get("addtional") != null && review.get("addtional").isJsonObject()) {
                JsonObject a = review.getAsJsonObject("addtional");
                addtional = ok("addtionalDate", text(a, "addtionalDate"), "content", text(a, "content"), "pictures", pictures(a.get("pictures")));
            }
            shown.add(ok("comment", text(review, "comment"), "commentTime", text(review, "commentTime"),
                    "ratingStr", LABELS.get(rating), "replay", text(review, "replay"), "replayDate", text(review, "replayDate"),
                    "user", ok("headImageUrl", "", "mobilePhoneWithFormat", masked(phone)),
                    "pictures", pictures(review.get("pictures")), "addtional", addtional));
        }
        Map<String, Object> answer = page(shown, r, "reviews");
        @SuppressWarnings("unchecked")
        Map<String, Object> pagination = (Map<String, Object>) answer.get("pagination");
        pagination.put("totalResults", all.size());
        pagination.put("goodComment", good);
        pagination.put("midComment", mid);
        pagination.put("badComment", bad);
        pagination.put("imageComment", image);
        return answer;
    }

    /**
     * What a booking from the store starts with: the store, its city and a car of the caller that
     * fits it (one of the store's brand, else the first car; none: empty).
     */
    private Object business(Request r) throws Fail {
        State.User user = backend.state.users.get(r.user());
        JsonObject s = store(r.need("storeCode"));
        r.need("businessType");
        Map<String, Object> car = null;
        for (Map<String, Object> c : user.cars) {
            if (text(s, "brandCode").equals(c.get("brandCode"))) {
                car = c;
                break;
            }
        }
        if (car == null && !user.cars.isEmpty()) {
            car = user.cars.get(0);
        }
        return ok("success", true, "storeCode", text(s, "storeCode"), "cityCode", text(s, "cityName"),
                "carTypeCode", car == null ? "" : car.get("modelCode"), "carSeriesId", car == null ? "" : car.get("seriesCode"),
                "carTypeName", car == null ? "" : car.get("mycarTypeName"),
                "carTypeLogoImageUrl", car == null ? "" : car.get("mycarTypeLogoImageUrl"));
    }

    private List<JsonObject> storeOffers(String storeCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : section().getAsJsonArray("offers")) {
            if (storeCode == null || storeCode.equals(text(e.getAsJsonObject(), "storeCode"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * preferential/list with a storeCode (StoreFavorableActivity) lists that store's offers from
     * the "store" section. Without one (the Discover tab) the call goes to the route registered
     * before this one, if any, else to every store offer.
     */
    private void offers(Backend backend) {
        final Backend.Route before = backend.routeAt(P + "/preferential/list");
        backend.route(P + "/preferential/list", r -> {
            String storeCode = r.get("storeCode");
            if ((storeCode == null || storeCode.isEmpty()) && before != null) {
                return before.handle(r);
            }
            List<Object> prefers = new ArrayList<>();
            for (JsonObject o : storeOffers(storeCode == null || storeCode.isEmpty() ? null : storeCode)) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("isCollection", collected(r, text(o, "specialOfferCode")));
                prefers.add(copy);
            }
            return page(prefers, r, "prefers");
        });
    }

    /** Whether the caller (if a user's token came) has collected the offer. */
    private boolean collected(Request r, String code) {
        String phone;
        try {
            phone = r.token == null ? null : r.user();
        } catch (Fail notUser) {
            phone = null;
        }
        if (phone == null) {
            return false;
        }
        synchronized (backend.state) {
            for (JsonObject c : backend.state.collections) {
                if (phone.equals(text(c, "phone")) && code.equals(text(c, "code"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
