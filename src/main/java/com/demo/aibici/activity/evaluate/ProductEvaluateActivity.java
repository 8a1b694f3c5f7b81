/*
 * Lets the user rate a product order: one score and one remark for each ordered product, plus
 * order-wide steward and consumption scores. onCreate binds the views, wires the rating bars and
 * the submit button, reads productOrderId from the intent, and then loads the order detail so that
 * the adapter's items hold the order's products. On submit, each item's remark and score are read
 * from the adapter's maps keyed by list position, packed into a PushProductEvaluateModel,
 * serialized with Gson and posted as JSON. A successful post sends two broadcasts, sets RESULT_OK
 * and closes the screen.
 */
package com.demo.aibici.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.demo.aibici.R;
import com.demo.aibici.adapter.ProductEvaluateAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ProductOrderDetailModel;
import com.demo.aibici.model.PushProductEvaluateModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 发表产品评价页
* */
public class ProductEvaluateActivity extends MyBaseActivity {

    private NoScrollListView productListView;
    private RatingBar stewardRatingBar;
    private RatingBar consumptionRatingBar;
    private Button okButton;

    private Intent intent;
    private ProductEvaluateAdapter adapter;
    private String productOrderId;
    /**
     * Whole stars taken from the two order-wide rating bars; 0 means not yet rated and blocks
     * submission.
     */
    private int stewardScore=0;
    private int consumptionScore=0;

    private WaitingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData and loadData use the views it finds; loadData
        // creates the adapter that the detail request from setupToolbar fills.
        super.onCreate(savedInstanceState);
        //设置软键盘显示模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_publish_product_evaluate);
        initView();
        initData();
        loadData();
        setupToolbar();
        initListener();
        refreshUi();
    }

    @Override
    protected void initView() {

        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        productListView = (NoScrollListView) findViewById(R.id.activity_product_orders_lv);
        stewardRatingBar = (RatingBar) findViewById(R.id.include_product_evaluate_rb_steward_ratingbar);
        consumptionRatingBar = (RatingBar) findViewById(R.id.include_product_evaluate_rb_consumption_ratingbar);
        okButton = (Button) findViewById(R.id.activity_product_orders_btn_ok);

        // One dialog is shared as the progress indicator for both the detail and the submit
        // requests.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }

    }

    @Override
    protected void initData() {
        stewardRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fractional ratings are truncated, so 3.5 stars is stored as 3.
                stewardScore= (int) rating;
            }
        });
        consumptionRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                consumptionScore= (int) rating;
            }
        });
        //发表评价
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no order items loaded, a click does nothing and shows no message.
                if(adapter!=null && adapter.items!=null && adapter.items.size()>0){
                    PushProductEvaluateModel model=new PushProductEvaluateModel();
                    List<PushProductEvaluateModel.ProOrederListBean> proOrederList=new ArrayList<>();
                    Map<Integer,String> contentMap=adapter.getRemarks();
                    Map<Integer,Integer> scoreMap=adapter.getScores();
                    // Both maps are keyed by list position m, so the remark and score entered in
                    // row 1 are read with key 1.
                    for(int m=0;m<adapter.items.size();m++){
                        // The first incomplete row stops the whole submission with a single toast;
                        // containsKey is checked first, so a missing score is never unboxed for
                        // the comparison.
                        if(TextUtils.isEmpty(contentMap.get(m)) || !scoreMap.containsKey(m) || scoreMap.get(m) <=0 || stewardScore <=0 || consumptionScore<=0){
                            ToastUtil.show("亲,您还有未填写的评价信息哦!");
                            return;
                        }else{
                            PushProductEvaluateModel.ProOrederListBean bean=new PushProductEvaluateModel.ProOrederListBean();
                            bean.setProductId(adapter.items.get(m).getProductId());
                            bean.setDescription(contentMap.get(m));
                            // Scores are sent as strings, e.g. 4 becomes "4".
                            bean.setProductResult(scoreMap.get(m)+"");
                            proOrederList.add(bean);
                        }
                    }
                    if(stewardScore>0 && consumptionScore>0){
                        model.setOrderId(productOrderId);
                        model.setButlerResult(stewardScore+"");
                        model.setConsumptionResult(consumptionScore+"");
                        model.setPro_OrederList(proOrederList);
                        // Example: two products rated 4 and 5, with steward 5 and consumption 3,
                        // give a body with two list entries and order results "5" and "3".
                        Gson gson=new Gson();
                        String jstr=gson.toJson(model);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jstr);
                        submitEvaluate(body);
                    }else{
                        ToastUtil.show("亲,您还有未填写的评价信息哦!");
                    }

                }
            }
        });
    }

    private void loadOrderDetail(){
        // The server's reply reaches handleData as a raw JSON string.
        apiManager.getProductOrderDetails(productOrderId).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog)).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String result) {
                LogUtils.debug(deviceId,"请求获取产品订单详情成功："+result);
                // A null at any step of the response-data-data path leaves the items unchanged;
                // the list is refreshed either way.
                ProductOrderDetailModel responseModel= GsonUtils.fromJson(result,ProductOrderDetailModel.class);
                if(responseModel!=null){
                   ProductOrderDetailModel.DataBeanX dataBeanX=responseModel.getData();
                   if(dataBeanX!=null){
                       ProductOrderDetailModel.DataBeanX.DataBean dataBean=dataBeanX.getData();
                       if(dataBean!=null){
                           // The adapter's list is replaced, so row positions, and the remark and
                           // score keys that go with them, follow this list's order.
                           adapter.items=dataBean.getOrderEntryEntity();
                       }
                   }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void submitEvaluate(RequestBody body){
        apiManager.submitProductReviews(body).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog)).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String result) {
                LogUtils.debug(deviceId,"请求发表产品评价成功："+result);
                ToastUtil.show("亲,感谢您的评价!");
                // After success, two broadcasts go out, one for refreshing product orders and one
                // for evaluations, and then the result is set and the screen closes.
                Intent changeIntent=new Intent("aibici.broadcast.refreshproductorder");
                sendBroadcast(changeIntent);
                setResult(RESULT_OK);
                Intent evaluteIntent=new Intent("com.aibici.evalute");
                sendBroadcast(evaluteIntent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText("发表评价");
    }

    @Override
    protected void loadData() {
        intent = getIntent();
        // Without this extra, productOrderId stays null and setupToolbar skips the detail request.
        if (intent.hasExtra("productOrderId")) {
            productOrderId = intent.getStringExtra("productOrderId");
        }
        // Created after initView because the list view must already have been found.
        adapter=new ProductEvaluateAdapter(appContext);
        productListView.setAdapter(adapter);
    }

    @Override
    protected void setupToolbar() {
        // An empty or missing order id leaves the list empty, so the submit button has nothing to
        // send.
        if(!TextUtils.isEmpty(productOrderId)){
            loadOrderDetail();
        }
    }

    @Override
    protected void refreshUi() {

    }


}
