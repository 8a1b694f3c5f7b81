package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): VIP cards and coupons. Card products
// (vipCards), the user's cards (myCards: bought, given, activated, transferred) with their
// benefits, and the user's coupons, which an order may use once when its price reaches the
// coupon's limit (NewMyPersonCenterActivity's cardList, NewMyCouponActivity, OrderApi).

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CardApi {
    private CardApi() {
    }

    static void register() {
        StubServer.route("Api/Coupon/GetList", (r, s) -> Reply.ok(Store.array(
                usableCoupons(s, r.userId(), r.get("areaCode"), r.get("totalPrice").isEmpty() ? -1 : r.money("totalPrice")))));
        StubServer.route("Api/VipCard/GetList", (r, s) -> Reply.ok(Store.array(s.table("vipCards"))));
        StubServer.route("Api/VipCard/GetCardInfo", (r, s) -> Reply.ok(s.need("vipCards", "businessCardId", r.need("businessCardId")).deepCopy()));
        StubServer.route("Api/VipCard/GetMyList", (r, s) -> Reply.ok(Store.array(s.mine("myCards", r.userId()))));
        StubServer.route("Api/User/GetMyCardList", (r, s) -> Reply.ok(Store.array(s.mine("myCards", r.userId()))));
        StubServer.route("Api/User/GetBusinessCardList", (r, s) -> Reply.ok(Store.array(s.mine("myCards", r.userId()))));
        StubServer.route("Api/User/GetUnactivatedCard", (r, s) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.mine("myCards", r.userId())) if (!Store.str(c, "activateMark").equals("1")) out.add(c);
            return Reply.ok(Store.array(out));
        });
        StubServer.route("Api/VipCard/GetBenfitList", (r, s) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.mine("myCards", r.userId()))
                if (Store.str(c, "activateMark").equals("1"))
                    out.addAll(s.where("cardBenefits", "businessCardId", Store.str(c, "businessCardId")));
            return Reply.ok(Store.array(out));
        });
        StubServer.route("Api/VipCard/Activate", (r, s) -> {
            String uid = r.userId();
            JsonObject c;
            if (!r.get("customerCardId").isEmpty()) {
                c = s.need("myCards", "customerCardId", r.get("customerCardId"));
                if (!Store.str(c, "customerId").equals(uid)) throw new Fail("1", "unknown customerCardId");
            } else {
                JsonObject code = s.need("cardCodes", "enCode", r.need("enCode"));
                if (!Store.str(code, "secretKey").equals(r.need("secretKey")) || Store.str(code, "used").equals("1"))
                    throw new Fail("1", "wrong card code or key");
                code.addProperty("used", 1);
                c = grant(s, uid, Store.str(code, "businessCardId"));
            }
            c.addProperty("activateMark", "1");
            c.addProperty("activateDate", PayApi.now());
            return Reply.ok(c.deepCopy());
        });
        StubServer.route("Api/Public/VipCardActivate", (r, s) -> {
            JsonObject c = s.need("myCards", "customerCardId", r.need("cardId"));
            c.addProperty("activateMark", "1");
            return Reply.ok(c.deepCopy());
        });
        StubServer.route("Api/VipCard/CardPayCheck", (r, s) -> {
            JsonObject card = s.need("vipCards", "businessCardId", r.need("businessCardId"));
            return Reply.ok(Reply.obj("canBuy", 1, "price", Store.dbl(card, "price")));
        });
        StubServer.route("Api/VipCard/CardTransfer", (r, s) -> {
            String uid = r.userId();
            JsonObject c = s.need("myCards", "customerCardId", r.need("customerCardId"));
            if (!Store.str(c, "customerId").equals(uid)) throw new Fail("1", "unknown customerCardId");
            JsonObject to = LoginApi.userFor(s, r.need("transferMobile"));
            c.addProperty("customerId", Store.str(to, "userId"));
            JsonObject log = s.add("cardTransfers", Reply.obj("transferId", s.newId(), "customerId", uid, "customerCardId", Store.str(c, "customerCardId"),
                    "cardName", Store.str(c, "cardName"), "transferMobile", r.get("transferMobile"), "transferName", r.get("transferName"),
                    "createDate", PayApi.now()));
            return Reply.ok(log.deepCopy());
        });
        StubServer.route("Api/User/GiveCard", (r, s) -> {
            r.user();
            LoginApi.checkCode(s, r.need("mobile"), r.need("code"), true);
            JsonObject to = LoginApi.userFor(s, r.get("mobile"));
            return Reply.data(grant(s, Store.str(to, "userId"), r.need("cardId")).deepCopy());
        });
        StubServer.route("Api/VipCard/GetLogTransfer", (r, s) -> Reply.ok(Store.page(s.mine("cardTransfers", r.userId()), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/VipCard/GetTransferId", (r, s) -> {
            JsonObject t = PayApi.trade(s, r.need("tradeNo"));
            return Reply.ok(Reply.obj("transferId", Store.str(t, "tradeId"), "businessCardId", Store.str(t, "businessCardId")));
        });
        StubServer.route("Api/VipCard/GetLogBuyVipCard", (r, s) -> Reply.ok(PayApi.trade(s, r.need("logId")).deepCopy()));
        StubServer.route("Api/Public/GetCardTransfer", (r, s) -> Reply.ok(s.config.get("cardTransferRule")));
    }

    /** The user holds a card of this product from now (bought, given or activated by code). */
    static JsonObject grant(Store s, String userId, String businessCardId) {
        JsonObject card = s.need("vipCards", "businessCardId", businessCardId);
        JsonObject c = card.deepCopy();
        c.addProperty("customerCardId", s.newId());
        c.addProperty("customerId", userId);
        c.addProperty("activateMark", "0");
        c.addProperty("createDate", PayApi.now());
        return s.add("myCards", c);
    }

    /** The user's unused coupons for the area that an order of this price may use (price < 0: any). */
    static List<JsonObject> usableCoupons(Store s, String userId, String area, double price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : HomeApi.inArea(s.mine("coupons", userId), area))
            if (!Store.str(c, "used").equals("1") && (price < 0 || price >= Store.dbl(c, "limitPrice"))) out.add(c);
        return out;
    }

    static JsonObject coupon(Store s, String userId, String id, double price) {
        JsonObject c = s.need("coupons", "userCouponId", id);
        if (!Store.str(c, "customerId").equals(userId) || Store.str(c, "used").equals("1")) throw new Fail("1", "coupon can't be used");
        if (price < Store.dbl(c, "limitPrice")) throw new Fail("1", "order below the coupon's limit");
        return c;
    }
}
