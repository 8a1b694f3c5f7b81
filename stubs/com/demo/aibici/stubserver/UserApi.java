package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the signed-in user's own records. Profile
// (MyInfoPresenter, MySelfUserInfoActivity, NewMyPersonCenterActivity with its cardList),
// addresses (newreceiveAddress/* in camelCase, getaddress/* reading NewAddressModel in
// PascalCase), contacts, certificates, messages, favourites, the housekeeper, feedback, invoices,
// WeChat binding and uploads (stored, then served under /files/). Certificate photos (the card
// package) are stored with the fields the user typed; recognising text on a photo is beyond a
// stand-in, so the recognition answer names the kind's fields with empty words for the user to type.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register() {
        StubServer.route("Api/User/GetPersonalInfo", (r, s) -> Reply.ok(profile(r.user())));
        StubServer.route("Api/User/GetCustomerInfo", (r, s) -> Reply.both(profile(r.user()), customerInfo(r.user())));
        StubServer.route("Api/User/GetBaseInfo", (r, s) -> {
            JsonObject u = r.user();
            JsonObject o = profile(u);
            o.add("cardList", Store.array(s.mine("myCards", Store.str(u, "userId"))));
            o.addProperty("couponCount", CardApi.usableCoupons(s, Store.str(u, "userId"), "", -1).size());
            return Reply.ok(o);
        });
        StubServer.route("Api/Butler/GetUserInfo", (r, s) -> {
            r.user();
            return Reply.ok(profile(s.need("users", "userId", r.need("customerId"))));
        });
        for (String p : new String[]{"Api/User/ModifyCustomerInfo", "Api/User/ModifyPersonalInfo"})
            StubServer.route(p, UserApi::modify);
        StubServer.route("Api/User/UpdatePassword", (r, s) -> {
            JsonObject u = r.user();
            if (!Store.str(u, "password").equals(r.need("password"))) throw new Fail("1", "wrong password");
            if (!r.need("newpassword").equals(r.get("repassword"))) throw new Fail("1", "passwords differ");
            u.addProperty("password", r.get("newpassword"));
            return Reply.both(null, null);
        });
        StubServer.route("Api/User/CheckMobile", (r, s) -> {
            LoginApi.checkCode(s, Store.str(r.user(), "mobile"), r.need("verifyCode"), true);
            return Reply.ok(null);
        });
        StubServer.route("Api/User/ModifyMobile", (r, s) -> {
            JsonObject u = r.user();
            String mobile = r.need("mobile");
            LoginApi.checkCode(s, mobile, r.need("verifyCode"), true);
            if (s.find("users", "mobile", mobile) != null) throw new Fail("1", "mobile already in use");
            u.addProperty("mobile", mobile);
            u.addProperty("account", mobile);
            return Reply.ok(profile(u));
        });

        // addresses
        StubServer.route("Api/User/SaveAddress", (r, s) -> {
            String id = r.get("customerAddressId");
            JsonObject a = id.isEmpty() ? newAddress(r, s) : myAddress(r, s, id);
            setAddress(s, a, r);
            if (r.num("isDefault", 0) == 1) makeDefault(s, r.userId(), a);
            return Reply.ok(a.deepCopy());
        });
        StubServer.route("Api/User/AddAddress", (r, s) -> {
            JsonObject a = newAddress(r, s);
            setAddress(s, a, r);
            if (r.num("isdefault", 0) == 1 || s.mine("addresses", r.userId()).size() == 1) makeDefault(s, r.userId(), a);
            return Reply.data(old(a));
        });
        StubServer.route("Api/User/ModifyAddress", (r, s) -> {
            JsonObject a = myAddress(r, s, r.need("customeraddressid"));
            setAddress(s, a, r);
            return Reply.data(old(a));
        });
        StubServer.route("Api/User/GetAddress", (r, s) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.mine("addresses", r.userId()))
                if (r.num("isDefault", 0) != 1 || Store.str(a, "isDefault").equals("1")) out.add(a);
            return Reply.ok(Store.array(out));
        });
        StubServer.route("Api/User/GetAddressList", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.mine("addresses", r.userId())) out.add(old(a));
            return Reply.data(out);
        });
        StubServer.route("Api/User/RemoveAddress", (r, s) -> {
            myAddress(r, s, r.need("customerAddressId"));
            s.remove("addresses", "customerAddressId", r.get("customerAddressId"));
            return Reply.ok(null);
        });
        StubServer.route("Api/User/DeleteAddress", (r, s) -> {
            for (String id : r.need("idList").split(",")) {
                myAddress(r, s, id.trim());
                s.remove("addresses", "customerAddressId", id.trim());
            }
            return Reply.data(null);
        });
        StubServer.route("Api/User/SetDefalutAddress", (r, s) -> {
            makeDefault(s, r.userId(), myAddress(r, s, r.need("keyValue")));
            return Reply.ok(null);
        });
        StubServer.route("Api/User/SetDefaultAddress", (r, s) -> {
            makeDefault(s, r.userId(), myAddress(r, s, r.need("customeraddressid")));
            return Reply.data(null);
        });

        // contacts and certificates
        StubServer.route("Api/User/GetContacts", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.mine("contacts", r.userId())) {
                JsonObject o = c.deepCopy();
                JsonObject type = s.find("certificateTypes", "itemValue", Store.str(c, "certificateType"));
                o.addProperty("_certificateType", type == null ? "" : Store.str(type, "itemName"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        StubServer.route("Api/User/SaveContacts", (r, s) -> {
            String id = r.get("customerFamilyMemberId");
            JsonObject c = id.isEmpty() ? s.add("contacts", Reply.obj("customerFamilyMemberId", s.newId(), "customerId", r.userId()))
                    : mine(r, s, "contacts", "customerFamilyMemberId", id);
            for (String k : new String[]{"certificateId", "certificateType", "realName", "engilshName", "mobile"})
                c.addProperty(k, r.get(k));
            if (Store.str(c, "realName").isEmpty() || Store.str(c, "mobile").isEmpty()) {
                s.remove("contacts", "customerFamilyMemberId", Store.str(c, "customerFamilyMemberId"));
                throw new Fail("1", "missing field realName/mobile");
            }
            return Reply.ok(c.deepCopy());
        });
        StubServer.route("Api/User/RemoveContacts", (r, s) -> {
            mine(r, s, "contacts", "customerFamilyMemberId", r.need("customerFamilyMemberId"));
            s.remove("contacts", "customerFamilyMemberId", r.get("customerFamilyMemberId"));
            return Reply.ok(null);
        });
        StubServer.route("Api/User/GetCertificateTypeList", (r, s) -> Reply.ok(Store.array(s.table("certificateTypes"))));
        StubServer.route("Api/User/GetCusCertificates", (r, s) -> {
            List<JsonObject> mine = s.mine("certificates", r.userId());
            if (!r.get("type").isEmpty() && !r.get("type").equals("0")) {
                // one kind's certificates as CardPackageListModel reads them (CardPackageListActivity)
                JsonArray bags = new JsonArray();
                for (JsonObject c : where(mine, "fileClass", r.get("type"))) bags.add(bag(c));
                return Reply.both(bags, bags);
            }
            // type 0: how many certificates of each kind, numbered as the app numbers kinds (MineCardPackageActivity)
            JsonArray kinds = new JsonArray();
            for (JsonObject t : s.table("cardKinds"))
                kinds.add(Reply.obj("Name", Store.str(t, "name"), "Type", Store.str(t, "type"), "Count", where(mine, "fileClass", Store.str(t, "type")).size()));
            return Reply.both(Store.array(mine), kinds);
        });
        // a photo of a certificate's side: its bag id (new for a first side) and what was recognised
        // on it. Reading text off a photo is beyond a stand-in: each field of the side comes back
        // empty (words ""), for the user to type.
        StubServer.route("Api/User/UploadifyCusCertificates", (r, s) -> {
            r.user();
            if (r.files.isEmpty()) throw new Fail("1", "missing file");
            String id = r.get("certificatebagid").isEmpty() ? s.newId() : r.get("certificatebagid");
            return Reply.data(Reply.obj("certificatebagid", id, "info", recognised(r.get("fileClass"), r.get("cardSide")).toString()));
        });
        // a side saved with its photo and typed fields (json), into the bag named by certificatebagid
        StubServer.route("Api/User/SaveusCertificates", (r, s) -> {
            if (r.files.isEmpty()) throw new Fail("1", "missing file");
            String id = r.get("certificatebagid");
            JsonObject c = s.find("certificates", "certificateBagId", id);
            if (c == null) c = s.add("certificates", Reply.obj("certificateBagId", id.isEmpty() ? s.newId() : id, "customerId", r.userId(),
                    "fileClass", r.need("fileClass"), "createDate", PayApi.now(), "files", new JsonArray()));
            else mine(r, s, "certificates", "certificateBagId", id);
            // a certificate is named by its first side
            if (Store.str(c, "certificateBagName").isEmpty()) c.addProperty("certificateBagName", r.get("certificatebagname"));
            c.getAsJsonArray("files").add(Reply.obj("customerFileId", s.newId(), "cardSide", r.get("cardSide"), "fileJson", r.get("json"),
                    "fileUrl", Store.str(upload(r, s).getAsJsonObject("result"), "url")));
            return Reply.data(bag(c));
        });
        // one side edited: its typed fields, and its photo when a new one is sent
        StubServer.route("Api/User/EditCertificates", (r, s) -> {
            String fileId = r.need("customerFileId");
            for (JsonObject c : s.mine("certificates", r.userId()))
                for (JsonElement e : c.getAsJsonArray("files")) {
                    JsonObject f = e.getAsJsonObject();
                    if (!Store.str(f, "customerFileId").equals(fileId)) continue;
                    if (f == c.getAsJsonArray("files").get(0)) c.addProperty("certificateBagName", r.get("certificatebagname"));
                    f.addProperty("fileJson", r.get("json"));
                    if (!r.files.isEmpty()) f.addProperty("fileUrl", Store.str(upload(r, s).getAsJsonObject("result"), "url"));
                    return Reply.data(bag(c));
                }
            throw new Fail("1", "unknown customerFileId " + fileId);
        });
        StubServer.route("Api/User/DeleteCertificates", (r, s) -> {
            mine(r, s, "certificates", "certificateBagId", r.need("certificateBagId"));
            s.remove("certificates", "certificateBagId", r.get("certificateBagId"));
            return Reply.ok(null);
        });

        // messages
        StubServer.route("Api/Msg/GetMsg", (r, s) -> {
            List<JsonObject> mine = messages(r, s);
            // asked for by contentId: the user has opened it, it is read now (isRead 2)
            if (!r.get("contentId").isEmpty()) for (JsonObject m : mine) m.addProperty("isRead", 2);
            JsonArray out = Store.page(mine, r.num("page", 1), r.num("rows", 10));
            for (JsonElement e : out) e.getAsJsonObject().addProperty("msgContent", Store.str(e.getAsJsonObject(), "content"));
            return Reply.both(out, oldMessages(out, r.userId()));
        });
        StubServer.route("Api/User/GetSystemMessage", (r, s) -> Reply.data(oldMessages(Store.page(messages(r, s), r.num("page", 1), r.num("rows", 10)), r.userId())));
        StubServer.route("Api/Msg/Delete", UserApi::deleteMessage);
        StubServer.route("Api/User/DeleteSystemMessage", UserApi::deleteMessage);

        // favourites
        StubServer.route("Api/User/GetFavoriteCateList", (r, s) -> {
            List<JsonObject> cates = new ArrayList<>();
            for (JsonObject f : s.mine("favorites", r.userId())) {
                JsonObject c = s.find("cates", "serviceId", Store.str(f, "cateId"));
                if (c != null && !cates.contains(c)) cates.add(c);
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : cates) out.add(Reply.obj("itemName", Store.str(c, "fullName"), "itemValue", Store.str(c, "serviceId")));
            return Reply.ok(out);
        });
        StubServer.route("Api/User/GetFavoriteList", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : s.mine("favorites", r.userId()))
                if (r.get("cateId").isEmpty() || r.get("cateId").equals(Store.str(f, "cateId"))) {
                    JsonObject o = HomeApi.service(s, s.need("services", "serviceId", Store.str(f, "serviceId")));
                    o.addProperty("id", Store.str(o, "serviceId"));
                    o.addProperty("count", String.valueOf((int) Store.dbl(o, "requirements")));
                    out.add(o);
                }
            return Reply.ok(out);
        });
        StubServer.route("Api/Service/AddUserFavorite", (r, s) -> {
            String uid = r.userId();
            JsonObject svc = s.need("services", "serviceId", r.need("serviceId"));
            for (JsonObject f : s.mine("favorites", uid))
                if (Store.str(f, "serviceId").equals(Store.str(svc, "serviceId"))) return Reply.ok(f.deepCopy());
            JsonObject cls = s.find("cates", "serviceId", Store.str(svc, "parentId"));
            return Reply.ok(s.add("favorites", Reply.obj("favoriteId", s.newId(), "customerId", uid, "serviceId", Store.str(svc, "serviceId"),
                    "cateId", cls == null ? "" : Store.str(cls, "parentId"))).deepCopy());
        });
        StubServer.route("Api/Service/CancelUserFavorite", (r, s) -> {
            String uid = r.userId(), sid = r.need("serviceId");
            synchronized (s) {
                s.table("favorites").removeIf(f -> Store.str(f, "customerId").equals(uid) && Store.str(f, "serviceId").equals(sid));
            }
            return Reply.ok(null);
        });

        // housekeeper, feedback, invoices, WeChat binding
        StubServer.route("Api/User/GetMyButler", (r, s) -> Reply.ok(butler(r, s)));
        StubServer.route("Api/User/GetMyButlerInfo", (r, s) -> {
            // the new screens read result (NewMyKeepHouseDataModel), the older one Data (NewHousekeeperModel: the pictures)
            JsonObject b = butler(r, s), d = new JsonObject();
            if (b.has("butlerInfo")) {
                JsonObject k = b.getAsJsonObject("butlerInfo");
                JsonArray files = new JsonArray();
                if (k.has("headIcon")) for (JsonElement e : k.getAsJsonArray("headIcon"))
                    files.add(Reply.obj("FilePath", Store.str(e.getAsJsonObject(), "fileUrl"), "Sortcode", files.size() + 1));
                d = Reply.obj("ButlerId", Store.str(k, "userId"), "NickName", Store.str(k, "nickName"), "RealName", Store.str(k, "realName"),
                        "Description", Store.str(k, "description"), "fileList", files);
            }
            return Reply.both(b, d);
        });
        StubServer.route("Api/User/SubmitAdvice", (r, s) -> feedback(r, s, r.need("content")));
        StubServer.route("Api/User/SubmitFeedback", (r, s) -> feedback(r, s, r.need("Content")));
        StubServer.route("Api/Invoice/GetList", (r, s) -> Reply.ok(Store.array(s.mine("invoices", r.userId()))));
        StubServer.route("Api/Invoice/Save", (r, s) -> {
            String id = r.get("customerInvoiceInfoId");
            JsonObject inv = id.isEmpty() ? s.add("invoices", Reply.obj("customerInvoiceInfoId", s.newId(), "customerId", r.userId()))
                    : mine(r, s, "invoices", "customerInvoiceInfoId", id);
            for (Map.Entry<String, String> e : r.params.entrySet())
                if (!e.getKey().equalsIgnoreCase("customerInvoiceInfoId")) inv.addProperty(e.getKey(), e.getValue());
            inv.addProperty("defaultMark", r.num("isDefault", 0));
            if (r.num("isDefault", 0) == 1)
                for (JsonObject o : s.mine("invoices", r.userId())) o.addProperty("defaultMark", o == inv ? 1 : 0);
            return Reply.ok(inv.deepCopy());
        });
        StubServer.route("Api/Invoice/Remove", (r, s) -> {
            mine(r, s, "invoices", "customerInvoiceInfoId", r.need("customerInvoiceInfoId"));
            s.remove("invoices", "customerInvoiceInfoId", r.get("customerInvoiceInfoId"));
            return Reply.ok(null);
        });
        StubServer.route("Api/Bound/BoundWx", (r, s) -> {
            JsonObject u = r.user();
            JsonObject other = s.find("users", "wxOpenId", r.need("wxOpenId"));
            if (other != null && other != u) throw new Fail("1", "WeChat account bound to another user");
            u.addProperty("wxOpenId", r.get("wxOpenId"));
            u.addProperty("wxUnionId", r.get("wxUnionId"));
            u.addProperty("wxNickName", r.get("wxNickName"));
            u.addProperty("wxIconUrl", r.get("wxIconUrl"));
            return Reply.ok(null);
        });
        StubServer.route("Api/Bound/UnBoundWx", (r, s) -> {
            JsonObject u = r.user();
            u.addProperty("wxOpenId", "");
            return Reply.ok(null);
        });
        StubServer.route("Api/Bound/GetBoundList", (r, s) -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            a.add(Reply.obj("boundType", "WeChat", "state", Store.str(u, "wxOpenId").isEmpty() ? 0 : 1, "nickName", Store.str(u, "wxNickName")));
            return Reply.ok(a);
        });

        // uploads
        StubServer.route("Api/User/PostImage", UserApi::upload);
        StubServer.route("FileUpload/UploadFileApp", UserApi::upload);
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The user as the profile screens read it (no secrets). */
    static JsonObject profile(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String secret : new String[]{"payPwd", "password", "payPwdTries"}) o.remove(secret);
        o.addProperty("headIcon", Store.str(u, "userIcon"));
        o.addProperty("existPwd", Store.str(u, "payPwd").isEmpty() ? 0 : 1);
        String b = Store.str(u, "birthday");
        if (b.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            int m = Integer.parseInt(b.substring(5, 7)) - 1, d = Integer.parseInt(b.substring(8, 10));
            o.addProperty("atom", SIGNS[d >= SIGN_START[m] ? (m + 1) % 12 : m]);
        } else o.addProperty("atom", "");
        return o;
    }

    /** GetCustomerInfo's Data as its callers read it (UserLoginActivity, UserRegisterActivity ...: HeadIcon, NickName ...). */
    private static JsonObject customerInfo(JsonObject u) {
        JsonObject o = profile(u);
        o.addProperty("HeadIcon", Store.str(u, "userIcon"));
        o.addProperty("RealName", Store.str(u, "realName"));
        o.addProperty("NickName", Store.str(u, "nickName"));
        o.addProperty("Gender", Store.str(u, "gender"));
        o.addProperty("Birthday", Store.str(u, "birthday"));
        o.addProperty("Iscertification", (int) Store.dbl(u, "isCertification"));
        return o;
    }

    private static JsonObject modify(Req r, Store s) {
        JsonObject u = r.user();
        if (r.params.isEmpty()) throw new Fail("1", "nothing to change");
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            String k = e.getKey().toLowerCase();
            String key = k.equals("nickname") ? "nickName" : k.equals("realname") ? "realName" : k.equals("headicon") ? "userIcon"
                    : k.equals("maritalstatus") ? "maritalStatus" : k.equals("iscertification") ? "isCertification" : k;
            // UserSetInfoActivity sends the date unpadded ("1990-5-3"); it is kept as the date it names
            String v = key.equals("birthday") ? e.getValue().replaceAll("-(\\d)(?!\\d)", "-0$1") : e.getValue();
            if (key.equals("birthday") && !v.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw new Fail("1", "bad birthday");
            u.addProperty(key, v);
        }
        return Reply.both(profile(u), profile(u));
    }

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (Store.str(o, key).equals(value)) out.add(o);
        return out;
    }

    /** A record of the signed-in user named by id; another user's id counts as unknown. */
    private static JsonObject mine(Req r, Store s, String table, String key, String id) {
        JsonObject o = s.need(table, key, id);
        if (!Store.str(o, "customerId").equals(r.userId())) throw new Fail("1", "unknown " + key + " " + id);
        return o;
    }

    private static JsonObject myAddress(Req r, Store s, String id) {
        return mine(r, s, "addresses", "customerAddressId", id);
    }

    private static JsonObject newAddress(Req r, Store s) {
        return s.add("addresses", Reply.obj("customerAddressId", s.newId(), "customerId", r.userId(), "isDefault", "0",
                "createDate", PayApi.now()));
    }

    private static void setAddress(Store s, JsonObject a, Req r) {
        for (String k : new String[]{"province", "city", "area"}) {
            String code = r.get(k);
            if (code.isEmpty() && Store.str(a, k).isEmpty()) throw new Fail("1", "missing field " + k);
            if (code.isEmpty()) continue;
            a.addProperty(k, code);
            a.addProperty("_" + k, areaName(s, code));
        }
        String address = r.get("address");
        if (address.isEmpty() && Store.str(a, "address").isEmpty()) throw new Fail("1", "missing field address");
        if (!address.isEmpty()) a.addProperty("address", address);
        if (!r.get("receivername").isEmpty()) a.addProperty("receiverName", r.get("receivername"));
        if (!r.get("mobile").isEmpty()) a.addProperty("mobile", r.get("mobile"));
        a.addProperty("areaName", Store.str(a, "_province") + Store.str(a, "_city") + Store.str(a, "_area"));
    }

    static void makeDefault(Store s, String userId, JsonObject a) {
        for (JsonObject o : s.mine("addresses", userId)) o.addProperty("isDefault", o == a ? "1" : "0");
    }

    /** The name of an area code, found in the area tree (provinces > cities > districts). */
    static String areaName(Store s, String code) {
        List<JsonObject> todo = new ArrayList<>(s.table("areas"));
        while (!todo.isEmpty()) {
            JsonObject o = todo.remove(0);
            if (Store.str(o, "areaCode").equals(code)) return Store.str(o, "areaName");
            if (o.has("sub")) for (JsonElement e : o.getAsJsonArray("sub")) todo.add(e.getAsJsonObject());
        }
        return code;
    }

    /** An address as NewAddressModel reads it. */
    private static JsonObject old(JsonObject a) {
        return Reply.obj("CustomerAddressId", Store.str(a, "customerAddressId"), "CustomerId", Store.str(a, "customerId"),
                "ReceiverName", Store.str(a, "receiverName"), "Mobile", Store.str(a, "mobile"), "Address", Store.str(a, "address"),
                "IsDefault", Store.str(a, "isDefault"), "CreateDate", Store.str(a, "createDate"), "DeleteMark", 0, "EnabledMark", 1,
                "Province", Store.str(a, "province"), "Province_", Store.str(a, "_province"), "City", Store.str(a, "city"),
                "City_", Store.str(a, "_city"), "Area", Store.str(a, "area"), "Area_", Store.str(a, "_area"));
    }

    /** A certificate with its sides, as CardPackageListModel reads it. */
    private static JsonObject bag(JsonObject c) {
        JsonArray files = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            files.add(Reply.obj("CustomerFileId", Store.str(f, "customerFileId"), "CertificateBagId", Store.str(c, "certificateBagId"),
                    "CustomerId", Store.str(c, "customerId"), "FileClass", Store.str(c, "fileClass"), "CardSide", Store.str(f, "cardSide"),
                    "FileUrl", Store.str(f, "fileUrl"), "FileJson", Store.str(f, "fileJson"), "CreateDate", Store.str(c, "createDate")));
        }
        return Reply.obj("CertificateBagId", Store.str(c, "certificateBagId"), "CertificateBagName", Store.str(c, "certificateBagName"),
                "CustomerId", Store.str(c, "customerId"), "FileClass", Integer.parseInt(Store.str(c, "fileClass")),
                "CreateDate", Store.str(c, "createDate"), "fileList", files);
    }

    /** The recogniser's answer as UploadCardPhotoActivity reads it: status 200, and each field of the kind's side with empty words. */
    private static JsonObject recognised(String kind, String side) {
        String[] fields = kind.equals("1") ? (side.equals("back") ? new String[]{"签发机关", "签发日期", "失效日期"} : new String[]{"姓名", "性别", "民族", "出生", "住址", "公民身份号码"})
                : kind.equals("2") ? (side.equals("back") ? new String[]{"档案编号"} : new String[]{"姓名", "证号", "准驾车型", "有效期限"})
                : kind.equals("3") ? (side.equals("back") ? new String[]{"检验记录"} : new String[]{"所有人", "号牌号码", "车辆类型", "发动机号码"})
                : new String[0];
        JsonObject words = new JsonObject();
        for (String f : fields) words.add(f, Reply.obj("words", ""));
        // other kinds (100) are read as a list of lines: one empty line
        JsonArray lines = new JsonArray();
        lines.add(Reply.obj("words", ""));
        return Reply.obj("status", "200", "words_result", fields.length == 0 ? lines : words);
    }

    /** The user's messages (of a type, 0 all; or one by contentId, "0" all). */
    private static List<JsonObject> messages(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.mine("messages", r.userId()))
            if ((r.get("type").isEmpty() || r.get("type").equals("0") || r.get("type").equals(Store.str(m, "type")))
                    && (r.get("contentId").isEmpty() || r.get("contentId").equals("0") || r.get("contentId").equals(Store.str(m, "contentId")))) out.add(m);
        return out;
    }

    /** Messages as SystemMsgModel reads them. */
    private static JsonArray oldMessages(JsonArray rows, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject m = e.getAsJsonObject();
            out.add(Reply.obj("ContentId", Store.str(m, "contentId"), "CreateDate", Store.str(m, "createDate"), "CreateUserId", "",
                    "CreateUserName", Store.str(m, "title"), "IsGroup", 0, "MsgContent", Store.str(m, "content"), "ObjectId", "",
                    "ObjectType", (int) Store.dbl(m, "type"), "ReadStatus", (int) Store.dbl(m, "isRead"), "SendId", "", "ToId", userId));
        }
        return out;
    }

    private static JsonObject deleteMessage(Req r, Store s) {
        String uid = r.userId(), id = r.get("contentId"), type = r.get("type");
        // one message by contentId; without one, type 1 deletes all the user's messages and type 2 the read ones
        if (id.isEmpty() && !type.equals("1") && !type.equals("2")) throw new Fail("1", "missing contentId");
        boolean gone;
        synchronized (s) {
            gone = s.table("messages").removeIf(m -> Store.str(m, "customerId").equals(uid) && (id.isEmpty()
                    ? type.equals("1") || Store.str(m, "isRead").equals("2") : Store.str(m, "contentId").equals(id)));
        }
        if (!gone && !id.isEmpty()) throw new Fail("1", "unknown contentId " + id);
        return Reply.both(null, null);
    }

    /** The user's housekeeper (NewMyKeepHouseDataModel: type 1 = has one, 2 = has one and an activated VIP card). */
    private static JsonObject butler(Req r, Store s) {
        JsonObject u = r.user();
        JsonObject k = s.find("housekeepers", "userId", Store.str(u, "traceUserId"));
        boolean vip = false;
        for (JsonObject c : s.mine("myCards", Store.str(u, "userId"))) vip |= Store.str(c, "activateMark").equals("1");
        JsonObject o = Reply.obj("type", k == null ? 0 : vip ? 2 : 1);
        if (k != null) o.add("butlerInfo", k.deepCopy());
        return o;
    }

    private static JsonObject feedback(Req r, Store s, String content) {
        s.add("feedbacks", Reply.obj("id", s.newId(), "customerId", r.userId(), "content", content, "createDate", PayApi.now()));
        return Reply.both(null, null);
    }

    private static JsonObject upload(Req r, Store s) {
        r.user();
        if (r.files.isEmpty()) throw new Fail("1", "missing file");
        Req.Part p = r.files.get(0);
        String name = s.newId() + "-" + p.fileName.replaceAll("[^\\w.-]", "_");
        synchronized (s) {
            s.uploads.put(name, p);
        }
        String url = s.base + "files/" + name;
        // UserSetInfoActivity's avatar upload (imageDesc "updateUserAvatar") makes no second call: the upload sets it
        if ("updateUserAvatar".equals(r.get("imageDesc"))) r.user().addProperty("userIcon", url);
        return Reply.both(Reply.obj("filePath", url, "url", url, "fileName", p.fileName, "folderName", r.get("FolderName")), new com.google.gson.JsonPrimitive(url));
    }
}
