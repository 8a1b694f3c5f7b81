/*
 * Lets the user rate one service order with a written review plus service-description, steward and
 * consumption scores. onCreate finds the views, wires the submit button and reads OrderServiceId
 * and IsWorkOrder from the intent. When both are present, the order detail is fetched into
 * orderItem, and its picture, name and keywords fill the header. Submitting checks the text and
 * then each score in turn, and posts them with the ids taken from orderItem rather than from the
 * intent. dispatchTouchEvent hides the keyboard when a tap lands outside the focused text field.
 */
package com.demo.aibici.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ServiceOrderItemDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

/*
* 发表服务评价页
* */
public class ServerEvaluateActivity extends MyBaseActivity {

    private RelativeLayout serverInfoLayout;
    private ImageView serverIcon;
    private TextView serverTitle;
    private TextView serverDescription;
    private RelativeLayout productInfoLayout;
    private ImageView productIcon;
    private TextView productTitle;
    private TextView productPrice;
    private TextView productNum;
    private EditText contentEdit;
    private RatingBar productRatingBar;
    private RatingBar stewardRatingBar;
    private RatingBar consumptionRatingBar;
    private Button okButton;

    private Intent intent;
    /**
     * Null until loadOrderItem succeeds; both filling the header and submitting wait on it.
     */
    private ServiceOrderItemDetailModel.DataBeanX orderItem;
    private String orderServiceId;
    /**
     * Sent unchanged to getOrderEntity together with orderServiceId.
     */
    private String isWorkOrder;

    private WaitingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs first because initData and refreshUi use its views; the final refreshUi
        // call does nothing until orderItem has loaded.
        super.onCreate(savedInstanceState);
        //设置软键盘显示模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_publish_server_evaluate);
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
        serverInfoLayout = (RelativeLayout) findViewById(R.id.activity_sure_server_evaluate_rl_server_info);
        serverIcon = (ImageView) findViewById(R.id.activity_sure_server_evaluate_iv_server_icon);
        serverTitle = (TextView) findViewById(R.id.activity_sure_server_evaluate_tv_server_title);
        serverDescription = (TextView) findViewById(R.id.activity_sure_server_orders_list_item_tv_server_description);
        productInfoLayout = (RelativeLayout) findViewById(R.id.activity_sure_server_evaluate_rl_product_info);
        productIcon = (ImageView) findViewById(R.id.activity_sure_server_evaluate_iv_product_icon);
        productTitle = (TextView) findViewById(R.id.activity_sure_server_evaluate_iv_product_title);
        productPrice = (TextView) findViewById(R.id.activity_sure_server_evaluate_iv_product_price);
        productNum = (TextView) findViewById(R.id.activity_sure_server_evaluate_iv_product_num);
        contentEdit = (EditText) findViewById(R.id.activity_publish_server_evaluate_et_content);
        productRatingBar = (RatingBar) findViewById(R.id.activity_publish_server_evaluate_rb_product_ratingbar);
        stewardRatingBar = (RatingBar) findViewById(R.id.activity_publish_server_evaluate_rb_steward_ratingbar);
        consumptionRatingBar = (RatingBar) findViewById(R.id.activity_publish_server_evaluate_rb_consumption_ratingbar);
        okButton = (Button) findViewById(R.id.activity_publish_server_btn_ok);

        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }

    }

    @Override
    protected void initData() {
        //发表评价
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings are truncated to whole stars, e.g. 2.5 counts as 2, so a score passes
                // the checks below only with at least one full star.
                int productScore=(int) productRatingBar.getRating();
                int stewardScore=(int) stewardRatingBar.getRating();
                int consumptionScore=(int) consumptionRatingBar.getRating();
                // The text is trimmed and every "&#" becomes "& #", e.g. "a&#b" is sent as "a&
                // #b".
                String content=contentEdit.getText().toString().trim().replaceAll("&#","& #");
                // The checks run in a fixed order (text, service description, steward,
                // consumption), and only the first failure is shown.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.show("亲，服务评价内容不能为空哦！");
                }else if(productScore==0){
                    ToastUtil.show("亲，您还没有为服务描述评分哦！");
                }else if(stewardScore==0){
                    ToastUtil.show("亲，您还没有为管家服务评分哦！");
                }else if(consumptionScore==0){
                    ToastUtil.show("亲，您还没有为消费体验评分哦！");
                }else{
                    // If the detail request has not succeeded, a valid click sends nothing and
                    // shows no message.
                    if(orderItem!=null){
                        // The ids come from the loaded orderItem, and the scores are sent as
                        // strings.
                        submitEvaluate(orderItem.getOrderServiceId(),orderItem.getServiceId(),content,productScore+"",stewardScore+"",consumptionScore+"");
                    }
                }
            }
        });
    }

    private void loadOrderItem(){
        apiManager.getOrderEntity(orderServiceId,isWorkOrder).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog)).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String result) {
                LogUtils.debug(deviceId,"请求服务订单详情数据信息成功："+result);
                // A null parse result keeps any earlier orderItem; otherwise the header is redrawn
                // from the new data.
                ServiceOrderItemDetailModel responseModel= GsonUtils.fromJson(result,ServiceOrderItemDetailModel.class);
                if(responseModel!=null){
                    orderItem=responseModel.getData();
                    refreshUi();
                }
            }
        });
    }

    private void submitEvaluate(String orderServiceId,String serviceId,String content,String productScore,String stewardScore,String consumptionScore){
        apiManager.addServiceEvaluate(orderServiceId,serviceId,content,productScore,stewardScore,consumptionScore).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog)).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String result) {
                LogUtils.debug(deviceId,"请求发表服务评价成功："+result);
                ToastUtil.show("亲,感谢您的评价!");
                // After success, a refresh broadcast is sent, RESULT_OK is set and the screen
                // closes.
                Intent changeIntent=new Intent("aibici.broadcast.refreshserverorder");
                sendBroadcast(changeIntent);
                setResult(RESULT_OK);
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
        // If either extra is missing, its field stays null and setupToolbar skips the detail
        // request.
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("OrderServiceId")) {
                orderServiceId = intent.getStringExtra("OrderServiceId");
            }
            if (intent.hasExtra("IsWorkOrder")) {
                isWorkOrder = intent.getStringExtra("IsWorkOrder");
            }
        }
    }

    @Override
    protected void setupToolbar() {
       if(!TextUtils.isEmpty(orderServiceId) && !TextUtils.isEmpty(isWorkOrder)){
           loadOrderItem();
       }
    }

    @Override
    protected void refreshUi() {
        if(orderItem!=null){
            //加载服务图片
            ImageLoader.loadImage(activity,orderItem.getPic(), serverIcon,true);
            serverTitle.setText(orderItem.getServiceName());
            serverDescription.setText(orderItem.getKeywords());
        }
    }

    /**
     *  点击其他地方隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-down the focused view is checked first, then the event is dispatched normally
        // so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideView(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isTouchOutsideView returns false for a null view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events the window does not consume fall back to the activity's own onTouchEvent.
        return onTouchEvent(ev);

    }

    /**
     * 获取一个触摸事件判断它发生在给定视图外部
     */
    public boolean isTouchOutsideView(View view,MotionEvent event){
        // Only a focused EditText can count as touched outside; any other view, or no view,
        // returns false and the keyboard stays.
        boolean result=false;
        if(view != null && view instanceof EditText){
            int left=0;
            int top=0;
            int[] leftTop = {left,top};
            //获取输入框当前的location位置
            view.getLocationOnScreen(leftTop);
            left=leftTop[0];
            top=leftTop[1];
            int bottom=top+view.getHeight();
            int right=left+view.getWidth();
            // The bounds are strict: a field at left 20, top 300, 600 wide and 100 tall counts as
            // inside only for 20<x<620 and 300<y<400, so a tap at y 450, or exactly on an edge,
            // returns true.
            if(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom){
                //判断x,y的值是否在输入框区域内
            }
            else{
                result=true;
            }
        }
        return result;
    }

}
