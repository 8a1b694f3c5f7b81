/*
 * Lets the user write an evaluation for an ordered service and publish it through
 * EvaluatePresenterImpl, which reports back through the EvaluateView callbacks. initData reads
 * serviceId and orderserviceId from the intent extras, and loadData asks the presenter for the
 * service's indicators. Those come back in showIndicatorData, which creates adapter5 only when the
 * list is non-empty. Pressing the right title button publishes the trimmed text with a JSON map of
 * indicator id to max value, or with "{}" when adapter5 is null. showPublishResult closes the
 * screen on status code "0".
 */
package com.demo.aibici.activity.newactivityorderdetail;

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

public class NewActivityOrderToEvaluateActivity extends NewMyBaseMvpActivity<EvaluatePresenterImpl> implements EvaluateContract.EvaluateView {
    private ImmersionBar immersionBar2;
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
    @BindView(R.id.evaluate_txt_id)
    EditText evaluateTxtId;
    @BindView(R.id.to_evealuate_img)
    ImageView toEvealuateImg;
    @BindView(R.id.evealute_title)
    TextView evealuteTitle;
    @BindView(R.id.evealuate_list_recy)
    RecyclerView evealuateListRecy;
    /**
     * Stays null until showIndicatorData receives a non-empty result, and onRightClick uses that
     * null to choose the "{}" path.
     */
    private NewActivityIndexDataAdapter adapter5;
    /**
     * Service key sent when loading indicators.
     */
    private String serviceId;
    /**
     * Order service key sent with each publish request.
     */
    private String orderServiceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order_to_evaluate;
    }

    @Override
    protected void initViews() {
        presenter = new EvaluatePresenterImpl();

    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        immersionBar2 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar2.init();
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                showToast("点击了发布");
                // Text is trimmed, so input made only of whitespace counts as empty and nothing is
                // sent.
                String s = evaluateTxtId.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showToast("请输入评价内容");
                } else {
                    Map<String, String> map = new HashMap();

                    if (adapter5 == null) {
                        //如果没有指标选项 可以直接发表
                        presenter.publishEvaluate(orderServiceId, "{}", evaluateTxtId.getText().toString().trim(), apiUtil, NewActivityOrderToEvaluateActivity.this, loadingPop);
                    } else {
                        if (adapter5 != null) {
                            // Each indicator adds its serviceIndexId as the key and its max value
                            // as a string. If an id appears twice, the later value wins. Example:
                            // ids a and b with max values 5 and 3 give {"a":"5","b":"3"}, though
                            // HashMap does not fix the key order.
                            for (int i = 0; i < adapter5.getData().size(); i++) {
                                map.put(adapter5.getData().get(i).getServiceIndexId(), String.valueOf(adapter5.getData().get(i).getMaxValue()));
                            }
                            Gson o = new Gson();
                            presenter.publishEvaluate(orderServiceId, o.toJson(map), evaluateTxtId.getText().toString().trim(), apiUtil, NewActivityOrderToEvaluateActivity.this, loadingPop);
                        }

                    }

                    // The log runs after publishing; in the branch without indicators, map is
                    // still empty and logs as "{}".
                    Gson gson = new Gson();

                    String toJson = gson.toJson(map);
                    LogUtils.Companion.debug("indexdata------------" + toJson);
                }

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("发表评论");
        listener.rightText.setText("发布");
        listener.rightText.setTextSize(17);
        listener.rightText.setTextColor(ContextCompat.getColor(this, R.color.c));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The two extra keys differ in case ("serviceId" and "orderserviceId"), so the caller must
        // use exactly these spellings.
        serviceId = extras.getString("serviceId");
        orderServiceId = extras.getString("orderserviceId");
        LogUtils.Companion.debug("活动评价发表--------" + orderServiceId);
        setRecyclerViewLinear(evealuateListRecy, 1, 8);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // The answer arrives in showIndicatorData.
        presenter.loadServiceIndicator(serviceId, apiUtil, this, loadingPop);

    }


    @Override
    protected void onViewCreated() {

    }

    @Override
    public void showIndicatorData(NewEvealutionLeaveModel newEvealutionLeaveModel) {
        String code = newEvealutionLeaveModel.getStatus().getCode();
        // A status other than "0", a null result or an empty result leaves adapter5 null, so a
        // later publish sends "{}".
        if (TextUtils.equals(code, "0")) {
            if (newEvealutionLeaveModel.getResult()!=null&&newEvealutionLeaveModel.getResult().size() > 0) {
                List<NewEvealutionLeaveModel.ResultBean> result = newEvealutionLeaveModel.getResult();
                adapter5 = new NewActivityIndexDataAdapter(R.layout.evealuate_item, result);
                setAdapter(adapter5, 1);
            }


        }
    }

    @Override
    public void showPublishResult(NewEvealuateResultModel newEvealuateResultModel) {
        String code = newEvealuateResultModel.getStatus().getCode();
        // On any code other than "0" nothing is shown and the screen stays open, so the user can
        // press publish again.
        if (TextUtils.equals(code, "0")) {
            showToast(newEvealuateResultModel.getStatus().getDesc());
            finish();
        }
    }

}
