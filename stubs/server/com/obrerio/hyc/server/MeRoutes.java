/*
 * Part of the stand-in for the app's back end (see Backend): the Me tab: profile, cars, binding, daily sign-in, referrer, maintenance history.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;
import com.obrerio.hyc.server.Backend.State;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;

class MeRoutes {

    /** Where uploaded avatars are served back (GET, query id). */
    static final String AVATAR = "/me/avatar";

    private final Backend backend;
    private final State state;
    /** Uploaded avatars by id. */
    private final Map<String, byte[]> avatars = new HashMap<>();
    /** Each user's referrer (GetReferrer as the app reads it), by phone. */
    private final Map<String, Map<String, Object>> referrers = new HashMap<>();

    MeRoutes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        backend.onReset(() -> {
            avatars.clear();
            referrers.clear();
        });
        backend.route(P + "/users/userinfoupdate", this::updateInfo);
        backend.route(AVATAR, r -> {
            byte[] bytes = avatars.get(r.get("id"));
            if (bytes == null) {
                throw new Fail(404, "404", "图片不存在");
            }
            return bytes;
        });
        backend.route(P + "/user/bound/bp", r -> {
            State.User user = user(r);
            if (user.pbId == null || user.pbId.isEmpty()) {
                user.pbId = state.id("BP");
            }
            return ok("success", "true", "data", ok("pbId", user.pbId));
        });
        backend.route(P + "/mycartype/deletemycartype", r -> {
            State.User user = user(r);
            user.cars.remove(car(user, r.need("myCarTypeCode")));
            return ok("success", true);
        });
        backend.route(P + "/user/bound/car", this::bindCar);
        backend.route(P + "/car/unbound", r -> {
            State.User user = user(r);
            for (Map<String, Object> car : user.cars) {
                if (car.get("mycarTypeCode").equals(r.get("myCarCode"))) {
                    car.put("isbound", false);
                    car.put("bound", false);
                    return ok("success", true);
                }
            }
            return ok("success", false, "message", "解绑失败");
        });
        backend.route(P + "/points/signin", this::signIn);
        backend.route(P + "/users/recommend/getrecommend", r -> {
            Map<String, Object> referrer = referrers.get(r.user());
            return referrer != null ? referrer : ok("code", null);
        });
        backend.route(P + "/users/recommend/addrecommend", this::addReferrer);
        backend.route(P + "/users/history/maintenance", this::maintenance);
    }

    private State.User user(Request r) throws Fail {
        return state.users.get(r.user());
    }

    private static Map<String, Object> car(State.User user, String code) throws Fail {
        for (Map<String, Object> car : user.cars) {
            if (car.get("mycarTypeCode").equals(code)) {
                return car;
            }
        }
        throw new Fail(400, "400", "车辆不存在");
    }

    private JsonObject me() {
        return backend.seed.getAsJsonObject("me");
    }

    /** Name, gender and an optional photo (any file part); the photo is kept and served back. */
    private Object updateInfo(Request r) throws Fail {
        State.User user = user(r);
        user.firstName = r.need("firstName");
        if (r.get("gender") != null) {
            user.gender = r.get("gender");
        }
        if (!r.files.isEmpty()) {
            String id = state.id("A") + ".jpg";
            avatars.put(id, r.files.get(0).getValue());
            user.headImageUrl = backend.address() + AVATAR + "?id=" + id;
        }
        return ok("success", true, "message", "修改成功");
    }

    private Object bindCar(Request r) throws Fail {
        Map<String, Object> car = car(user(r), r.need("myCarCode"));
        String vin = r.need("vinCode");
        if (vin.length() != 17) {
            throw new Fail(400, "400", "VIN码须为17位");
        }
        car.put("vinCode", vin);
        car.put("plateNumber", r.need("plantNumber"));
        car.put("isbound", true);
        car.put("bound", true);
        Object internal = car.get("vehicleInternalCode");
        if (internal == null || internal.toString().isEmpty()) {
            car.put("vehicleInternalCode", state.id("V"));
        }
        return ok("success", true, "vehicleInternalCode", car.get("vehicleInternalCode"));
    }

    /** Once a day: adds the seed's sign-in points and their history entry; a second call the same day adds nothing. */
    private Object signIn(Request r) throws Fail {
        State.User user = user(r);
        String today = LocalDate.now().toString();
        if (today.equals(user.lastSignIn)) {
            return ok("isSignIn", false, "value", 0, "userPoints", user.points, "message", "今天已签到");
        }
        int value = me().get("signInPoints").getAsInt();
        state.credit(user.phone, "每日签到", "每日签到", value);
        user.lastSignIn = today;
        return ok("isSignIn", true, "value", value, "userPoints", user.points, "message", "签到成功，积分+" + value);
    }

    private Object addReferrer(Request r) throws Fail {
        String phone = r.user();
        if (referrers.containsKey(phone)) {
            throw new Fail(400, "400", "推荐人已录入，不能修改");
        }
        String storeCode = r.need("storeCode");
        JsonObject store = null;
        for (JsonElement s : backend.seed.getAsJsonArray("stores")) {
            if (s.getAsJsonObject().get("storeCode").getAsString().equals(storeCode)) {
                store = s.getAsJsonObject();
            }
        }
        if (store == null) {
            throw new Fail(400, "400", "门店不存在");
        }
        Map<String, Object> referrer = ok("code", state.id("RC"), "recommend", r.need("name"),
                "employeeNo", r.need("employeeNo"),
                "store", ok("storeCode", storeCode, "storeName", store.get("storeName").getAsString()));
        referrers.put(phone, referrer);
        state.users.get(phone).isRecommend = true;
        return referrer;
    }

    /** The bound car's upkeep and repair track: the seed's records plus the car's completed orders. */
    private Object maintenance(Request r) throws Fail {
        State.User user = user(r);
        String code = r.need("vehicleInternalCode");
        Map<String, Object> car = null;
        for (Map<String, Object> c : user.cars) {
            if (code.equals(c.get("vehicleInternalCode")) && Boolean.TRUE.equals(c.get("isbound"))) {
                car = c;
            }
        }
        if (car == null) {
            throw new Fail(400, "400", "车辆未绑定");
        }
        JsonObject seed = me().getAsJsonObject("maintenance").getAsJsonObject(code);
        List<Object> list = new ArrayList<>();
        if (seed != null) {
            for (JsonElement e : seed.getAsJsonArray("records")) {
                list.add(e);
            }
        }
        for (JsonObject order : state.orders) {
            if (user.phone.equals(str(order, "phone")) && "COMPLETED".equals(str(order, "orderStatus"))
                    && (code.equals(str(order, "vehicleInternalCode")) || car.get("mycarTypeCode").equals(str(order, "myCarCode")))) {
                list.add(ok("jobName", str(order, "orderName"), "jobType", str(order, "kind"),
                        "maintenanceDate", str(order, "orderDate"), "miles", "", "storeName", str(order, "storeName")));
            }
        }
        String series = "";
        for (JsonElement s : backend.seed.getAsJsonArray("series")) {
            if (s.getAsJsonObject().get("carseriesCode").getAsString().equals(car.get("seriesCode"))) {
                series = s.getAsJsonObject().get("carseriesName").getAsString();
            }
        }
        return ok("brandLogoUrl", car.get("mycarTypeLogoImageUrl"), "carSeries", series,
                "plantNumber", car.get("plateNumber"), "modelName", car.get("brandName"),
                "actualMiles", seed == null ? null : seed.get("actualMiles").getAsString(),
                "carPictureUrl", car.get("mycarTypeLogoImageUrl"), "maintenanceHistoryList", list);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}
