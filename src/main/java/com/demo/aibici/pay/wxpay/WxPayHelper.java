/*
 * Starts a WeChat in-app payment in two steps: a POST to the app's server with the order and the
 * signed-in account, then, when the answer carries state "1", a PayReq built from its payInfo and
 * sent through the WeChat API made in the constructor. Each failure ends in a toast.
 */
package com.demo.aibici.pay.wxpay;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order with WeChat: asks the app's server (ApiConfig.paysPath) for the order's prepay
 * data, then sends WeChat the pay request built from it. WeChat answers in WXPayEntryActivity.
 */
public class WxPayHelper {

    private static final String TAG = "WxPayHelper";

    private final Activity activity;
    private final IWXAPI wxApi;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
        // The helper registers the app id once, in the constructor, before any pay call can send a
        // request.
        wxApi = WXAPIFactory.createWXAPI(activity, ApiConfig.wxAppId, true);
        wxApi.registerApp(ApiConfig.wxAppId);
    }

    /** totalFee is in fen; attach comes back with WeChat's notice to the server. */
    public void pay(String orderId, String totalFee, String body, String attach) {
        // Example: pay("A1", "100", ...) sends totalFee "100", which is one yuan in fen, with the
        // session key as uid and the account name as key.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("methodSet", "POST");
        params.put("tradeNo", orderId);
        params.put("totalFee", totalFee);
        params.put("body", body);
        params.put("attach", attach);
        params.put("apiPayType", 2);
        params.put("origin", "Android");
        HttpUtils request = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.debug(TAG, tag + "_" + response);
                JSONObject jo = (JSONObject) response;
                // optJSONObject yields null for a missing key, so payInfo is null when either
                // dataStr or payInfo is absent.
                JSONObject payInfo = jo.optJSONObject("dataStr") == null ? null
                        : jo.optJSONObject("dataStr").optJSONObject("payInfo");
                // Example: {"state":"1","dataStr":{"payInfo":{...}}} goes on. A state of "0", or
                // no payInfo, shows the server's message, or the default text when there is no
                // message.
                if (!"1".equals(jo.optString("state")) || payInfo == null) {
                    ToastUtil.show(jo.optString("message", "微信支付下单失败"));
                    return;
                }
                PayReq req = new PayReq();
                req.appId = ApiConfig.wxAppId;
                req.partnerId = ApiConfig.wxPartnerId;
                req.prepayId = payInfo.optString("prepay_id");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payInfo.optString("nonceStr");
                req.timeStamp = payInfo.optString("timeStamp");
                req.sign = payInfo.optString("sign");
                // A false from sendReq is reported as WeChat not being installed.
                if (!wxApi.sendReq(req)) {
                    ToastUtil.show("请先安装微信");
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                LogUtils.error(TAG, tag + "_" + error);
                ToastUtil.show("微信支付下单失败");
            }
        };
        // Queued on the app's request queue under the tag WxPay; the answer arrives in the
        // callbacks above.
        MyAppLication.getInstance().addToRequestQueue(
                request.getJsonRequest("WxPay", ApiConfig.apiHost + ApiConfig.paysPath, params));
    }
}
