/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and lets them pick one.
 * Picking an address does not return at once: it sends a request that makes that address the
 * default, and only when that succeeds is the chosen AddressItem handed back to the caller. Both
 * requests share one HttpUtils callback, which tells the responses apart by the method name passed
 * as the flag. It reads the "state" field of each response: 1 means success, 1000 sends the user
 * to login, and any other value shows the server message. The list reloads after a pull-down,
 * after a return from the address management screen, and after a successful login.
 */
package com.demo.aibici.activity.getaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.AddressSelectAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.AddressItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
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

public class ChooseAddressActivity extends MyBaseActivity {

    /**
     * Both method names act as request flags: onSuccess compares its flag with them to route the
     * response, and onDestroy passes them to cancelRequests.
     */
    private final String getAddressMethod = "GetUserDeliveryAdr";
    private final String updateAddressMethod = "UpdateDeliveryAdr";
    private PullToRefreshListView addressListView = null;
    private AddressSelectAdapter addressAdapter = null;
    private HttpUtils requestCallback = null;
    /**
     * Reassigned by each request method, so it only ever holds the URL of the most recent request.
     */
    private String requestUrl = null;
    private WaitingDialog loadingDialog = null;
    /**
     * Set by the adapter's selection callback just before the set-default request is sent, then
     * read again when that request succeeds to build the result intent.
     */
    private AddressItem selectedAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        // Must run first, because it creates addressAdapter (attached to the list in initView) and
        // loadingDialog (shown by requestAddressList).
        loadData();
        initView();
        // Builds requestCallback, which has to exist before requestAddressList queues a request
        // with it.
        setupToolbar();
        // 请求地址列表
        requestAddressList();
        // Writes to the title bar held in listener, so it runs after initView has passed one to
        // setListener.
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 244 returns from address management, where addresses may have been edited or deleted.
        if (requestCode == 244) {
            requestAddressList();
        }
        // 3858 is the request code used to open login after a state-1000 response. Unlike 244, the
        // list reloads only if login returns RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3858:
                    requestAddressList();
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity, ManagerAddressActivity.class);
                // With request code 244, onActivityResult reloads the list whatever result the
                // management screen returns.
                startActivityForResult(intent, 244);
            }

            @Override
            public void onOtherClick() {
            }
        });
        addressListView = (PullToRefreshListView) findViewById(R.id.activity_choose_address_pull_refresh_list);
        // addressAdapter was created in loadData, which onCreate calls before this method.
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestAddressList();
            }

            // Left empty because the list request carries no page parameter, so there is nothing
            // more to load.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.choose_address_str);
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText(R.string.str_manager);
    }

    @Override
    protected void loadData() {
        // Selecting a row stores the item and starts the set-default request; the screen stays
        // open until that request answers.
        addressAdapter = new AddressSelectAdapter(appContext) {
            @Override
            protected void onAddressSelected(AddressItem addressItem) {
                selectedAddress = addressItem;
                requestSetDefaultAddress();
            }
        };
        // The null check makes sure the dialog is created only once.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {
        // 网络请求回调
        requestCallback = new HttpUtils(appContext) {
            @Override
            public void onSuccess(String flag, Object response) {
                LogUtils.print(deviceId, flag + "_" + response.toString());
                // Dismissal is skipped once the activity is finishing.
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Runs for every response, including set-default ones, so a pull-down spinner is
                // stopped whichever request returns.
                addressListView.onRefreshComplete();
                JSONObject jo = (JSONObject) response;
                try {
                    // If "state" is missing, code stays 0 and the default branch shows "message"
                    // if there is one. A non-numeric state throws and is caught below.
                    int code = 0;
                    if(jo.has("state")){
                        code = Integer.parseInt(jo.getString("state").toString());
                    }
                    switch (code) {
                        case 1:
                            if (flag.equals(getAddressMethod)) {
                                // The old rows are cleared before parsing, so a reload replaces
                                // the list instead of adding to it. If "dataStr" is missing, the
                                // list is left empty.
                                addressAdapter.addresses.clear();
                                addressAdapter.notifyDataSetChanged();
                                if (jo.has("dataStr")) {
                                    JSONArray datasJa = jo.getJSONArray("dataStr");
                                    parseAddressList(datasJa);
                                }
                            } else if (flag.equals(updateAddressMethod)) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The chosen address goes back as a Serializable under
                                // "addressItem".
                                bundle.putSerializable("addressItem", selectedAddress);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            break;
                        case 1000:
                            // State 1000: the stored session key and account name are blanked and
                            // login opens with code 3858, which leads onActivityResult to reload
                            // the list after a successful login.
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setFlagFour(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.putExtra("isToMain", false);
                            startActivityForResult(intent, 3858);
                            break;
                        default:
                            if(jo.has("message")){
                                ToastUtil.show(jo.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String flag, VolleyError error) {
                // On a network error the UI is cleaned up as on success, then the error text from
                // NetErrorMessages is shown.
                addressListView.onRefreshComplete();
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 初始化请求地址
     */
    private void requestAddressList() {
        // The dialog is shown only if it is not already up, so overlapping requests share one
        // dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.BASE_URL + ApiConfig.GET_DELIVERY_ADDRESS;
        Map<String, Object> tempMap = new HashMap<>();
        // "uid" carries the session key and "key" the account name. Both are read from the
        // application at call time, so a reload after login sends the new values.
        tempMap.put("uid", MyAppLication.getInstance().getSessionKey());
        tempMap.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(getAddressMethod, requestUrl, tempMap));
    }

    private void requestSetDefaultAddress() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.BASE_URL + ApiConfig.UPDATE_DELIVERY_ADDRESS;
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("uid", MyAppLication.getInstance().getSessionKey());
        tempMap.put("key", MyAppLication.getInstance().getAccountName());
        // Sends the selected id with isDefault 1. The list is not reloaded, because success
        // finishes the activity.
        tempMap.put("id", selectedAddress.getAddressId());
        tempMap.put("isDefault", 1);
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(updateAddressMethod, requestUrl, tempMap));
    }

    /**
     * Turns each element into an AddressItem and appends it to the adapter; a field that is
     * missing keeps the item's default value. If any element fails, for example a non-numeric
     * "id", the loop stops: items already added stay, but notifyDataSetChanged is skipped.
     */
    private void parseAddressList(JSONArray datasJa) {
        try {
            for (int i = 0; i < datasJa.length(); i++) {
                JSONObject dataObjo = (JSONObject) datasJa.get(i);
                AddressItem info = new AddressItem();
                if (dataObjo.has("id")) {
                    info.setAddressId(Integer.parseInt(dataObjo.getString("id")));
                }
                if (dataObjo.has("contactName")) {
                    info.setAddressName((dataObjo.getString("contactName")));
                }
                if (dataObjo.has("phoneNumber")) {
                    info.setAddressPhone((dataObjo.getString("phoneNumber")));
                }
                if (dataObjo.has("deliveryAdr")) {
                    info.setAddressDetail((dataObjo.getString("deliveryAdr")));
                }
                if (dataObjo.has("postCode")) {
                    info.setAddressPostalcode((dataObjo.getString("postCode")));
                }
                if (dataObjo.has("areaCode")) {
                    info.setAddressAreaCode((dataObjo.getString("areaCode")));
                }
                if (dataObjo.has("province")) {
                    info.setAddressProvince((dataObjo.getString("province")));
                }
                if (dataObjo.has("city")) {
                    info.setAddressCity((dataObjo.getString("city")));
                }
                if (dataObjo.has("area")) {
                    info.setAddressArea((dataObjo.getString("area")));
                }
                if (dataObjo.has("isDefault")) {
                    info.setIsDefault((dataObjo.getString("isDefault")));
                }
                addressAdapter.addresses.add(info);
            }
            addressAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application to cancel requests under each of the two method names.
        MyAppLication.getInstance().cancelRequests((Object) getAddressMethod);
        MyAppLication.getInstance().cancelRequests((Object) updateAddressMethod);
    }
}
