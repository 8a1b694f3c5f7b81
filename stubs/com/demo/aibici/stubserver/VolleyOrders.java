package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the older Volley screens' orders, payments
// and mall (ApiConfig ordersPath, serviceOrdersPath, paysPath, productPath ...), answered from the
// same records as the newer paths in the {state, message, dataStr} envelope of VolleyApi. Their
// state numbers are views of the same orders: a product order's stateId (1010 to pay, 1020 to
// send, 1040 to receive, 1050 to evaluate, 1055 done, 1099 cancelled; MyOrder*Fragment) and a
// service order's orderState (2 to pay, 3 to serve, 5 to confirm, 6 to evaluate, 7 done or closed,
// 8 refund asked, 9 refunded; MineAllServerOrdersActivity's tabs and ServerOrdersAdapter).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class VolleyOrders {
    private static final int[] PRODUCT_STATE_IDS = {1010, 1020, 1040, 1050, 1099, 1055};
    private static final int[] SERVICE_ORDER_STATES = {2, 7, 7, 7, 5, 6, 3};

    private VolleyOrders() {
    }

    static void register() {
        VolleyApi.route("Api/Orders", (r, s, u) -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject o : s.mine("productOrders", Store.str(u, "userId"))) views.add(productView(s, o));
            return VolleyApi.ok(VolleyApi.page(r, VolleyApi.filter(views, r.get("conFields"))));
        });
        VolleyApi.route("Api/CancelOrder", (r, s, u) -> moveProduct(s, u, r.need("oid"), 0, 4));
        VolleyApi.route("Api/UserReceiptGoods", (r, s, u) -> moveProduct(s, u, r.need("oid"), 2, 3));
        VolleyApi.route("Api/DeleteOrder", VolleyOrders::deleteProduct);
        VolleyApi.route("Api/DeleteUserOrder", VolleyOrders::deleteProduct);
        VolleyApi.route("Api/OrderRefund", (r, s, u) -> {
            String uid = Store.str(u, "userId"), pid = r.need("eid");
            if (r.get("putValue").equals("GetRecords")) {
                JsonArray out = new JsonArray();
                for (JsonObject f : s.mine("refunds", uid)) if (Store.str(f, "productId").equals(pid)) out.add(f.deepCopy());
                return VolleyApi.ok(out);
            }
            JsonObject order = null;
            for (JsonObject o : s.mine("productOrders", uid))
                for (JsonElement l : o.getAsJsonArray("orderEntryEntity"))
                    if (Store.str(l.getAsJsonObject(), "OrderEntryId").equals(pid) && VolleyOrders.paid(o)) order = o; // eid: the order line
            if (order == null) return VolleyApi.err(0, "no paid order of product " + pid);
            if (r.money("money") <= 0 || r.money("money") > Store.dbl(order, "totalAmount")) return VolleyApi.err(0, "bad refund money");
            order.addProperty("refundCounts", (int) Store.dbl(order, "refundCounts") + 1);
            JsonObject f = s.add("refunds", Reply.obj("id", s.newId(), "customerId", uid, "orderId", Store.str(order, "orderId"), "productId", pid, "eid", pid, "userName", Store.str(u, "realName"),
                    "money", r.get("money"), "remarks", r.get("remarks"), "account", r.get("account"), "accountName", r.get("accountName"),
                    "accountType", r.get("accountType"), "express", r.get("express"), "waybillNumber", r.get("waybillNumber"),
                    "state", "0", "stateName", "退款审核中", "createTime", PayApi.now()));
            return VolleyApi.ok(f.deepCopy());
        });
        VolleyApi.route("Api/EvaluationManagement", (r, s, u) -> {
            List<JsonObject> out = new ArrayList<>();
            String uid = Store.str(u, "userId");
            for (JsonObject e : s.mine("evaluations", uid))
                out.add(Reply.obj("id", Long.parseLong(Store.str(e, "evaluationId")), "content", Store.str(e, "description"),
                        "createTime", Store.str(e, "createDate"), "tradeName", Store.str(s.need("services", "serviceId", Store.str(e, "serviceId")), "fullName"),
                        "tradePic", Store.str(s.need("services", "serviceId", Store.str(e, "serviceId")), "picture"), "tradeType", "2", "isAuto", "0"));
            for (JsonObject e : s.mine("productReviews", uid))
                out.add(Reply.obj("id", Long.parseLong(Store.str(e, "reviewId")), "content", Store.str(e, "content"),
                        "createTime", Store.str(e, "CreateDate"), "tradeName", Store.str(e, "tradeName"), "tradePic", Store.str(e, "tradePic"),
                        "tradeType", "1", "isAuto", "0"));
            if (!r.get("tradeType").isEmpty()) out.removeIf(e -> !Store.str(e, "tradeType").equals(r.get("tradeType")));
            return VolleyApi.ok(VolleyApi.page(r, VolleyApi.filter(out, r.get("conFields"))));
        });

        VolleyApi.route("Api/ServiceOrders", VolleyOrders::serviceOrders);
        VolleyApi.route("Api/OrderStateInfo", (r, s, u) -> {
            JsonArray out = new JsonArray();
            for (int st : new int[]{2, 3, 5, 6, 7}) {
                int n = 0;
                for (JsonObject o : s.mine("serviceOrders", Store.str(u, "userId"))) if (serviceState(o) == st) n++;
                out.add(Reply.obj("ind", String.valueOf(st), "orderState", String.valueOf(st), "orderCount", String.valueOf(n)));
            }
            return VolleyApi.ok(out);
        });

        VolleyApi.route("Api/UserAccountInfo", (r, s, u) -> VolleyApi.ok(Reply.obj("accountMoney", String.valueOf(Store.dbl(u, "balance")))));
        VolleyApi.route("Api/Pays", VolleyOrders::pay);
        VolleyApi.route("Api/RedPackets", (r, s, u) -> VolleyApi.ok(Store.array(s.mine("redPackets", Store.str(u, "userId")))));
        VolleyApi.route("Api/RewardRecords", (r, s, u) -> {
            String ym = r.get("year") + (r.get("month").isEmpty() ? "" : "-" + (r.get("month").length() == 1 ? "0" : "") + r.get("month"));
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (JsonObject w : s.mine("rewards", Store.str(u, "userId")))
                if (Store.str(w, "rewardTime").startsWith(ym) && (r.get("state").isEmpty() || r.get("state").equals(Store.str(w, "rewardType")))) {
                    rows.add(w);
                    total += Store.dbl(w, "money");
                }
            return VolleyApi.ok(Reply.obj("total", String.valueOf(total), "dataList", VolleyApi.page(r, rows)));
        });
        VolleyApi.route("Api/VipProducts", (r, s, u) -> VolleyApi.ok(Store.array(s.table("vipCards"))));

        VolleyApi.route("Api/ChildProClass", (r, s, u) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.where("productCates", "ParentId", r.get("productClass", "classId")))
                out.add(Reply.obj("classId", Store.str(c, "ProductCateId"), "className", Store.str(c, "FullName"),
                        "pic", Store.str(c, "Picture"), "picSelected", Store.str(c, "Picture")));
            return VolleyApi.ok(out);
        });
        VolleyApi.route("Api/Product", (r, s, u) -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject p : s.table("products")) {
                JsonObject cate = s.find("productCates", "ProductCateId", Store.str(p, "ProductCateId"));
                views.add(Reply.obj("pid", Store.str(p, "ProductId"), "productName", Store.str(p, "FullName"), "pic", Store.str(p, "Pic_top"),
                        "price", Store.str(p, "MarketPrice"), "vipPrice", Store.str(p, "CustomerPrice"), "groupBuyPrice", Store.str(p, "CustomerPrice"),
                        "points", Store.str(p, "Point"), "miniTitle", Store.str(p, "Keywords"), "hots", Store.str(p, "SaledCount"),
                        "proGrpId", Store.str(p, "ProductCateId"), "proGrpParentId", cate == null ? "" : Store.str(cate, "ParentId")));
            }
            return VolleyApi.ok(VolleyApi.page(r, VolleyApi.filter(views, r.get("conFields"))));
        });
        VolleyApi.route("Api/UpdateUserPic", (r, s, u) -> {
            if (r.files.isEmpty()) return VolleyApi.err(0, "missing picture");
            Req.Part p = r.files.get(0);
            String name = s.newId() + "-" + p.fileName.replaceAll("[^\\w.-]", "_");
            synchronized (s) {
                s.uploads.put(name, p);
            }
            u.addProperty("userIcon", s.base + "files/" + name);
            return VolleyApi.ok(Reply.obj("pic", Store.str(u, "userIcon")));
        });
    }

    private static boolean paid(JsonObject productOrder) {
        int st = (int) Store.dbl(productOrder, "BillState");
        return st == 1 || st == 2 || st == 3 || st == 5;
    }

    /** A product order as the older screens read it. */
    private static JsonObject productView(Store s, JsonObject o) {
        JsonArray products = new JsonArray();
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("orderEntryEntity")) {
            JsonObject l = e.getAsJsonObject();
            count += (int) Store.dbl(l, "Qty");
            // a line asked back (Api/OrderRefund) shows its refund's state: 2 (SureOrderAdapter: to the refund record)
            JsonObject f = null;
            for (JsonObject x : s.where("refunds", "eid", Store.str(l, "OrderEntryId"))) f = x;
            products.add(Reply.obj("id", Store.str(l, "OrderEntryId"), "productId", VolleyApi.number(Store.str(l, "ProductId")),
                    "productName", Store.str(l, "ProductName"), "pic", Store.str(l, "pic"), "singlePrice", Store.str(l, "Price"), "count", Store.str(l, "Qty"),
                    "realPayMoney", String.valueOf(paid(o) ? Store.dbl(l, "Price") * Store.dbl(l, "Qty") : 0), "state", f == null ? 0 : 2,
                    "stateName", f == null ? "" : Store.str(f, "stateName")));
        }
        int st = (int) Store.dbl(o, "BillState");
        return Reply.obj("id", Store.str(o, "orderId"), "uid", Store.str(o, "customerId"), "orderEncode", Store.str(o, "EnCode"),
                "orderCreateTime", Store.str(o, "CreateDate"), "stateId", String.valueOf(PRODUCT_STATE_IDS[st]), "stateName", Store.str(o, "BillStateName"),
                "sumCount", String.valueOf(count), "totalPrice", Store.str(o, "totalAmount"), "realPayMoney", paid(o) ? Store.str(o, "totalAmount") : "0",
                "refundCounts", String.valueOf((int) Store.dbl(o, "refundCounts")), "products", products);
    }

    private static JsonObject myProductOrder(Store s, JsonObject u, String id) {
        return VolleyApi.own(s, "productOrders", "orderId", id, "customerId", Store.str(u, "userId"));
    }

    private static JsonObject moveProduct(Store s, JsonObject u, String id, int from, int to) {
        JsonObject o = myProductOrder(s, u, id);
        if ((int) Store.dbl(o, "BillState") != from) return VolleyApi.err(0, "order is " + Store.str(o, "BillStateName"));
        ShopApi.setState(o, to);
        return VolleyApi.ok(productView(s, o));
    }

    private static JsonObject deleteProduct(Req r, Store s, JsonObject u) {
        JsonObject o = myProductOrder(s, u, r.need("oid"));
        int st = (int) Store.dbl(o, "BillState");
        if (st != 3 && st != 4 && st != 5) return VolleyApi.err(0, "order can't be deleted now");
        s.remove("productOrders", "orderId", Store.str(o, "orderId"));
        return VolleyApi.ok(new JsonObject());
    }

    static int serviceState(JsonObject o) {
        String refund = Store.str(o, "refundState");
        return refund.equals("1") ? 8 : refund.equals("2") ? 9 : SERVICE_ORDER_STATES[(int) Store.dbl(o, "billState")];
    }

    /** A service order as ServerOrdersInfo reads it. */
    private static JsonObject serviceView(Store s, JsonObject o) {
        JsonObject addr = s.find("addresses", "customerAddressId", Store.str(o, "addressId"));
        JsonObject svc = s.find("services", "serviceId", Store.str(o, "serviceId"));
        return Reply.obj("id", Store.str(o, "orderServiceId"), "orderEncode", Store.str(o, "code"), "orderState", String.valueOf(serviceState(o)),
                "stateName", Store.str(o, "billStateName"), "serviceName", Store.str(o, "serviceName"), "pic", Store.str(o, "servicePic"),
                "tag1", "", "tag2", "", "integral", "0", "isRefund", Store.str(o, "refundState").equals("2") ? "1" : "0",
                "totalPrice", Store.str(o, "totalAmount"), "useAccount", "0", "usePoint", "0", "serviceTime", Store.str(o, "actualServiceTime"),
                "serviceInfo", svc == null ? "" : Store.str(svc, "description"), "serviceInfoMsg", "",
                "serviceAddress", addr == null ? "" : Store.str(addr, "areaName") + Store.str(addr, "address"),
                "contactInfo", addr == null ? "" : Store.str(addr, "receiverName") + " " + Store.str(addr, "mobile"),
                "createTime", Store.str(o, "createDate"), "verifyTime", "", "payTime", Store.str(o, "payTime"), "startTime", Store.str(o, "applyTime"),
                "applyTime", Store.str(o, "applyTime"), "evaluateTime", "");
    }

    private static JsonObject serviceOrders(Req r, Store s, JsonObject u) {
        String uid = Store.str(u, "userId");
        if (VolleyApi.method(r).equals("PUT")) {
            String what = r.need("putValue");
            // ServerRefundDetailActivity names the order under the key "" (its keyValue is empty)
            String id = r.get("id", "keyValue").isEmpty() ? r.need("") : r.get("id", "keyValue");
            if (what.equals("GetRecords")) return VolleyApi.ok(Store.array(s.where("serviceRefunds", "orderServiceId", id)));
            JsonObject o = VolleyApi.own(s, "serviceOrders", "orderServiceId", id, "customerId", uid);
            int st = (int) Store.dbl(o, "billState");
            switch (what) {
                case "CancelOrders":
                    if (st != 0) return VolleyApi.err(0, "order is " + Store.str(o, "billStateName"));
                    OrderApi.setState(o, 3);
                    break;
                case "ApplyService": // the user confirms the service done (orderState 5 -> 6)
                    if (st != 4) return VolleyApi.err(0, "order is " + Store.str(o, "billStateName"));
                    o.addProperty("applyTime", PayApi.now());
                    OrderApi.setState(o, 5);
                    break;
                case "ServiceOrderRefund": // asked, or changed while asked (ApplyServerRefundActivity isUpdate)
                    if (st != 6 && st != 4) return VolleyApi.err(0, "order can't be refunded now");
                    String info = r.need("refundInfo"), money = info.split(",")[0];
                    if (!money.matches("\\d+(\\.\\d+)?") || Double.parseDouble(money) <= 0 || Double.parseDouble(money) > Store.dbl(o, "totalAmount"))
                        return VolleyApi.err(0, "退款金额不能超过订单金额" + Store.str(o, "totalAmount") + "元");
                    boolean again = Store.str(o, "refundState").equals("1");
                    o.addProperty("refundState", 1);
                    // a record as RefundDetailAdapter2 reads it: the buyer's (operatorType 1) msg is the refundInfo
                    s.add("serviceRefunds", Reply.obj("id", s.newId(), "customerId", uid, "orderServiceId", Store.str(o, "orderServiceId"),
                            "operaterInfo", again ? "买家修改了退款申请" : "买家申请退款", "operatorType", "1", "msg", info,
                            "money", money, "state", "0", "operateTime", PayApi.now()));
                    break;
                case "ServiceConfirmRefund": // the user closes the refund asked (ServerRefundDetailActivity 关闭退款)
                    if (!Store.str(o, "refundState").equals("1")) return VolleyApi.err(0, "no refund to close");
                    o.addProperty("refundState", 0);
                    for (JsonObject f : s.where("serviceRefunds", "orderServiceId", Store.str(o, "orderServiceId"))) f.addProperty("state", r.get("state"));
                    break;
                default:
                    return VolleyApi.err(0, "unknown putValue " + what);
            }
            return VolleyApi.ok(serviceView(s, o));
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : s.mine("serviceOrders", uid)) views.add(serviceView(s, o));
        if (!r.get("id").isEmpty()) views.removeIf(v -> !Store.str(v, "id").equals(r.get("id")));
        return VolleyApi.ok(VolleyApi.page(r, VolleyApi.filter(views, r.get("conFields"))));
    }

    /**
     * A payment: apiPayType 4 pays a trade from the account balance (TransferActivity); the others
     * answer the pay SDK's parameters and leave the trade unpaid (StubServer.setPaid settles it).
     */
    private static JsonObject pay(Req r, Store s, JsonObject u) {
        String uid = Store.str(u, "userId");
        int type = r.num("apiPayType", 0);
        // PayForOrderActivity sends an order's code with "_" and a time after it (a new trade number each try)
        JsonObject t = PayApi.findTrade(s, r.get("tradeValue", "tradeNo").split("_")[0]);
        if (t == null) t = PayApi.newTrade(s, u, 2, "", r.money("tradeMoney") > 0 ? r.money("tradeMoney") : r.money("totalFee"));
        if (PayApi.isPaid(t)) return VolleyApi.err(0, "already paid");
        if (type == 4) {
            double money = r.money("accountPayMoney");
            if (money < PayApi.amountOf(t) || Store.dbl(u, "balance") < PayApi.amountOf(t)) return VolleyApi.err(0, "balance not enough");
            u.addProperty("balance", Store.dbl(u, "balance") - PayApi.amountOf(t));
            PayApi.log(s, uid, "支付", -PayApi.amountOf(t), Store.str(t, "code"));
            PayApi.settle(s, Store.str(t, "code"));
            return VolleyApi.ok(Reply.obj("tradeNo", Store.str(t, "code")));
        }
        String no = Store.str(t, "code");
        return VolleyApi.ok(Reply.obj("payInfo", Reply.obj("tradeNo", no, "subject", "order " + no, "nonceStr", no, "prepay_id", no,
                "sign", no, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000))));
    }
}
