package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): its in-memory database. Collections of JSON
// records seeded from seed.json (beside this file), plus sign-in codes, tokens and uploads.
// "{base}" in the seed becomes this server's own address.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject config;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Req.Part> uploads = new HashMap<>();
    final String base;
    private final AtomicLong ids = new AtomicLong(10000);

    Store(String base) throws Exception {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            text = in != null ? new String(readAll(in), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/com/demo/aibici/stubserver/seed.json")), StandardCharsets.UTF_8);
        }
        JsonObject seed = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Rows whose key equals value ("" or null value: all rows). */
    synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table))
            if (value == null || value.isEmpty() || value.equals(str(o, key))) out.add(o);
        return out;
    }

    /** Rows of a list whose key holds the number. */
    static List<JsonObject> where(List<JsonObject> rows, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (!str(o, key).isEmpty() && (int) dbl(o, key) == value) out.add(o);
        return out;
    }

    synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject o : table(table)) if (value.equals(str(o, key))) return o;
        return null;
    }

    /** A row the call names by id; an unknown id is the caller's error reply. */
    JsonObject need(String table, String key, String value) {
        JsonObject o = find(table, key, value);
        if (o == null) throw new Fail("1", "unknown " + key + " " + value);
        return o;
    }

    synchronized JsonObject add(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    synchronized boolean remove(String table, String key, String value) {
        return table(table).removeIf(o -> value.equals(str(o, key)));
    }

    /** The rows of one user (customerId), newest first. */
    synchronized List<JsonObject> mine(String table, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (userId.equals(str(o, "customerId"))) out.add(0, o);
        return out;
    }

    synchronized JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    synchronized String issueToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o.deepCopy());
        return a;
    }

    /** One page of rows (page counts from 1). */
    static JsonArray page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size), to = Math.min(rows.size(), from + size);
        return array(from < to ? rows.subList(from, to) : new ArrayList<>());
    }
}
