package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): one parsed request. Query, form, JSON-body
// and multipart text parts all land in one case-insensitive parameter map; file parts are kept
// apart; the signed-in user comes from the "Token" header (utils/apiutil/CacheInterceptor).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Req {
    static final class Part {
        final String name, fileName, contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method, path;
    String token;
    final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final List<Part> files = new ArrayList<>();
    JsonObject body;
    private final Store store;

    Req(HttpExchange ex, Store store) throws Exception {
        this.store = store;
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        String t = ex.getRequestHeaders().getFirst("Token");
        token = t == null ? "" : t;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length == 0) return;
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            // the upload form carries its token as a part ("Token")
            if (token.isEmpty()) token = get("Token");
            return;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            body = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        } else {
            parseForm(text);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            // Retrofit sends an array field (idList) as repeated keys: join them with commas.
            params.put(k, params.containsKey(k) ? params.get(k) + "," + v : v);
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                String ct = "application/octet-stream";
                for (String h : headers.split("\r\n"))
                    if (h.toLowerCase().startsWith("content-type:")) ct = h.substring(13).trim();
                files.add(new Part(name, fileName, ct, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** A parameter, or "" when absent. */
    String get(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    /** A parameter the call cannot do without: its absence is the caller's error reply. */
    String need(String... names) {
        String v = get(names);
        if (v.isEmpty()) throw new Fail("1", "missing field " + names[0]);
        return v;
    }

    int num(String name, int dflt) {
        String v = get(name);
        try {
            return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    double money(String name) {
        String v = get(name);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("1", "bad number " + name);
        }
    }

    /** The signed-in user; without a valid token the caller gets 202 (ProgressSubscriber: log out). */
    JsonObject user() {
        JsonObject u = store.userByToken(token);
        if (u == null) throw new Fail("202", "not signed in");
        return u;
    }

    String userId() {
        return user().get("userId").getAsString();
    }
}
