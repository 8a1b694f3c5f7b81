/*
 * Shows the user's favourites: a horizontal row of category tabs above a swipe-refresh list of
 * favourite services. Loading starts with the category titles. A non-empty title response builds
 * the tab adapter and, while categorySelected is 0, requests every category's favourites with an
 * empty label. Tapping a tab stores its index and reloads that category. Tapping an item's toggle
 * icon sends the item id, and a successful toggle reloads the tab at selectedTitleIndex. Tapping
 * an item opens its detail page in a web view. Each response is acted on only when its status code
 * is "0".
 */
package com.demo.aibici.activity.newmycollectabout;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.model.NewMyCollectDataModel;
import com.demo.aibici.model.NewSecondMyCollectDataModel;
import com.demo.aibici.model.NewServiceCollectModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class NewMyCollectActivity extends NewMyBaseMvpActivity<CollectAboutPresenter> implements CollectContract.CollectView {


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
    @BindView(R.id.middle_tab_lay)
    LinearLayout middleTabLay;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.my_collect_recycl_id)
    RecyclerView myCollectRecyclId;
    @BindView(R.id.no_collect_data_image)
    ImageView noCollectDataImage;
    @BindView(R.id.no_collect_data_lay)
    RelativeLayout noCollectDataLay;
    @BindView(R.id.my_collect_swipe_id)
    SwipeRefreshLayout myCollectSwipeId;
    @BindView(R.id.op_title_recyclview)
    RecyclerView optitlerecy;


    private NewCollectDataAdapter collectAdapter;
    private NewCollectTitleAdapter  titleAdapter;
    /**
     * Index into titleList of the tab last tapped. It stays 0 until a tab is tapped, and both
     * refresh and the post-toggle reload read it.
     */
    private int selectedTitleIndex;
    // 0: 首次加载全部分类；收藏状态变更后置为 1
    private int categorySelected = 0;
    /**
     * Starts null and is replaced by each successful list response.
     */
    private List<NewMyCollectDataModel.ResultBean> collectList;
    /**
     * Set only by a non-empty title response. onRefreshData checks it for null to decide what to
     * request.
     */
    private List<NewSecondMyCollectDataModel.ResultBean> titleList;
    private TextView titleView;
    private int pageIndex;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Full screen is switched on first. On devices with a navigation bar, both branches then
        // switch it off again and set a black navigation bar.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {

                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();

            } else {

                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();


            }
        }
        // The left button closes the screen. The right text is hidden below, and the other two
        // callbacks do nothing.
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
        listener.titleText.setText("我的收藏");
        listener.rightText.setVisibility(View.GONE);
        setRecyclerViewWithRefresh(myCollectRecyclId, myCollectSwipeId, 1, 4);
        // The category tabs scroll horizontally.
        optitlerecy.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // The adapter starts with collectList, which is null until a list response arrives;
        // showCollects later fills it through setNewData. The titles request is the first network
        // call, and the list request follows from its response.
        collectAdapter = new NewCollectDataAdapter(R.layout.new_my_collect_data_item, collectList);
        setAdapter(collectAdapter, BaseQuickAdapter.SCALEIN);
        presenter.loadCategoryTitles(apiUtil, this, loadingPop);
    }

    @Override
    protected void onRefreshData() {
        // The swipe spinner stops immediately rather than when the response arrives.
        myCollectSwipeId.setRefreshing(false);
        // Without titleList from a successful title response, the titles are requested again.
        if (titleList == null) {
            presenter.loadCategoryTitles(apiUtil, this, loadingPop);
            return;
        }
        // Reloads the selected tab. After tapping the third tab, for example, selectedTitleIndex
        // is 2 and that tab's item value is sent.
        presenter.loadCollectsByCategory(titleList.get(selectedTitleIndex).getItemValue(), apiUtil, this, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_collect;
    }

    @Override
    protected void initViews() {
        // Every later request from loadData, the refresh and the listeners goes through this
        // presenter instance.
        presenter = new CollectAboutPresenter();
    }

    @Override
    public void showCollects(NewMyCollectDataModel data) {
        // A response with any other status code leaves the list and the empty-state layout as they
        // were.
        if (TextUtils.equals(data.getStatus().getCode(), "0")) {
            if (data.getResult() != null && data.getResult().size() > 0) {
                noCollectDataLay.setVisibility(View.GONE);
                collectList = data.getResult();
                collectAdapter.setNewData(collectList);
                // Both listeners are set again on each non-empty response, each replacing the
                // previous one. They read the tapped item from the adapter's current data by
                // position.
                collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        switch (view.getId()) {
                            case R.id.isorcollect_image_id:
                                presenter.toggleCollect(collectAdapter.getData().get(position).getId(), apiUtil, NewMyCollectActivity.this, loadingPop);
                                break;
                        }
                    }
                });

                collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(NewMyCollectActivity.this, NewMyWebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("isendmsgflagkenwkey", "1");
                        intent.putExtra("newserviceid", collectAdapter.getData().get(position).getId());
                        // The detail URL is ApiEndpoints.userId, then the service-detail page
                        // path, then the item id as serviceId. The same id is also passed as
                        // "newserviceid".
                        intent.putExtra("url", ApiEndpoints.userId+ "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + collectAdapter.getData().get(position).getId());
                        startActivity(intent);

                    }
                });


            } else {
                // A null or empty result shows the empty-state layout and hands that same result
                // to the adapter, clearing the rows.
                noCollectDataLay.setVisibility(View.VISIBLE);
                collectList = data.getResult();
                collectAdapter.setNewData(collectList);

            }
        }

    }

    @Override
    public void showCategoryTitles(NewSecondMyCollectDataModel data) {
        if (TextUtils.equals(data.getStatus().getCode(), "0")) {
            if (data.getResult() != null && data.getResult().size() > 0) {
                titleList = data.getResult();
                // A new adapter is built for each title response, and its highlight starts at
                // position 0.
                titleAdapter = new NewCollectTitleAdapter(R.layout.new_collect_top_lay, titleList);
                optitlerecy.setAdapter(titleAdapter);
                // After a successful toggle sets categorySelected to 1, a title response no longer
                // triggers the all-categories load.
                if (categorySelected == 0) {
                    presenter.loadCollectsByCategory("", apiUtil, NewMyCollectActivity.this, loadingPop);
                }
                titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The index is stored before the request, so refresh and the post-toggle
                        // reload use the same tab.
                        selectedTitleIndex = position;
                        titleAdapter.setSelectedPosition(position);
                        presenter.loadCollectsByCategory(titleAdapter.getData().get(position).getItemValue(), apiUtil, NewMyCollectActivity.this, loadingPop);

                    }
                });

            }
        }
    }

    @Override
    public void onToggleCollectResult(NewServiceCollectModel data) {
        if (TextUtils.equals(data.getStatus().getCode(), "0")) {
            // Marks the initial all-categories load as done.
            categorySelected = 1;
            LogUtils.Logger.log("点击之后的分类参数------" + titleAdapter.getData().get(selectedTitleIndex).getItemValue());
            // titleAdapter exists here because the toggle icon only appears in a list that a title
            // response preceded. Reloading the current tab makes the list show the new favourite
            // state.
            presenter.loadCollectsByCategory(titleAdapter.getData().get(selectedTitleIndex).getItemValue(), apiUtil, this, loadingPop);
        }
    }
}
