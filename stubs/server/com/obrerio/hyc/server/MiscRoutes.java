/*
 * Part of the stand-in for the app's back end (see Backend): coupons, points, favourites, inbox,
 * complaints, dealer ratings, self-update.
 */
package com.obrerio.hyc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;

class MiscRoutes {

    private final Backend backend;
    /** Inbox messages: {pk, phone, title, content, date, read}. */
    private final List<JsonObject> inbox = new ArrayList<>();
    /** The points ledger: {phone, date, source, orderType, value}, newest first. */
    private final List<JsonObject> ledger = new ArrayList<>();
    /** Activation codes already used. */
    private final List<String> usedCodes = new ArrayList<>();

    MiscRoutes(Backend backend) {
        this.backend = backend;
        backend.onReset(() -> {
            inbox.clear();
            ledger.clear();
            usedCodes.clear();
            for (JsonElement m : section().getAsJsonArray("inbox")) {
                inbox.add(m.getAsJsonObject().deepCopy());
            }
            for (JsonElement e : section().getAsJsonArray("points")) {
                ledger.add(e.getAsJsonObject().deepCopy());
            }
        });
        backend.route(P + "/inbox/numofunread", r -> ok("numofunread", unread(r.user())));
        backend.route(P + "/inbox/list", this::inboxList);
        backend.route(P + "/inbox/detail", r -> {
            JsonObject message = message(r.user(), r.need("pk"));
            message.addProperty("read", true);
            return message;
        });
        // the home tab's dot: something waits for the user (an unread message)
        backend.route(P + "/bw/getcustomerredpoint", r -> ok("success", unread(r.user()) > 0));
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
        for (JsonObject e : ledger) {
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
                backend.state.users.get(phone).points += value;
                JsonObject entry = new JsonObject();
                entry.addProperty("phone", phone);
                entry.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                entry.addProperty("source", "卡券激活");
                entry.addProperty("orderType", "ACTIVE");
                entry.addProperty("value", "+" + value);
                ledger.add(0, entry);
                return ok("success", true, "message", "激活成功，获得" + value + "积分");
            }
        }
        return ok("success", false, "message", "激活码无效");
    }

    /** One 0-based page of the list under the key, with the pagination superset (§1.7). */
    static java.util.Map<String, Object> page(List<?> all, int page, int size, String key) {
        int from = Math.min(page * size, all.size());
        int to = Math.min(from + size, all.size());
        int pages = (all.size() + size - 1) / Math.max(size, 1);
        java.util.Map<String, Object> pagination = ok("currentPage", page, "pageSize", size, "numberOfPages", pages,
                "totalNumberOfResults", all.size(), "totalPages", pages, "totalResults", all.size());
        return ok(key, new ArrayList<>(all.subList(from, to)), "pagination", pagination);
    }
}
