package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the mall. Products and their classes, the
// cart, product orders (placed from a {Pro:[{ProductId, Qty}], leaveword} body to the default
// address, priced from the store) and their reviews. The mall's models are the older PascalCase
// ones under {Data} (ShoppingCartModel, ProductOrderListModel, ProductDetailNewModel ...). An
// order's BillState: 0 unpaid -> 1 paid (PayApi.settle) -> 2 shipped (StubServer.ship) -> 3
// received (GetProductOrderPlease) -> 5 reviewed; 0 -> 4 cancelled (GetProductOrderAbolish).
// The app's Retrofit pages read and ask by their own codes (APP_STATES: 1 wait pay, 2 wait send,
// 3 wait get, 4 wait evaluate, 5 done, -10 cancelled; 0 asks for all, -1 for refunds).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class ShopApi {
    static final String[] STATE_NAMES = {"待付款", "待发货", "待收货", "待评价", "已取消", "已完成"};
    static final int[] APP_STATES = {1, 2, 3, 4, -10, 5};

    private ShopApi() {
    }

    /** A product by its id, or by the number of its id as the older lists hand it on (VolleyApi.number: pid 1 is p1). */
    static JsonObject product(Store s, String id) {
        for (JsonObject p : s.table("products")) if (VolleyApi.number(Store.str(p, "ProductId")).equals(id)) return p;
        return s.need("products", "ProductId", id);
    }

    static void register() {
        StubServer.route("Api/Product/GetProductCateList", (r, s) -> Reply.data(Store.array(s.where("productCates", "ParentId", "0"))));
        StubServer.route("Api/Product/GetProductCateListByParentId", (r, s) -> Reply.data(Store.array(s.where("productCates", "ParentId", r.need("parentid")))));
        StubServer.route("Api/Product/GetListByCateId", (r, s) -> {
            JsonObject q = r.get("queryJson").isEmpty() ? new JsonObject() : new JsonParser().parse(r.get("queryJson")).getAsJsonObject();
            // the class the request names (CommodityNewActivity: a sub-class as ProductCateMenusId, "全部" its parent as
            // ProductCateId): its products, a parent's being its sub-classes' ones
            String cate = Store.str(q, "ProductCateMenusId").isEmpty() ? Store.str(q, "ProductCateId").isEmpty() ? Store.str(q, "cateId")
                    : Store.str(q, "ProductCateId") : Store.str(q, "ProductCateMenusId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.table("products")) {
                JsonObject c = s.find("productCates", "ProductCateId", Store.str(p, "ProductCateId"));
                if (cate.isEmpty() || cate.equals(Store.str(p, "ProductCateId")) || c != null && cate.equals(Store.str(c, "ParentId"))) rows.add(p);
            }
            return paged(rows, q.has("page") ? q.get("page").getAsInt() : 1, q.has("rows") ? q.get("rows").getAsInt() : 20);
        });
        StubServer.route("Api/Product/GetNewPageList", (r, s) -> Reply.data(Store.page(s.where("products", "IsNew", "1"), 1, r.num("pagerows", 10))));
        StubServer.route("Api/Product/GetHotPageList", (r, s) -> Reply.data(Store.page(s.where("products", "IsHot", "1"), 1, r.num("pagerows", 10))));
        StubServer.route("Api/Product/GetPageList", (r, s) -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : s.table("products"))
                if (Store.str(p, "FullName").contains(r.get("searchvalue")) || Store.str(p, "Keywords").contains(r.get("searchvalue"))) hits.add(p);
            return Reply.data(Store.array(hits)); // SearchActivity reads Data as the list (ProductHotSendModel)
        });
        StubServer.route("Api/Product/GetEntityById", (r, s) -> {
            JsonObject p = product(s, r.need("productid"));
            if (s.userByToken(r.token) != null) footprint(s, r.userId(), p);
            return Reply.data(p.deepCopy());
        });

        StubServer.route("Api/ShopCart/GetList", (r, s) -> paged(s.mine("cart", r.userId()), r.num("page", 1), r.num("pagerows", 20)));
        StubServer.route("Api/ShopCart/Add", (r, s) -> {
            String uid = r.userId();
            JsonObject p = s.need("products", "ProductId", r.need("productid"));
            int qty = r.num("qty", 1); // the cart's "-" sends -1
            for (JsonObject c : s.mine("cart", uid))
                if (Store.str(c, "ProductId").equals(Store.str(p, "ProductId"))) {
                    if ((int) Store.dbl(c, "Qty") + qty < 1) throw new Fail("1", "bad qty");
                    c.addProperty("Qty", (int) Store.dbl(c, "Qty") + qty);
                    return Reply.data(c.deepCopy());
                }
            if (qty <= 0) throw new Fail("1", "bad qty");
            JsonObject c = p.deepCopy();
            c.addProperty("ShopCartId", s.newId());
            c.addProperty("customerId", uid);
            c.addProperty("Qty", qty);
            c.addProperty("CreateDate", PayApi.now());
            return Reply.data(s.add("cart", c).deepCopy());
        });
        StubServer.route("Api/ShopCart/DeleteMutil", (r, s) -> {
            String uid = r.userId();
            for (String id : r.need("idList").split(",")) {
                JsonObject c = s.need("cart", "ShopCartId", id.trim());
                if (!Store.str(c, "customerId").equals(uid)) throw new Fail("1", "unknown ShopCartId " + id);
                s.remove("cart", "ShopCartId", id.trim());
            }
            return Reply.data(null);
        });

        StubServer.route("Api/Order/PostageCalculate", (r, s) -> {
            JsonArray lines = lines(r, s);
            double sum = 0, fee = postage(s, lines);
            int count = 0;
            for (JsonElement e : lines) {
                sum += Store.dbl(e.getAsJsonObject(), "Price") * Store.dbl(e.getAsJsonObject(), "Qty");
                count += (int) Store.dbl(e.getAsJsonObject(), "Qty");
            }
            JsonArray out = new JsonArray();
            out.add(Reply.obj("ItemName", "快递", "ItemValue", String.valueOf(fee), "ProCount", count, "CustomerPoint", points(lines),
                    "YPayedAmounts", sum + fee, "TPayedAmounts", sum + fee, "firstFee", fee));
            return Reply.data(out);
        });
        StubServer.route("Api/Order/Create", ShopApi::create);
        StubServer.route("Api/Order/GetMyProductOrder", (r, s) -> {
            List<JsonObject> out = new ArrayList<>();
            int state = r.num("BillState", 0);
            for (JsonObject o : s.mine("productOrders", r.userId()))
                if (state == 0 || state == -1 ? state == 0 || Store.dbl(o, "refundCounts") > 0 : state == APP_STATES[(int) Store.dbl(o, "BillState")]) out.add(view(o));
            return paged(out, r.num("Page", 1), r.num("Rows", 10));
        });
        StubServer.route("Api/Order/GetMyProductOrderDetails", (r, s) -> Reply.data(Reply.obj("total", 1, "data", view(mine(r, s)))));
        StubServer.route("Api/Order/GetProductOrderPlease", (r, s) -> move(mine(r, s), 2, 3));
        StubServer.route("Api/Order/GetProductOrderAbolish", (r, s) -> move(mine(r, s), 0, 4));
        StubServer.route("Api/Order/DeleteOrder", (r, s) -> {
            JsonObject o = mine(r, s);
            int st = (int) Store.dbl(o, "BillState");
            if (st != 3 && st != 4 && st != 5) throw new Fail("1", "order can't be deleted now");
            s.remove("productOrders", "orderId", Store.str(o, "orderId"));
            return Reply.data(null);
        });
        StubServer.route("Api/Order/ProductOrderReviews", (r, s) -> {
            if (r.body == null) throw new Fail("1", "missing review");
            String id = r.body.has("OrderId") ? r.body.get("OrderId").getAsString() : "";
            JsonObject o = s.need("productOrders", "orderId", id);
            if (!Store.str(o, "customerId").equals(r.userId())) throw new Fail("1", "unknown OrderId " + id);
            move(o, 3, 5);
            JsonObject rev = r.body.deepCopy();
            JsonObject first = o.getAsJsonArray("orderEntryEntity").get(0).getAsJsonObject();
            rev.addProperty("reviewId", s.newId());
            rev.addProperty("tradeName", Store.str(first, "ProductName"));
            rev.addProperty("tradePic", Store.str(first, "pic"));
            if (!rev.has("content")) rev.addProperty("content", rev.has("Pro_OrederList") && rev.getAsJsonArray("Pro_OrederList").size() > 0
                    ? Store.str(rev.getAsJsonArray("Pro_OrederList").get(0).getAsJsonObject(), "Description") : Store.str(rev, "Content"));
            rev.addProperty("customerId", r.userId());
            rev.addProperty("CreateDate", PayApi.now());
            s.add("productReviews", rev);
            return Reply.data(null);
        });
        StubServer.route("Api/User/GetAllOrdersState", (r, s) -> {
            String uid = r.userId();
            JsonArray product = new JsonArray(), service = new JsonArray();
            for (int i = 0; i < STATE_NAMES.length; i++)
                product.add(Reply.obj("BillState", APP_STATES[i], "Counts", Store.where(s.mine("productOrders", uid), "BillState", i).size(), "Type", 1));
            for (int i = 0; i < OrderApi.STATE_NAMES.length; i++)
                service.add(Reply.obj("BillState", i, "Counts", Store.where(s.mine("serviceOrders", uid), "billState", i).size(), "Type", 2));
            return Reply.data(Reply.obj("orderState", product, "orderServceState", service));
        });
    }

    /** An order as the app's pages read it: its state in their codes. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("BillState", APP_STATES[(int) Store.dbl(o, "BillState")]);
        return v;
    }

    private static JsonObject paged(List<JsonObject> rows, int page, int size) {
        return Reply.data(Reply.obj("total", rows.size(), "data", Store.page(rows, page, size)));
    }

    static void setState(JsonObject o, int state) {
        o.addProperty("BillState", state);
        o.addProperty("BillStateName", STATE_NAMES[state]);
    }

    private static JsonObject move(JsonObject o, int from, int to) {
        if ((int) Store.dbl(o, "BillState") != from) throw new Fail("1", "order is " + Store.str(o, "BillStateName"));
        setState(o, to);
        return Reply.data(null);
    }

    private static JsonObject mine(Req r, Store s) {
        JsonObject o = s.need("productOrders", "orderId", r.need("OrderId"));
        if (!Store.str(o, "customerId").equals(r.userId())) throw new Fail("1", "unknown OrderId " + r.get("OrderId"));
        return o;
    }

    /** The order lines of a {Pro:[{ProductId, Qty}]} body, priced from the store. */
    private static JsonArray lines(Req r, Store s) {
        if (r.body == null || !r.body.has("Pro")) throw new Fail("1", "missing field Pro");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray("Pro")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s.need("products", "ProductId", line.get("ProductId").getAsString());
            int qty = line.has("Qty") ? line.get("Qty").getAsInt() : 1;
            if (qty <= 0 || qty > Store.dbl(p, "Inventory")) throw new Fail("1", "not enough in stock: " + Store.str(p, "FullName"));
            out.add(Reply.obj("OrderEntryId", s.newId(), "ProductId", Store.str(p, "ProductId"), "ProductName", Store.str(p, "FullName"),
                    "Qty", qty, "Price", Store.dbl(p, "CustomerPrice"), "UnitId", Store.str(p, "UnitId"), "pic", Store.str(p, "Pic_top"),
                    "Point", (int) Store.dbl(p, "Point"), "CustomerPoint", (int) Store.dbl(p, "CustomerPoint")));
        }
        return out;
    }

    /** The points that an order's lines take at most (CustomerPoint a piece, 10 points a yuan). */
    private static int points(JsonArray lines) {
        int points = 0;
        for (JsonElement e : lines) points += (int) (Store.dbl(e.getAsJsonObject(), "CustomerPoint") * Store.dbl(e.getAsJsonObject(), "Qty"));
        return points;
    }

    /** A signed-in user has looked at a product: its footprint (one a product) moves to now, newest first. */
    private static void footprint(Store s, String uid, JsonObject p) {
        JsonObject f = null;
        for (JsonObject o : s.mine("footmarks", uid)) if (Store.str(o, "pid").equals(Store.str(p, "ProductId"))) f = o;
        if (f == null) f = Reply.obj("hid", s.newId(), "customerId", uid, "pid", Store.str(p, "ProductId"));
        else s.remove("footmarks", "hid", Store.str(f, "hid"));
        f.addProperty("productName", Store.str(p, "FullName"));
        f.addProperty("pic", Store.str(p, "Pic_top"));
        f.addProperty("vipPrice", String.format("%.2f", Store.dbl(p, "CustomerPrice")));
        f.addProperty("historyTime", PayApi.now());
        s.add("footmarks", f);
    }

    /** Postage from the seed's rule: free from a total, a flat fee below it. */
    private static double postage(Store s, JsonArray lines) {
        double total = 0;
        for (JsonElement e : lines) total += Store.dbl(e.getAsJsonObject(), "Price") * Store.dbl(e.getAsJsonObject(), "Qty");
        JsonObject rule = s.config.getAsJsonObject("postage");
        return total >= Store.dbl(rule, "freeFrom") ? 0 : Store.dbl(rule, "fee");
    }

    private static JsonObject create(Req r, Store s) {
        JsonObject u = r.user();
        String uid = Store.str(u, "userId");
        JsonArray lines = lines(r, s);
        JsonObject addr = null;
        for (JsonObject a : s.mine("addresses", uid)) if (Store.str(a, "isDefault").equals("1")) addr = a;
        if (addr == null) throw new Fail("1", "no delivery address");
        double sum = 0;
        int count = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            sum += Store.dbl(l, "Price") * Store.dbl(l, "Qty");
            count += (int) Store.dbl(l, "Qty");
            JsonObject p = s.need("products", "ProductId", Store.str(l, "ProductId"));
            p.addProperty("Inventory", Store.dbl(p, "Inventory") - Store.dbl(l, "Qty"));
            p.addProperty("SaledCount", String.valueOf((int) (Store.dbl(p, "SaledCount") + Store.dbl(l, "Qty"))));
            synchronized (s) {
                s.table("cart").removeIf(c -> Store.str(c, "customerId").equals(uid) && Store.str(c, "ProductId").equals(Store.str(l, "ProductId")));
            }
        }
        double fee = postage(s, lines);
        String id = s.newId();
        JsonObject o = Reply.obj("orderId", id, "OrderId", id, "EnCode", "P" + id, "code", "P" + id, "customerId", uid,
                "CustomerName", Store.str(u, "realName"), "CreateDate", PayApi.now(), "LeaveWord", r.body.has("leaveword") ? r.body.get("leaveword").getAsString() : "",
                "ReceiverName", Store.str(addr, "receiverName"), "ReceiverMobile", Store.str(addr, "mobile"),
                "ReceiverAddress", Store.str(addr, "address"), "Province_", Store.str(addr, "_province"), "City_", Store.str(addr, "_city"),
                "Area_", Store.str(addr, "_area"), "ExpressFee", fee, "Expressfee", fee, "DiscountSum", 0, "PayedPoints", points(lines),
                "YPayedAmounts", sum + fee, "TPayedAmounts", sum + fee, "totalAmount", sum + fee, "isPaid", 0, "tradeType", 1, "OrderCount", count, "orderEntryEntity", lines);
        setState(o, 0);
        s.add("productOrders", o);
        return Reply.data(Reply.obj("orderid", id, "encodeId", "P" + id, "payedpoints", points(lines), "tpayedamounts", sum + fee));
    }
}
