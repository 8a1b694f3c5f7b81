package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the older paths that the Volley screens
// post to (utils.config.ApiConfig xxxPath, base.network.HttpUtils). Their parameters come as a
// JSON body with uid (the user id) and key (the session key from loginPath); "methodSet" says
// whether a resource is read (GET), added (POST), changed (PUT/Patch) or removed (delete). Replies
// are {state, message, dataStr}: state 1 is success, 1000 means not signed in (MyCollectionActivity
// and others then clear the session). Reminders (MineRemind*), family members (LoveMemberActivity,
// InsertMemberActivity), posts (LoveShare*), the mailbox, footprints, collections, the
// housekeeper and the member centre are here.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VolleyApi {
    private VolleyApi() {
    }

    static JsonObject ok(JsonElement dataStr) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("message", "success");
        o.add("dataStr", dataStr);
        return o;
    }

    static JsonObject err(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        return o;
    }

    /** A route whose Fail (missing field, unknown id) answers state 0 and whose caller must be signed in. */
    interface Signed {
        JsonObject handle(Req r, Store s, JsonObject user) throws Exception;
    }

    static void route(String path, Signed h) {
        StubServer.route(path, (r, s) -> {
            JsonObject u = user(r, s);
            if (u == null) return err(1000, "not signed in");
            try {
                return h.handle(r, s, u);
            } catch (Fail f) {
                return err(0, f.getMessage());
            }
        });
    }

    /**
     * uid is the user id and key a session key issued to that user. The app's sign-in no longer
     * asks for a key (UserLoginActivity.requestLogin is never called), so it sends key "": then a
     * uid that holds a live session stands.
     */
    private static JsonObject user(Req r, Store s) {
        JsonObject u = r.get("key").isEmpty() && s.tokens.containsValue(r.get("uid")) ? s.find("users", "userId", r.get("uid"))
                : s.userByToken(r.get("key"));
        return u != null && Store.str(u, "userId").equals(r.get("uid")) ? u : null;
    }

    static String method(Req r) {
        return r.get("methodSet").isEmpty() ? "GET" : r.get("methodSet").toUpperCase();
    }

    static void register() {
        StubServer.route("Api/Login", (r, s) -> {
            JsonObject u = s.find("users", "mobile", r.get("userName"));
            if (u == null || Store.str(u, "password").isEmpty() || !Store.str(u, "password").equals(r.get("pwd")))
                return err(0, "wrong user name or password");
            u.addProperty("appClientId", r.get("appClientId"));
            JsonObject d = UserApi.profile(u);
            d.addProperty("uid", Store.str(u, "userId"));
            d.addProperty("key", s.issueToken(Store.str(u, "userId")));
            d.addProperty("userName", Store.str(u, "mobile"));
            return ok(d);
        });
        StubServer.route("Api/SendPhoneValicode", (r, s) -> {
            if (r.get("phone").isEmpty()) return err(0, "missing field phone");
            LoginApi.sendCode(r.get("phone"), s);
            return ok(new JsonObject());
        });

        // reminders
        route("Api/FamilyMemorialDayList", (r, s, u) -> {
            String uid = Store.str(u, "userId");
            if (method(r).equals("DELETE")) {
                JsonObject d = own(s, "memorialDays", "id", r.need("id"), "customerUid", uid);
                s.remove("memorialDays", "id", Store.str(d, "id"));
                return ok(new JsonObject());
            }
            // a day (memorialDayTime:Y/M/D) matches the reminders of that day, whatever their hour
            String day = "";
            StringBuilder rest = new StringBuilder();
            for (String c : r.get("conFields").split("&"))
                if (c.startsWith("memorialDayTime:")) day = dayTime(c.substring(16)).split(" ")[0];
                else rest.append(c).append('&');
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : filter(s.table("memorialDays"), rest.toString()))
                if (day.isEmpty() || dayTime(Store.str(d, "memorialDayTime")).startsWith(day + " ")) rows.add(d);
            return ok(page(r, rows));
        });
        route("Api/FamilyMemorialDay", (r, s, u) -> {
            String uid = Store.str(u, "userId");
            JsonObject d = method(r).equals("PATCH") ? own(s, "memorialDays", "id", r.need("id"), "customerUid", uid)
                    : s.add("memorialDays", Reply.obj("id", s.newId(), "createManUid", uid, "customerUid", r.get("customerUid").isEmpty() ? uid : r.get("customerUid"),
                    "createTime", PayApi.now()));
            for (String k : new String[]{"memorialDayName", "memorialDayTime", "timeType", "type", "class", "repeatType", "description"})
                if (!r.get(k).isEmpty() || !d.has(k)) d.addProperty(k, r.get(k));
            if (Store.str(d, "memorialDayName").isEmpty() || Store.str(d, "memorialDayTime").isEmpty()) {
                if (!method(r).equals("PATCH")) s.remove("memorialDays", "id", Store.str(d, "id"));
                return err(0, "missing field memorialDayName/memorialDayTime");
            }
            d.addProperty("memorialDayTime", dayTime(Store.str(d, "memorialDayTime")));
            JsonArray notices = new JsonArray();
            for (String t : r.get("noticeDayTime").split("\\|"))
                if (!t.trim().isEmpty()) notices.add(Reply.obj("noticeTime", dayTime(t.trim())));
            if (notices.size() > 0 || !d.has("noticeList")) d.add("noticeList", notices);
            d.addProperty("noticeTime", notices.size() > 0 ? notices.get(0).getAsJsonObject().get("noticeTime").getAsString() : "");
            return ok(d.deepCopy());
        });

        // family and friends
        route("Api/Family", (r, s, u) -> ok(family(s, u)));
        route("Api/AddFamilyMember", (r, s, u) -> {
            String phone = r.need("phone");
            LoginApi.checkCode(s, phone, r.need("phoneCheckNum"), true);
            JsonObject m = LoginApi.userFor(s, phone);
            if (m == u) return err(0, "can't add yourself");
            for (JsonObject f : s.where("familyMembers", "masterUid", Store.str(u, "userId")))
                if (Store.str(f, "memberUid").equals(Store.str(m, "userId"))) return err(0, "already a member");
            s.add("familyMembers", Reply.obj("id", s.newId(), "masterUid", Store.str(u, "userId"), "memberUid", Store.str(m, "userId"),
                    "fullName", r.get("fullName").isEmpty() ? Store.str(m, "nickName") : r.get("fullName"), "mobile", phone, "pic", Store.str(m, "userIcon"), "joinTime", PayApi.now()));
            return ok(family(s, u));
        });
        route("Api/DeleteFamilyMember", (r, s, u) -> {
            String uid = Store.str(u, "userId"), member = r.need("deleteUid");
            boolean gone;
            synchronized (s) {
                gone = s.table("familyMembers").removeIf(f -> Store.str(f, "masterUid").equals(uid) && Store.str(f, "memberUid").equals(member));
            }
            return gone ? ok(family(s, u)) : err(0, "unknown deleteUid " + member);
        });
        route("Api/UsrFriends", (r, s, u) -> {
            String uid = Store.str(u, "userId");
            if (method(r).equals("POST")) {
                JsonObject to = s.need("users", "userId", r.need("addFriendUid"));
                if (to == u) return err(0, "can't add yourself");
                s.add("friendRequests", Reply.obj("id", s.newId(), "fromUid", uid, "toUid", Store.str(to, "userId"), "msg", r.get("msg"),
                        "createTime", PayApi.now()));
                return ok(new JsonObject());
            }
            JsonArray out = new JsonArray();
            for (JsonObject f : s.table("friendRequests")) {
                boolean in = Store.str(f, "toUid").equals(uid);
                if (!in && !Store.str(f, "fromUid").equals(uid)) continue;
                JsonObject other = s.need("users", "userId", Store.str(f, in ? "fromUid" : "toUid"));
                out.add(Reply.obj("id", Store.str(f, "id"), "fromUid", Store.str(f, "fromUid"), "msg", Store.str(f, "msg"),
                        "nickName", Store.str(other, "nickName"), "mobile", Store.str(other, "mobile"), "pic", Store.str(other, "userIcon"),
                        "familyVipLevel", String.valueOf((int) Store.dbl(other, "familyVipLevel"))));
            }
            return ok(out);
        });
        route("Api/UsrUsers", (r, s, u) -> {
            // by id (AddFriendsActivity: searchUid) or by phone (FindFriendActivity: mobile)
            String q = r.get("searchUid").isEmpty() ? r.need("mobile") : r.get("searchUid");
            JsonArray out = new JsonArray();
            for (JsonObject o : s.table("users"))
                if (o != u && (Store.str(o, "userId").equals(q) || Store.str(o, "mobile").equals(q)))
                    out.add(Reply.obj("uid", Store.str(o, "userId"), "fullName", Store.str(o, "realName"), "nickName", Store.str(o, "nickName"),
                            "mobile", Store.str(o, "mobile"), "pic", Store.str(o, "userIcon")));
            return ok(out);
        });

        // delivery addresses of the older screens (ChooseAddressActivity), the same records as UserApi's
        route("Api/GetDeliveryAddress", (r, s, u) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.mine("addresses", Store.str(u, "userId")))
                out.add(Reply.obj("id", Store.str(a, "customerAddressId"), "contactName", Store.str(a, "receiverName"),
                        "phoneNumber", Store.str(a, "mobile"), "province", Store.str(a, "_province"), "city", Store.str(a, "_city"),
                        "area", Store.str(a, "_area"), "areaCode", Store.str(a, "area"), "deliveryAdr", Store.str(a, "address"),
                        "postCode", "", "isDefault", Store.str(a, "isDefault")));
            return ok(out);
        });
        route("Api/UpdateDeliveryAddress", (r, s, u) -> {
            JsonObject a = own(s, "addresses", "customerAddressId", r.need("id"), "customerId", Store.str(u, "userId"));
            if (r.get("isDefault").equals("1"))
                for (JsonObject o : s.mine("addresses", Store.str(u, "userId"))) o.addProperty("isDefault", o == a ? "1" : "0");
            return ok(new JsonObject());
        });

        // calls to the housekeeper (MyTell*, MyAllTells, ServerDetail, TellEvaluate)
        route("Api/ServiceCustomerCommands", VolleyApi::commands);
        route("Api/AllPlateList", (r, s, u) -> {
            List<String> followed = new ArrayList<>();
            for (JsonObject a : s.where("attentions", "uid", Store.str(u, "userId"))) followed.add(Store.str(a, "plateId"));
            JsonArray plates = new JsonArray();
            for (JsonObject p : s.where("plates", "parentId", "0")) {
                JsonObject o = p.deepCopy();
                JsonArray kids = new JsonArray();
                for (JsonObject c : s.where("plates", "parentId", Store.str(p, "id"))) {
                    JsonObject k = c.deepCopy();
                    k.addProperty("attentionState", followed.contains(Store.str(c, "id")) ? 1 : 0);
                    kids.add(k);
                }
                o.addProperty("attentionState", followed.contains(Store.str(p, "id")) ? 1 : 0);
                o.add("childList", kids);
                plates.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("plateList", plates);
            d.add("customList", Reply.obj("id", 0, "abbreviation", "自定义", "childList", new JsonArray()));
            return ok(d);
        });
        route("Api/ProductInformation", (r, s, u) -> {
            String uid = Store.str(u, "userId");
            if (method(r).equals("PUT")) {
                JsonObject info = s.need("information", "id", r.need("id"));
                synchronized (s) {
                    s.table("informationFavorites").removeIf(f -> Store.str(f, "uid").equals(uid) && Store.str(f, "id").equals(Store.str(info, "id")));
                }
                if (r.get("isFavorite").equals("1")) s.add("informationFavorites", Reply.obj("uid", uid, "id", Store.str(info, "id")));
                return ok(information(s, uid, info));
            }
            // appId -1 is the all tab (MyFollowActivity): no plate condition
            List<JsonObject> rows = filter(s.table("information"), r.get("conFields").replaceAll("(^|&)appId:-1(?=&|$)", "$1"));
            if (r.get("isAttentionList").equals("1")) {
                List<String> followed = new ArrayList<>();
                for (JsonObject a : s.where("attentions", "uid", uid)) followed.add(Store.str(a, "plateId"));
                rows.removeIf(i -> !followed.contains(Store.str(i, "appId")));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : page(r, rows)) {
                JsonObject info = s.need("information", "id", e.getAsJsonObject().get("id").getAsString());
                info.addProperty("readCounts", (int) Store.dbl(info, "readCounts") + 1);
                out.add(information(s, uid, info));
            }
            return ok(out);
        });

        // posts
        route("Api/UserShareList", (r, s, u) -> {
            JsonObject d = new JsonObject();
            d.add("topImage", Reply.obj("url", Store.str(s.config, "shareTopImage")));
            List<JsonObject> shares = r.get("shareId").isEmpty() ? visibleShares(s, u) : new ArrayList<>();
            if (!r.get("shareId").isEmpty()) shares.add(s.need("shares", "id", r.get("shareId")));
            JsonArray list = new JsonArray();
            for (JsonElement e : page(r, shares)) list.add(share(s, u, s.need("shares", "id", e.getAsJsonObject().get("id").getAsString())));
            d.add("shareList", list);
            return ok(d);
        });
        route("Api/AddUserShare", (r, s, u) -> {
            String content = r.get("shareContent");
            if (content.isEmpty() && r.files.isEmpty()) return err(0, "missing field shareContent");
            String id = s.newId();
            JsonArray images = new JsonArray();
            for (Req.Part p : r.files) {
                String name = s.newId() + "-" + p.fileName.replaceAll("[^\\w.-]", "_");
                synchronized (s) {
                    s.uploads.put(name, p);
                }
                images.add(Reply.obj("pic", s.base + "files/" + name));
            }
            s.add("shares", Reply.obj("id", id, "shareId", id, "uid", Store.str(u, "userId"), "shareContent", content,
                    "imageList", images, "createTime", PayApi.now().replace('-', '/')));
            return ok(share(s, u, s.need("shares", "id", id)));
        });
        route("Api/DeleteUserShare", (r, s, u) -> {
            own(s, "shares", "id", r.need("shareId"), "uid", Store.str(u, "userId"));
            s.remove("shares", "id", r.get("shareId"));
            s.remove("shareComments", "shareId", r.get("shareId"));
            return ok(new JsonObject());
        });
        route("Api/UserShareCommentList", (r, s, u) -> ok(comments(s, r.need("shareid"))));
        route("Api/AddUserShareComment", (r, s, u) -> {
            JsonObject sh = s.need("shares", "id", r.need("shareId"));
            JsonObject to = r.get("toReplyMan").isEmpty() ? null : s.need("users", "userId", r.get("toReplyMan"));
            s.add("shareComments", Reply.obj("id", s.newId(), "shareId", Store.str(sh, "id"), "commentContent", r.need("content"),
                    "replyUid", Store.str(u, "userId"), "toReplyUid", to == null ? "0" : Store.str(to, "userId"), "replyTime", PayApi.now().replace('-', '/')));
            return ok(comments(s, Store.str(sh, "id")));
        });
        route("Api/DeleteUserShareComment", (r, s, u) -> {
            own(s, "shareComments", "id", r.need("commentId"), "replyUid", Store.str(u, "userId"));
            s.remove("shareComments", "id", r.get("commentId"));
            return ok(new JsonObject());
        });
        route("Api/UpdateUserShareFavorite", (r, s, u) -> {
            JsonObject sh = s.need("shares", "id", r.need("shareid"));
            String uid = Store.str(u, "userId");
            synchronized (s) {
                s.table("shareFavorites").removeIf(f -> Store.str(f, "uid").equals(uid) && Store.str(f, "shareId").equals(Store.str(sh, "id")));
            }
            if (r.get("stateid").equals("1")) s.add("shareFavorites", Reply.obj("uid", uid, "shareId", Store.str(sh, "id")));
            return ok(share(s, u, sh));
        });
        route("Api/UpdateUserShield", (r, s, u) -> {
            String uid = Store.str(u, "userId"), masked = r.need("maskedUid");
            s.need("users", "userId", masked);
            synchronized (s) {
                s.table("shields").removeIf(f -> Store.str(f, "uid").equals(uid) && Store.str(f, "maskedUid").equals(masked));
            }
            if (r.get("state").equals("1")) s.add("shields", Reply.obj("uid", uid, "maskedUid", masked));
            return ok(new JsonObject());
        });
        route("Api/UserShareShieldList", (r, s, u) -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : s.where("shields", "uid", Store.str(u, "userId"))) {
                JsonObject m = s.need("users", "userId", Store.str(f, "maskedUid"));
                out.add(Reply.obj("maskedUid", Store.str(m, "userId"), "fullName", Store.str(m, "nickName"), "avatar", Store.str(m, "userIcon")));
            }
            return ok(out);
        });

        // mailbox
        route("Api/UserMessages", (r, s, u) -> {
            List<JsonObject> msgs = new ArrayList<>();
            int unread = 0;
            for (JsonObject m : s.mine("messages", Store.str(u, "userId")))
                if (r.get("msgType").isEmpty() || r.get("msgType").equals(Store.str(m, "type"))) {
                    msgs.add(m);
                    if (!Store.str(m, "isRead").equals("1")) unread++;
                }
            JsonObject d = Reply.obj("noReadCount", String.valueOf(unread));
            if (!r.get("isOnlyCount").equals("1")) {
                JsonArray list = new JsonArray();
                for (JsonObject m : msgs) list.add(Reply.obj("title", Store.str(m, "title"), "content", Store.str(m, "content"),
                        "createTime", Store.str(m, "createDate"), "msgType", Store.str(m, "type")));
                d.add("msgList", list);
            }
            return ok(d);
        });
        route("Api/UpdateUserMessages", (r, s, u) -> {
            for (JsonObject m : s.mine("messages", Store.str(u, "userId"))) m.addProperty("isRead", r.get("state").isEmpty() ? "1" : r.get("state"));
            return ok(new JsonObject());
        });

        // footprints and collections of products
        route("Api/UserFootmarks", (r, s, u) -> {
            JsonArray groups = new JsonArray();
            List<String> days = new ArrayList<>();
            for (JsonObject f : s.mine("footmarks", Store.str(u, "userId"))) {
                String day = Store.str(f, "historyTime").substring(0, 10);
                if (!days.contains(day)) {
                    days.add(day);
                    groups.add(Reply.obj("groupValue", day, "groupList", new JsonArray()));
                }
                groups.get(days.indexOf(day)).getAsJsonObject().getAsJsonArray("groupList").add(numbered(f, "hid", "pid"));
            }
            return ok(groups);
        });
        route("Api/DeleteUserFootmarks", (r, s, u) -> {
            String uid = Store.str(u, "userId");
            List<String> ids = java.util.Arrays.asList(r.get("idList").split(","));
            synchronized (s) {
                s.table("footmarks").removeIf(f -> Store.str(f, "customerId").equals(uid) && ids.contains(number(Store.str(f, "hid"))));
            }
            return ok(new JsonObject());
        });
        route("Api/UserFavorite", (r, s, u) -> {
            JsonObject d = new JsonObject();
            JsonArray products = new JsonArray();
            for (JsonObject f : s.mine("productFavorites", Store.str(u, "userId"))) products.add(numbered(f, "id", "pid"));
            d.add("products", products);
            return ok(d);
        });
        route("Api/DeleteUserFavorite", (r, s, u) -> {
            String uid = Store.str(u, "userId");
            List<String> ids = java.util.Arrays.asList(r.get("idList").split(","));
            synchronized (s) {
                s.table("productFavorites").removeIf(f -> Store.str(f, "customerId").equals(uid) && ids.contains(number(Store.str(f, "id"))));
            }
            return ok(new JsonObject());
        });
        // the older address choice (ChooseAddressActivity): the addresses by number; the one chosen becomes the default
        route("Api/GetDeliveryAddress", (r, s, u) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.mine("addresses", Store.str(u, "userId")))
                out.add(Reply.obj("id", number(Store.str(a, "customerAddressId")), "contactName", Store.str(a, "receiverName"),
                        "phoneNumber", Store.str(a, "mobile"), "deliveryAdr", Store.str(a, "address"), "areaCode", Store.str(a, "area"),
                        "province", Store.str(a, "_province"), "city", Store.str(a, "_city"), "area", Store.str(a, "_area"), "isDefault", Store.str(a, "isDefault")));
            return ok(out);
        });
        route("Api/UpdateDeliveryAddress", (r, s, u) -> {
            for (JsonObject a : s.mine("addresses", Store.str(u, "userId")))
                if (number(Store.str(a, "customerAddressId")).equals(r.need("id"))) {
                    UserApi.makeDefault(s, Store.str(u, "userId"), a);
                    return ok(new JsonObject());
                }
            throw new Fail("0", "unknown id " + r.get("id"));
        });

        // the user, the housekeeper, advice
        route("Api/UserInfo", (r, s, u) -> {
            JsonObject d = UserApi.profile(u);
            d.addProperty("uid", Store.str(u, "userId"));
            d.addProperty("fullName", Store.str(u, "realName"));
            d.addProperty("sex", Store.str(u, "gender"));
            d.addProperty("vipLevel", s.mine("myCards", Store.str(u, "userId")).isEmpty() ? 0 : 1);
            d.addProperty("familyVipLevel", (int) Store.dbl(u, "familyVipLevel"));
            return ok(d);
        });
        route("Api/UpdateUserInfo", (r, s, u) -> {
            for (String k : new String[]{"appellation", "area", "birthday", "nickName", "sex", "fullName"})
                if (!r.get(k).isEmpty())
                    u.addProperty(k.equals("sex") ? "gender" : k.equals("fullName") ? "realName" : k, r.get(k));
            return ok(UserApi.profile(u));
        });
        route("Api/UpdateUserPwd", (r, s, u) -> {
            LoginApi.checkCode(s, r.need("phone"), r.need("valiCode"), true);
            if (!r.get("phone").equals(Store.str(u, "mobile"))) return err(0, "not your phone");
            u.addProperty("password", r.need("newPwd"));
            return ok(new JsonObject());
        });
        route("Api/UserHkInfo", (r, s, u) -> {
            JsonObject k = s.find("housekeepers", "userId", Store.str(u, "traceUserId"));
            JsonObject d = new JsonObject();
            if (k != null) {
                JsonObject hk = k.deepCopy();
                hk.addProperty("uid", Store.str(k, "userId"));
                hk.addProperty("pic", Store.str(k, "icon"));
                hk.addProperty("miniPic", Store.str(k, "icon"));
                d.add("myHKInfo", hk);
            }
            return ok(d);
        });
        route("Api/SendUserAdvice", (r, s, u) -> {
            String content = r.get("content", "advice", "description");
            if (content.isEmpty()) return err(0, "missing field content");
            s.add("feedbacks", Reply.obj("id", s.newId(), "customerId", Store.str(u, "userId"), "content", content, "createDate", PayApi.now()));
            return ok(new JsonObject());
        });
    }

    private static JsonObject information(Store s, String uid, JsonObject info) {
        JsonObject o = info.deepCopy();
        List<JsonObject> favs = s.where("informationFavorites", "id", Store.str(info, "id"));
        boolean mine = false;
        for (JsonObject f : favs) mine |= Store.str(f, "uid").equals(uid);
        o.addProperty("favortiteCounts", favs.size());
        o.addProperty("isFavortite", mine ? 1 : 0);
        o.addProperty("createTime", dayTime(Store.str(info, "createTime")));
        JsonObject plate = s.find("plates", "id", Store.str(info, "appId"));
        o.addProperty("appName", plate == null ? "" : Store.str(plate, "abbreviation"));
        return o;
    }

    /**
     * A call to the housekeeper: POST adds one (state 1, in hand), PATCH evaluates it (state 3),
     * GET with id answers one with its replies, with getCount the counts of replies and of calls awaiting evaluation,
     * otherwise the list filtered by conFields.
     */
    private static JsonObject commands(Req r, Store s, JsonObject u) {
        String uid = Store.str(u, "userId");
        String m = method(r);
        if (m.equals("POST")) {
            JsonObject type = r.get("serviceAppTypeId").isEmpty() ? null : s.need("plates", "id", r.get("serviceAppTypeId"));
            String desc = r.get("description");
            if (desc.isEmpty() && r.get("soundTickList").isEmpty()) return err(0, "missing field description");
            String now = dayTime(PayApi.now());
            // recordings as the app reads them: address#seconds, several joined by commas
            String[] ticks = r.get("soundTickList").split(",");
            StringBuilder sounds = new StringBuilder();
            for (int i = 0; i < r.files.size(); i++) {
                Req.Part p = r.files.get(i);
                String name = s.newId() + "-" + p.fileName.replaceAll("[^\\w.-]", "_");
                synchronized (s) {
                    s.uploads.put(name, p);
                }
                sounds.append(i > 0 ? "," : "").append(s.base).append("files/").append(name).append('#').append(i < ticks.length ? ticks[i] : "0");
            }
            JsonObject c = s.add("commands", Reply.obj("id", s.newId(), "uid", uid, "fullName", Store.str(u, "nickName"),
                    "title", type == null ? desc : Store.str(type, "abbreviation"), "description", desc,
                    "serviceAppTypeId", type == null ? "0" : Store.str(type, "id"), "serviceAppTypeName", type == null ? "" : Store.str(type, "abbreviation"),
                    "serviceAppTypeImage", type == null ? "" : Store.str(type, "pic"), "soundList", sounds.toString(),
                    "state", "1", "stateName", "处理中", "evaluationLevel", "0", "createTime", now, "updateTime", now, "year", now.substring(0, 4),
                    "month", now.split("/")[1],
                    "replyInfo", new JsonArray()));
            return ok(c.deepCopy());
        }
        if (m.equals("PATCH")) {
            JsonObject c = own(s, "commands", "id", r.need("id"), "uid", uid);
            c.addProperty("state", r.get("state").isEmpty() ? "3" : r.get("state"));
            c.addProperty("stateName", "已评价");
            for (String k : new String[]{"evaluationTxt", "proEvaluationLevel", "hkEvaluationLevel", "expEvaluationLevel"}) c.addProperty(k, r.get(k));
            c.addProperty("evaluationLevel", r.get("hkEvaluationLevel"));
            c.addProperty("updateTime", dayTime(PayApi.now()));
            return ok(c.deepCopy());
        }
        List<JsonObject> mine = s.where("commands", "uid", uid);
        if (!r.get("id").isEmpty()) {
            JsonObject c = own(s, "commands", "id", r.get("id"), "uid", uid).deepCopy();
            JsonObject k = s.find("housekeepers", "userId", Store.str(u, "traceUserId"));
            if (k != null) c.add("myHKInfo", Reply.obj("uid", Store.str(k, "userId"), "nickName", Store.str(k, "nickName"), "pic", Store.str(k, "icon")));
            return ok(c);
        }
        if (r.get("getCount").equals("1")) {
            int replies = 0, evaluated = 0;
            for (JsonObject c : mine) {
                if (c.getAsJsonArray("replyInfo").size() > 0) replies++;
                if (Store.str(c, "state").equals("2")) evaluated++;
            }
            return ok(Reply.obj("replyCount", replies, "evaluationCount", evaluated));
        }
        return ok(page(r, filter(mine, r.get("conFields"))));
    }

    /** The older paths know rows and products by number (MyFootPrintActivity, MyCollectionActivity read them as int): the digits of the store's id. */
    static String number(String id) {
        return id.replaceAll("\\D", "");
    }

    /** A copy of a row with those ids given as numbers. */
    static JsonObject numbered(JsonObject row, String... keys) {
        JsonObject o = row.deepCopy();
        for (String k : keys) o.addProperty(k, number(Store.str(row, k)));
        return o;
    }

    /** A row the user owns, named by id; another user's or an unknown id is refused. */
    static JsonObject own(Store s, String table, String key, String id, String ownerKey, String uid) {
        JsonObject o = s.need(table, key, id);
        if (!Store.str(o, ownerKey).equals(uid)) throw new Fail("0", "unknown " + key + " " + id);
        return o;
    }

    /** A date or date and time ("Y/M/D", "Y-M-D H:mm") as the server writes its times: "Y/M/D H:mm:ss", no padding of month, day and hour. */
    static String dayTime(String t) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\D(\\d+)\\D(\\d+)(?:\\D+(\\d+):(\\d+)(?::(\\d+))?)?").matcher(t);
        if (!m.find()) throw new Fail("0", "bad time " + t);
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = m.group(i + 1) == null ? 0 : Integer.parseInt(m.group(i + 1));
        return String.format("%d/%d/%d %d:%02d:%02d", v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    /** conFields "a:x&b:y": rows whose fields hold those values ("a:x,y" one of them, "a:>n" more than n;
     *  "a:x','b:>n" either condition, ProductRefundActivity's tab of all refunds). */
    static List<JsonObject> filter(List<JsonObject> rows, String conFields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            boolean keep = true;
            for (String part : conFields.split("&")) {
                boolean any = false, some = false;
                for (String c : part.split("','")) {
                    int i = c.indexOf(':');
                    if (i <= 0 || i == c.length() - 1) continue;
                    some = true;
                    String have = Store.str(o, c.substring(0, i)), want = c.substring(i + 1);
                    if (want.startsWith(">")) any |= !have.isEmpty() && Double.parseDouble(have) > Double.parseDouble(want.substring(1));
                    else any |= java.util.Arrays.asList(want.split(",")).contains(have);
                }
                keep &= any || !some;
            }
            if (keep) out.add(o);
        }
        return out;
    }

    /** sortFields "field:0" (ascending) or "field:1" (descending), then pageIndex (from 1) and pageSize. */
    static JsonArray page(Req r, List<JsonObject> rows) {
        String sort = r.get("sortFields");
        List<JsonObject> sorted = new ArrayList<>(rows);
        if (sort.contains(":")) {
            String field = sort.substring(0, sort.indexOf(':'));
            Comparator<JsonObject> c = (a, b) -> {
                String x = Store.str(a, field), y = Store.str(b, field);
                try {
                    return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    return x.compareTo(y);
                }
            };
            sorted.sort(sort.endsWith(":1") ? c.reversed() : c);
        }
        return Store.page(sorted, r.num("pageIndex", 1), r.num("pageSize", 1000));
    }

    private static JsonObject family(Store s, JsonObject u) {
        String uid = Store.str(u, "userId");
        JsonArray members = new JsonArray();
        for (JsonObject f : s.where("familyMembers", "masterUid", uid)) members.add(f.deepCopy());
        return Reply.obj("familyName", Store.str(u, "nickName") + "的家庭", "familyVipLevel", String.valueOf((int) Store.dbl(u, "familyVipLevel")),
                "masterUid", uid, "masterName", Store.str(u, "nickName"), "masterMobile", Store.str(u, "mobile"),
                "masterPic", Store.str(u, "userIcon"), "createTime", Store.str(u, "createDate"), "familyMember", members,
                "hkUserInfo", hk(s, u));
    }

    /** The family's housekeeper, as the family group's members list (ChatGroupMemberActivity) reads it; {} without one. */
    private static JsonObject hk(Store s, JsonObject u) {
        JsonObject k = s.find("housekeepers", "userId", Store.str(u, "traceUserId"));
        return k == null ? new JsonObject() : Reply.obj("hkUid", Store.str(k, "userId"), "pic", Store.str(k, "icon"),
                "fullName", Store.str(k, "nickName"), "mobile", Store.str(k, "mobile"));
    }

    /** Posts the user sees: not from users the user shields, newest first. */
    private static List<JsonObject> visibleShares(Store s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        for (JsonObject f : s.where("shields", "uid", Store.str(u, "userId"))) hidden.add(Store.str(f, "maskedUid"));
        for (JsonObject sh : s.table("shares")) if (!hidden.contains(Store.str(sh, "uid"))) out.add(0, sh);
        return out;
    }

    private static JsonObject share(Store s, JsonObject viewer, JsonObject sh) {
        JsonObject o = sh.deepCopy();
        JsonObject author = s.need("users", "userId", Store.str(sh, "uid"));
        o.addProperty("fullName", Store.str(author, "nickName"));
        o.addProperty("avatar", Store.str(author, "userIcon"));
        List<JsonObject> favs = s.where("shareFavorites", "shareId", Store.str(sh, "id"));
        boolean mine = false;
        for (JsonObject f : favs) mine |= Store.str(f, "uid").equals(Store.str(viewer, "userId"));
        o.addProperty("favorite", favs.size());
        o.addProperty("isFavorite", mine ? 1 : 0);
        JsonArray cs = comments(s, Store.str(sh, "id"));
        o.addProperty("commentnum", cs.size());
        o.add("shareCommentList", cs);
        return o;
    }

    private static JsonArray comments(Store s, String shareId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.where("shareComments", "shareId", shareId)) {
            JsonObject o = c.deepCopy();
            JsonObject from = s.find("users", "userId", Store.str(c, "replyUid"));
            JsonObject to = s.find("users", "userId", Store.str(c, "toReplyUid"));
            o.addProperty("replyName", from == null ? "" : Store.str(from, "nickName"));
            o.addProperty("avatar", from == null ? "" : Store.str(from, "userIcon"));
            o.addProperty("toReplyName", to == null ? "" : Store.str(to, "nickName"));
            out.add(o);
        }
        return out;
    }
}
