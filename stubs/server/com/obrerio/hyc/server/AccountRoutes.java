/*
 * Part of the stand-in for the app's back end (see Backend): tokens, accounts, SMS codes, XCar
 * sign-in and the app version.
 */
package com.obrerio.hyc.server;

import com.obrerio.hyc.server.Backend.Fail;
import com.obrerio.hyc.server.Backend.Request;
import com.obrerio.hyc.server.Backend.State;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.obrerio.hyc.server.Backend.P;
import static com.obrerio.hyc.server.Backend.ok;

class AccountRoutes {

    /** The app's signing salt for SMS requests (LoginEntryConstant.ENTRYMD5); settable. */
    static final String SALT = System.getProperty("hyc.entry.salt", "YOUR_ENTRY_SALT");
    private static final long CODE_MILLIS = 10 * 60 * 1000;

    private final Backend backend;
    private final State state;
    private final Random random = new Random();
    /** Server times handed out for signing (newgetcaptcha's first call). */
    private final List<String> requestTimes = new ArrayList<>();
    /** XCar ids of people who signed in on the XCar page. */
    private final Map<String, String> xcarUsers = new LinkedHashMap<>();

    AccountRoutes(Backend backend) {
        this.backend = backend;
        this.state = backend.state;
        backend.route("/rest/oauth/token", this::token);
        backend.route(P + "/users/phoneexist", r -> ok("success", state.users.containsKey(r.get("phoneNumber")), "message", "该手机号未注册"));
        backend.route(P + "/users/newgetcaptcha", this::captcha);
        backend.route(P + "/users", this::register);
        backend.route(P + "/users/current/checkCaptcha", r -> {
            checkCode(r.need("phoneNumber"), r.need("type"), r.need("captcha"), false);
            return ok("success", true);
        });
        backend.route(P + "/users/current/forgottenpassword", r -> {
            r.client();
            String phone = r.need("phoneNumber");
            checkCode(phone, "FORGETPASSWORD", r.need("captcha"), true);
            user(phone).password = r.need("newPassword");
            return ok("success", true);
        });
        backend.route(P + "/users/userinfo", r -> userInfo(user(r.user())));
        backend.route(P + "/users/current/logout", r -> {
            r.user();
            state.tokens.remove(r.token);
            return ok("success", true);
        });
        backend.route(P + "/users/current/close/account", r -> {
            String phone = r.user();
            state.users.remove(phone);
            state.tokens.values().removeIf(t -> phone.equals(t.phone));
            state.refreshTokens.values().removeIf(phone::equals);
            return ok("success", true, "message", "账号已注销");
        });
        backend.route(P + "/xcar/xcarLoginPage", r -> {
            r.client();
            return ok("url", backend.address() + "/xcar/login");
        });
        backend.route("/xcar/login", r -> page());
        backend.route("/xcar/signin", r -> {
            String name = r.need("username");
            String uid = xcarUsers.computeIfAbsent(name, n -> "x" + (100000 + xcarUsers.size()));
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + backend.address()
                    + "/xcar/done?uid=" + uid + "\"></head><body>登录成功</body></html>";
        });
        backend.route("/xcar/done", r -> "<html><body>登录成功</body></html>");
        backend.route(P + "/xcar/getCaptcha", r -> {
            r.client();
            send(r.need("phoneNumber"), "XCAR");
            return ok("success", true, "message", "验证码已发送");
        });
        backend.route(P + "/xcar/bindPhone", r -> {
            r.client();
            String phone = r.need("phoneNumber");
            checkCode(phone, "XCAR", r.need("captcha"), true);
            State.User user = state.users.get(phone);
            if (user == null) {
                user = new State.User();
                user.phone = phone;
                user.password = UUID.randomUUID().toString();
                state.users.put(phone, user);
            }
            user.uid = r.need("uid");
            return issue(phone);
        });
        backend.route("/sms", r -> {
            StringBuilder text = new StringBuilder("<html><body><pre>");
            synchronized (state) {
                for (State.Sms sms : state.outbox) {
                    text.append(sms.phone).append(' ').append(sms.type).append(' ').append(sms.code).append('\n');
                }
            }
            return text.append("</pre></body></html>").toString();
        });
        backend.route(P + "/appversion", r -> backend.seed.get("appversion"));
    }

    /** The OAuth token endpoint: client credentials, password and refresh grants. */
    private Object token(Request r) throws Fail {
        if (!"mobile_android".equals(r.get("client_id")) || !"secret".equals(r.get("client_secret"))) {
            throw new Fail(401, "401", "Bad Client Credentials");
        }
        String grant = r.need("grant_type");
        switch (grant) {
            case "client_credentials":
                return issue(null);
            case "password":
                State.User user = state.users.get(r.get("username"));
                if (user == null || !user.password.equals(r.get("password"))) {
                    throw new Fail(400, "400", "手机号或密码错误");
                }
                return issue(user.phone);
            case "refresh_token":
                String refresh = r.need("refresh_token");
                if (!state.refreshTokens.containsKey(refresh)) {
                    throw new Fail(401, "401", Backend.TOKEN_INVALID);
                }
                String phone = state.refreshTokens.get(refresh);
                return tokenInfo(newAccessToken(phone.isEmpty() ? null : phone), refresh);
            default:
                throw new Fail(400, "400", "不支持的授权方式：" + grant);
        }
    }

    /** A new access and refresh token for the phone (null: a client token). */
    private Map<String, Object> issue(String phone) {
        String refresh = UUID.randomUUID().toString();
        state.refreshTokens.put(refresh, phone == null ? "" : phone);
        return tokenInfo(newAccessToken(phone), refresh);
    }

    private String newAccessToken(String phone) {
        String access = UUID.randomUUID().toString();
        state.tokens.put(access, new State.Token(phone, System.currentTimeMillis() + state.tokenSeconds * 1000));
        return access;
    }

    private Map<String, Object> tokenInfo(String access, String refresh) {
        return ok("access_token", access, "token_type", "bearer", "refresh_token", refresh,
                "expires_in", state.tokenSeconds, "scope", "basic");
    }

    /** First call (no phone): the server time to sign with. Second call: checks the signature and sends a code. */
    private Object captcha(Request r) throws Fail {
        String phone = r.get("phoneNumber");
        if (phone == null || phone.isEmpty()) {
            String time = String.valueOf(System.currentTimeMillis());
            requestTimes.add(time);
            return ok("success", true, "requestTime", time);
        }
        String time = r.need("requestTime");
        if (!requestTimes.contains(time) || !md5(phone + "-" + time + "-" + SALT).equalsIgnoreCase(r.need("md5key"))) {
            return ok("success", false, "message", "签名错误");
        }
        String type = r.need("type");
        boolean registered = state.users.containsKey(phone);
        if ("REGISTER".equals(type) && registered) {
            return ok("success", false, "message", "该手机号已注册");
        }
        if ("FORGETPASSWORD".equals(type) && !registered) {
            return ok("success", false, "message", "该手机号未注册");
        }
        send(phone, type);
        return ok("success", true, "message", "验证码已发送");
    }

    private Object register(Request r) throws Fail {
        r.client();
        String phone = r.need("phoneNumber");
        if (state.users.containsKey(phone)) {
            throw new Fail(400, "400", "该手机号已注册");
        }
        checkCode(phone, "REGISTER", r.need("captcha"), true);
        State.User user = new State.User();
        user.phone = phone;
        user.password = r.need("password");
        state.users.put(phone, user);
        return ok("success", true);
    }

    /** The SMS gateway: makes a 6-digit code and puts it in the outbox. */
    private void send(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (state) {
            state.outbox.add(new State.Sms(phone, type, code, System.currentTimeMillis()));
        }
    }

    /** The last code sent to the phone for the type must match and be fresh; used once when consumed. */
    private void checkCode(String phone, String type, String code, boolean consume) throws Fail {
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                State.Sms sms = state.outbox.get(i);
                if (sms.phone.equals(phone) && sms.type.equals(type)) {
                    if (sms.code.equals(code) && !sms.used && sms.sent + CODE_MILLIS > System.currentTimeMillis()) {
                        sms.used = consume;
                        return;
                    }
                    break;
                }
            }
        }
        throw new Fail(400, "400", "验证码错误");
    }

    private State.User user(String phone) throws Fail {
        State.User user = state.users.get(phone);
        if (user == null) {
            throw new Fail(400, "400", "用户不存在");
        }
        return user;
    }

    /** UserInfo as the app reads it (both spellings of the name, both keys of the car list). */
    static Map<String, Object> userInfo(State.User user) {
        boolean signed = java.time.LocalDate.now().toString().equals(user.lastSignIn);
        return ok("phoneNumber", user.phone, "firstName", user.firstName, "firstname", user.firstName,
                "gender", user.gender, "headImageUrl", user.headImageUrl, "pbId", user.pbId, "uid", user.uid,
                "isRecommend", user.isRecommend, "points", String.valueOf(user.points), "isSignIn", signed ? 1 : 0,
                "mycarTypes", user.cars, "mycarTypeList", user.cars);
    }

    private static String page() {
        return "<html><head><meta charset=\"utf-8\"><title>XCar 登录</title></head><body>"
                + "<form action=\"/xcar/signin\" method=\"get\"><p>XCar 账号 <input name=\"username\"></p>"
                + "<p><button type=\"submit\">登录</button></p></form></body></html>";
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
