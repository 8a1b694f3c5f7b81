package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): VIP cards and coupons. Card products
// (vipCards, NewCardListdataModel / NewBuyVipCarddataModel) with their benefits (cardBenefits),
// the user's cards (myCards: bought, given, activated by code, transferred; NewMyBuyVipCarddataModel,
// NewEquiteitesDataModel, the person centre's cardList) and the user's coupons
// (NewMyCouponDataModel), which an order may use once when its price reaches the coupon's limit.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CardApi {
    private CardApi() {
    }

    static void register() {
        StubServer.route("Api/Coupon/GetList", (r, s) -> {
            double price = r.get("totalPrice").isEmpty() ? -1 : r.money("totalPrice");
            JsonArray out = new JsonArray();
            for (JsonObject c : HomeApi.inArea(s.mine("coupons", r.userId()), r.get("areaCode"))) {
                if (Store.str(c, "state").equals("1")) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("state", "1"); // the app's coupon lists: 1 unused (待使用), 3 expired
                o.addProperty("canUse", price < 0 || price >= Store.dbl(c, "limitPrice") ? 1 : 0);
                out.add(o);
            }
            return Reply.ok(out);
        });
        StubServer.route("Api/VipCard/GetList", (r, s) -> Reply.ok(Store.array(s.table("vipCards"))));
        StubServer.route("Api/VipCard/GetCardInfo", (r, s) -> {
            JsonObject c = s.need("vipCards", "businessCardId", r.need("businessCardId")).deepCopy();
            c.add("benfits", Store.array(s.where("cardBenefits", "businessCardId", Store.str(c, "businessCardId"))));
            return Reply.ok(c);
        });
        StubServer.route("Api/VipCard/GetMyList", (r, s) -> {
            List<JsonObject> on = new ArrayList<>(), off = new ArrayList<>();
            for (JsonObject c : s.mine("myCards", r.userId())) (Store.str(c, "activateMark").equals("1") ? on : off).add(c);
            JsonObject o = new JsonObject();
            o.add("activateList", Store.array(on));
            o.add("unActivateList", Store.array(off));
            return Reply.ok(o);
        });
        StubServer.route("Api/User/GetMyCardList", (r, s) -> Reply.ok(Store.array(s.mine("myCards", r.userId()))));
        StubServer.route("Api/User/GetBusinessCardList", (r, s) -> {
            JsonArray old = new JsonArray();
            for (JsonObject c : s.table("vipCards"))
                old.add(Reply.obj("BusinessCardId", Store.str(c, "businessCardId"), "EnCode", Store.str(c, "enCode"), "CardType", (int) Store.dbl(c, "cardType"),
                        "FullName", Store.str(c, "fullName"), "Description", Store.str(c, "description"), "Price", Store.dbl(c, "price"),
                        "PriceLable", "¥" + Store.str(c, "price"), "IsGroupBuy", "0", "Buys", 0, "Url", s.base + "Areas/H5/MembershipCard/detail.html?cardId="
                        + Store.str(c, "businessCardId"), "SortCode", 0, "DeleteMark", 0, "EnabledMark", 1, "CanBuy", "1"));
            return Reply.both(Store.array(s.table("vipCards")), old);
        });
        StubServer.route("Api/User/GetUnactivatedCard", (r, s) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.mine("myCards", r.userId())) if (!Store.str(c, "activateMark").equals("1")) out.add(c);
            // utils/gate/MembershipChecker reads Data.counts
            return Reply.both(Store.array(out), Reply.obj("counts", out.size()));
        });
        StubServer.route("Api/VipCard/GetBenfitList", CardApi::benefits);
        StubServer.route("Api/VipCard/Activate", (r, s) -> {
            String uid = r.userId();
            JsonObject c;
            if (!r.get("customerCardId").isEmpty()) {
                c = myCard(r, s, r.get("customerCardId"));
            } else {
                JsonObject code = s.need("cardCodes", "enCode", r.need("enCode"));
                if (!Store.str(code, "secretKey").equals(r.need("secretKey")) || Store.str(code, "used").equals("1"))
                    throw new Fail("1", "wrong card code or key");
                code.addProperty("used", 1);
                c = grant(s, uid, Store.str(code, "businessCardId"));
            }
            if (Store.str(c, "activateMark").equals("1")) throw new Fail("1", "card already activated");
            c.addProperty("activateMark", "1");
            c.addProperty("activateDate", PayApi.now());
            return Reply.ok(c.deepCopy());
        });
        StubServer.route("Api/Public/VipCardActivate", (r, s) -> {
            JsonObject c = s.need("myCards", "customerCardId", r.need("cardId"));
            c.addProperty("activateMark", "1");
            c.addProperty("activateDate", PayApi.now());
            return Reply.ok(c.deepCopy());
        });
        StubServer.route("Api/VipCard/CardPayCheck", (r, s) -> {
            // NewOpenVipCardActivity: 1 the user holds no card of this product, 2 one waits for
            // activation, 3 one is active; value names the held card
            String uid = r.userId();
            JsonObject card = s.need("vipCards", "businessCardId", r.need("businessCardId"));
            int state = 1;
            String value = String.valueOf(Store.dbl(card, "price"));
            for (JsonObject c : s.mine("myCards", uid))
                if (Store.str(c, "businessCardId").equals(Store.str(card, "businessCardId")) && state != 3) {
                    state = Store.str(c, "activateMark").equals("1") ? 3 : 2;
                    value = Store.str(c, "customerCardId");
                }
            return Reply.ok(Reply.obj("state", state, "value", value));
        });
        StubServer.route("Api/VipCard/CardTransfer", (r, s) -> {
            String uid = r.userId();
            JsonObject c = myCard(r, s, r.need("customerCardId"));
            JsonObject to = LoginApi.userFor(s, r.need("transferMobile"));
            if (Store.str(to, "userId").equals(uid)) throw new Fail("1", "can't give a card to yourself");
            c.addProperty("customerId", Store.str(to, "userId"));
            c.addProperty("isTransfer", 1);
            c.addProperty("sendId", uid);
            c.addProperty("transferDate", PayApi.now());
            JsonObject log = s.add("cardTransfers", Reply.obj("transferId", s.newId(), "customerId", uid, "customerCardId", Store.str(c, "customerCardId"),
                    "cardName", Store.str(c, "fullName"), "doneeMobile", r.get("transferMobile"), "doneeName", r.get("transferName"),
                    "createDateToStr", PayApi.now()));
            return Reply.ok(log.deepCopy());
        });
        StubServer.route("Api/User/GiveCard", (r, s) -> {
            // DonationCardActivity: the giver's own card (customerCardId) passes to the phone's user
            JsonObject c = myCard(r, s, r.need("cardId"));
            LoginApi.checkCode(s, r.need("mobile"), r.need("code"), true);
            JsonObject to = LoginApi.userFor(s, r.get("mobile"));
            c.addProperty("customerId", Store.str(to, "userId"));
            c.addProperty("isTransfer", 1);
            c.addProperty("sendId", r.userId());
            c.addProperty("transferDate", PayApi.now());
            c.addProperty("city", r.get("city"));
            JsonObject out = c.deepCopy(); // url: the page that the giver shares, the given card's own
            out.addProperty("url", s.base + "Areas/H5/MembershipCard/detail.html?cardId=" + Store.str(c, "businessCardId"));
            return Reply.data(out);
        });
        StubServer.route("Api/VipCard/GetLogTransfer", (r, s) -> Reply.ok(Store.page(s.mine("cardTransfers", r.userId()), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/VipCard/GetTransferId", (r, s) -> {
            JsonObject t = PayApi.trade(s, r.need("tradeNo"));
            return Reply.ok(Reply.obj("transferId", Store.str(t, "tradeId"), "businessCardId", Store.str(t, "businessCardId")));
        });
        StubServer.route("Api/VipCard/GetLogBuyVipCard", (r, s) -> {
            // FundDetailActivity names the wallet log of the purchase; its order code is the trade
            JsonObject log = s.find("walletLogs", "customerLogWalletId", r.need("logId"));
            JsonObject t = PayApi.trade(s, log == null ? r.need("logId") : Store.str(log, "orderCode"));
            if (!Store.str(t, "customerId").equals(r.userId())) throw new Fail("1", "unknown logId");
            JsonObject card = s.find("vipCards", "businessCardId", Store.str(t, "businessCardId"));
            return Reply.ok(Reply.obj("cardName", card == null ? "" : Store.str(card, "fullName"), "payAmouts", PayApi.amountOf(t),
                    "changedBalance", -PayApi.amountOf(t), "payType", (int) Store.dbl(t, "payType"), "createDate", Store.str(t, "createDate"),
                    "orderCode", Store.str(t, "code"), "endingBalance", Store.dbl(s.need("users", "userId", r.userId()), "balance")));
        });
        StubServer.route("Api/Public/GetCardTransfer", (r, s) -> Reply.ok(s.config.get("cardTransferRule")));
    }

    private static JsonObject myCard(Req r, Store s, String id) {
        JsonObject c = s.need("myCards", "customerCardId", id);
        if (!Store.str(c, "customerId").equals(r.userId())) throw new Fail("1", "unknown customerCardId " + id);
        return c;
    }

    /** The benefits of the user's active cards, of the cards not yet active, and of the cards the user could buy. */
    private static JsonObject benefits(Req r, Store s) {
        String uid = r.userId();
        JsonArray on = new JsonArray(), off = new JsonArray(), buy = new JsonArray();
        List<String> held = new ArrayList<>();
        for (JsonObject c : s.mine("myCards", uid)) {
            held.add(Store.str(c, "businessCardId"));
            for (JsonObject b : s.where("cardBenefits", "businessCardId", Store.str(c, "businessCardId"))) {
                JsonObject o = b.deepCopy();
                o.addProperty("customerCardBenefitsId", Store.str(c, "customerCardId") + "-" + Store.str(b, "businessCardBenefitsId"));
                o.addProperty("customerCardId", Store.str(c, "customerCardId"));
                o.addProperty("customerCardName", Store.str(c, "fullName"));
                o.addProperty("enabledMark", 1);
                o.addProperty("endServiceTimes", Store.str(c, "endDate"));
                o.addProperty("oneWordDesc", Store.str(c, "oneWordDesc"));
                o.addProperty("mainPictureUrl", Store.str(c, "mainPictureUrl"));
                o.addProperty("iconUrl", Store.str(c, "iconUrl"));
                o.addProperty("isTransfer", (int) Store.dbl(c, "isTransfer"));
                (Store.str(c, "activateMark").equals("1") ? on : off).add(o);
            }
        }
        for (JsonObject card : s.table("vipCards"))
            if (!held.contains(Store.str(card, "businessCardId")))
                for (JsonObject b : s.where("cardBenefits", "businessCardId", Store.str(card, "businessCardId"))) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("fullName", Store.str(card, "fullName"));
                    o.addProperty("mainPictureUrl", Store.str(card, "mainPictureUrl"));
                    o.addProperty("oneWordDesc", Store.str(card, "oneWordDesc"));
                    o.addProperty("iconUrl", Store.str(card, "iconUrl"));
                    buy.add(o);
                }
        JsonObject out = new JsonObject();
        out.add("activateList", on);
        out.add("unActivateList", off);
        out.add("canBuyList", buy);
        return Reply.ok(out);
    }

    /** The discount of a benefit of one of the user's active cards ("customerCardId-benefitId"). */
    static double benefitAmount(Store s, String userId, String customerCardBenefitsId) {
        int dash = customerCardBenefitsId.lastIndexOf('-');
        if (dash < 0) throw new Fail("1", "unknown cardbenefitId " + customerCardBenefitsId);
        JsonObject c = s.need("myCards", "customerCardId", customerCardBenefitsId.substring(0, dash));
        if (!Store.str(c, "customerId").equals(userId) || !Store.str(c, "activateMark").equals("1"))
            throw new Fail("1", "card benefit can't be used");
        return Store.dbl(s.need("cardBenefits", "businessCardBenefitsId", customerCardBenefitsId.substring(dash + 1)), "amount");
    }

    /** The user holds a card of this product from now (bought, given or activated by code). */
    static JsonObject grant(Store s, String userId, String businessCardId) {
        JsonObject c = s.need("vipCards", "businessCardId", businessCardId).deepCopy();
        c.remove("priceSettingJson");
        c.addProperty("customerCardId", s.newId());
        c.addProperty("customerId", userId);
        c.addProperty("activateMark", "0");
        c.addProperty("overdueMark", "0");
        c.addProperty("isTransfer", 0);
        c.addProperty("cardLabel", Store.str(c, "fullName"));
        c.addProperty("benefitsCounts", s.where("cardBenefits", "businessCardId", businessCardId).size());
        c.addProperty("createDate", PayApi.now());
        return s.add("myCards", c);
    }

    /** The user's unused coupons for the area that an order of this price may use (price < 0: any). */
    static List<JsonObject> usableCoupons(Store s, String userId, String area, double price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : HomeApi.inArea(s.mine("coupons", userId), area))
            if (!Store.str(c, "state").equals("1") && (price < 0 || price >= Store.dbl(c, "limitPrice"))) out.add(c);
        return out;
    }

    static JsonObject coupon(Store s, String userId, String id, double price) {
        JsonObject c = s.need("coupons", "userCouponId", id);
        if (!Store.str(c, "customerId").equals(userId) || Store.str(c, "state").equals("1")) throw new Fail("1", "coupon can't be used");
        if (price < Store.dbl(c, "limitPrice")) throw new Fail("1", "order below the coupon's limit");
        return c;
    }
}
