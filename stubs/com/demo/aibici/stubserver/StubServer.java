package com.demo.aibici.stubserver;

// Stand-in for the app's own server, which can't be had: the host behind ApiEndpoints.userToken
// (Retrofit, utils/apiutil/ApiService) and ApiConfig's paths (Volley, base.network.HttpUtils,
// VolleyApi).
// A JDK com.sun.net.httpserver on 127.0.0.1 with an in-memory store seeded from seed.json. Each
// area of the app is a small class that routes its paths here (HomeApi, LoginApi, UserApi ...);
// the answers are computed from the request and the store. Uploads are served back under /files/,
// the web pages under /Areas/H5/ (WebPages).

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    interface Handler {
        JsonObject handle(Req r, Store s) throws Exception;
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static HttpServer server;
    private static Store store;

    private StubServer() {
    }

    static void route(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) with a fresh store; returns the port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        if (routes.isEmpty()) {
            HomeApi.register();
            LoginApi.register();
            UserApi.register();
            OrderApi.register();
            PayApi.register();
            CardApi.register();
            ShopApi.register();
            VolleyApi.register();
            VolleyOrders.register();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + s.getAddress().getPort() + "/");
        s.createContext("/", StubServer::serve);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The address the app's server setting points at, with a trailing slash. */
    public static String baseUrl() {
        return store.base;
    }

    /** The last SMS code sent to a phone (there is no SMS here), or null. */
    public static String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** The outside payer (WeChat/Alipay) has paid a trade (an order id or code, a card order or recharge code): it settles. */
    public static void setPaid(String tradeValue) {
        synchronized (store) {
            if (PayApi.findTrade(store, tradeValue) == null) throw new IllegalArgumentException("unknown trade " + tradeValue);
            PayApi.settle(store, tradeValue);
        }
    }

    /** The housekeeper has done the service: a paid service order (6) now waits for the user's confirmation (4). */
    public static void serviceDone(String orderServiceId) {
        synchronized (store) {
            JsonObject o = store.need("serviceOrders", "orderServiceId", orderServiceId);
            if (Store.str(o, "billState").equals("6")) OrderApi.setState(o, 4);
        }
    }

    /**
     * The user has asked the housekeeper for a service (by call or chat) and the housekeeper has
     * worked out a solution for it, as the solution page shows it. Returns {requirementId, solutionId}.
     */
    public static String[] proposeSolution(String phone, String serviceId, String name, double price) {
        synchronized (store) {
            JsonObject u = store.need("users", "mobile", phone);
            store.need("services", "serviceId", serviceId);
            String reqId = store.newId(), solId = store.newId();
            store.add("requirements", Reply.obj("requirementId", reqId, "customerId", Store.str(u, "userId"), "serviceId", serviceId,
                    "data", Reply.obj("serviceId", serviceId), "createDate", PayApi.now(), "state", 0));
            store.add("solutions", Reply.obj("solutionId", solId, "requirementId", reqId, "serviceId", serviceId, "fullName", name,
                    "price", price, "enCode", "SOL" + solId));
            return new String[]{reqId, solId};
        }
    }

    /** The business has handed a user a service coupon (value off from limitPrice up); returns its userCouponId. */
    public static String giveCoupon(String phone, String name, double value, double limitPrice) {
        synchronized (store) {
            JsonObject u = store.need("users", "mobile", phone);
            String id = store.newId();
            store.add("coupons", Reply.obj("userCouponId", id, "customerId", Store.str(u, "userId"), "couponName", name,
                    "description", name, "endUseTime", "2099-12-31", "category", "1", "state", "0", "useCondition", "{\"CanUseWhenGreaterThan\":" + limitPrice + "}",
                    "value", value, "limitPrice", limitPrice, "areaCode", "", "appJumpConfig", Reply.obj("code", 0, "tradeValue", "")));
            return id;
        }
    }

    /** The business points a banner (by its id) at a page: the jump code and value its tap follows. */
    public static void bannerJump(String bannerId, int code, String tradeValue) {
        synchronized (store) {
            store.need("banners", "businessAdvertiseId", bannerId).add("appJumpConfig", Reply.obj("code", code, "tradeValue", tradeValue));
        }
    }

    /** The business has credited a user points (10 points pay a yuan of a product that takes them). */
    public static void givePoints(String phone, int points) {
        synchronized (store) {
            JsonObject u = store.need("users", "mobile", phone);
            u.addProperty("points", Store.dbl(u, "points") + points);
        }
    }

    /** Time has passed: an unpaid service order was made more than PayApi.PAY_MINUTES ago, so its payment time has run out. */
    public static void payTimeRunsOut(String orderServiceId) {
        synchronized (store) {
            JsonObject o = store.need("serviceOrders", "orderServiceId", orderServiceId);
            long made = System.currentTimeMillis() - (PayApi.PAY_MINUTES + 1) * 60000L;
            o.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(made)));
        }
    }

    /** Copies of the rows of a table whose key holds value (the stand-in's records: feedbacks, serviceRefunds ...). */
    public static java.util.List<JsonObject> rows(String table, String key, String value) {
        synchronized (store) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject o : store.where(table, key, value)) out.add(o.deepCopy());
            return out;
        }
    }

    /** A copy of a service order as the store holds it, or null. */
    public static JsonObject serviceOrder(String orderServiceId) {
        synchronized (store) {
            JsonObject o = store.find("serviceOrders", "orderServiceId", orderServiceId);
            return o == null ? null : o.deepCopy();
        }
    }

    /** A copy of a user's record (balance, pay password tries ...), found by phone, or null. */
    public static JsonObject user(String phone) {
        synchronized (store) {
            JsonObject u = store.find("users", "mobile", phone);
            return u == null ? null : u.deepCopy();
        }
    }

    /** Puts back fields of a user's record from a copy that user(phone) gave (a test that renames the shared seed user undoes it). */
    public static void restoreUser(JsonObject copy, String... keys) {
        synchronized (store) {
            JsonObject u = store.find("users", "mobile", copy.get("mobile").getAsString());
            for (String key : keys) u.add(key, copy.get(key));
        }
    }

    /** The server has sent a user a message (type 1 system, 2 notice), unread; returns its contentId. */
    public static String sendMessage(String phone, String type, String title, String content) {
        synchronized (store) {
            JsonObject u = store.need("users", "mobile", phone);
            String id = store.newId();
            store.add("messages", Reply.obj("contentId", id, "customerId", Store.str(u, "userId"), "type", type, "title", title,
                    "content", content, "createDate", PayApi.now(), "isRead", 1));
            return id;
        }
    }

    /** The user's messages as the store holds them (copies). */
    public static java.util.List<JsonObject> messages(String phone) {
        synchronized (store) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject m : store.mine("messages", Store.str(store.need("users", "mobile", phone), "userId"))) out.add(m.deepCopy());
            return out;
        }
    }

    /** The housekeeper has handled a user's call (found by its description): in hand (1) -> awaits evaluation (2). Returns a copy. */
    public static JsonObject commandDone(String phone, String description) {
        synchronized (store) {
            String uid = Store.str(store.need("users", "mobile", phone), "userId");
            for (JsonObject c : store.where("commands", "uid", uid))
                if (Store.str(c, "description").equals(description) && Store.str(c, "state").equals("1")) {
                    c.addProperty("state", "2");
                    c.addProperty("stateName", "待评价");
                    c.addProperty("updateTime", VolleyApi.dayTime(PayApi.now()));
                    return c.deepCopy();
                }
            throw new IllegalArgumentException("no call in hand: " + description);
        }
    }

    /** The mall has shipped a paid product order (1 -> 2). */
    public static void ship(String orderId) {
        synchronized (store) {
            JsonObject o = store.need("productOrders", "orderId", orderId);
            if (Store.str(o, "BillState").equals("1")) ShopApi.setState(o, 2);
        }
    }

    /** A new version of the app is out (forced 1 = must update): the update check names it and files/app.apk serves the package. */
    public static void release(String version, String description, int forced, byte[] apk) {
        synchronized (store) {
            JsonObject u = store.config.getAsJsonObject("upgrade");
            u.addProperty("newVersion", version);
            u.addProperty("description", description);
            u.addProperty("forced", forced);
            store.uploads.put("app.apk", new Req.Part("file", "app.apk", "application/vnd.android.package-archive", apk));
        }
    }

    private static void serve(HttpExchange ex) {
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring(7));
                return;
            }
            if (path.startsWith("/Areas/H5/")) {
                String html = WebPages.page(store, path.substring(1), ex.getRequestURI().getRawQuery());
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, store);
            Handler h = routes.get(r.path.toLowerCase());
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // one request at a time: the store's records are plain JSON objects
            try {
                synchronized (store) {
                    reply = h.handle(r, store);
                }
            } catch (Fail f) {
                reply = Reply.status(f.code, f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    /** An upload is sent back as stored; a seeded picture (files/seed/...) is drawn as a plain tile. */
    private static void sendFile(HttpExchange ex, String name) throws Exception {
        Req.Part p;
        synchronized (store) {
            p = store.uploads.get(name);
        }
        if (p != null) {
            send(ex, 200, p.contentType, p.data);
        } else if (name.startsWith("seed/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
