/*
 * Shows the frozen-funds detail screen with a title bar, a refreshable list and a time-range
 * dropdown. initData sets up the system bars, title, dropdown overlay and list. Each onResume asks
 * WalletDatePresenter for the selectable time ranges, and showWalletDateList builds the dropdown
 * panel from them. Swipe-to-refresh is turned off while the dropdown reports 2 and back on when it
 * reports any other value, when the overlay is tapped or when a range is picked.
 */
package com.demo.aibici.activity.newwallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.model.WalletDateListModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

import fj.dropdownmenu.lib.custom.CustomViewConfig;
import fj.dropdownmenu.lib.inject.DropdownInjector;
import fj.dropdownmenu.lib.inject.DropdownView;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.List;

public class FreezeListActivity extends NewMyBaseMvpActivity<WalletDatePresenter> implements WalletDateContract.WalletDateViewContract, DropdownColumnView.ViewHideorShowListener {

    @BindView(R.id.swipe_lay)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.fenge_content)
    View fengeview;
    @DropdownView(id = R.id.time_view)
    @BindView(R.id.time_view)
    DropdownColumnView timeView;
    @BindView(R.id.no_fund_lay)
    RelativeLayout noData;
    @BindView(R.id.time_dropdownbtn)
    DropdownButton timeDropdownbtn;
    /**
     * Item value of the chosen time range. It starts as the first returned range's value and is
     * replaced on each pick.
     */
    private String timeValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freeze_list;
    }

    @Override
    protected void initViews() {
        // The presenter is created here, so it already exists when onResume fetches data.
        presenter = new WalletDatePresenter(this);

    }


    @Override
    protected void initData() {
        // Starts full screen. On devices with a navigation bar it leaves full screen and paints
        // that bar black, whichever branch runs.
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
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
        listener.titleText.setText("冻结明细");
        listener.rightText.setVisibility(View.GONE);
        timeView.setViewHideorShowListener(this);
        // The overlay view is first registered with DropdownUtils, then the @DropdownView fields
        // such as timeView are injected against it.
        DropdownUtils.init(this, fengeview);
        DropdownInjector.inject(this, fengeview);
        // Tapping the overlay closes any open panel and restores swipe refresh.
        fengeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipe.setEnabled(true);
                DropdownUtils.hide();
            }
        });
        timeDropdownbtn.setText("时间");
        //初始化列表
        setRecyclerViewWithRefresh(listView, swipe, 1, 4);

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the time ranges are fetched again and the dropdown is rebuilt
        // each time the screen returns.
        presenter.fetchWalletDateList(apiUtil, this);
    }

    @Override
    public void onViewHideOrShow(int i) {
        // Value 2 disables swipe refresh; every other value re-enables it.
        if (i == 2) {
            swipe.setEnabled(false);
        } else {
            swipe.setEnabled(true);
        }
    }

    @Override
    public void showWalletDateList(final WalletDateListModel model) {
        // The first option is the default when the result list holds at least one item.
        if (!model.getResult().isEmpty()) {
            timeValue = model.getResult().get(0).getItemValue();
        }
        // The panel content is built when the dropdown creates its view. It lays out the returned
        // ranges in a three-column grid with FundTimeSelectAdapter.
        timeView.setViewCreatedListener(new CustomViewConfig.OnViewCreatedListener() {
            @Override
            public void onViewCreated(View view) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.time_other_select_listview);

                recyclerView.setLayoutManager(new GridLayoutManager(FreezeListActivity.this, 3));
                List<WalletDateListModel.ResultBean> result = model.getResult();
                final FundTimeSelectAdapter adapter = new FundTimeSelectAdapter(R.layout.new_time_select_item, result, FreezeListActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapte, View view, int i) {
                        // A pick relabels the button with the item's name, marks that position
                        // selected, records its value in timeValue and closes the panel.
                        timeDropdownbtn.setText(adapter.getData().get(i).getItemName());
                        adapter.setSelectedPosition(i);
                        swipe.setEnabled(true);
                        timeValue = adapter.getData().get(i).getItemValue();
                        DropdownUtils.hide();
                    }
                });
            }
        }).setLayoutId(R.layout.new_other_time_select).setDropdownButton(timeDropdownbtn).build();
    }
}
