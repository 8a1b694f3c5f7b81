/*
 * Shows the refund records of one product, fetched with a Volley request tagged RECORDS_TAG and
 * shown by RefundDetailAdapter in a pull-to-refresh list. The product id and amount come from the
 * launching intent and go unchanged to ApplyProductRefundActivity when the user edits the request.
 * The first start, a pull and a RESULT_OK from that edit screen all rerun refreshUi. A single
 * HttpUtils listener handles every reply.
 */
package com.demo.aibici.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.RefundDetailAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.RefundDetailModel;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品退款详情：显示商品（"pid"，金额"gSum"）的退款申请和商家处理记录，可修改退款申请；
 * 修改成功后以RESULT_OK返回，订单列表据此刷新
 */
public class ProductRefundDetailActivity extends MyBaseActivity {

    /**
     * Tag of every record request; onDestroy cancels by the same tag.
     */
    private static final String RECORDS_TAG = "Order_Refund_Records";

    private PullToRefreshListView listView;
    private RefundDetailAdapter adapter;
    private LinearLayout closeRefundLayout;
    private TextView updateRefundView;
    private HttpUtils requestListener;
    /**
     * Stays -1 until loadData reads "pid". If the extra is missing, -1 is what goes into the
     * request and into the edit screen.
     */
    private int productId = -1;
    private double goodsSum = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_refund_detail);
        // Order matters: the request listener must exist before refreshUi queues the request. The
        // list must be found in initView before loadData sets its adapter, and loadData must read
        // pid before refreshUi sends it as eid.
        initRequestListener();
        initView();
        loadData();
        initListener();
        refreshUi();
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
            }

            @Override
            public void onOtherClick() {
            }
        });
        titleBar.titleText.setText(R.string.refund_detail);
        listView = (PullToRefreshListView) findViewById(R.id.activity_refund_detail_listview);
        closeRefundLayout = (LinearLayout) findViewById(R.id.activity_refund_detail_ll_colse_refund);
        updateRefundView = (TextView) findViewById(R.id.activity_refund_detail_tv_update_refund);
        // 商品退款只能修改申请
        closeRefundLayout.setVisibility(View.GONE);
        // A pull reloads the records, and both reply paths call onRefreshComplete first so the
        // header stops spinning.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                refreshUi();
            }
        });
    }

    @Override
    protected void loadData() {
        adapter = new RefundDetailAdapter(appContext);
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        productId = intent.getIntExtra("pid", -1);
        goodsSum = intent.getDoubleExtra("gSum", -1);
    }

    @Override
    protected void initListener() {
        updateRefundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, ApplyProductRefundActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("pid", productId);
                intent.putExtra("gSum", goodsSum);
                startActivityForResult(intent, 3974);
            }
        });
    }

    @Override
    protected void initRequestListener() {
        requestListener = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                listView.onRefreshComplete();
                LogUtils.log(deviceId, tag + "_" + response.toString());
                // The dialog is dismissed only while the activity is not finishing and the dialog
                // is up.
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject result = (JSONObject) response;
                    // A missing state counts as 0, while a state that is not an integer string
                    // throws into the catch and leaves the list as it was. Example:
                    // {"state":"1","dataStr":[...]} replaces the rows, and
                    // {"state":"0","message":"x"} shows x as a toast.
                    int state = result.has("state") ? Integer.parseInt(result.getString("state")) : 0;
                    if (state == 1 && result.has("dataStr")) {
                        List<RefundDetailModel> details = new Gson().fromJson(result.getJSONArray("dataStr").toString(),
                                new TypeToken<List<RefundDetailModel>>() {
                                }.getType());
                        // The parsed list replaces the adapter's list as a whole rather than being
                        // appended, so each refresh shows only the latest records.
                        adapter.refundList = details;
                        adapter.notifyDataSetChanged();
                    } else if (result.has("message")) {
                        ToastUtil.show(result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                listView.onRefreshComplete();
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 请求该商品的退款申请和处理记录
     */
    @Override
    protected void refreshUi() {
        // This check stops a pull from showing the dialog again while it is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // uid and key come from the application's stored session.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("methodSet", "PUT");
        params.put("putValue", "GetRecords");
        params.put("eid", productId);
        // Queued under RECORDS_TAG so onDestroy can cancel it.
        MyAppLication.getInstance().addToRequestQueue(requestListener.getJsonRequest(RECORDS_TAG,
                ApiConfig.apiHost + ApiConfig.orderRefundPath, params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from any screen started here triggers this. The
        // result is passed on so that this screen's own caller also gets RESULT_OK.
        if (resultCode == RESULT_OK) {
            // 修改了退款申请：告诉订单列表刷新，并重新加载记录
            setResult(RESULT_OK);
            refreshUi();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps pending record replies from being delivered to
        // the destroyed screen.
        MyAppLication.getInstance().cancelRequests(RECORDS_TAG);
        super.onDestroy();
    }
}
