package com.demo.aibici.base.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The Volley helper of the older screens. A screen subclasses it with its callbacks, asks it for a
 * request with a tag, an address (ApiConfig.apiHost + a path) and the parameters, and queues the
 * request on MyAppLication. The parameters are posted as a JSON object; the JSON object that comes
 * back is handed to onSuccess with the tag, a failure to onError with the tag.
 */
public class HttpUtils {

    protected Context context;

    public HttpUtils(Context context) {
        this.context = context;
    }

    /** A JSON request: posts params to url and answers onSuccess/onError under tag. */
    public Request<JSONObject> getJsonRequest(final String tag, String url, Map<String, ?> params) {
        // A null map posts an empty JSON object {} instead of failing.
        JSONObject body = new JSONObject(params == null ? new HashMap<String, Object>() : params);
        // Logs the address and the whole body under the request's tag.
        LogUtils.debug(tag, url + " " + body);
        // Always a POST, whatever the calling method's name.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        onSuccess(tag, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onError(tag, error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley's default header map is empty and cannot be changed, so it is copied
                // before the app's headers are added.
                Map<String, String> headers = new HashMap<>(super.getHeaders());
                // App headers are added only when the application and its header map exist. They
                // replace any default header of the same name.
                if (MyAppLication.getInstance() != null && MyAppLication.getInstance().getHeaders() != null) {
                    headers.putAll(MyAppLication.getInstance().getHeaders());
                }
                return headers;
            }
        };
        // The same tag reaches the callbacks and lets the queue cancel the screen's requests by
        // tag.
        request.setTag(tag);
        return request;
    }

    /**
     * The other names below all build the same JSON POST.
     */
    public Request<JSONObject> postJsonRequest(String tag, String url, Map<String, ?> params) {
        return getJsonRequest(tag, url, params);
    }

    public Request<JSONObject> buildRequest(String tag, String url, Map<String, ?> params) {
        return getJsonRequest(tag, url, params);
    }

    public Request<JSONObject> createRequest(String tag, String url, Map<String, ?> params) {
        return getJsonRequest(tag, url, params);
    }

    /** The answer of the request named tag (a JSONObject); by default handed to onResponse. */
    public void onSuccess(String tag, Object response) {
        // A screen overrides either this or onResponse. Overriding onSuccess without calling super
        // means onResponse is never called.
        onResponse(tag, response);
    }

    /** The answer of the request named tag, for the screens that override this name. */
    public void onResponse(String tag, Object response) {
        LogUtils.debug(tag, response);
    }

    /** The failure of the request named tag. */
    public void onError(String tag, VolleyError error) {
        // By default a failure is only logged; the screen sees nothing unless it overrides this.
        LogUtils.error(tag, error);
    }
}
