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
        StubServer.route("Api/Advertise/GetList", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : s.where("banners", "advertisePosition", r.need("positionNo")))
                out.add(Reply.obj("AdvertiseId", Store.str(b, "businessAdvertiseId"), "PositionNo", (int) Store.dbl(b, "advertisePosition"),
                        "Pic", Store.str(b, "pictureUrl"), "DisplayScale", Store.dbl(b, "displayScale"), "AdvertiseTypeId", Store.str(b, "advertiseType"),
                        "LinkUrl", Store.str(b, "linkUrl"), "ServiceEnCode", Store.str(b, "serviceEnCode"), "ProductEnCode", Store.str(b, "productEnCode"),
                        "BeginDate", "", "EndDate", "", "SortCode", 0, "Description", Store.str(b, "fullName")));
            return Reply.data(out);
        });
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
            JsonArray old = new JsonArray();
            for (JsonObject top : s.where("cates", "parentId", "0")) old.add(oldTree(r, s, top, r.get("city"), 1));
            return Reply.both(out, old);
        });
        StubServer.route("Api/Service/GetPageList", (r, s) -> {
            JsonArray old = new JsonArray();
            for (JsonObject top : s.where("cates", "parentId", "0")) old.add(oldTree(r, s, top, r.get("city"), 2));
            return Reply.both(services(s, inArea(s.table("services"), r.get("city"))), old);
        });
        StubServer.route("Api/Public/GetRewardList", (r, s) -> Reply.data(Store.array(s.table("rewardValues"))));
        StubServer.route("Api/Service/GetTopCateList", (r, s) -> Reply.ok(Store.array(s.where("cates", "parentId", "0"))));
        StubServer.route("Api/Service/GetServiceList", HomeApi::classesWithServices);
        StubServer.route("Api/Service/GetListByParentId", (r, s) -> {
            List<JsonObject> rows = inArea(s.where("services", "parentId", r.need("parentid")), r.get("city"));
            if (rows.isEmpty()) rows = s.where("cates", "parentId", r.get("parentid"));
            return Reply.both(services(s, rows), oldServices(r, s, rows));
        });
        StubServer.route("Api/Service/GetServiceHot", (r, s) -> Reply.ok(services(s,
                inArea(s.where("services", "hot", "1"), r.get("areaCode")))));
        StubServer.route("Api/Service/GetRecommendService", (r, s) -> {
            List<JsonObject> rows = inArea(s.where("services", "recommend", "1"), r.get("city"));
            return Reply.both(services(s, rows), oldServices(r, s, rows));
        });
        StubServer.route("Api/Service/GetEntityById", (r, s) -> Reply.ok(service(s, s.need("services", "serviceId", r.need("serviceid")))));
        StubServer.route("Api/Service/GetServiceInfo", (r, s) -> {
            JsonObject svc = s.need("services", "serviceId", r.need("serviceId"));
            JsonObject res = service(s, svc);
            res.addProperty("bigPicture", Store.str(svc, "picture"));
            JsonArray info = new JsonArray();
            info.add(oldService(r, s, svc));
            JsonObject data = new JsonObject();
            data.add("serviceInfo", info);
            return Reply.both(res, data);
        });
        StubServer.route("Api/Activity/GetList", (r, s) -> Reply.ok(Store.page(
                inArea(s.table("activities"), r.get("areaCode")), r.num("page", 1), r.num("rows", 10))));
        StubServer.route("Api/Activity/GetBaseInfo", (r, s) -> Reply.ok(
                s.need("activities", "businessActivityId", r.need("businessActivityId")).deepCopy()));
        StubServer.route("Api/Home/GetUpgradeInfo", (r, s) -> Reply.ok(s.config.getAsJsonObject("upgrade").deepCopy()));
        StubServer.route("Api/Public/GetUpdateInfo", (r, s) -> {
            JsonObject u = s.config.getAsJsonObject("upgrade");
            return Reply.both(u.deepCopy(), Reply.obj("AppUpgradeId", "1", "AndroidIOS", r.get("system").isEmpty() ? "Android" : r.get("system"),
                    "OldVersion", "", "NewVersion", Store.str(u, "newVersion"), "LinkUrl", Store.str(u, "linkUrl"), "Description", Store.str(u, "description"), "Forced", (int) Store.dbl(u, "forced")));
        });
        StubServer.route("Api/Public/GetCountryCodeList", (r, s) -> Reply.ok(s.config.get("countryCodes")));
        StubServer.route("Api/Home/GetAreaList", (r, s) -> Reply.ok(Store.array(s.table("areas"))));
        StubServer.route("Api/Home/GetAreaHot", (r, s) -> Reply.ok(Store.array(cities(s, "hot"))));
        StubServer.route("Api/Public/GetServiceCities", (r, s) -> {
            JsonArray old = new JsonArray();
            for (JsonObject c : cities(s, "serviced")) old.add(city(c));
            return Reply.both(Store.array(cities(s, "serviced")), old);
        });
        StubServer.route("Api/Public/GetPermanentPlace", (r, s) -> {
            JsonArray hot = new JsonArray(), all = new JsonArray();
            for (JsonObject c : cities(s, "hot")) hot.add(city(c));
            for (JsonObject p : s.table("areas"))
                for (com.google.gson.JsonElement e : p.getAsJsonArray("sub")) all.add(city(e.getAsJsonObject()));
            JsonObject data = new JsonObject();
            data.add("hotcity", hot);
            data.add("allcity", all);
            return Reply.both(Store.array(s.table("areas")), data);
        });
        StubServer.route("Api/Service/GetServiceIndex", (r, s) -> Reply.ok(Store.array(s.table("serviceIndexes"))));
        StubServer.route("Api/Public/GetHotSearchList", (r, s) -> {
            JsonArray old = new JsonArray();
            for (JsonObject h : s.table("hotSearches"))
                old.add(Reply.obj("ServiceSearchId", Store.str(h, "id"), "SearchValue", Store.str(h, "searchValue"), "Times", (int) Store.dbl(h, "times"), "SearchType", 1));
            return Reply.both(Store.array(s.table("hotSearches")), old);
        });
        StubServer.route("Api/Search/GetHistory", (r, s) -> {
            JsonArray words = new JsonArray();
            for (JsonObject h : s.mine("searchHistory", r.userId()))
                if (!words.contains(h.get("searchValue"))) words.add(h.get("searchValue"));
            return Reply.ok(words);
        });
        StubServer.route("Api/Search/GetSearchList", (r, s) -> {
            JsonObject res = new JsonObject();
            res.add("serviceList", services(s, search(r, s, r.need("searchValue"), r.get("areaCode"))));
            return Reply.ok(res);
        });
        StubServer.route("Api/Service/GetListBySearch", (r, s) -> {
            List<JsonObject> hits = search(r, s, r.need("SearchValue"), r.get("City"));
            return Reply.both(services(s, hits), oldServices(r, s, hits));
        });
        for (String page : new String[]{"Solution", "Agreement", "WorkOrder", "RechargeClause", "CustomerRight", "PointRule",
                "AboutUs", "Questionnaire"})
            StubServer.route("Api/Public/Get" + page + "Url", (r, s) -> {
                // the older screens (ServerSureOrderActivity, MySettingActivity, MainMemberCenterActivity ...) read the address under "Info"
                JsonObject o = Reply.ok(s.config.getAsJsonObject("pages").get(page));
                o.add("Info", s.config.getAsJsonObject("pages").get(page));
                return o;
            });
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

    /**
     * A service or class in the older screens' PascalCase (SearchServiceModel, SecondLevelServerModel, AllClassNewModel ...).
     * IsFix 1 opens FixUrl on the device page, 2 a fixed web page (AllClassActivity); IsFavorite 1 is in the
     * signed-in user's collections; IsDirectAppoint 1 is booked straight from the list (seed isDirectAppoint).
     */
    static JsonObject oldService(Req r, Store s, JsonObject svc) {
        JsonObject o = service(s, svc);
        JsonObject u = s.userByToken(r.token);
        boolean liked = false;
        if (u != null) for (JsonObject f : s.mine("favorites", Store.str(u, "userId"))) liked |= Store.str(f, "serviceId").equals(Store.str(o, "serviceId"));
        return Reply.obj("ServiceId", Store.str(o, "serviceId"), "ParentId", Store.str(o, "parentId"), "ShortName", Store.str(o, "fullName"),
                "FullName", Store.str(o, "fullName"), "Keywords", Store.str(o, "keywords"), "Description", Store.str(o, "description"),
                "Story", "", "Clicks", 0, "RequireTemplate", "", "Layer", svc.has("picture") ? 3 : 2, "IsFix", (int) Store.dbl(o, "isFix"), "FixUrl", Store.str(o, "fixUrl"),
                "IsFavorite", liked ? "1" : "0", "Pic", Store.str(o, "picture"), "IsDirectAppoint", (int) Store.dbl(o, "isDirectAppoint"), "RequirementCount", (int) Store.dbl(o, "requirements"),
                "EnCode", Store.str(o, "serviceId"), "ServiceFee", (int) Store.dbl(o, "price"), "InfoUrl",
                s.base + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + Store.str(o, "serviceId"),
                "ShareUrl", s.base + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + Store.str(o, "serviceId"));
    }

    static JsonArray oldServices(Req r, Store s, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(oldService(r, s, o));
        return a;
    }

    /** A class with its sub-classes (and their services) under "Child", PascalCase. */
    private static JsonObject oldTree(Req r, Store s, JsonObject cate, String area, int depth) {
        JsonObject o = oldService(r, s, cate);
        JsonArray kids = new JsonArray();
        List<JsonObject> subs = s.where("cates", "parentId", Store.str(cate, "serviceId"));
        if (subs.isEmpty()) for (JsonObject svc : inArea(s.where("services", "parentId", Store.str(cate, "serviceId")), area)) kids.add(oldService(r, s, svc));
        else if (depth > 1) for (JsonObject c : subs) kids.add(oldTree(r, s, c, area, depth - 1));
        else for (JsonObject c : subs) kids.add(oldService(r, s, c));
        o.add("Child", kids);
        return o;
    }

    private static JsonObject city(JsonObject c) {
        return Reply.obj("AreaId", Store.str(c, "areaCode"), "AreaCode", Store.str(c, "areaCode"), "AreaName", Store.str(c, "areaName"));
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
    private static List<JsonObject> search(Req r, Store s, String text, String area) {
        if (s.userByToken(r.token) != null)
            s.add("searchHistory", Reply.obj("id", s.newId(), "customerId", r.userId(), "searchValue", text));
        JsonObject hot = s.find("hotSearches", "searchValue", text);
        if (hot != null) hot.addProperty("times", (int) Store.dbl(hot, "times") + 1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : inArea(s.table("services"), area))
            if (Store.str(o, "fullName").contains(text) || Store.str(o, "keywords").contains(text)) hits.add(o);
        return hits;
    }
}
