package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): sign-in. An SMS code request stores a code
// for the phone (StubServer.lastCode reads it, there is no SMS); sign-in with the right code finds
// or opens the account and issues the token that later calls carry in the "Token" header
// (NewUserLoginActivity -> NewUserLoginModel: 203 = wrong code, 204 = WeChat not yet bound). The
// older password sign-in (UserLoginActivity -> LoginModel) answers {Data:{Uid, LoginToken, CustDegreeId (2 for a paid card) ...}}.

import com.google.gson.JsonObject;

import java.util.Random;

final class LoginApi {
    private static final Random random = new Random();

    private LoginApi() {
    }

    static void register() {
        StubServer.route("Api/Login/SendCode", (r, s) -> sendCode(r.need("mobile"), s));
        StubServer.route("Api/Login/CheckCode", (r, s) -> {
            checkCode(s, r.need("mobile"), r.get("verifyCode"), false);
            return Reply.ok(null);
        });
        StubServer.route("Api/Login/LogIn", LoginApi::logIn);
        StubServer.route("Api/Login/BindWeChat", (r, s) -> {
            String mobile = r.need("mobile");
            checkCode(s, mobile, r.need("verifyCode"), true);
            JsonObject u = userFor(s, mobile);
            u.addProperty("wxOpenId", r.need("wxOpenId"));
            u.addProperty("wxUnionId", r.get("wxUnionId"));
            if (!r.get("wxNickName").isEmpty()) u.addProperty("nickName", r.get("wxNickName"));
            if (!r.get("wxIconUrl").isEmpty()) u.addProperty("userIcon", r.get("wxIconUrl"));
            return Reply.ok(session(s, u));
        });
        StubServer.route("Api/Login/Out", LoginApi::out);
        StubServer.route("Api/User/Logout", LoginApi::out);
        StubServer.route("Api/Public/SmsCheckCustomerInfo", (r, s) -> {
            JsonObject u = s.find("users", "mobile", r.need("mobile"));
            sendCode(r.need("mobile"), s); // the SMS code of the reset-password and pay-password screens
            return Reply.ok(Reply.obj("isRegister", u == null ? 0 : 1));
        });
        StubServer.route("Api/Public/Login", LoginApi::passwordLogin);
        StubServer.route("Api/Public/CheckCustomerInfo", (r, s) -> {
            JsonObject u = s.find("users", "mobile", r.need("mobile"));
            if (r.num("nocheck", 0) != 1 && u != null) throw new Fail("1", "mobile already registered");
            if (!r.get("recommendername").isEmpty() && s.find("users", "mobile", r.get("recommendername")) == null)
                throw new Fail("1", "unknown recommender");
            sendCode(r.need("mobile"), s); // UserRegisterActivity: the SMS code of the registration
            return Reply.both(Reply.obj("isRegister", u == null ? 0 : 1), Reply.obj("IsRegister", u == null ? 0 : 1));
        });
        // UserRegisterActivity's code check: Info "Bound" for a WeChat id that has an account (it signs in),
        // otherwise the code holds for the account that UserSetRegisterInfoActivity then adds (AddUser).
        StubServer.route("Api/Public/Register", (r, s) -> {
            String mobile = r.need("mobile");
            checkCode(s, mobile, r.need("code"), false);
            boolean bound = !r.get("wxOpenId").isEmpty() && s.find("users", "wxOpenId", r.get("wxOpenId")) != null;
            if (!bound && s.find("users", "mobile", mobile) != null) throw new Fail("1", "mobile already registered");
            JsonObject o = Reply.data(null);
            o.addProperty("Info", bound ? "Bound" : "Unbound");
            return o;
        });
        StubServer.route("Api/Public/AddUser", (r, s) -> register(r, s, r.get("password")));
        StubServer.route("Api/Public/SmsUpdatePassword", (r, s) -> {
            String mobile = r.need("mobile");
            checkCode(s, mobile, r.need("code"), true);
            if (!r.need("newpassword").equals(r.get("repassword"))) throw new Fail("1", "passwords differ");
            s.need("users", "mobile", mobile).addProperty("password", r.get("newpassword"));
            return Reply.data(null);
        });
    }

    static JsonObject sendCode(String mobile, Store s) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (s) {
            s.codes.put(mobile, code);
        }
        return Reply.ok(Reply.obj("mobile", mobile));
    }

    static void checkCode(Store s, String mobile, String code, boolean useUp) {
        synchronized (s) {
            String sent = s.codes.get(mobile);
            if (sent == null || !sent.equals(code)) throw new Fail("203", "wrong verify code");
            if (useUp) s.codes.remove(mobile);
        }
    }

    /** Sign-in by phone + code, or by a WeChat id that was bound before. */
    private static JsonObject logIn(Req r, Store s) {
        String mobile = r.get("userName", "mobile");
        if (!mobile.isEmpty()) {
            checkCode(s, mobile, r.need("verifyCode"), true);
            return Reply.ok(session(s, userFor(s, mobile)));
        }
        JsonObject u = s.find("users", "wxOpenId", r.need("wxOpenId"));
        if (u == null) return Reply.status("204", "WeChat account not bound");
        return Reply.ok(session(s, u));
    }

    /** The account of a phone, opened on its first sign-in, with a housekeeper assigned. */
    static synchronized JsonObject userFor(Store s, String mobile) {
        JsonObject u = s.find("users", "mobile", mobile);
        if (u != null) return u;
        String id = s.newId();
        JsonObject keeper = s.table("housekeepers").get(0);
        u = Reply.obj("userId", id, "account", mobile, "mobile", mobile, "nickName", mobile.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                "realName", "", "userIcon", "", "gender", 0, "birthday", "", "hxAccount", "u" + id, "hxPwd", "p" + id,
                "traceUserId", Store.str(keeper, "userId"), "hxTraceAccount", Store.str(keeper, "hxAccount"),
                "traceNickName", Store.str(keeper, "nickName"), "traceIcon", Store.str(keeper, "icon"),
                "balance", 0, "freeze", 0, "points", 0, "payPwd", "", "payPwdTries", 0, "password", "", "wxOpenId", "");
        return s.add("users", u);
    }

    /** Issues a token for the user: the result NewUserLoginActivity keeps. */
    private static JsonObject session(Store s, JsonObject u) {
        JsonObject out = u.deepCopy();
        for (String secret : new String[]{"payPwd", "password", "payPwdTries"}) out.remove(secret);
        out.addProperty("token", s.issueToken(Store.str(u, "userId")));
        return out;
    }

    private static JsonObject out(Req r, Store s) {
        r.user();
        synchronized (s) {
            s.tokens.remove(r.token);
        }
        return Reply.ok(null);
    }

    /** The older sign-in: {mobile, password, wxOpenId} as a JSON body. */
    private static JsonObject passwordLogin(Req r, Store s) {
        JsonObject u;
        if (!r.get("wxOpenId").isEmpty()) {
            u = s.find("users", "wxOpenId", r.get("wxOpenId"));
            if (u == null) {
                JsonObject o = Reply.data(null);
                o.addProperty("Info", "Unbound");
                return o;
            }
        } else {
            u = s.find("users", "mobile", r.need("mobile"));
            if (u == null || Store.str(u, "password").isEmpty() || !Store.str(u, "password").equals(r.need("password")))
                throw new Fail("1", "wrong mobile or password");
        }
        String token = s.issueToken(Store.str(u, "userId"));
        JsonObject card = paidCard(s, Store.str(u, "userId"));
        return Reply.data(Reply.obj("Uid", Store.str(u, "userId"), "LoginToken", token, "username", Store.str(u, "account"),
                "realname", Store.str(u, "realName"), "mobile", Store.str(u, "mobile"), "UserIsSystem", false,
                "IsPossessButler", !Store.str(u, "traceUserId").isEmpty(),
                // the saved user's VIP level (user_tempInt1): 2 a member, the only level utils/gate lets pass
                "CustDegreeId", card == null ? "0" : "2", "CustLevelId", card == null ? "" : Store.str(card, "businessCardId"),
                "CustLevelIdName", card == null ? "" : Store.str(card, "fullName"), "VipEndDate", card == null ? "" : Store.str(card, "endDate")));
    }

    /** A card the user holds and paid for (a settled card trade of the user's own, not a gift to another phone), or null. */
    private static JsonObject paidCard(Store s, String uid) {
        for (JsonObject t : s.mine("cardOrders", uid))
            if (PayApi.isPaid(t) && Store.str(t, "transferMobile").isEmpty())
                for (JsonObject c : s.mine("myCards", uid))
                    if (Store.str(c, "businessCardId").equals(Store.str(t, "businessCardId"))) return c;
        return null;
    }

    private static JsonObject register(Req r, Store s, String password) {
        String mobile = r.need("mobile");
        if (s.find("users", "mobile", mobile) != null) throw new Fail("1", "mobile already registered");
        checkCode(s, mobile, r.need("code"), true);
        JsonObject u = userFor(s, mobile);
        u.addProperty("password", password);
        u.addProperty("wxOpenId", r.get("wxOpenId"));
        if (!r.get("nickName").isEmpty()) u.addProperty("nickName", r.get("nickName"));
        if (!r.get("wxIconUrl").isEmpty()) u.addProperty("userIcon", r.get("wxIconUrl"));
        u.addProperty("gender", r.num("sex", 0));
        return Reply.data(Reply.obj("Uid", Store.str(u, "userId")));
    }
}
