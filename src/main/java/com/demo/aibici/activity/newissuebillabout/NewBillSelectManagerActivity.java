/*
 * Shows the user's invoice titles and lets them pick, add, edit or delete one. The presenter
 * fetches the list and calls back onBillListLoaded, which fills the adapter and hooks up row taps;
 * a plain tap returns the chosen record to the caller with result code 11111 and closes the
 * screen. Add (request 7899) and edit (request 7800) open NewBillSelectManagerAddActivity, and any
 * returning result with code 90909 triggers a reload, as do pull-to-refresh and a successful
 * delete. The adapter field is shared by every callback, so it must exist before the first load
 * result arrives.
 */
package com.demo.aibici.activity.newissuebillabout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.DialogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 发票抬头列表展示的Activity
 */

public class NewBillSelectManagerActivity extends NewMyBaseMvpActivity<NewIssueBillPresenterImpl> implements NewBillSelectAdapter.OnDeleteClickListener,NewIssueBillContract.NewIssueBillView{
    /**
     * Created in loadData and used by the list callbacks, the delete dialog and row taps to look
     * up records by position.
     */
    private NewBillSelectAdapter adapter7;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        //标题设置返回键和添加按钮点击事件
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //添加发票新抬头
                Intent intent = new Intent(NewBillSelectManagerActivity.this,NewBillSelectManagerAddActivity.class);
                // Flag 1 asks the add/edit screen to create a new title; the edit path passes 2.
                intent.putExtra("isaddOrupdateflagkey",1);
                startActivityForResult(intent,7899);
            }
            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("选择发票抬头");
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText("添加");
        setRecyclerViewWithRefresh(allBillLogRecycle,allInfoSwpie,1,5);
    }

    @BindView(R.id.all_bill_log_recycle)
    RecyclerView allBillLogRecycle;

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
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;

    @BindView(R.id.no_bill_data_image)
    ImageView noBillDataImage;
    @BindView(R.id.no_bill_data_lay)
    RelativeLayout noBillDataLay;
    @BindView(R.id.all_info_swpie)
    SwipeRefreshLayout allInfoSwpie;

    /**
     * Holds the latest list from the server; null until the first load result, and replaced, not
     * merged, on each load.
     */
    private List<NewBillGetDataModel.ResultBean> bills;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // bills is still null here, so the adapter starts empty; it must be created before the
        // presenter call below because onBillListLoaded writes into it.
        adapter7 = new NewBillSelectAdapter(R.layout.new_bill_data_item, bills);
        setAdapter(adapter7, BaseQuickAdapter.SCALEIN);
        adapter7.setOnDeleteListener(this);
        presenter.loadBillList(apiUtil,this,loadingPop);//获取发票
    }

    @Override
    protected void onRefreshData() {
        // The swipe spinner is hidden at once rather than when the reload finishes.
        allInfoSwpie.setRefreshing(false);//隐藏刷新状态
        presenter.loadBillList(apiUtil,this,loadingPop);//获取发票

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_bill_select_manager;
    }

    @Override
    protected void initViews() {
        // loadData, refresh and delete all call through this presenter, so they rely on it being
        // set here first.
        presenter = new NewIssueBillPresenterImpl();
    }

    @Override
    public void onBillListLoaded(NewBillGetDataModel model) {
        // Any status code other than "0" is ignored, leaving the current rows and empty-state view
        // as they were.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            if (model.getResult() != null && model.getResult().size() > 0) {
                noBillDataLay.setVisibility(View.GONE);
                bills = model.getResult();
                adapter7.setNewData(bills);
                // Only the edit button was registered as a child-click view in the adapter, so
                // this switch has a single case.
                adapter7.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                        switch (view.getId()) {
                            case R.id.bill_update_id:
                                Intent intent = new Intent(NewBillSelectManagerActivity.this,NewBillSelectManagerAddActivity.class);
                                intent.putExtra("isaddOrupdateflagkey",2);
                                // The id, default mark and title type are also sent as separate
                                // extras alongside the whole record under mNewBillGetDataModelkey.
                                intent.putExtra("customerInvoiceInfoIdkey", adapter7.getData().get(i).getCustomerInvoiceInfoId());//修改的id
                                intent.putExtra("isdefaultkey", adapter7.getData().get(i).getDefaultMark());//是否是默认
                                intent.putExtra("ispersonorcompanykey", adapter7.getData().get(i).getTitleType());//是公司1还是个人2
                                intent.putExtra("mNewBillGetDataModelkey",(Serializable) adapter7.getData().get(i));
                                startActivityForResult(intent,7800);
                                break;
                        }
                    }
                });
                allBillLogRecycle.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        //把完整数据的bill传递过去
                        bundle.putSerializable("newbilldatamodelkey",(Serializable) adapter7.getData().get(i));
                        intent.putExtras(bundle);
                        NewBillSelectManagerActivity.this.setResult(11111,intent);//回写发票数据
                        NewBillSelectManagerActivity.this.finish();
                    }
                });
            } else {
                // With an empty or null result the empty-state layout is shown and the adapter is
                // given that result so the old rows disappear.
                noBillDataLay.setVisibility(View.VISIBLE);
                bills = model.getResult();
                adapter7.setNewData(bills);
            }
        }

    }

    @Override
    public void onDeleteResult(NewCommonDataModel model) {
        // Only a "0" code shows the server's message and reloads; other codes give no feedback.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            //刷新账单
            presenter.loadBillList(apiUtil,this,loadingPop);//获取发票
        }
    }
    /**
     * 删除发票抬头
     *
     * @param position
     */
    @Override
    public void onDeleteClick(final int position) {
        // position is captured when the dialog opens and used only when the user confirms; the
        // cancel button runs an empty handler.
        new DialogUtils.AlertDialogBuilder(this).builder().setTitle("提示").setMsg("您确定删除该发票抬头吗?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through presenter.submitBill with the record's
                // CustomerInvoiceInfoId; the list is reloaded afterwards in onDeleteResult, not
                // here.
                presenter.submitBill(adapter7.getData().get(position).getCustomerInvoiceInfoId(), apiUtil,NewBillSelectManagerActivity.this,loadingPop);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Only the result code is checked, so a return from either the add (7899) or edit (7800)
        // request carrying 90909 refreshes the list.
        if (i1 == 90909) {
            //刷新账单
            presenter.loadBillList(apiUtil,this,loadingPop);//获取发票
        }
    }
}
