/*
 * Turns a Volley error object into a message string taken from resources. The checks run in order:
 * timeout first, then server or auth failure, whose HTTP status chooses between the network text
 * and the server text, then connection failure. Anything else, including null, falls back to the
 * generic network text because instanceof is false for null.
 */
package com.demo.aibici.utils.error;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.demo.aibici.R;

public class NetErrorMessages {

    public static String getErrorMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.str_timeout_error);
        }
        else if (isServerError(error))
        {
            return getServerErrorMessage(error,context);
        }
        else if (isNoConnectionError(error)) {
            return context.getResources().getString(R.string.str_noconnection_error);
        }
        return context.getResources().getString(R.string.str_network_error);
    }

    private static boolean isNoConnectionError(Object error) {
        return error instanceof NetworkError || error instanceof NoConnectionError;
    }

    private static boolean isServerError(Object error) {
        return error instanceof ServerError || error instanceof AuthFailureError;
    }

    private static String getServerErrorMessage(Object error, Context context) {
        String serverMsg = "";
        // The cast holds because only a ServerError or an AuthFailureError reaches this point, and
        // both are VolleyError subclasses.
        NetworkResponse response = ((VolleyError) error).networkResponse;
        if (response != null) {
            // Status 401, 422 or 404 gets the network text. Any other status, for example 500,
            // gets the server text.
            switch (response.statusCode) {
                case 401:
                case 422:
                case 404:
                    serverMsg = context.getResources().getString(R.string.str_network_error);
                    break;
                default:
                    serverMsg = context.getResources().getString(R.string.str_server_error);
                    break;
            }
        }else {
            serverMsg = context.getResources().getString(R.string.str_network_error);
        }
        return serverMsg;
    }
}
