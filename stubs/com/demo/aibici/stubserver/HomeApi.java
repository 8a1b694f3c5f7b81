package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the splash and home screens and the service
// catalogue. Banners (WelcomeActivity, NewQualityActivity -> NewBannerModel), the service classes
// and their services (NewTopTitleModel, QualitydataModel), activities (NewActivityBeanDataModel),
// the update check (NewMyAppUpdateModel), areas, search and the public page addresses.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {
    private HomeApi() {
    }

    static void register() {
        StubServer.route("Api/Home/GetAdvertiseList", HomeApi::banners);
        StubServer.route("Api/Advertise/GetList", (r, s) -> Reply.ok(Store.array(
                s.where("banners", "advertisePosition", r.need("positionNo")))));
        StubServer.route("Api/Home/Logging", (r, s) -> {
            JsonObject row = Reply.obj("logId", s.newId());
            for (String k : r.params.keySet()) row.addProperty(k, r.params.get(k));
            s.add("advertiseLogs", row);
            return Reply.ok(Reply.obj("logId", Store.str(row, "logId")));
        });
        StubServer.route("Api/Public/GetAllCateList", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject top : s.where("cates", "parentId", "0")) {
                JsonObject t = top.deepCopy();
                JsonArray subs = new JsonArray();
                for (JsonObject c : s.where("cates", "parentId", Store.str(top, "serviceId"))) {
                    JsonObject row = c.deepCopy();
                    row.add("serviceList", services(s, inArea(s.where("services", "parentId", Store.str(c, "serviceId")), r.get("city"))));
                    subs.add(row);
                }
                t.add("childList", subs);
                out.add(t);
            }
            return Reply.ok(out);
        });
        StubServer.route("Api/Service/GetPageList", (r, s) -> Reply.ok(services(s, inArea(s.table("services"), r.get("city")))));
        StubServer.route("Api/Service/GetTopCateList", (r, s) -> Reply.ok(Store.array(s.where("cates", "parentId", "0"))));
        StubServer.route("Api/Service/GetServiceList", HomeApi::classesWithServices);
        StubServer.route("Api/Service/GetListByParentId", (r, s) -> Reply.ok(services(s,
                inArea(s.where("services", "parentId", r.need("parentid")), r.get("city")))));
        StubServer.route("Api/Service/GetServiceHot", (r, s) -> Reply.ok(services(s,
                inArea(s.where("services", "hot", "1"), r.get("areaCode")))));
        StubServer.route("Api/Service/GetRecommendService", (r, s) -> Reply.ok(services(s,
                inArea(s.where("services", "recommend", "1"), r.get("city")))));
        StubServer.route("Api/Service/GetEntityById", (r, s) -> Reply.ok(service(s, s.need("services", "serviceId", r.need("serviceid")))));
        StubServer.route("Api/Service/GetServiceInfo", (r, s) -> Reply.ok(service(s, s.need("services", "serviceId", r.need("serviceId")))));
        StubServer.route("Api/Activity/GetList", (r, s) -> Reply.ok(Store.page(
                inArea(s.table("activities"), r.get("areaCode")), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/Activity/GetBaseInfo", (r, s) -> Reply.ok(
                s.need("activities", "businessActivityId", r.need("businessActivityId")).deepCopy()));
        StubServer.route("Api/Home/GetUpgradeInfo", (r, s) -> Reply.ok(s.config.getAsJsonObject("upgrade").deepCopy()));
        StubServer.route("Api/Public/GetUpdateInfo", (r, s) -> Reply.ok(s.config.getAsJsonObject("upgrade").deepCopy()));
        StubServer.route("Api/Home/GetAreaList", (r, s) -> Reply.ok(Store.array(s.table("areas"))));
        StubServer.route("Api/Home/GetAreaHot", (r, s) -> Reply.ok(Store.array(cities(s, "hot"))));
        StubServer.route("Api/Public/GetServiceCities", (r, s) -> Reply.ok(Store.array(cities(s, "serviced"))));
        StubServer.route("Api/Public/GetPermanentPlace", (r, s) -> Reply.ok(Store.array(s.table("areas"))));
        StubServer.route("Api/Service/GetServiceIndex", (r, s) -> Reply.ok(Store.array(s.table("serviceIndexes"))));
        StubServer.route("Api/Public/GetHotSearchList", (r, s) -> Reply.ok(Store.array(s.table("hotSearches"))));
        StubServer.route("Api/Search/GetHistory", (r, s) -> {
            JsonArray words = new JsonArray();
            for (JsonObject h : s.mine("searchHistory", r.userId()))
                if (!words.contains(h.get("searchValue"))) words.add(h.get("searchValue"));
            return Reply.ok(words);
        });
        StubServer.route("Api/Search/GetSearchList", HomeApi::search);
        StubServer.route("Api/Service/GetListBySearch", HomeApi::search);
        for (String page : new String[]{"Solution", "Agreement", "WorkOrder", "RechargeClause", "CustomerRight", "PointRule",
                "AboutUs", "Questionnaire"})
            StubServer.route("Api/Public/Get" + page + "Url", (r, s) -> Reply.ok(s.config.getAsJsonObject("pages").get(page)));
    }

    /** Banners of one type and position; an empty area means the banner shows everywhere. */
    private static JsonObject banners(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.where("banners", "advertiseType", r.need("AdvertiseType")))
            if (Store.str(b, "advertisePosition").equals(r.need("AdvertisePosition"))) out.add(b);
        return Reply.ok(Store.array(inArea(out, r.get("areaCode"))));
    }

    /** The cities (second level of the area tree) with the flag set, without their districts. */
    private static List<JsonObject> cities(Store s, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.table("areas"))
            for (com.google.gson.JsonElement e : p.getAsJsonArray("sub")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("sub");
                if (Store.str(c, flag).equals("1")) out.add(c);
            }
        return out;
    }

    /** A service as the lists show it: requirements is how many have asked for it ("N人"). */
    static JsonObject service(Store s, JsonObject svc) {
        JsonObject o = svc.deepCopy();
        String id = Store.str(svc, "serviceId");
        o.addProperty("requirements", (int) Store.dbl(svc, "requestCount") + s.where("requirements", "serviceId", id).size()
                + s.where("serviceOrders", "serviceId", id).size());
        return o;
    }

    static JsonArray services(Store s, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(service(s, o));
        return a;
    }

    static List<JsonObject> inArea(List<JsonObject> rows, String area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            String a = Store.str(o, "areaCode");
            if (area.isEmpty() || a.isEmpty() || a.equals(area)) out.add(o);
        }
        return out;
    }

    /** The sub-classes of one top class, each with the services it holds in the area. */
    private static JsonObject classesWithServices(Req r, Store s) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.where("cates", "parentId", r.need("cateId"))) {
            JsonObject row = c.deepCopy();
            row.add("serviceList", services(s, inArea(s.where("services", "parentId", Store.str(c, "serviceId")), r.get("areaCode"))));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** Services whose name or keywords hold the search text; a signed-in search is kept in the history. */
    private static JsonObject search(Req r, Store s) {
        String text = r.need("searchValue");
        if (s.userByToken(r.token) != null)
            s.add("searchHistory", Reply.obj("id", s.newId(), "customerId", r.userId(), "searchValue", text));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : inArea(s.table("services"), r.get("areaCode", "City")))
            if (Store.str(o, "fullName").contains(text) || Store.str(o, "keywords").contains(text)) hits.add(o);
        return Reply.ok(services(s, hits));
    }
}
