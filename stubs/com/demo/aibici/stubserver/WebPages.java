package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): its web pages under Areas/H5/, which the
// app opens in its web views (ApiEndpoints.userId + "Areas/H5/..."). Each page is drawn from the
// store: a service's detail, an activity, the solutions of a request, a VIP card, an agreement;
// any other page of Areas/H5 answers with its name. Unknown ids answer 404.

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class WebPages {
    private WebPages() {
    }

    /** The HTML of a page, or null when it names a record the store doesn't hold. */
    static String page(Store s, String path, String rawQuery) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        String page = path.substring("Areas/H5/".length());
        StringBuilder body = new StringBuilder();
        String title;
        if (page.equals("ServiceReservation/serviceDetail.html")) {
            JsonObject svc = s.find("services", "serviceId", q.getOrDefault("serviceId", ""));
            if (svc == null) return null;
            title = Store.str(svc, "fullName");
            body.append(p(Store.str(svc, "description"))).append(p("¥" + Store.str(svc, "price"))).append(img(Store.str(svc, "picture")));
        } else if (page.equals("Activity/index.html")) {
            JsonObject a = s.find("activities", "businessActivityId", q.getOrDefault("activity", ""));
            if (a == null) return null;
            title = Store.str(a, "fullName");
            body.append(p(Store.str(a, "shortDesc"))).append(p("¥" + Store.str(a, "activityPrice"))).append(img(Store.str(a, "bannerPictureUrl")));
        } else if (page.startsWith("SchemeSelection/")) {
            title = "方案";
            for (JsonObject sol : s.table("solutions")) {
                String req = q.getOrDefault("RequirementId", ""), id = q.getOrDefault("SolutionId", "");
                if ((req.isEmpty() || req.equals(Store.str(sol, "requirementId"))) && (id.isEmpty() || id.equals(Store.str(sol, "solutionId"))))
                    body.append(p(Store.str(sol, "enCode") + " " + Store.str(sol, "fullName") + " ¥" + Store.str(sol, "price")));
            }
            if (body.length() == 0) return null;
        } else if (page.equals("MembershipCard/detail.html")) {
            JsonObject c = s.find("vipCards", "businessCardId", q.getOrDefault("cardId", ""));
            if (c == null) return null;
            title = Store.str(c, "fullName");
            body.append(p(Store.str(c, "description"))).append(p("¥" + Store.str(c, "price"))).append(img(Store.str(c, "mainPictureUrl")));
            for (JsonObject b : s.where("cardBenefits", "businessCardId", Store.str(c, "businessCardId")))
                body.append(p(Store.str(b, "benefitName")));
        } else if (page.equals("Information/detail.html")) {
            JsonObject i = s.find("information", "id", q.getOrDefault("id", ""));
            if (i == null) return null;
            title = Store.str(i, "title");
            body.append(p(Store.str(i, "informationContent")));
        } else {
            title = page.replace(".html", "");
            for (Map.Entry<String, String> e : q.entrySet()) body.append(p(e.getKey() + ": " + e.getValue()));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
    }

    private static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    private static String img(String url) {
        return url.isEmpty() ? "" : "<img src=\"" + esc(url) + "\">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
