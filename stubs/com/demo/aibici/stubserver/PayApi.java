package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the wallet and payment. A trade is a service
// order, a product order, a card purchase or a recharge. A third-party payment (WeChat/Alipay)
// answers with the parameters for the pay SDK and the trade stays unpaid unless a test calls
// StubServer.setPaid. A wallet payment needs the pay password checked first (Api/Pay/CheckPwd,
// which counts the wrong tries and locks after ERRORS_LIMIT) and moves the trade to paid from the
// balance. Replies follow PayForOrderActivity, NewPayMoneyPresenterImpl, PayPresenter, WalletPresenter.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PayApi {
    static final int ERRORS_LIMIT = 5;
    static final int PAY_MINUTES = 30;
    /** Users whose pay password was just checked: the next wallet payment may go through. */
    private static final Set<String> permits = new HashSet<>();

    private PayApi() {
    }

    static void register() {
        StubServer.route("Api/User/GetWallet", PayApi::wallet);
        StubServer.route("Api/Pay/GetPwd", PayApi::pwdState);
        // PayForOrderActivity and UpdateUserPayPwdActivity read Info "NoPwd" as no pay password set
        StubServer.route("Api/Pay/GetPaymentPwd", (r, s) -> {
            JsonObject o = pwdState(r, s);
            if (Store.str(r.user(), "payPwd").isEmpty()) o.addProperty("Info", "NoPwd");
            return o;
        });
        StubServer.route("Api/Pay/CheckPaymentPwd", PayApi::pwdState);
        StubServer.route("Api/Pay/CheckPwd", PayApi::checkPwd);
        StubServer.route("Api/Pay/RestPwd", (r, s) -> {
            JsonObject u = r.user();
            LoginApi.checkCode(s, Store.str(u, "mobile"), r.need("verifyCode"), true);
            return setPwd(u, r.need("pwd"));
        });
        StubServer.route("Api/Pay/UpdatePwd", (r, s) -> changePwd(r.user(), r.need("oldPwd"), r.need("newPwd")));
        StubServer.route("Api/Pay/UpdatePaymentPwd", (r, s) -> {
            JsonObject u = r.user();
            if (!r.get("Code").isEmpty()) {
                LoginApi.checkCode(s, Store.str(u, "mobile"), r.get("Code"), true);
                return setPwd(u, r.need("NewPwd"));
            }
            return changePwd(u, r.need("OldPwd"), r.need("NewPwd"));
        });
        StubServer.route("Api/Pay/BalancePay", (r, s) -> {
            JsonObject u = r.user();
            JsonObject trade = trade(s, r.need("OrderId"));
            // points (10 a yuan) up to what the order takes (PayedPoints) and the user holds pay part of it
            int points = r.num("UsePoint", 0);
            if (points < 0 || points > Store.dbl(u, "points") || points > Store.dbl(trade, "PayedPoints")) throw new Fail("1", "bad UsePoint");
            payFromWallet(s, u, trade, points);
            return info(Store.str(trade, "code"));
        });
        StubServer.route("Api/Pay/UnifiedPreOrder", PayApi::unifiedPreOrder);
        StubServer.route("Api/Pay/GeneratePrePayment", (r, s) -> {
            JsonObject u = r.user();
            // a recharge (2) sends its amount as both ThirdPartyPay and BalancePay (what lands in the
            // wallet): it costs the outside payment only
            int type = r.num("Type", 2);
            double amount = r.money("ThirdPartyPay") + (type == 2 ? 0 : r.money("BalancePay"));
            JsonObject t = newTrade(s, u, type, r.get("VipCardId"), amount);
            return info(Store.str(t, "code"));
        });
        StubServer.route("Api/Pay/CheckPay", (r, s) -> {
            r.user();
            JsonObject t = findTrade(s, r.need("TradeValue"));
            int code = t == null ? 3 : isPaid(t) ? 2 : 1;
            String msg = code == 1 ? "ok" : code == 2 ? "already paid" : "no such trade";
            return Reply.both(Reply.obj("code", code, "msg", msg), Reply.obj("Code", code, "Msg", msg));
        });
        StubServer.route("Api/Pay/GetPayInfo", (r, s) -> {
            r.user();
            JsonObject t = trade(s, r.need("TradeValue"));
            int state = t.has("billState") ? (int) Store.dbl(t, "billState") : t.has("BillState") ? (int) Store.dbl(t, "BillState") : isPaid(t) ? 1 : 0;
            JsonObject d = Reply.obj("tradeValue", r.get("TradeValue"), "tradeType", r.get("TradeType"), "enCode", Store.str(t, "code"),
                    "totalAmount", amountOf(t), "billState", state, "isPaid", isPaid(t) ? 1 : 0, "expiredTimeStamp", String.valueOf(expiry(t)));
            return Reply.both(d, d);
        });
        StubServer.route("Api/Pay/GetWalletChargeList", (r, s) -> {
            JsonArray old = new JsonArray();
            for (JsonObject c : s.table("chargeOptions")) {
                JsonObject o = Reply.obj("isActivity", Store.dbl(c, "donateRedPacket") > 0 ? 1 : 0, "begindate", "", "enddate", "", "remainderCounts", (int) Store.dbl(c, "remainderCounts"), "check", false);
                o.add("enty", Reply.obj("ChargeBalance", Store.dbl(c, "chargeBalance"), "ChargeLimit", 0, "CustomerWalletChargeEntryId",
                        Store.str(c, "customerWalletChargeEntryId"), "DonateRedPacket", Store.dbl(c, "donateRedPacket"), "SortCode", Store.str(c, "sortCode")));
                old.add(o);
            }
            return Reply.both(Store.array(s.table("chargeOptions")), old);
        });
        StubServer.route("Api/Public/GetWalletChargeList", (r, s) -> {
            JsonArray res = new JsonArray();
            for (JsonObject c : s.table("chargeOptions")) res.add(Reply.obj("itemValue", Store.str(c, "chargeBalance"), "click", false));
            return Reply.ok(res);
        });
        StubServer.route("Api/User/GetWalletLog", (r, s) -> Reply.ok(Store.page(logs(s, r.userId(), r.get("date")), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/User/GetWalletLogList", (r, s) -> {
            String query = r.get("queryJson");
            if (!query.isEmpty() && new com.google.gson.JsonParser().parse(query).getAsJsonObject().has("type")) {
                // MineIntegralActivity (type 2): the points log in Data.Data.Data, IntegralType 0 all, 1 gained, 2 spent
                JsonObject q = new com.google.gson.JsonParser().parse(query).getAsJsonObject();
                int kind = q.has("IntegralType") ? q.get("IntegralType").getAsInt() : 0;
                List<JsonObject> points = new ArrayList<>();
                for (JsonObject l : logs(s, r.userId(), "")) {
                    double p = Store.dbl(l, "changePoint");
                    if (p != 0 && (kind == 0 || kind == 1 && p > 0 || kind == 2 && p < 0)) points.add(l);
                }
                JsonArray rows = new JsonArray();
                for (com.google.gson.JsonElement e : Store.page(points, q.has("page") ? q.get("page").getAsInt() : 1, q.has("rows") ? q.get("rows").getAsInt() : 10)) {
                    JsonObject l = e.getAsJsonObject();
                    rows.add(Reply.obj("Changepoint", Store.str(l, "changePoint"), "Createdate", Store.str(l, "createDate"), "WalletChangeTypeName", Store.str(l, "walletChangeName")));
                }
                return Reply.data(Reply.obj("Data", Reply.obj("Data", rows)));
            }
            // MyBillsActivity: the logs grouped by month, newest first, with the month's sums
            JsonArray months = new JsonArray();
            JsonObject cur = null;
            for (JsonObject l : logs(s, r.userId(), month(r.get("queryJson")))) {
                String m = Store.str(l, "createDate").substring(0, 7);
                if (cur == null || !Store.str(cur, "ym").equals(m)) {
                    cur = Reply.obj("ym", m, "Year", Integer.parseInt(m.substring(0, 4)), "Month", Integer.parseInt(m.substring(5, 7)),
                            "SumBalance", 0.0, "SumPayedAmouts", 0.0, "SumRecharge", 0.0, "SumRedpacket", 0.0, "SumRedpacketRecharge", 0.0, "LogList", new JsonArray());
                    months.add(cur);
                }
                // spent from the wallet (SumBalance) and paid outside it (PayedAmouts: what was paid beyond the wallet's change), recharged
                double ch = Store.dbl(l, "changedBalance"), outside = Store.dbl(l, "payAmouts") - Math.abs(ch);
                cur.addProperty(ch >= 0 ? "SumRecharge" : "SumBalance", Store.dbl(cur, ch >= 0 ? "SumRecharge" : "SumBalance") + Math.abs(ch));
                cur.addProperty("SumPayedAmouts", Store.dbl(cur, "SumPayedAmouts") + outside);
                cur.getAsJsonArray("LogList").add(Reply.obj("changepoint", 0, "createdate", Store.str(l, "createDate"), "OrderId", Store.str(l, "orderCode"),
                        "OrderType", Store.str(l, "walletChangeType"), "ChangeRedPacket", 0.0, "OrderEnCode", Store.str(l, "orderCode"), "ChangeBalance", ch,
                        "PayedAmouts", outside, "WalletChangeTypeId", Store.str(l, "walletChangeType"),
                        "WalletChangeTypeName", Store.str(l, "walletChangeName")));
            }
            return Reply.both(Store.array(logs(s, r.userId(), "")), months);
        });
        StubServer.route("Api/User/GetWalletLogListByMonth", (r, s) -> Reply.ok(Store.array(logs(s, r.userId(), month(r.get("queryJson"))))));
        StubServer.route("Api/User/GetWalletLogDateList", (r, s) -> {
            JsonArray months = new JsonArray();
            List<String> seen = new ArrayList<>();
            // the months of the user's logs, newest first; the current month before the first log
            List<JsonObject> logs = logs(s, r.userId(), "");
            if (logs.isEmpty()) logs.add(Reply.obj("createDate", now()));
            for (JsonObject l : logs) {
                String m = Store.str(l, "createDate").substring(0, 7);
                if (!seen.contains(m)) {
                    seen.add(m);
                    months.add(Reply.obj("itemName", m, "itemValue", m, "selected", false));
                }
            }
            return Reply.ok(months);
        });
        StubServer.route("Api/User/GetBalanceInfo", (r, s) -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : Store.page(logs(s, r.userId(), ""), r.num("page", 1), r.num("rows", 10))) {
                JsonObject l = e.getAsJsonObject();
                out.add(Reply.obj("ChangeBalance", Store.dbl(l, "changedBalance"), "ChangeRedPacket", 0, "OrderEnCode", Store.str(l, "orderCode"),
                        "OrderId", Store.str(l, "orderCode"), "OrderType", Store.str(l, "walletChangeType"), "PayedAmouts", Store.dbl(l, "payAmouts"),
                        "WalletChangeTypeId", Store.str(l, "walletChangeType"), "WalletChangeTypeName", Store.str(l, "walletChangeName"),
                        "changepoint", 0, "createdate", Store.str(l, "createDate")));
            }
            return Reply.data(out);
        });
        StubServer.route("Api/User/GetFreezeInfo", (r, s) -> {
            JsonArray out = new JsonArray();
            List<JsonObject> frozen = new ArrayList<>();
            for (JsonObject l : logs(s, r.userId(), "")) if (Store.str(l, "frozen").equals("1")) frozen.add(l);
            for (com.google.gson.JsonElement e : Store.page(frozen, r.num("page", 1), r.num("rows", 10))) {
                JsonObject l = e.getAsJsonObject();
                out.add(Reply.obj("CustomerWalletLogId", Store.str(l, "customerLogWalletId"), "WalletChangeTypeId", Store.str(l, "walletChangeType"),
                        "WalletChangeTypeName", Store.str(l, "walletChangeName"), "CustomerId", Store.str(l, "customerId"),
                        "OrderEnCode", Store.str(l, "orderCode"), "ChangeFrozen", Store.str(l, "changedBalance"), "CreateDate", Store.str(l, "createDate")));
            }
            return Reply.data(out);
        });
        StubServer.route("Api/User/GetRechargeInfo", (r, s) -> {
            JsonObject l = s.need("walletLogs", "customerLogWalletId", r.need("logId"));
            if (!Store.str(l, "customerId").equals(r.userId())) throw new Fail("1", "unknown logId");
            return Reply.ok(l.deepCopy());
        });
    }

    private static JsonObject info(String info) {
        JsonObject o = Reply.data(null);
        o.addProperty("Info", info);
        return o;
    }

    private static JsonObject wallet(Req r, Store s) {
        JsonObject u = r.user();
        double balance = Store.dbl(u, "balance"), frozen = Store.dbl(u, "freeze");
        JsonObject res = Reply.obj("balance", balance, "frozen", frozen, "totalBalance", balance + frozen, "point", Store.dbl(u, "points"),
                "existPwd", Store.str(u, "payPwd").isEmpty() ? 0 : 1);
        double red = 0;
        for (JsonObject p : s.mine("redPackets", Store.str(u, "userId"))) red += Store.dbl(p, "money");
        return Reply.both(res, Reply.obj("Balance", balance, "Point", Store.dbl(u, "points"), "Frozen", frozen, "RedPacket", red));
    }

    private static JsonObject pwdState(Req r, Store s) {
        JsonObject u = r.user();
        int errors = (int) Store.dbl(u, "payPwdTries");
        int left = Math.max(0, ERRORS_LIMIT - errors);
        int exist = Store.str(u, "payPwd").isEmpty() ? 0 : 1;
        return Reply.both(Reply.obj("canPay", left > 0 ? 1 : 0, "remainderCounts", left, "passErrors", errors, "errorsLimit", ERRORS_LIMIT, "existPwd", exist),
                Reply.obj("CanPay", left > 0 ? 1 : 0, "RemainderCounts", left, "PassErrors", errors, "ErrorsLimit", ERRORS_LIMIT, "ExistPwd", exist));
    }

    /** state 1: right; state 0 and code 206: wrong (the wrong tries are counted, remainderCounts says what is left). */
    private static JsonObject checkPwd(Req r, Store s) {
        JsonObject u = r.user();
        String set = Store.str(u, "payPwd");
        if (set.isEmpty()) throw new Fail("1", "no pay password set");
        int errors = (int) Store.dbl(u, "payPwdTries");
        boolean right = errors < ERRORS_LIMIT && set.equals(plain(r.need("pwd")));
        synchronized (permits) {
            if (right) permits.add(Store.str(u, "userId"));
        }
        u.addProperty("payPwdTries", right ? 0 : Math.min(ERRORS_LIMIT, errors + 1));
        int left = ERRORS_LIMIT - (int) Store.dbl(u, "payPwdTries");
        JsonObject d = Reply.obj("state", right ? 1 : 0, "remainderCounts", left);
        JsonObject o = Reply.both(d, d);
        // a wrong one passes through RxTransformers (206) to callers that read status.code (NewPayMoneyEdActivity, PayPresenter)
        if (!right) o.add("status", Reply.status("206", "支付密码错误，还可输入" + left + "次").get("status"));
        return o;
    }

    private static JsonObject setPwd(JsonObject u, String pwd) {
        String p = plain(pwd);
        if (!p.matches("\\d{6}")) throw new Fail("1", "pay password must be 6 digits");
        u.addProperty("payPwd", p);
        u.addProperty("payPwdTries", 0);
        return Reply.both(null, null);
    }

    private static JsonObject changePwd(JsonObject u, String oldPwd, String newPwd) {
        if (!Store.str(u, "payPwd").equals(plain(oldPwd))) throw new Fail("1", "wrong pay password");
        return setPwd(u, newPwd);
    }

    /** The app sends a pay password encrypted by utils/crypto/AesCrypto (AES/CBC, its key and IV); plain text is taken as is. */
    static String plain(String pwd) {
        try {
            byte[] key = new byte[32];
            byte[] k = "AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
            System.arraycopy(k, 0, key, 0, Math.min(k.length, 32));
            byte[] iv = {0x5e, 0x20, (byte) 0x91, 0x38, (byte) 0xdf, (byte) 0x98, (byte) 0x9b, 0x45, (byte) 0xbd, 0x0f, 0x33, (byte) 0xab,
                    (byte) 0x8e, (byte) 0xb9, (byte) 0x89, (byte) 0x8d};
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(pwd)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return pwd;
        }
    }

    // ---- trades ----

    private static final List<String> TABLES = Arrays.asList("serviceOrders", "productOrders", "cardOrders", "recharges");

    static JsonObject findTrade(Store s, String id) {
        for (String t : TABLES) {
            for (String key : new String[]{"orderServiceId", "orderId", "tradeId", "code"}) {
                JsonObject o = s.find(t, key, id);
                if (o != null) return o;
            }
        }
        return null;
    }

    static JsonObject trade(Store s, String id) {
        JsonObject t = findTrade(s, id);
        if (t == null) throw new Fail("1", "unknown order " + id);
        return t;
    }

    static boolean isPaid(JsonObject t) {
        return Store.str(t, "isPaid").equals("1");
    }

    static double amountOf(JsonObject t) {
        return Store.dbl(t, "totalAmount");
    }

    /** A recharge (type 2) or a card purchase (type 3) waiting for its payment. */
    static JsonObject newTrade(Store s, JsonObject u, int type, String cardId, double amount) {
        String id = s.newId();
        JsonObject t = Reply.obj("tradeId", id, "code", "T" + id, "tradeType", type, "customerId", Store.str(u, "userId"),
                "businessCardId", cardId, "totalAmount", amount, "isPaid", 0, "createDate", now());
        if (type == 3) {
            JsonObject card = s.need("vipCards", "businessCardId", cardId);
            if (amount <= 0) t.addProperty("totalAmount", Store.dbl(card, "price"));
            return s.add("cardOrders", t);
        }
        if (amount <= 0) throw new Fail("1", "bad amount");
        return s.add("recharges", t);
    }

    private static JsonObject unifiedPreOrder(Req r, Store s) {
        JsonObject u = r.user();
        int type = r.num("TradeType", 0), payType = r.num("PayType", 1);
        JsonObject t = type == 5 ? renewal(s, u, r) : type == 2 || type == 3 && findTrade(s, r.get("TradeValue")) == null
                ? newTrade(s, u, type, r.get("TradeValue"), r.money("TradeAmount"))
                : trade(s, r.need("TradeValue"));
        if (isPaid(t)) throw new Fail("1", "already paid");
        // a card bought as a gift (NewGiveVipCardActivity) names its receiver in ExtendedField
        if (type == 3 && r.get("ExtendedField").contains("TransferMobile")) {
            JsonObject ext = new com.google.gson.JsonParser().parse(r.get("ExtendedField")).getAsJsonObject();
            t.addProperty("transferMobile", Store.str(ext, "TransferMobile"));
            t.addProperty("transferName", Store.str(ext, "TransferName"));
        }
        // a card bought or renewed (NewBuyVipCardActivity) names its coupon and days in ExtendedField; the coupon is used once paid
        if ((type == 3 || type == 5) && r.get("ExtendedField").contains("Days")) {
            JsonObject ext = new com.google.gson.JsonParser().parse(r.get("ExtendedField")).getAsJsonObject();
            String cid = Store.str(ext, "CouponId");
            double price = Store.dbl(s.need("vipCards", "businessCardId", Store.str(t, "businessCardId")), "price");
            if (!cid.isEmpty() && !cid.equals("null")) t.addProperty("userCouponId", Store.str(CardApi.coupon(s, Store.str(u, "userId"), cid, price), "userCouponId"));
            if (type == 5) t.addProperty("days", Store.str(ext, "Days"));
        }
        if (payType == 3) {
            payFromWallet(s, u, t, 0);
            return info(Store.str(t, "code"));
        }
        String id = Store.str(t, "code");
        // The SDK parameters are fixed strings or the trade code itself (appId, mch_Id, paysign,
        // prepay_id, nonce_str), with no order signed for Alipay or WeChat Pay. A real pay SDK
        // needs a signed order from the payment service, so it cannot complete a payment with
        // these. Nothing here marks the trade paid.
        String data = payType == 1 // 1 Alipay, 2 WeChat (ApiService's PayType codes)
                ? "out_trade_no=" + id + "&total_amount=" + amountOf(t)
                : Reply.obj("appId", "wx-stub", "mch_Id", "stub", "nonce_str", id, "package", "Sign=WXPay", "paysign", id,
                "prepay_id", id, "timesstamp", String.valueOf(System.currentTimeMillis() / 1000)).toString();
        JsonObject o = Reply.both(new com.google.gson.JsonPrimitive(data), new com.google.gson.JsonPrimitive(data));
        o.addProperty("Info", id);
        return o;
    }

    /** The trade paid from the balance, less what the points pay (10 points a yuan), which leave the user's points. */
    private static void payFromWallet(Store s, JsonObject u, JsonObject t, int points) {
        String uid = Store.str(u, "userId");
        synchronized (permits) {
            if (!permits.remove(uid)) throw new Fail("1", "pay password not checked");
        }
        if (isPaid(t)) throw new Fail("1", "already paid");
        double amount = amountOf(t) - points / 10.0;
        if (Store.str(t, "tradeType").equals("2")) throw new Fail("1", "a recharge is not paid from the wallet");
        if (Store.dbl(u, "balance") < amount) throw new Fail("1", "balance not enough");
        u.addProperty("balance", Store.dbl(u, "balance") - amount);
        u.addProperty("points", Store.dbl(u, "points") - points);
        if (points > 0) t.addProperty("PayedPoints", points); // now the points the order used
        log(s, uid, "支付", -amount, Store.str(t, "code")).addProperty("changePoint", -points);
        settle(s, Store.str(t, "code"));
    }

    /** The trade is paid: the order moves on, a recharge lands in the wallet, a bought card is the user's. */
    static void settle(Store s, String id) {
        JsonObject t = findTrade(s, id);
        if (t == null || isPaid(t)) return;
        t.addProperty("isPaid", 1);
        t.addProperty("payTime", now());
        for (String cid : Store.str(t, "userCouponId").split(",")) // an event order may hold several ("a,b")
            if (!cid.isEmpty()) s.need("coupons", "userCouponId", cid).addProperty("state", "1");
        if (t.has("orderServiceId")) OrderApi.setState(t, 6);
        else if (t.has("orderId")) ShopApi.setState(t, 1);
        else if (Store.str(t, "tradeType").equals("2")) {
            JsonObject u = s.need("users", "userId", Store.str(t, "customerId"));
            u.addProperty("balance", Store.dbl(u, "balance") + amountOf(t));
            log(s, Store.str(u, "userId"), "APP充值", amountOf(t), Store.str(t, "code"));
            // the picked option's donated red packet (NewGetInMoneyActivity shows it as 赠送N元) is the user's
            JsonObject c = s.find("chargeOptions", "customerWalletChargeEntryId", Store.str(t, "businessCardId"));
            if (c != null && Store.dbl(c, "donateRedPacket") > 0)
                s.add("redPackets", Reply.obj("id", s.newId(), "customerId", Store.str(u, "userId"), "redPacketName", "充值" + (int) amountOf(t) + "元赠送",
                        "money", String.format("%.2f", Store.dbl(c, "donateRedPacket")), "createDate", now()));
        } else if (!Store.str(t, "transferMobile").isEmpty()) {
            // a gift: the card is the receiver's (by phone), logged among the giver's transfers
            JsonObject to = LoginApi.userFor(s, Store.str(t, "transferMobile"));
            JsonObject c = CardApi.grant(s, Store.str(to, "userId"), Store.str(t, "businessCardId"));
            c.addProperty("isTransfer", 1);
            c.addProperty("sendId", Store.str(t, "customerId"));
            s.add("cardTransfers", Reply.obj("transferId", s.newId(), "customerId", Store.str(t, "customerId"), "customerCardId",
                    Store.str(c, "customerCardId"), "cardName", Store.str(c, "fullName"), "doneeMobile", Store.str(t, "transferMobile"),
                    "doneeName", Store.str(t, "transferName"), "createDateToStr", now()));
        } else if (t.has("customerCardId")) {
            // a renewal: the card runs on for the paid days, from its end (or from today when it has ended)
            JsonObject c = s.need("myCards", "customerCardId", Store.str(t, "customerCardId"));
            java.time.LocalDate end = java.time.LocalDate.parse(Store.str(c, "endDate")), today = java.time.LocalDate.now();
            String to = (end.isBefore(today) ? today : end).plusDays((long) Store.dbl(t, "days")).toString();
            c.addProperty("endDate", to);
            c.addProperty("overdueDate", to);
            c.addProperty("overdueMark", "0");
        } else CardApi.grant(s, Store.str(t, "customerId"), Store.str(t, "businessCardId"));
    }

    /** A renewal (type 5) of the user's card named by TradeValue (its customerCardId), at the amount asked or the card's price. */
    private static JsonObject renewal(Store s, JsonObject u, Req r) {
        JsonObject c = s.need("myCards", "customerCardId", r.need("TradeValue"));
        if (!Store.str(c, "customerId").equals(Store.str(u, "userId"))) throw new Fail("1", "unknown customerCardId " + r.get("TradeValue"));
        JsonObject t = newTrade(s, u, 3, Store.str(c, "businessCardId"), r.money("TradeAmount"));
        t.addProperty("tradeType", 5);
        t.addProperty("customerCardId", Store.str(c, "customerCardId"));
        return t;
    }

    static JsonObject log(Store s, String userId, String typeName, double change, String orderCode) {
        JsonObject u = s.need("users", "userId", userId);
        String id = s.newId();
        // the row's config tells FundListActivity which screen a tap opens: 317 the recharge's detail,
        // 318 a card purchase's detail, 316 the service order (its id); other rows open nothing
        JsonObject t = findTrade(s, orderCode);
        int code = t == null ? 0 : s.find("recharges", "code", orderCode) != null ? 317 : s.find("cardOrders", "code", orderCode) != null ? 318
                : t.has("orderServiceId") ? 316 : 0;
        JsonObject config = Reply.obj("code", code, "isActivity", 0, "tradeValue", code == 316 ? Store.str(t, "orderServiceId") : id);
        return s.add("walletLogs", Reply.obj("customerLogWalletId", id, "customerId", userId, "walletChangeName", typeName,
                "walletChangeType", change >= 0 ? "1" : "2", "changedBalance", change, "payAmouts", Math.abs(change), "payType", 3,
                "endingBalance", Store.dbl(u, "balance"), "orderCode", orderCode, "createDate", now(), "frozen", "0", "config", config));
    }

    private static List<JsonObject> logs(Store s, String userId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.mine("walletLogs", userId)) if (Store.str(l, "createDate").startsWith(month)) out.add(l);
        return out;
    }

    private static String month(String queryJson) {
        if (queryJson.isEmpty()) return "";
        JsonObject q = new com.google.gson.JsonParser().parse(queryJson).getAsJsonObject();
        for (String k : new String[]{"date", "Date", "month", "Month"}) if (q.has(k)) return q.get(k).getAsString();
        return "";
    }

    /** An unpaid trade may be paid within PAY_MINUTES of its creation: the end, in milliseconds. */
    static long expiry(JsonObject t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Store.str(t, "createDate")).getTime() + PAY_MINUTES * 60000L;
        } catch (java.text.ParseException e) {
            throw new Fail("1", "bad createDate");
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
