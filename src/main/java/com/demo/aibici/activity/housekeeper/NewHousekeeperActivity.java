/*
 * Shows the user's butler screen as a RecyclerView filled with the file list from
 * `getMyButlerInfo`, plus a title bar whose phone icon opens a call popup and a button that opens
 * the reward screen. `onCreate` binds views with ButterKnife and then runs the base-class hooks in
 * a fixed order. `loadData` must create the adapter before `setupToolbar` starts the request,
 * because the response handler fills that adapter and then attaches it to the list.
 */
package com.demo.aibici.activity.housekeeper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.NewHousekeeperRecyclerViewAdapter;
import com.demo.aibici.model.NewHousekeeperModel;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup;

public class NewHousekeeperActivity extends MyBaseActivity {
    @BindView(R.id.activity_new_housekeeper_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.activity_reward_new_tv_now_reward)
    TextView mTvNowReward;
    /**
     * Created in `loadData`, but attached to the list only when the response arrives.
     */
    private NewHousekeeperRecyclerViewAdapter adapter;
    private WaitingDialog loadingPopup = null;
    /**
     * Kept current by the popup's show and dismiss callbacks, so a second tap does not open
     * another popup.
     */
    private boolean callPopupShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_housekeeper);
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
        setupToolbar();
        refreshUi();
        initData();

    }

    @Override
    protected void initView() {
        // The title bar's left action closes the screen; its extra icon opens a call popup
        // anchored to the list.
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
                if (!callPopupShowing) {
                    new ConfirmPopup(appContext, activity, mRecyclerView) {

                        @Override
                        protected void onPopupShow(boolean b) {
                            callPopupShowing = b;
                        }

                        @Override
                        protected void onPopupDismiss(boolean b) {
                            callPopupShowing = b;
                        }

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                    + "4001234567"));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }.show(R.drawable.icon_hk_pic2, "吩咐管家", "", "点击，拨打400-123-4567！", "");
                }
            }
        });
        // Created only once, so later calls reuse the same dialog.
        if (this.loadingPopup == null) {
            this.loadingPopup = WaitingDialog.create(this.activity, true, null);
        }
    }

    @Override
    protected void initData() {
        mTvNowReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, RewardNewActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initListener() {
        // Sets the title and shows the phone icon that triggers `onOtherClick`.
        listener.titleText.setText("我的管家");
        listener.otherIcon.setImageResource(R.drawable.icon_new_housekeeper_iphone);
        listener.otherIcon.setVisibility(View.VISIBLE);

    }

    @Override
    protected void loadData() {
        // The adapter and layout manager are set up before the request starts in `setupToolbar`.
        adapter = new NewHousekeeperRecyclerViewAdapter(appContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void setupToolbar() {
        // Starts the butler-info request, with the loading dialog tied to it.
        loadHousekeeperData();

    }

    @Override
    protected void refreshUi() {
        Rect r = new Rect();
        mIv.getWindowVisibleDisplayFrame(r);

    }

    private void loadHousekeeperData() {
        apiManager.getMyButlerInfo()
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String data) {
                        // Files are appended to what the adapter already holds, only when the
                        // model, its data and its file list are all non-null. The adapter is
                        // attached either way, so a reply without a file list shows an empty list.
                        NewHousekeeperModel model = GsonUtils.fromJson(data, NewHousekeeperModel.class);
                        if (model != null && model.getData() != null && model.getData().getFileList() != null) {
                            adapter.fileList.addAll(model.getData().getFileList());
                        }
                        mRecyclerView.setAdapter(adapter);
                    }
                });
    }
}
