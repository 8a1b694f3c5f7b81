/*
 * Lets the user publish an evaluation of an ordered service. initData reads serviceId and
 * orderserviceId from the intent extras and sets up a title bar whose right text publishes.
 * loadData asks the presenter for the indicators of serviceId, which arrive in showIndicatorData
 * and fill a NewServiceIndexAdapter. Publishing sends the trimmed text and a JSON map of indicator
 * ids to ratings under orderServiceId. A successful answer in showPublishResult sends a broadcast
 * and closes the screen.
 */
package com.demo.aibici.activity.newservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.activity.newactivityorderdetail.EvaluateContract;
import com.demo.aibici.activity.newactivityorderdetail.EvaluatePresenterImpl;
import com.demo.aibici.model.NewEvealuateResultModel;
import com.demo.aibici.model.NewEvealutionLeaveModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.LogUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewServiceToEvaluateActivity extends NewMyBaseMvpActivity<EvaluatePresenterImpl> implements EvaluateContract.EvaluateView {
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.to_evealuate_img)
    ImageView toEvealuateImg;
    @BindView(R.id.evaluate_txt_id)
    EditText evaluateTxtId;
    @BindView(R.id.evealuate_list_recy)
    RecyclerView evealuateListRecy;
    private ImmersionBar statusBar;
    /**
     * Selects the indicators loaded in loadData; publishing does not send it.
     */
    private String serviceId;
    /**
     * Null until showIndicatorData receives a non-empty list; publishing checks it to choose
     * between the rating map and an empty JSON object.
     */
    private  NewServiceIndexAdapter  indexAdapter;
    /**
     * Identifies the evaluated order in publishEvaluate.
     */
    private  String orderServiceId;
    @BindView(R.id.evealute_title)
    TextView evealuteTitle;


    @Override
    protected void initViews() {
        presenter=new EvaluatePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_service_to_evaluate;
    }
    @Override
    protected void initEvents() {


    }

    @Override
    protected void initAdapter() {

    }
    @Override
    protected void initData() {
        statusBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBar.init();
        // 主标题
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The toast fires on every click, before the text is checked.
                showToast("点击了发布");
                //发布
                if(TextUtils.isEmpty(evaluateTxtId.getText().toString().trim())){
                    // Reached when the text is empty after trimming, so whitespace alone sends
                    // nothing.
                    showToast("请输入评价内容");
                }else {
                    // Keys are serviceIndexId and values are the ratings as strings, so two rows
                    // "a" and "b" rated 4 and 5 give {"a":"4","b":"5"}; rows with the same id
                    // collapse to the last one.
                    Map<String,String> indexMap=new HashMap<String, String>();
                    if (null!=indexAdapter) {
                        for (int i = 0; i <indexAdapter.getData().size(); i++) {
                            indexMap.put(indexAdapter.getData().get(i).getServiceIndexId(),String.valueOf(indexAdapter.getData().get(i).getMaxValue()));
                        }
                        // indexdata is only logged; the request serializes the same map again.
                        String  indexdata=new Gson().toJson(indexMap);
                        LogUtils.Logger.log("indexdata------------"+indexdata);
                        presenter.publishEvaluate(orderServiceId,new Gson().toJson(indexMap),evaluateTxtId.getText().toString().trim(),apiUtil, NewServiceToEvaluateActivity.this,loadingPop);
                    }
                    else {

                        // With no indicators loaded, the rating field is an empty JSON object.
                        presenter.publishEvaluate(orderServiceId,"{}",evaluateTxtId.getText().toString().trim(),apiUtil, NewServiceToEvaluateActivity.this,loadingPop);

                    }

                }

            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("发表评论");
        listener.rightText.setText("发布");
        listener.rightText.setTextSize(17f);
        listener.rightText.setTextColor(ContextCompat.getColor(this,R.color.c));
        //获取服务id和订单服务id
        Bundle bundle=getIntent().getExtras();
        // getExtras() must be non-null; a missing key leaves the id null, and that null goes into
        // the later requests.
        serviceId = bundle.getString("serviceId");
        orderServiceId= bundle.getString("orderserviceId");
        setRecyclerViewLinear(evealuateListRecy, 1,8);

    }
    /**
     * Relies on serviceId having been read from the extras in initData.
     */
    @Override
    protected void loadData() {
        //加载评论指标
        presenter.loadServiceIndicator(serviceId,apiUtil, NewServiceToEvaluateActivity.this,loadingPop);
    }

    @Override
    public void showIndicatorData(NewEvealutionLeaveModel evealutionLeaveModel) {
        // Only status code "0" with at least one indicator builds the adapter; otherwise
        // indexAdapter keeps its previous value.
        if (TextUtils.equals("0",evealutionLeaveModel.getStatus().getCode())) {
            if (evealutionLeaveModel.getResult()!=null&&evealutionLeaveModel.getResult().size()>0) {
                List<NewEvealutionLeaveModel.ResultBean> datas=evealutionLeaveModel.getResult();
                indexAdapter=new NewServiceIndexAdapter(R.layout.evealuate_item,datas);
                setAdapter(indexAdapter,1);
            }
        }
    }

    @Override
    public void showPublishResult(NewEvealuateResultModel evealuateResultModel) {
        // On success the server's status text is shown, the broadcast goes out and the activity
        // finishes; any other code leaves the screen open with no message.
        if (TextUtils.equals(evealuateResultModel.getStatus().getCode(),"0")) {
            showToast(evealuateResultModel.getStatus().getDesc());
            Intent intent=new Intent();
            //发送评价完成的广播
            intent.setAction("com.aibici.newfinishevealuate");
            // Receivers registered for the action above get "newfinishevealuate" under the key
            // "ismychatactivity".
            intent.putExtra("ismychatactivity","newfinishevealuate");
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }
}
