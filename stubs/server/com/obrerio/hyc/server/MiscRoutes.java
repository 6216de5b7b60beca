/*
 * Part of the stand-in for the app's back end (see Backend): coupons, points, favourites, inbox,
 * complaints, dealer ratings, self-update.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;

import java.util.ArrayList;
import java.util.List;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;
import static com.obrerio.hyc.server.Backend.time;
import static com.obrerio.hyc.server.Backend.page;

class MiscRoutes {

    private final Backend backend;
    /** Inbox messages: {pk, phone, title, content, date, read}. */
    private final List<JsonObject> inbox = new ArrayList<>();
    /** Activation codes already used. */
    private final List<String> usedCodes = new ArrayList<>();
    /** Complaints: {code, phone, headline, comment, name, mobilePhone, carCode, storeName, time, status, ...}. */
    private final List<JsonObject> complaints = new ArrayList<>();
    /** After-sales visits to rate (DBM orders), with their ratings. */
    private final List<JsonObject> dbmOrders = new ArrayList<>();
    /** Uploaded pictures, served back at /files/misc/{index}. */
    private final List<byte[]> files = new ArrayList<>();

    MiscRoutes(Backend backend) {
        this.backend = backend;
        backend.onReset(() -> {
            inbox.clear();
            usedCodes.clear();
            complaints.clear();
            dbmOrders.clear();
            files.clear();
            for (JsonElement o : section().getAsJsonArray("dbmOrders")) {
                dbmOrders.add(o.getAsJsonObject().deepCopy());
            }
            for (JsonElement c : section().getAsJsonArray("complaints")) {
                complaints.add(c.getAsJsonObject().deepCopy());
            }
            for (JsonElement m : section().getAsJsonArray("inbox")) {
                inbox.add(m.getAsJsonObject().deepCopy());
            }
            for (JsonElement e : section().getAsJsonArray("points")) {
                backend.state.ledger.add(e.getAsJsonObject().deepCopy());
            }
        });
        backend.route(P + "/inbox/numofunread", r -> ok("numofunread", unread(r.user())));
        backend.route(P + "/inbox/list", this::inboxList);
        backend.route(P + "/inbox/detail", r -> {
            JsonObject message = message(r.user(), r.need("pk"));
            message.addProperty("read", true);
            return message;
        });
        // the home tab's dot: something waits for the user (an unread message, a visit to rate)
        backend.route(P + "/bw/getcustomerredpoint", r -> ok("success", unread(r.user()) > 0 || dbm(r.user(), false).size() > 0));
        backend.route(P + "/bw/gethomedbmreview", r -> ok("reviewedCount", dbm(r.user(), true).size(),
                "unReviewedCount", dbm(r.user(), false).size()));
        backend.route(P + "/bw/orderreviewlist", r -> {
            String phone = r.user();
            String reviewed = r.get("isReviewed");
            List<JsonObject> list = reviewed == null ? dbm(phone, null) : dbm(phone, Boolean.parseBoolean(reviewed));
            java.util.Map<String, Object> body = page(list, r.number("currentPage", 0), r.number("pageSize", 20), "DBMOrders");
            body.put("dBMOrders", body.get("DBMOrders"));
            return body;
        });
        backend.route(P + "/bw/getdbmorderdetail", r -> dbmOrder(r.user(), r.need("orderCode")));
        backend.route(P + "/bw/createorderreview", this::rate);
        backend.route(P + "/points/detail", this::pointsDetail);
        backend.route(P + "/points/description", r -> {
            r.user();
            return ok("description", section().get("pointsDescription").getAsString());
        });
        backend.route(P + "/points/channel", r -> {
            r.user();
            return ok("data", section().get("channels"));
        });
        backend.route(P + "/points/active", this::activate);
        backend.route(P + "/users/couponmycarcode", r -> {
            r.user();
            return coupons("myCarCode", r.need("myCarCode"));
        });
        backend.route(P + "/users/couponcardnum", r -> {
            r.user();
            Object found = coupons("cardExtNum", r.need("cardNum"));
            if (((java.util.Map<?, ?>) ((java.util.Map<?, ?>) found).get("data")).get("couponList").toString().equals("[]")) {
                throw new Fail(404, "404", "未查询到该卡号的卡券");
            }
            return found;
        });
        backend.route(P + "/customer/collection/colletions", this::collections);
        backend.route(P + "/complaint/getcomplaintlist", this::complaintList);
        backend.route(P + "/complaint/getcomplaintdetail", r -> {
            JsonObject complaint = complaint(r.user(), r.need("code")).deepCopy();
            complaint.addProperty("status", STATUS_TEXT.get(complaint.get("status").getAsString()));
            return complaint;
        });
        backend.route(P + "/complaint/updatecomplaint", r -> {
            JsonObject complaint = complaint(r.user(), r.need("code"));
            if (!"PROCESSED".equals(complaint.get("status").getAsString())) {
                throw new Fail(400, "400", "投诉处理完成后才能评价");
            }
            complaint.addProperty("resultStatus", Boolean.parseBoolean(r.need("resultStatus")) ? "SATISFIED" : "UNSATISFIED");
            return ok("success", true);
        });
        backend.route(P + "/complaint/addpubliccomplaint", this::addComplaint);
        backend.route("/files/misc/*", r -> {
            int index = Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (index >= files.size()) {
                throw new Fail(404, "404", "文件不存在");
            }
            return files.get(index);
        });
        // the installer that appversion's appFile may point at
        backend.route("/download/hyc.apk", r -> "PK hyc installer".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private JsonObject section() {
        return backend.seed.getAsJsonObject("misc");
    }

    private int unread(String phone) {
        int count = 0;
        for (JsonObject m : inbox) {
            if (phone.equals(m.get("phone").getAsString()) && !m.get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private JsonObject message(String phone, String pk) throws Fail {
        for (JsonObject m : inbox) {
            if (phone.equals(m.get("phone").getAsString()) && pk.equals(m.get("pk").getAsString())) {
                return m;
            }
        }
        throw new Fail(404, "404", "消息不存在");
    }

    private Object inboxList(Request r) throws Fail {
        String phone = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : inbox) {
            if (phone.equals(m.get("phone").getAsString())) {
                mine.add(m);
            }
        }
        return page(mine, r.number("currentPage", 0), r.number("pageSize", 10), "appMessages");
    }

    private Object pointsDetail(Request r) throws Fail {
        String phone = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : backend.state.ledger) {
            if (phone.equals(e.get("phone").getAsString())) {
                mine.add(e);
            }
        }
        java.util.Map<String, Object> body = page(mine, r.number("currentPage", 0), r.number("pageSize", 10), "detail");
        body.put("points", backend.state.users.get(phone).points);
        return body;
    }

    /** Redeems a seeded one-off code of the channel and credits its points. */
    private Object activate(Request r) throws Fail {
        String phone = r.user();
        String channel = r.need("channel");
        String code = r.need("code");
        for (JsonElement c : section().getAsJsonArray("activationCodes")) {
            JsonObject card = c.getAsJsonObject();
            if (card.get("code").getAsString().equals(code) && card.get("channel").getAsString().equals(channel)) {
                if (usedCodes.contains(code)) {
                    return ok("success", false, "message", "该激活码已使用");
                }
                usedCodes.add(code);
                int value = card.get("points").getAsInt();
                backend.state.credit(phone, "卡券激活", "卡券激活", value);
                return ok("success", true, "message", "激活成功，获得" + value + "积分");
            }
        }
        return ok("success", false, "message", "激活码无效");
    }

    /**
     * The user's favourites of one kind, from the shared {phone, type, code} list: products, stores
     * (PointOfService) or content (offers and articles).
     */
    private Object collections(Request r) throws Fail {
        String phone = r.user();
        String kind = r.need("collectType");
        List<Object> list = new ArrayList<>();
        synchronized (backend.state.collections) {
            for (JsonObject c : backend.state.collections) {
                String type = c.get("type").getAsString();
                if (!phone.equals(c.get("phone").getAsString())
                        || !(kind.equals(type) || ("Content".equals(kind) && type.startsWith("Cga")))) {
                    continue;
                }
                JsonObject item = find(type, c.get("code").getAsString());
                if (item == null) {
                    continue;
                }
                if ("Product".equals(type)) {
                    list.add(ok("code", str(item, "productCode"), "name", str(item, "productName"), "imageUrl", str(item, "productImage"),
                            "price", str(item, "price"), "saleNumber", str(item, "orderCount")));
                } else if ("PointOfService".equals(type)) {
                    list.add(ok("name", str(item, "storeCode"), "displayName", str(item, "storeName"), "adress", str(item, "storeAddress"),
                            "serviceCity", str(item, "cityName"), "storeImageUrl", str(item, "storeImageUrl"), "distance", "",
                            "latitude", str(item, "latitude"), "longitude", str(item, "longitude"), "averageRateDetail", new ArrayList<>()));
                } else if ("CgaSpecialOffer".equals(type)) {
                    list.add(ok("code", c.get("code").getAsString(), "type", type, "title", str(item, "shortName"),
                            "image", item.getAsJsonObject("specialofferpic").get("url").getAsString(),
                            "storeCode", str(item, "storeCode"), "storeName", str(item, "storeName")));
                } else {
                    list.add(ok("code", c.get("code").getAsString(), "type", type, "title", str(item, "shortName"),
                            "image", item.getAsJsonObject("mainclassroompic").get("url").getAsString(), "storeCode", "", "storeName", ""));
                }
            }
        }
        String key = "Product".equals(kind) ? "collectionProducts" : "PointOfService".equals(kind) ? "collectionStores" : "collectionContents";
        return ok(key, list);
    }

    /** The catalogue entry a favourite names. */
    private JsonObject find(String type, String code) {
        String list = "Product".equals(type) ? "shop/products/productCode" : "PointOfService".equals(type) ? "/stores/storeCode"
                : "CgaSpecialOffer".equals(type) ? "discover/offers/specialOfferCode" : "discover/articles/mainClassRoomCode";
        String[] path = list.split("/");
        JsonObject root = path[0].isEmpty() ? backend.seed : backend.seed.getAsJsonObject(path[0]);
        for (JsonElement e : root.getAsJsonArray(path[1])) {
            if (code.equals(str(e.getAsJsonObject(), path[2]))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The user's visits, reviewed or not (null: all). */
    private List<JsonObject> dbm(String phone, Boolean reviewed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : dbmOrders) {
            if (phone.equals(o.get("phone").getAsString())
                    && (reviewed == null || reviewed == o.get("reviewed").getAsBoolean())) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject dbmOrder(String phone, String code) throws Fail {
        for (JsonObject o : dbm(phone, null)) {
            if (code.equals(o.get("code").getAsString())) {
                return o;
            }
        }
        throw new Fail(404, "404", "订单不存在");
    }

    /** A first rating (four scores, comment, pictures) or, with "code", a follow-up. */
    private Object rate(Request r) throws Fail {
        String phone = r.user();
        String now = time(System.currentTimeMillis());
        if (r.get("code") != null) {
            JsonObject order = dbmOrder(phone, r.get("code"));
            if (!order.get("reviewed").getAsBoolean() || order.get("hasAddtional").getAsBoolean()) {
                throw new Fail(400, "400", "该订单不能追评");
            }
            JsonObject addtional = new JsonObject();
            addtional.addProperty("addtionalDate", now);
            addtional.addProperty("content", r.need("comment"));
            addtional.add("pictures", pictures(r));
            order.getAsJsonObject("customerReview").add("addtional", addtional);
            order.addProperty("hasAddtional", true);
            return ok("success", true);
        }
        JsonObject order = dbmOrder(phone, r.need("orderCode"));
        if (order.get("reviewed").getAsBoolean()) {
            throw new Fail(400, "400", "该订单已评价");
        }
        com.google.gson.JsonArray rates = new com.google.gson.JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject rate = new JsonObject();
            rate.addProperty("rateType", r.need("rateType[" + i + "].ratetypeCode"));
            rate.addProperty("rating", r.need("rateType[" + i + "].ratetypeScore"));
            rates.add(rate);
        }
        JsonObject review = new JsonObject();
        review.addProperty("comment", r.need("comment"));
        review.add("rateDetails", rates);
        review.add("pictures", pictures(r));
        review.addProperty("reply", "");
        review.addProperty("replyDate", "");
        review.addProperty("customerReplyed", false);
        order.add("customerReview", review);
        order.addProperty("reviewed", true);
        order.addProperty("reviewComment", r.need("comment"));
        return ok("success", true);
    }

    /** Keeps the uploaded pictures and lists their addresses as {pictureUrl}. */
    private com.google.gson.JsonArray pictures(Request r) {
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        for (java.util.Map.Entry<String, byte[]> file : r.files) {
            files.add(file.getValue());
            JsonObject picture = new JsonObject();
            picture.addProperty("pictureUrl", backend.address() + "/files/misc/" + (files.size() - 1));
            pictures.add(picture);
        }
        return pictures;
    }

    /** MyCard: the seeded coupons whose field has the value. */
    private Object coupons(String field, String value) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement c : section().getAsJsonArray("coupons")) {
            if (value.equals(c.getAsJsonObject().get(field).getAsString())) {
                list.add(c);
            }
        }
        return ok("data", ok("couponList", list));
    }

    private static final java.util.Map<String, String> STATUS_TEXT = new java.util.HashMap<>();

    static {
        STATUS_TEXT.put("RECEIVED", "已接收");
        STATUS_TEXT.put("PROCESSING", "处理中");
        STATUS_TEXT.put("PROCESSED", "已完成");
    }

    private JsonObject complaint(String phone, String code) throws Fail {
        for (JsonObject c : complaints) {
            if (phone.equals(c.get("phone").getAsString()) && code.equals(c.get("code").getAsString())) {
                return c;
            }
        }
        throw new Fail(404, "404", "投诉不存在");
    }

    private Object complaintList(Request r) throws Fail {
        String phone = r.user();
        String status = r.need("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : complaints) {
            if (phone.equals(c.get("phone").getAsString()) && status.equals(c.get("status").getAsString())) {
                mine.add(c);
            }
        }
        return page(mine, r.number("currentPage", 0), r.number("pageSize", 20), "complaints");
    }

    /** A new complaint, received; its pictures are kept and served back. */
    private Object addComplaint(Request r) throws Fail {
        String phone = r.user();
        JsonObject complaint = new JsonObject();
        complaint.addProperty("code", backend.state.id("CP"));
        complaint.addProperty("phone", phone);
        for (String key : new String[]{"name", "mobilePhone", "comment", "headline", "time", "carCode", "storeCode"}) {
            complaint.addProperty(key, r.get(key) == null ? "" : r.get(key));
        }
        complaint.addProperty("storeName", storeName(r.need("storeCode")));
        complaint.addProperty("status", "RECEIVED");
        complaint.addProperty("resultStatus", "");
        complaint.addProperty("reply", "");
        complaint.addProperty("replyDate", "");
        complaint.add("pictures", pictures(r));
        complaints.add(0, complaint);
        return ok("success", true, "code", complaint.get("code").getAsString());
    }

    private String storeName(String storeCode) throws Fail {
        for (JsonElement s : backend.seed.getAsJsonArray("stores")) {
            if (storeCode.equals(s.getAsJsonObject().get("storeCode").getAsString())) {
                return s.getAsJsonObject().get("storeName").getAsString();
            }
        }
        throw new Fail(400, "400", "门店不存在");
    }
}
