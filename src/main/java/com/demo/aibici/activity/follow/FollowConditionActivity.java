/*
 * Shows every plate and its child conditions in a pull-to-refresh list, and sets each child's
 * checked state from the server's attention flag. onCreate first builds the adapter and waiting
 * dialog, then the views and title bar, then the HTTP callback, and only then sends the plate-list
 * request, because each step uses what the one before it created. The callback turns a successful
 * JSON response into ConditionsItem entries on the adapter's items list and refreshes the list. A
 * network error empties it.
 */
package com.demo.aibici.activity.follow;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.ConditionAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ConditionsItem;
import com.demo.aibici.model.FollowConditionItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowConditionActivity extends MyBaseActivity {

    /**
     * Tag for the plate-list request. onSuccess compares the response key against it, and
     * onDestroy cancels by it.
     */
    private final String plateListKey = "Application_AllPlateList";

    private PullToRefreshListView listView = null;

    private ConditionAdapter adapter = null;

    private WaitingDialog loadingDialog = null;

    private HttpUtils requestCallback = null;

    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_condition);

        // This must run first: initView binds the adapter created here, and requestPlateList shows
        // the dialog created here.
        this.loadData();

        this.initView();
        this.initListener();
        // Creates requestCallback, which requestPlateList calls getJsonRequest on, so this has to
        // come before that request is sent.
        this.setupToolbar();

        this.requestPlateList();
    }

    @Override
    protected void initView() {

        // Only the back action does anything; it finishes the activity. The left and right hooks
        // are empty.
        this.setListener(new TitleBarHolder2(this.activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onBackClick() {
                FollowConditionActivity.this.finish();
            }

        });

        this.listView = (PullToRefreshListView) this
                .findViewById(R.id.activity_refresh_list);
        // The adapter already exists here because loadData ran before initView.
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Hides the title and turns the right text into a white-on-drawable confirm label.
        this.listener.titleText.setVisibility(View.GONE);

        this.listener.rightText.setVisibility(View.VISIBLE);
        this.listener.rightText
                .setBackgroundResource(R.drawable.bg_c_solid_4);
        this.listener.rightText.setTextColor(Color.WHITE);
        this.listener.rightText.setText("确认");

    }

    @Override
    protected void loadData() {
        this.adapter = new ConditionAdapter(this.appContext);

        // The null check keeps a single dialog instance if loadData runs again.
        if (this.loadingDialog == null) {
            this.loadingDialog = WaitingDialog.create(this.activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {

        this.requestCallback = new HttpUtils(this.activity) {
            @Override
            public void onSuccess(String requestKey, Object response) {

                LogUtils.debug(FollowConditionActivity.this.deviceId, requestKey + "_"
                        + response.toString());

                // Dismissal is skipped once the activity is finishing.
                if (!FollowConditionActivity.this.activity.isFinishing()) {
                    if (FollowConditionActivity.this.loadingDialog.isShowing()) {
                        FollowConditionActivity.this.loadingDialog.dismiss();
                    }
                }

                JSONObject jo = (JSONObject) response;

                try {
                    // A missing state stays 0 and falls to the default branch. A non-numeric state
                    // throws NumberFormatException, which the catch below swallows, so the list is
                    // left unchanged.
                    int state = 0;
                    if (jo.has("state")) {
                        state = Integer
                                .parseInt(jo.getString("state").toString());
                    }

                    switch (state) {
                        case 1:
                            // Only the plate-list response is handled; success responses with any
                            // other key are ignored.
                            if (requestKey.equals(FollowConditionActivity.this.plateListKey)) {
                                if (jo.has("dataStr")) {
                                    JSONObject obj = jo
                                            .getJSONObject("dataStr");
                                    // Clearing before parsing makes a repeated response replace
                                    // the list rather than append to it.
                                    FollowConditionActivity.this.adapter.items.clear();

                                    if (obj.has("plateList")) {
                                        JSONArray list = obj
                                                .getJSONArray("plateList");
                                        for (int i = 0; i < list.length(); i++) {
                                            JSONObject item = list
                                                    .getJSONObject(i);
                                            FollowConditionActivity.this.parseConditionItem(item);
                                        }
                                    }

                                    // customList is a single object, parsed like a plate and
                                    // appended after the plateList entries. For example, two
                                    // plates plus customList give three items.
                                    if (obj.has("customList")) {
                                        JSONObject item = obj
                                                .getJSONObject("customList");
                                        FollowConditionActivity.this.parseConditionItem(item);
                                    }
                                }

                                // This runs even when dataStr is absent, so the view always
                                // reflects the current items.
                                FollowConditionActivity.this.adapter.notifyDataSetChanged();
                            }
                            break;
                        // State 1000 is ignored without any message.
                        case 1000:
                            break;
                        default:
                            if (jo.has("message")) {
                                ToastUtil.show(jo
                                        .getString("message"));
                            }
                            break;
                    }

                } catch (Exception e) {
                    // If parsing fails after the clear, the list keeps only the plates added so
                    // far, and notifyDataSetChanged is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestKey, VolleyError error) {
                if (!FollowConditionActivity.this.activity.isFinishing()) {
                    if (FollowConditionActivity.this.loadingDialog.isShowing()) {
                        FollowConditionActivity.this.loadingDialog.dismiss();
                    }
                }

                ToastUtil.show(NetErrorMessages.getErrorMessage(error,
                        FollowConditionActivity.this.appContext));

                // On error the list is emptied and redrawn, so no earlier plates are left on
                // screen.
                FollowConditionActivity.this.adapter.items.clear();
                FollowConditionActivity.this.adapter.notifyDataSetChanged();
            }
        };
    }

    // Builds one plate with its child conditions; followed children start checked
    private void parseConditionItem(JSONObject item) {
        // The plate is added only after all its children parse, so any JSON exception drops the
        // whole plate. For example, if the second of three children has a non-integer id, getInt
        // throws and none of that plate is added.
        try {
            ConditionsItem mItem = new ConditionsItem();
            if (item.has("id")) {
                mItem.setId(item.getInt("id"));
            }
            if (item.has("abbreviation")) {
                mItem.setTitle(item.getString("abbreviation"));
            }
            if (item.has("childList")) {
                JSONArray list = item.getJSONArray("childList");
                for (int j = 0; j < list.length(); j++) {
                    JSONObject tempD = list.getJSONObject(j);
                    FollowConditionItem child = new FollowConditionItem();
                    if (tempD.has("id")) {
                        child.setId(tempD.getInt("id"));
                    }
                    if (tempD.has("abbreviation")) {
                        child.setTitle(tempD
                                .getString("abbreviation"));
                    }
                    // An attentionState of 1 checks the child and any other value unchecks it. A
                    // child without the key keeps whatever FollowConditionItem's constructor set.
                    if (tempD.has("attentionState")) {
                        if (tempD.getInt("attentionState") == 1) {
                            child.setCheck(true);
                        } else
                            child.setCheck(false);
                    }
                    mItem.getListCondition().add(child);
                }
            }

            this.adapter.items
                    .add(mItem);

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    protected void refreshUi() {

    }

    private void requestPlateList() {

        // The dialog opens before the request is queued; onSuccess or onError closes it.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        this.url = ApiConfig.apiHost + ApiConfig.allPlateListPath;

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        // Sends getAttention as 1 along with the session key and account name.
        params.put("getAttention", 1);

        MyAppLication.getInstance().addToRequestQueue(
                this.requestCallback.getJsonRequest(this.plateListKey, this.url, params));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On destroy, the plate-list tag is passed to cancelRequests.
        MyAppLication.getInstance().cancelRequests(this.plateListKey);
    }
}
