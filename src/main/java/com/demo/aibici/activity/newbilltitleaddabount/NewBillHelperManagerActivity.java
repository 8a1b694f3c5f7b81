/*
 * Shows the user's invoice titles in a list and lets them add, edit or delete one, or, in pick
 * mode, choose one. loadData creates the adapter and the tab bar, then asks NewBillTitlePresenter
 * for the titles. The reply arrives in showBillTitles, which fills the adapter and wires the edit
 * and pick handlers. Adding and editing open NewBillTitleMyselAndCompanyActivity for a result, and
 * a result code of 90909 reloads the list. Deleting first confirms in a dialog and calls the
 * presenter; showCompanyTitle then reloads the list on success.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票助手的管理界面
 */

public class NewBillHelperManagerActivity extends NewMyBaseMvpActivity<NewBillTitlePresenter> implements NewBillGetDataAdapter.BillDeleteListener, NewBillTitleContract.View{
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    /**
     * Tab captions. initTabs fills this list and selectTab loops over its size, so it must be
     * built before the first call to selectTab.
     */
    private ArrayList<String> tabTitles;
    /**
     * Holds the index last passed to showTabContent.
     */
    private int currentTab = 0;
    private TextView selectedTab;
    //发票数据的recycle
    @BindView(R.id.all_bill_data_recycle)
    RecyclerView allbilldatarecycle;
    //发票日志里的recycle
    @BindView(R.id.all_bill_log_recycle)
    RecyclerView allbilllogrecycle;
    @BindView(R.id.all_info_swpie)
    SwipeRefreshLayout allinfoswpie;
    //适配器
    private NewBillGetDataAdapter billAdapter;
    //模型
    private List<NewBillGetDataModel.ResultBean> bills;
    //没有发票数据的
    @BindView(R.id.no_bill_data_lay)
    RelativeLayout nobilldatalay;
    //没有发票日志的
    @BindView(R.id.no_bill_log_data_lay)
    RelativeLayout nobilllogdatalay;
    //导航的布局
    @BindView(R.id.middle_tab_lay)
    LinearLayout middleTabLay;
    //整个Tab的导航
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // The left button finishes the screen. The right button opens the editor in add mode (flag
        // 1) with request code 7899. The other button does nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewBillHelperManagerActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                //点击添加
                Intent intent = new Intent(NewBillHelperManagerActivity.this, NewBillTitleMyselAndCompanyActivity.class);
                intent.putExtra("isaddOrupdateflagkey", 1);
                startActivityForResult(intent, 7899);
            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("发票助手");
        listener.rightText.setText("添加");

        // Both lists get a vertical, non-reversed layout manager. Only the data list receives an
        // adapter, later in loadData.
        allbilllogrecycle.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        allbilldatarecycle.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        setSwipeRefreshLayout(allinfoswpie);

        // A value of 1 puts the screen in pick mode, where tapping a row returns it to the caller.
        // The default 0 leaves rows only editable and deletable. showBillTitles reads this flag
        // when the list arrives.
        itemClickFlag = getIntent().getIntExtra("itemclickflagkey", 0);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // bills is still null at this point. The real list is supplied later through setNewData in
        // showBillTitles.
        billAdapter = new NewBillGetDataAdapter(R.layout.new_bill_data_item, bills);
        allbilldatarecycle.setAdapter(billAdapter);
        // initTabs must run before selectTab, which looks up each tab view by its child index.
        initTabs();
        selectTab(0);
        // selectTab(0) shows the log list and hides the data list through showTabContent. These
        // two lines reverse that, so the titles list is what appears.
        allbilllogrecycle.setVisibility(View.GONE);
        allbilldatarecycle.setVisibility(View.VISIBLE);
        // First request for the titles. The reply lands in showBillTitles.
        presenter.loadBillTitles(apiUtil, this, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_bill_helper_manager;
    }

    @Override
    protected void initViews() {
        // Creates the presenter that every load, delete and refresh on this screen calls.
        presenter = new NewBillTitlePresenter();
    }

    @Override
    protected void onRefreshData() {
        // The refresh spinner is stopped at once, not when the reply arrives.
        allinfoswpie.setRefreshing(false);
        presenter.loadBillTitles(apiUtil, this, loadingPop);
    }

    /**
     * Builds one tab view per caption. With the single caption added here, the bar holds one tab.
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();
            tabTitles.add("抬头管理");
            for (int i = 0; i < tabTitles.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A weight of 1 on every tab gives each one an equal share of the bar's width.
                layoutParams.weight = 1;
                View view = LayoutInflater.from(this).inflate(R.layout.new_billhelper_top_tab_lay, null);
                view.setLayoutParams(layoutParams);
                middleTabLay.addView(view);
                // Child i is the view just added only if middleTabLay held no children before the
                // loop. initTabs therefore depends on starting with an empty bar.
                TextView textView = middleTabLay.getChildAt(i).findViewById(R.id.title_tab_id);
                textView.setText(tabTitles.get(i));
                bindTabClick(i);
            }
    }

    /**
     * Captures tabIndex, so a tap on that tab's caption calls selectTab with its own index.
     */
    private void bindTabClick(final int tabIndex) {
        TextView textView = middleTabLay.getChildAt(tabIndex).findViewById(R.id.title_tab_id);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabIndex);
            }
        });
    }

    /**
     * 处理选中状态
     * @param index
     */
    private void selectTab(int index) {
        //把所有颜色恢复，下划线隐藏
        for (int i = 0; i < tabTitles.size(); i++) {
            selectedTab = middleTabLay.getChildAt(i).findViewById(R.id.title_tab_id);
            View lineView = middleTabLay.getChildAt(i).findViewById(R.id.line);
            selectedTab.setTextColor(Color.parseColor("#dddddd"));
            lineView.setVisibility(View.INVISIBLE);
        }
        //只有选中的时候才显示文字下面的那根线
        middleTabLay.getChildAt(index).findViewById(R.id.line).setVisibility(View.VISIBLE);
        //选中的高亮显示
        TextView textView = middleTabLay.getChildAt(index).findViewById(R.id.title_tab_id);
        textView.setTextColor(Color.parseColor("#ffffff"));
        // Runs after the colours are set, so the visible list follows the tab that was just
        // highlighted. The index must be below tabTitles.size() for the getChildAt lookups above
        // to find a view.
        showTabContent(index);
    }

    /**
     * 选中状态下的界面
     * @param tab
     */
    private void showTabContent(int tab) {
        // Tab 0 shows the log list. Tab 1 shows the data list and reloads the titles.
        currentTab = tab;
        switch (tab) {
            case 0:
                allbilllogrecycle.setVisibility(View.VISIBLE);
                allbilldatarecycle.setVisibility(View.GONE);
                break;
            case 1:
                allbilllogrecycle.setVisibility(View.GONE);
                allbilldatarecycle.setVisibility(View.VISIBLE);
                presenter.loadBillTitles(apiUtil, this, loadingPop);
                break;
        }
    }

    @Override
    public void showCompanyTitle(NewCommonDataModel newCommonDataModel) {
        // A status code of "0" counts as success: the server's message is shown as a toast and the
        // list is reloaded without the deleted title. Any other code shows nothing.
        if(TextUtils.equals(newCommonDataModel.getStatus().getCode(), "0")) {
            showToast(newCommonDataModel.getStatus().getDesc());
            presenter.loadBillTitles(apiUtil, this, loadingPop);
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        // Asks for confirmation first. Cancel does nothing, and OK sends the delete for the row's
        // customerInvoiceInfoId.
        DialogUtils.AlertDialogBuilder builder = new DialogUtils.AlertDialogBuilder(this);
        builder.builder().setTitle("提示")
                .setMessage("您确定删除该发票抬头吗?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position comes from the row click and is used to index the adapter's data at the
                // moment OK is pressed.
                presenter.loadCompanyTitle(billAdapter.getData().get(position).getCustomerInvoiceInfoId(), apiUtil, NewBillHelperManagerActivity.this, loadingPop);
            }
        }).show();
    }

    @Override
    public void showBillTitles(NewBillGetDataModel newBillGetDataModel) {
        // A reply with any code other than "0" is ignored and leaves the list unchanged.
        if(TextUtils.equals(newBillGetDataModel.getStatus().getCode(), "0")) {
            if(newBillGetDataModel.getResult() != null && newBillGetDataModel.getResult().size() > 0) {
                // When the reply has data, both empty-state layouts are hidden.
                nobilldatalay.setVisibility(View.GONE);
                nobilllogdatalay.setVisibility(View.GONE);

                bills = newBillGetDataModel.getResult();
                // With isFirstOnly set to false, the scale-in animation plays each time a row
                // appears, not only the first time.
                billAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                billAdapter.isFirstOnly(false);
                billAdapter.setDeleteListener(this);
                billAdapter.setNewData(bills);
                // This listener is set again on every reload. It opens the editor in update mode
                // (flag 2, request code 7800) and passes the row's id, default mark, title type
                // and the whole row.
                billAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        switch (view.getId()) {
                            case R.id.bill_update_id:
                                //更新item
                                Intent intent = new Intent(NewBillHelperManagerActivity.this, NewBillTitleMyselAndCompanyActivity.class);
                                //设置发票拾头的 的cusInfoId
                                intent.putExtra("isaddOrupdateflagkey", 2);
                                intent.putExtra("customerInvoiceInfoIdkey", billAdapter.getData().get(position).getCustomerInvoiceInfoId());
                                intent.putExtra("isdefaultkey", billAdapter.getData().get(position).getDefaultMark());
                                intent.putExtra("ispersonorcompanykey", billAdapter.getData().get(position).getTitleType());
                                intent.putExtra("mNewBillGetDataModelkey", billAdapter.getData().get(position));
                                startActivityForResult(intent, 7800);
                                break;
                        }
                    }
                });
                // In pick mode, tapping a row returns it under newbilldatamodelkey with result
                // code 11111 and closes the screen.
                if(itemClickFlag == 1) {
                    allbilldatarecycle.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newbilldatamodelkey", billAdapter.getData().get(position));
                            intent.putExtras(bundle);
                            setResult(11111, intent);
                            finish();
                        }
                    });
                }
            }else {
                // For an empty or null result, the no-data layout appears and the adapter is still
                // given the reply's result.
                nobilldatalay.setVisibility(View.VISIBLE);
                nobilllogdatalay.setVisibility(View.GONE);

                bills = newBillGetDataModel.getResult();
                billAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                billAdapter.isFirstOnly(false);
                billAdapter.setDeleteListener(this);
                billAdapter.setNewData(bills);
            }
        }
    }

    /**
     * Set from itemclickflagkey in initData. A value of 1 enables pick mode in showBillTitles.
     */
    private int itemClickFlag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked here. Either editor launch (7899 for add, 7800 for
        // update) reloads the list when it ends with 90909.
        if(resultCode == 90909) {
            presenter.loadBillTitles(apiUtil, this, loadingPop);
        }
    }
}
