/*
 * Shows all evaluations for the id passed in the intent, in a paged pull-to-refresh list under a
 * banner and title. loadData reads the id, builds the adapter and asks the presenter for the first
 * page and the basic info; showEvaluateList and showBasicInfo receive the results. pageIndex and
 * loadMode are shared between the refresh and load-more handlers and the list callback. Refresh
 * resets to page 1 and replaces the rows, while load-more advances the page and appends.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewActivityBeanBasicInfoModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.List;

public class NewActivityEvaluateAllListActivity extends NewMyBaseMvpActivity<ActivityOrderDetailPresenterImpl> implements ActivityOrderDetailContract.ActivityOrderDetailView {

    @BindView(R.id.service_desc_imag)
    ImageView serviceDescImag;
    @BindView(R.id.fenge_view)
    View fengeView;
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
    @BindView(R.id.top_title_tx)
    TextView topTitleTx;
    @BindView(R.id.top_desc_tx)
    TextView topDescTx;
    @BindView(R.id.look_more_lay)
    RelativeLayout lookMoreLay;
    @BindView(R.id.service_evaluate_all_listvew)
    RecyclerView serviceEvaluateAllListvew;
    @BindView(R.id.searc_qualit_title)
    CardView searcQualitTitle;
    @BindView(R.id.evealuate_swipe_lay)
    SwipeRefreshLayout evalutateswipe;
    /**
     * Created in loadData while evaluates is still null, then filled through setNewData and
     * addData.
     */
    private NewActivityListAllDetailEvealuteAdapter adapter4;
    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    private List<NewServiceEvaluateModel.ResultBean> evaluates;
    private String serviceId;
    /**
     * 1-based page number sent with every list request.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page, and also the threshold that showEvaluateList uses to detect the
     * last page.
     */
    private int pageSize = 10;
    /**
     * 1 means the next list result replaces the rows; 2 means it is appended.
     */
    private int loadMode = 1;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {

        // Starts in full screen, then on devices with a navigation bar leaves full screen and
        // colours that bar black.
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        setListener(new ImageTitleBarHolder(context, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {//返回操作
                NewActivityEvaluateAllListActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("活动评价");
        listener.leftIcon.setImageResource(R.drawable.white_back);
        listener.titleText.setTextColor(getResources().getColor(R.color.a));
        listener.rightText.setVisibility(View.INVISIBLE);
        listener.titleLayout.setBackgroundColor(getResources().getColor(R.color.C100));


        setRecyclerViewWithRefresh(serviceEvaluateAllListvew, evalutateswipe, 1, 3);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onRefreshData() {
        // Page 1 with loadMode 1 makes showEvaluateList replace the rows; the refresh spinner is
        // stopped at once rather than when the response comes back.
        this.pageIndex = 1;
        loadMode = 1;
        evalutateswipe.setRefreshing(false);
        presenter.loadEvaluateList(serviceId, pageIndex, pageSize, apiUtil, this, loadingPop);
    }

    @Override
    protected void onLoadMore() {
        // Advances the page before the request, e.g. from 2 to 3, and loadMode 2 makes the result
        // append to the current rows.
        pageIndex = pageIndex + 1;
        loadMode = 2;
        presenter.loadEvaluateList(serviceId, pageIndex, pageSize, apiUtil, this, loadingPop);

    }

    @Override
    protected void loadData() {
        adapter4 = new NewActivityListAllDetailEvealuteAdapter(R.layout.new_evaluate_list_item, evaluates, this);
        setAdapterWithLoadMore(adapter4);

        // The screen needs the intent extra newservicedetailid; both requests below use it as
        // their id.
        Bundle bundle = getIntent().getExtras();
        this.serviceId = bundle.getString("newservicedetailid");
        // The first request uses the initial pageIndex 1 and loadMode 1, so its result replaces
        // the empty list.
        presenter.loadEvaluateList(serviceId, pageIndex, pageSize, apiUtil, this, loadingPop);
        presenter.loadBasicInfo(serviceId, apiUtil, this, loadingPop);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_evaluate_all_list;
    }

    @Override
    protected void initViews() {
        // Creates the presenter that loadData, onRefreshData and onLoadMore all call, so it must
        // exist before any of them runs.
        presenter=new ActivityOrderDetailPresenterImpl();

    }

    @Override
    public void showEvaluateList(NewServiceEvaluateModel data) {
        // Only status code "0" with a non-null result changes the list; any other response leaves
        // it as it was.
        if (TextUtils.equals(data.getStatus().getCode(), "0")) {
            if (data.getResult() != null) {
                this.evaluates = data.getResult();
                int size = null == evaluates ? 0 : evaluates.size();
                // With pageSize 10: a first page of 0 rows clears the list and ends loading with
                // no toast. A first page of 4 rows replaces the list, then 4 < 10 ends loading and
                // shows the toast. A load-more page of 10 rows is appended and further pages stay
                // allowed.
                if (loadMode == 1) {
                    if (size == 0) {
                        adapter4.setNewData(evaluates);
                        adapter4.loadMoreEnd();
                        adapter4.loadMoreComplete();
                        return;
                    } else {
                        adapter4.setNewData(evaluates);
                    }
                } else {
                    // An empty load-more page adds nothing and falls through to the end-of-data
                    // branch below.
                    if (size > 0) {
                        adapter4.addData(evaluates);
                        adapter4.loadMoreComplete();
                    }

                }

                // A page shorter than pageSize is taken as the last one, so load-more is switched
                // off; a full page leaves it on.
                if (size < pageSize) {
                    adapter4.loadMoreEnd();
                    ToastUtil.show("没有更多数据了");
                }else{
                    adapter4.loadMoreComplete();
                }
            }

        }
    }

    @Override
    public void showBasicInfo(NewActivityBeanBasicInfoModel data) {
        // Only status code "0" updates the header.
        if(TextUtils.equals(data.getStatus().getCode(), "0")){
            String bannerPictureUrl = data.getResult().getBannerPictureUrl();

            //动态设置服务详情头部的宽高
            DisplayMetrics dm2 = getResources().getDisplayMetrics();
            int serviceDetailTopWidth = dm2.widthPixels;
            int serviceDetailTopHeight = dm2.heightPixels;
            RelativeLayout.LayoutParams layoutParChart = (RelativeLayout.LayoutParams) serviceDescImag.getLayoutParams();
            // Banner height is 2/5 of the screen width in pixels, using integer division; e.g. a
            // width of 1080 gives a height of 432.
            layoutParChart.height=serviceDetailTopWidth*2/5;
            serviceDescImag.setLayoutParams(layoutParChart);
            ImageLoader.loadImage(this,bannerPictureUrl,serviceDescImag, true);

            String fullName = data.getResult().getFullName();
            topTitleTx.setText(fullName);

        }
    }
}
