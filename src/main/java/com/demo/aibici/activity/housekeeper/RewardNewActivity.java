/*
 * Fills a three-column grid with reward amounts fetched through apiManager and keeps the
 * description text in step with the adapter's selected position. initView must create the adapter
 * before initListener registers on it. loadData replaces adapter.rewards in one step when the
 * parse succeeds. The pay button reads the selection, checks it against the item count and starts
 * PayForOrderActivity with tradeType 4, the amount and the reward value id.
 */
package com.demo.aibici.activity.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.adapter.RewardNewRecyclerAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.RewardNewModel;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * 打赏管家：列出可选的打赏金额（默认选中第4项），选好后去支付（交易类型4），
 * 微信支付完成后由WXPayEntryActivity关闭本页
 */
public class RewardNewActivity extends MyBaseActivity {

    private RecyclerView rewardList;
    private TextView descriptionText;
    private Button rewardButton;
    private RewardNewRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_new);
        initView();
        initListener();
        loadData();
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
        titleBar.titleText.setText("打赏管家");
        rewardList = (RecyclerView) findViewById(R.id.activity_reward_new_rv_rewards);
        descriptionText = (TextView) findViewById(R.id.activity_reward_new_tv_description);
        rewardButton = (Button) findViewById(R.id.activity_reward_new_btn_reward);
        // Three columns, so six amounts, for example, lay out as two rows of three.
        rewardList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RewardNewRecyclerAdapter(this, rewardList);
        rewardList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setSelectListener(new RewardNewRecyclerAdapter.SelectListener() {
            @Override
            public void onItemSelected(int position, RewardNewModel.DataBean reward) {
                // The description follows every selection the adapter reports, not only the first
                // one.
                descriptionText.setText(reward.getDescription());
            }
        });
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selected = adapter.getSelectedPosition();
                // A negative position means nothing is selected. The upper bound catches a
                // position beyond the current list, for example a selection of 3 while the item
                // count is 2, and this also covers the list before any data has arrived.
                if (selected < 0 || selected >= adapter.getItemCount()) {
                    ToastUtil.show("请选择打赏金额");
                    return;
                }
                RewardNewModel.DataBean reward = adapter.rewards.get(selected);
                Intent intent = new Intent(activity, PayForOrderActivity.class);
                intent.putExtra("tradeType", 4);
                // The amount is passed exactly as getRewardValue returns it, with no conversion
                // here.
                intent.putExtra("totalPrice", reward.getRewardValue());
                intent.putExtra("rewardValueId", reward.getBusinessButlerRewardValueId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The activity and loadingDialog go to the shared transformer, and the subscriber receives
        // the same dialog.
        apiManager.getRewardList().compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String result) {
                        RewardNewModel model = GsonUtils.fromJson(result, RewardNewModel.class);
                        // A failed parse or missing data leaves the previous list and description
                        // unchanged.
                        if (model != null && model.getData() != null) {
                            adapter.rewards = model.getData();
                            adapter.notifyDataSetChanged();
                            // The selection is not reset when the list is replaced. The
                            // description is refreshed for the earlier index only if that index
                            // still falls inside the new list.
                            int selected = adapter.getSelectedPosition();
                            if (selected >= 0 && selected < adapter.rewards.size()) {
                                descriptionText.setText(adapter.rewards.get(selected).getDescription());
                            }
                        }
                    }
                });
    }
}
