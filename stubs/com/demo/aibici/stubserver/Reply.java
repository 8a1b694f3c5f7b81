package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): the reply envelopes. Every reply carries
// {status:{code,desc}} because utils/rx/RxTransformers reads status.code first ("0" is success,
// 201/203-206 pass through to the caller, anything else is an error toast, 202 logs out). Newer
// models read "result"; the older ones (PwdCheckModel, MyWalletDataModel ...) read
// {StatusCode, Info, Data}.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {
    private Reply() {
    }

    static JsonObject status(String code, String desc) {
        JsonObject st = new JsonObject();
        st.addProperty("code", code);
        st.addProperty("desc", desc);
        JsonObject o = new JsonObject();
        o.add("status", st);
        return o;
    }

    /** New style: {status, result}. */
    static JsonObject ok(JsonElement result) {
        return with("0", "success", result);
    }

    static JsonObject with(String code, String desc, JsonElement result) {
        JsonObject o = status(code, desc);
        o.add("result", result);
        return o;
    }

    /** Old style: {status, StatusCode, Info, Data}. */
    static JsonObject data(JsonElement data) {
        JsonObject o = status("0", "success");
        o.addProperty("StatusCode", 200);
        o.addProperty("Info", "success");
        o.add("Data", data);
        return o;
    }

    /** For a path whose callers read either style: {status, result, StatusCode, Info, Data}. */
    static JsonObject both(JsonElement result, JsonElement data) {
        JsonObject o = data(data);
        o.add("result", result);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }
}
