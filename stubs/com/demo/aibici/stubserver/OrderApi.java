package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): service orders. A request (CreateOther)
// holds what the user asked for; CreateOrder turns a solution or an activity into an order priced
// from the store (an activity's by the specifications its request carries) less the coupon; the
// order's billState then moves as the calls say:
// 0 unpaid -> 6 waiting for service (paid, PayApi.settle) -> 4 to confirm (the housekeeper's side:
// StubServer.serviceDone) -> 5 to evaluate (Confirm) -> 1 finished (evaluation); 0 -> 3 closed
// (Cancel/Close). Lists follow newmyserviceorder/* (NewOrderServiceAboutDatamodel) and
// NewServiceConformOrderActivity (NewServiceCreatOrderDataModel).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {
    static final String[] STATE_NAMES = {"待付款", "已完成", "已超时", "已关闭", "待确认", "待评价", "待服务"};

    private OrderApi() {
    }

    static void register() {
        StubServer.route("Api/OrderService/CreateOther", (r, s) -> {
            JsonObject u = r.user();
            String id = s.newId();
            // the service screens post their form as JSON; the other-service screen posts the user's own words
            String raw = r.need("data");
            JsonObject data = raw.trim().startsWith("{") ? new JsonParser().parse(raw).getAsJsonObject() : Reply.obj("remark", raw.trim());
            JsonObject req = s.add("requirements", Reply.obj("requirementId", id, "customerId", Store.str(u, "userId"),
                    "serviceId", Store.str(data, "serviceId"), "data", data, "createDate", PayApi.now(), "state", 0));
            return Reply.ok(Reply.obj("requirementId", Store.str(req, "requirementId")));
        });
        StubServer.route("Api/OrderService/CreateOrder", OrderApi::create);
        StubServer.route("Api/OrderService/GetOrderList", OrderApi::listReply);
        StubServer.route("Api/OrderService/GetList", OrderApi::listReply);
        StubServer.route("Api/OrderService/GetOrderInfo", (r, s) -> Reply.ok(detail(mine(r, s), s)));
        StubServer.route("Api/OrderService/GetInfo", (r, s) -> Reply.ok(detail(mine(r, s), s)));
        StubServer.route("Api/OrderService/GetEntityById", (r, s) -> {
            JsonObject o = mine(r, s);
            JsonObject old = Reply.obj("OrderServiceId", Store.str(o, "orderServiceId"), "EnCode", Store.str(o, "code"),
                    "BillState", (int) Store.dbl(o, "billState"), "BillStateName", Store.str(o, "billStateName"), "BillDate", Store.str(o, "createDate"),
                    "CreateDate", Store.str(o, "createDate"), "CustomerId", Store.str(o, "customerId"), "CustomerName", Store.str(r.user(), "realName"),
                    "Description", Store.str(o, "serviceName"), "DiscountSum", Store.dbl(o, "discountAmount"), "Keywords", Store.str(o, "serviceName"),
                    "PaymentDate", Store.str(o, "payTime"), "PaymentState", (int) Store.dbl(o, "isPaid"), "RequirementEnCode", Store.str(o, "requirementEnCode"),
                    "ServiceId", Store.str(o, "serviceId"), "ServiceName", Store.str(o, "serviceName"), "TotalAmount", Store.dbl(o, "totalAmount"),
                    "TPayedAmounts", Store.dbl(o, "totalAmount"), "DeleteMark", 0, "EnabledMark", 1);
            // ServerOrderDetailNewActivity lists the request's form (data) and shows the service picture (pic)
            JsonObject req = s.find("requirements", "requirementId", Store.str(o, "requirementId"));
            old.add("data", req != null && req.has("data") ? req.get("data").deepCopy() : new JsonObject());
            old.addProperty("pic", Store.str(o, "servicePic"));
            old.addProperty("RequirementId", Store.str(o, "requirementId"));
            old.addProperty("OWCreateDate", Store.str(o, "createDate"));
            return Reply.both(o.deepCopy(), old);
        });
        StubServer.route("Api/OrderService/GetSolution", (r, s) -> {
            JsonObject req = mine(r, s);
            JsonArray out = new JsonArray();
            for (JsonObject sol : s.where("solutions", "requirementId", Store.str(req, "requirementId")))
                if (r.get("solutionId").isEmpty() || r.get("solutionId").equals(Store.str(sol, "solutionId"))) {
                    JsonObject svc = s.need("services", "serviceId", Store.str(sol, "serviceId"));
                    out.add(Reply.obj("customerSolutionId", Store.str(sol, "solutionId"), "enCode", Store.str(sol, "enCode"),
                            "totalPrice", Store.dbl(sol, "price"), "serviceName", Store.str(sol, "fullName"),
                            "keywords", Store.str(svc, "keywords"), "picture", Store.str(svc, "picture")));
                }
            return Reply.ok(out);
        });
        StubServer.route("Api/OrderService/Cancel", (r, s) -> move(mine(r, s), 0, 3));
        // an unpaid order or one whose payment time ran out (NewServiceOrderDetailActivity closes it from 2)
        StubServer.route("Api/OrderService/Close", (r, s) -> {
            JsonObject o = mine(r, s);
            return move(o, Store.str(o, "billState").equals("2") ? 2 : 0, 3);
        });
        StubServer.route("Api/OrderService/Confirm", (r, s) -> move(mine(r, s), 4, 5));
        StubServer.route("Api/OrderService/Delete", (r, s) -> {
            JsonObject o = mine(r, s);
            int st = (int) Store.dbl(o, "billState");
            if (st != 1 && st != 2 && st != 3) throw new Fail("1", "order can't be deleted now");
            s.remove("serviceOrders", "orderServiceId", Store.str(o, "orderServiceId"));
            return Reply.ok(null);
        });
        StubServer.route("Api/OrderService/SendServiceEvaluate", OrderApi::evaluate);
        StubServer.route("Api/OrderService/AddServiceEvaluate", OrderApi::evaluate);
        StubServer.route("Api/Service/GetServiceEvaluate", (r, s) -> Reply.ok(Store.page(
                s.where("evaluations", "serviceId", r.need("serviceId")), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/Activity/GetEvaluate", (r, s) -> Reply.ok(Store.page(
                s.where("evaluations", "businessActivityId", r.need("businessActivityId")), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/OrderService/GetStateList", (r, s) -> {
            JsonArray a = new JsonArray();
            a.add(Reply.obj("itemValue", "-1", "itemName", "全部"));
            for (int i = 0; i < STATE_NAMES.length; i++) a.add(Reply.obj("itemValue", i, "itemName", STATE_NAMES[i]));
            return Reply.ok(a);
        });
        StubServer.route("Api/OrderService/GetCateList", (r, s) -> {
            JsonArray a = new JsonArray();
            a.add(Reply.obj("itemValue", "", "itemName", "全部"));
            for (JsonObject c : s.where("cates", "parentId", "0"))
                a.add(Reply.obj("itemValue", Store.str(c, "serviceId"), "itemName", Store.str(c, "fullName")));
            return Reply.ok(a);
        });
        StubServer.route("Api/OrderService/GetDateList", (r, s) -> {
            JsonArray a = new JsonArray();
            a.add(Reply.obj("itemValue", "", "itemName", "全部"));
            List<String> seen = new ArrayList<>();
            for (JsonObject o : s.mine("serviceOrders", r.userId())) {
                String m = Store.str(o, "createDate").substring(0, 7);
                if (!seen.contains(m)) {
                    seen.add(m);
                    a.add(Reply.obj("itemValue", m, "itemName", m));
                }
            }
            return Reply.ok(a);
        });
        StubServer.route("Api/OrderService/GetDiscountCount", (r, s) -> {
            String uid = r.userId();
            double price = r.money("totalPrice");
            JsonArray best = new JsonArray();
            List<JsonObject> usable = CardApi.usableCoupons(s, uid, r.get("areaCode"), price);
            usable.sort((a, b) -> Double.compare(Store.dbl(b, "value"), Store.dbl(a, "value")));
            for (JsonObject c : usable)
                best.add(Reply.obj("userCouponId", Store.str(c, "userCouponId"), "couponName", Store.str(c, "couponName"), "category", (int) Store.dbl(c, "category"),
                        "value", Store.dbl(c, "value"), "discountAmount", Math.min(price, Store.dbl(c, "value"))));
            JsonArray benefits = new JsonArray();
            int inactive = 0;
            for (JsonObject card : s.mine("myCards", uid)) {
                if (!Store.str(card, "activateMark").equals("1")) {
                    inactive++;
                    continue;
                }
                for (JsonObject b : s.where("cardBenefits", "businessCardId", Store.str(card, "businessCardId")))
                    benefits.add(Reply.obj("customerCardBenefitsId", Store.str(card, "customerCardId") + "-" + Store.str(b, "businessCardBenefitsId"),
                            "customerCardName", Store.str(card, "fullName"), "iconUrl", Store.str(card, "iconUrl"), "benefitType", (int) Store.dbl(b, "benefitType"),
                            "depositRate", Store.dbl(b, "depositRate")));
            }
            JsonObject res = new JsonObject();
            res.add("couponCount", Reply.obj("name", "优惠券", "value", best.size(), "bestList", best));
            res.add("cardbenefitCount", Reply.obj("name", "会员权益", "value", benefits.size(), "unActivateValue", inactive, "bestList", benefits));
            return Reply.ok(res);
        });
        StubServer.route("Api/Pay/GetFinalPrice", (r, s) -> {
            double price = eventPrice(r.get("activityInventoryUsedData"), r.money("price")), off = 0;
            // an event order may take several coupons ("a,b"), their sum capped at the event's limitPrice
            for (String id : r.get("couponId").split(",")) if (!id.isEmpty()) off += Store.dbl(CardApi.coupon(s, r.userId(), id, price), "value");
            if (r.money("limitPrice") > 0) off = Math.min(off, r.money("limitPrice"));
            double benefit = r.get("cardbenefitId").isEmpty() ? 0 : CardApi.benefitAmount(s, r.userId(), r.get("cardbenefitId"));
            double fin = Math.max(0, price - off - benefit);
            return Reply.ok(Reply.obj("finalPrice", fin, "discountPrice", price - fin));
        });
        StubServer.route("Api/OrderService/CancelRefund", (r, s) -> {
            int n = 0;
            for (JsonObject o : s.mine("serviceOrders", r.userId()))
                if (Store.str(o, "refundState").equals("1")) {
                    o.addProperty("refundState", 0);
                    n++;
                }
            if (n == 0) throw new Fail("1", "no refund to cancel");
            return Reply.both(null, null);
        });
        StubServer.route("Api/OrderService/GetWFFeekBackCusLabel", (r, s) -> Reply.ok(Store.array(s.table("feedbackLabels"))));
        StubServer.route("Api/OrderService/SubmitWFFeedBack", (r, s) -> {
            JsonObject row = Reply.obj("id", s.newId(), "customerId", r.userId(), "requirementId", r.need("requirementId"),
                    "customLabel", r.get("customLabel"), "description", r.get("description"), "createDate", PayApi.now());
            s.add("feedbacks", row);
            return Reply.ok(null);
        });
    }

    static void setState(JsonObject o, int state) {
        o.addProperty("billState", state);
        o.addProperty("billStateName", STATE_NAMES[state]);
        if (state == 3) o.addProperty("closeDate", PayApi.now());
        if (state == 5) o.addProperty("comfirmDate", PayApi.now());
    }

    /** An unpaid order past its payment time (PayApi.expiry) is out of time (2). Always true, to sit in a condition. */
    private static boolean expire(JsonObject o) {
        if (Store.str(o, "billState").equals("0") && o.has("orderServiceId") && System.currentTimeMillis() > PayApi.expiry(o)) setState(o, 2);
        return true;
    }

    /** An order as its detail screens read it (NewCommonOrderInfoDetailModel): with its payment date and its invoice. */
    private static JsonObject detail(JsonObject o, Store s) {
        JsonObject d = o.deepCopy();
        d.addProperty("billStateNameDetail", Store.str(o, "billStateName"));
        d.addProperty("paymentDate", Store.str(o, "payTime"));
        JsonObject inv = Store.str(o, "invoiceId").isEmpty() ? null : s.find("invoices", "customerInvoiceInfoId", Store.str(o, "invoiceId"));
        JsonObject adr = inv == null || Store.str(o, "addressId").isEmpty() ? null : s.find("addresses", "customerAddressId", Store.str(o, "addressId"));
        d.add("invoiceApprove", Reply.obj("title", inv == null ? "" : Store.str(inv, "title"),
                "receiverInfo", adr == null ? "" : Store.str(adr, "receiverName") + " " + Store.str(adr, "areaName") + Store.str(adr, "address")));
        return d;
    }

    private static JsonObject move(JsonObject o, int from, int to) {
        if ((int) Store.dbl(o, "billState") != from) throw new Fail("1", "order is " + Store.str(o, "billStateName"));
        setState(o, to);
        return Reply.ok(Reply.obj("orderServiceId", Store.str(o, "orderServiceId"), "billState", to));
    }

    /** The signed-in user's order (or request) named by the call. */
    private static JsonObject mine(Req r, Store s) {
        String uid = r.userId();
        String id = r.get("orderServiceId", "ServiceOrderId");
        JsonObject o = !id.isEmpty() ? s.find("serviceOrders", "orderServiceId", id)
                : s.find("serviceOrders", "requirementId", r.need("requirementId"));
        if (o == null && id.isEmpty()) o = s.find("requirements", "requirementId", r.get("requirementId"));
        // the housekeeping list (NewHousekeepingServiceActivity) names an order by its request's id
        if (o == null && !id.isEmpty()) o = s.find("serviceOrders", "requirementId", id);
        if (o == null || !Store.str(o, "customerId").equals(uid)) throw new Fail("1", "unknown order " + (id.isEmpty() ? r.get("requirementId") : id));
        expire(o);
        return o;
    }

    /**
     * The older fragments' own states (fragment/servicefragment, NewServerOrdersListAdapter): 0 asked,
     * 1 to pay, 2 to evaluate, 3 finished, -1 refund asked, -2 closed, 100 out of time; others show
     * their name only. By billState.
     */
    private static final String[] OLD_LIST_STATES = {"1", "3", "100", "-2", "4", "2", "6"};

    private static String oldState(JsonObject o) {
        if (!o.has("orderServiceId")) return "0";
        return Store.str(o, "refundState").equals("1") ? "-1" : OLD_LIST_STATES[(int) Store.dbl(o, "billState")];
    }

    /**
     * The list in both shapes: newmyserviceorder/* read result, the older fragments Data
     * (ServiceOrderListModel); those GET it and name their state in their own numbers.
     */
    private static JsonObject listReply(Req r, Store s) {
        JsonArray rows = list(r, s), old = new JsonArray();
        for (com.google.gson.JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            old.add(Reply.obj("OrderServiceId", Store.str(o, "orderServiceId"), "Encode", Store.str(o, "code"), "BillState", oldState(o),
                    "BillStateName", Store.str(o, "billStateName"), "CreateDate", Store.str(o, "createDate"), "CustomerId", Store.str(o, "customerId"),
                    "RequirementId", Store.str(o, "requirementId"), "ServiceId", Store.str(o, "serviceId"), "ServiceName", Store.str(o, "serviceName"),
                    "Pic", Store.str(o, "servicePic"), "TPayedAmounts", Store.str(o, "totalAmount"), "IsWorkOrder", "0", "FreezeAmounts", 0));
        }
        return Reply.both(rows, old);
    }

    /**
     * The housekeeping list's process state (NewServiceOrderAdapter), by billState: 4 to pay, 6
     * finished, 10 to confirm, 5 to evaluate; 0 (no action) for the others.
     */
    private static final int[] PROCESS_STATES = {4, 6, 0, 0, 10, 5, 0};

    private static JsonArray list(Req r, Store s) {
        String state = r.get("state", "BillState");
        boolean old = r.method.equals("GET");
        boolean all = state.isEmpty() || state.equals("all") || (!old && state.equals("-1"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.mine("serviceOrders", r.userId()))
            if (expire(o) && (all || state.equals(old ? oldState(o) : Store.str(o, "billState"))))
                if (Store.str(o, "createDate").startsWith(r.get("date")) && inCate(s, Store.str(o, "serviceId"), r.get("cateType"))) {
                    JsonObject row = o.deepCopy();
                    row.addProperty("id", Store.str(o, "requirementId").isEmpty() ? Store.str(o, "orderServiceId") : Store.str(o, "requirementId"));
                    row.addProperty("processState", PROCESS_STATES[(int) Store.dbl(o, "billState")]);
                    out.add(row);
                }
        // a request (CreateOther) that no order has come from yet (state 0) is listed with all states, as pending
        if (all || old && state.equals("0"))
            for (JsonObject q : s.mine("requirements", r.userId()))
                if (s.find("serviceOrders", "requirementId", Store.str(q, "requirementId")) == null && Store.dbl(q, "state") == 0
                        && Store.str(q, "createDate").startsWith(r.get("date")) && inCate(s, Store.str(q, "serviceId"), r.get("cateType"))) {
                    JsonObject svc = s.find("services", "serviceId", Store.str(q, "serviceId"));
                    // with solutions proposed, a plan waits to be chosen (processState 3) on the first solution page (solutionType 1)
                    boolean solved = !s.where("solutions", "requirementId", Store.str(q, "requirementId")).isEmpty();
                    out.add(Reply.obj("id", Store.str(q, "requirementId"), "requirementId", Store.str(q, "requirementId"),
                            "processState", solved ? 3 : 0, "solutionType", solved ? 1 : 0,
                            "serviceId", Store.str(q, "serviceId"), "serviceName", svc == null ? Store.str(q.getAsJsonObject("data"), "remark") : Store.str(svc, "fullName"),
                            "createDate", Store.str(q, "createDate"), "createDateStr", Store.str(q, "createDate").substring(0, 16), "billStateName", "待处理"));
                }
        return Store.page(out, r.num("page", 1), r.num("rows", 10));
    }

    /** Whether a service is under a top class (cateType; empty: any class). */
    private static boolean inCate(Store s, String serviceId, String cate) {
        if (cate.isEmpty()) return true;
        JsonObject svc = s.find("services", "serviceId", serviceId);
        JsonObject sub = svc == null ? null : s.find("cates", "serviceId", Store.str(svc, "parentId"));
        return sub != null && Store.str(sub, "parentId").equals(cate);
    }

    private static JsonObject create(Req r, Store s) {
        JsonObject u = r.user();
        String uid = Store.str(u, "userId"), id = s.newId();
        JsonObject o = Reply.obj("orderServiceId", id, "code", "S" + id, "customerId", uid, "orderType", r.num("orderType", 0),
                "createDate", PayApi.now(), "createDateStr", PayApi.now().substring(0, 16), "isPaid", 0,
                "addressId", r.get("addressId"), "contactId", r.get("contactId"), "invoiceId", r.get("invoiceId"),
                "actualServiceTime", r.get("actualServiceTime"), "parentOrderServiceId", r.get("parentOrderServiceId"),
                "activityInventoryUsedData", r.get("activityInventoryUsedData"));
        JsonObject service;
        double price;
        if (!r.get("businessActivityId").isEmpty()) {
            JsonObject a = s.need("activities", "businessActivityId", r.get("businessActivityId"));
            service = s.need("services", "serviceId", Store.str(a, "serviceId"));
            price = eventPrice(r.get("activityInventoryUsedData"), Store.dbl(a, "activityPrice"));
            o.addProperty("businessActivityId", Store.str(a, "businessActivityId"));
            o.addProperty("activityId", Store.str(a, "businessActivityId"));
            o.addProperty("activityName", Store.str(a, "fullName"));
            o.addProperty("activityShortDesc", Store.str(a, "shortDesc"));
            o.addProperty("activityPic", Store.str(a, "thumbUrl"));
            o.addProperty("frmdata", r.get("frmdata"));
            // the event page's form, as the event order's detail lists it (data)
            o.add("data", r.get("frmdata").trim().startsWith("{") ? new JsonParser().parse(r.get("frmdata")).getAsJsonObject() : new JsonObject());
            a.addProperty("buyersCount", Store.dbl(a, "buyersCount") + 1);
        } else {
            JsonObject req = s.need("requirements", "requirementId", r.need("requirementId"));
            if (!Store.str(req, "customerId").equals(uid)) throw new Fail("1", "unknown requirementId");
            JsonObject sol = s.need("solutions", "solutionId", r.need("solutionId"));
            service = s.need("services", "serviceId", Store.str(sol, "serviceId"));
            price = Store.dbl(sol, "price");
            o.addProperty("requirementId", Store.str(req, "requirementId"));
            o.addProperty("requirementEnCode", "R" + Store.str(req, "requirementId"));
            o.addProperty("solutionId", Store.str(sol, "solutionId"));
            o.addProperty("solutionEnCode", Store.str(sol, "enCode"));
            req.addProperty("state", 1);
        }
        if (!r.get("addressId").isEmpty() && s.find("addresses", "customerAddressId", r.get("addressId")) == null)
            throw new Fail("1", "unknown addressId");
        double discount = 0;
        JsonArray coupons = new JsonArray(), benefits = new JsonArray();
        // an event order may take several coupons ("a,b") up to the event's upLimitAmount
        double cap = o.has("businessActivityId") ? Store.dbl(s.need("activities", "businessActivityId", r.get("businessActivityId")), "upLimitAmount") : 0;
        for (String cid : r.get("userCouponId").split(",")) {
            if (cid.isEmpty()) continue;
            JsonObject c = CardApi.coupon(s, uid, cid, price);
            double used = Math.min(price - discount, Store.dbl(c, "value"));
            if (cap > 0) used = Math.max(0, Math.min(used, cap - discount));
            discount += used;
            c.addProperty("state", "1");
            coupons.add(Reply.obj("couponName", Store.str(c, "couponName"), "actualUsedValue", used));
        }
        if (!r.get("cardbenefitId").isEmpty()) {
            double b = CardApi.benefitAmount(s, uid, r.get("cardbenefitId"));
            JsonObject ben = s.need("cardBenefits", "businessCardBenefitsId", r.get("cardbenefitId").substring(r.get("cardbenefitId").lastIndexOf('-') + 1));
            benefits.add(Reply.obj("benefitName", Store.str(ben, "benefitName"), "benefitDiscountAmount", b));
            discount += b;
        }
        o.add("coupons", coupons);
        o.add("benfits", benefits);
        // the order lists show an event order under the event's name and picture
        o.addProperty("serviceId", Store.str(service, "serviceId"));
        o.addProperty("serviceName", o.has("activityName") ? Store.str(o, "activityName") : Store.str(service, "fullName"));
        o.addProperty("servicePic", o.has("activityPic") ? Store.str(o, "activityPic") : Store.str(service, "picture"));
        o.addProperty("id", id);
        o.addProperty("totalPrice", Math.max(0, price - discount));
        o.addProperty("customerName", Store.str(u, "realName"));
        o.addProperty("serviceTypeName", Store.str(service, "fullName"));
        o.addProperty("price", price);
        o.addProperty("orderTotalPrice", price);
        o.addProperty("solutionTotalPrice", price);
        o.addProperty("enCode", Store.str(o, "code"));
        o.addProperty("discountAmount", Math.min(price, discount));
        o.addProperty("totalAmount", Math.max(0, price - discount));
        o.addProperty("userCouponId", r.get("userCouponId"));
        setState(o, 0);
        s.add("serviceOrders", o);
        return Reply.ok(o.deepCopy());
    }

    /**
     * An event order's price: what the package, specifications or properties that the request
     * carries (ActivityInventoryUsedData) add up to; without them, the event's own price.
     */
    private static double eventPrice(String used, double price) {
        if (!used.trim().startsWith("{")) return price;
        JsonObject c = new JsonParser().parse(used).getAsJsonObject();
        double sum = 0;
        JsonArray parts = new JsonArray();
        if (c.has("packagePriceConfig") && c.get("packagePriceConfig").isJsonObject()) parts.add(c.get("packagePriceConfig"));
        for (String k : new String[]{"specificationPriceConfig", "propertyPriceConfig"})
            if (c.has(k) && c.get(k).isJsonObject() && c.getAsJsonObject(k).has("mapList")) parts.addAll(c.getAsJsonObject(k).getAsJsonArray("mapList"));
        for (com.google.gson.JsonElement e : parts) {
            JsonObject m = e.getAsJsonObject();
            sum += m.has("price") ? Store.dbl(m, "price") : Store.dbl(m, "unitPrice") * Store.dbl(m, "usedCounts");
        }
        return parts.size() > 0 ? sum : price;
    }

    private static JsonObject evaluate(Req r, Store s) {
        JsonObject o = mine(r, s);
        move(o, 5, 1);
        JsonObject e = Reply.obj("evaluationId", s.newId(), "customerId", r.userId(), "orderServiceId", Store.str(o, "orderServiceId"),
                "serviceId", Store.str(o, "serviceId"), "businessActivityId", Store.str(o, "businessActivityId"),
                "headIcon", Store.str(r.user(), "userIcon"), "custLevelId", "", "description", r.get("description", "Description"), "indexData", r.get("indexData"), "serviceResult", r.get("ServiceResult"),
                "butlerResult", r.get("ButlerResult"), "consumptionResult", r.get("ConsumptionResult"), "createDate", PayApi.now(),
                "nickName", Store.str(r.user(), "nickName"));
        s.add("evaluations", e);
        return Reply.ok(e.deepCopy());
    }
}
