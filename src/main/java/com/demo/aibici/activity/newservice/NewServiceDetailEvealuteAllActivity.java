/*
 * Shows the evaluations of one service as a paged list under a header with the service's picture,
 * name and keywords. loadData installs the adapter, reads the service id from the intent extras
 * and asks the presenter for page 1 and for the header info. The presenter answers through
 * showEvaluates and showEvaluateInfo. onRefreshData and onLoadMore only move page and loadType and
 * then request again. showEvaluates reads loadType to decide whether an answer replaces or extends
 * the adapter's data, and whether load-more ends.
 */
package com.demo.aibici.activity.newservice;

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
import com.demo.aibici.model.NewServiceEvaluateInfoModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.image.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class NewServiceDetailEvealuteAllActivity extends NewMyBaseMvpActivity<ServiceEvaluatePresenter> implements ServiceEvaluateContract.ServiceEvaluateView{


    /**
     * Holds only the last page received, not the whole list; it is still null when loadData hands
     * it to the adapter.
     */
    private List<NewServiceEvaluateModel.ResultBean> evaluateList;
    @BindView(R.id.evealuate_swipe_lay)
    SwipeRefreshLayout evalutateswipe;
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
    @BindView(R.id.top_title_tx) //服务标题
    TextView topTitleTx;
    @BindView(R.id.top_desc_tx) //服务描述
    TextView topDescTx;
    @BindView(R.id.look_more_lay)
    RelativeLayout lookMoreLay;
    @BindView(R.id.service_evaluate_all_listvew)
    RecyclerView serviceEvaluateAllListvew;
    @BindView(R.id.searc_qualit_title)
    CardView searcQualitTitle;
    private NewServiceDetailEvealuteAdapter evaluateAdapter;
    /**
     * One-based page sent with each request; it is reset to 1 on refresh and raised by one before
     * every load-more request.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * Written before every request and read when the answer arrives in showEvaluates.
     */
    private int loadType=1; //1 第一次 2 加载更多
    /**
     * Set from the intent in loadData; refresh and load-more reuse it, so they depend on loadData
     * having run.
     */
    private String newServiceDetailId;
    @BindView(R.id.service_desc_imag)
    ImageView serviceDescImag;
    @BindView(R.id.fenge_view)
    View fengeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_service_detail_evealute_all;
    }

    @Override
    protected void initViews() {
        presenter=new ServiceEvaluatePresenter();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initData() {
        // Starts full screen; where a navigation bar exists, both branches give the same result:
        // full screen is turned back off and the navigation bar is black.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar
                        .fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .init();
            } else {
                immersionBar
                        .fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .init();
            }
        }
        // 主标题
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
        // The title bar set up above finishes the activity on a left click and ignores the other
        // two clicks; its right text is hidden.
        listener.titleText.setText("服务评价");
        listener.leftIcon.setImageResource(R.drawable.white_back);
        listener.titleText.setTextColor(getResources().getColor(R.color.a));
        listener.rightText.setVisibility(View.INVISIBLE);
        listener.titleLayout.setBackgroundColor(getResources().getColor(R.color.C100));
        setRecyclerViewWithRefresh(serviceEvaluateAllListvew,evalutateswipe,1,3);
    }

    @Override
    protected void onRefreshData() {
        // Refresh restarts at page 1 as a first load, so the answer replaces the list; the spinner
        // is stopped at once, before the request returns.
        page=1;
        loadType=1;
        evalutateswipe.setRefreshing(false);
        presenter.loadEvaluates(newServiceDetailId,page,pageSize,apiUtil,NewServiceDetailEvealuteAllActivity.this,loadingPop);
    }

    @Override
    protected void onLoadMore() {
        // After page 1 has loaded, the first load-more asks for page 2 and the next one for page
        // 3.
        page++;
        loadType=2;
        presenter.loadEvaluates(newServiceDetailId,page,pageSize,apiUtil,NewServiceDetailEvealuteAllActivity.this,loadingPop);
    }

    @Override
    protected void loadData() {

        // The adapter is attached before any request goes out, so showEvaluates has one to update.
        // The intent extras must be present, because getExtras() is dereferenced directly and the
        // id under "newservicedetailid" feeds both requests.
        evaluateAdapter=new NewServiceDetailEvealuteAdapter(R.layout.new_evaluate_list_item,evaluateList,NewServiceDetailEvealuteAllActivity.this);
        setAdapterWithLoadMore(evaluateAdapter);
        newServiceDetailId=getIntent().getExtras().getString("newservicedetailid");
        presenter.loadEvaluates(newServiceDetailId,page,pageSize,apiUtil,NewServiceDetailEvealuteAllActivity.this,loadingPop);
        presenter.loadEvaluateInfo(newServiceDetailId,apiUtil,NewServiceDetailEvealuteAllActivity.this,loadingPop);
    }


    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    public void showEvaluates(NewServiceEvaluateModel model) {
        // Acts only on status code "0" with a non-null result; any other answer leaves the list
        // and the load-more state as they were.
        if (TextUtils.equals(model.getStatus().getCode(),"0")&&null!=model.getResult()) {
            evaluateList=model.getResult();
            int pageCount=evaluateList==null?0:evaluateList.size();
            if (loadType==1) {
                // An empty first page shows the empty list, ends load-more and returns before the
                // page-size check below.
                if (pageCount==0) {
                    evaluateAdapter.setNewData(evaluateList);
                    evaluateAdapter.loadMoreEnd();
                    evaluateAdapter.loadMoreComplete();
                    return;
                }
                else {
                    evaluateAdapter.setNewData(evaluateList);
                }
            }
            else {
                //加载更多
                if (pageCount>0) {
                    // An empty load-more page adds nothing here but still reaches the check below,
                    // where 0 is less than pageSize, so load-more ends.
                    evaluateAdapter.addData(evaluateList);
                    evaluateAdapter.loadMoreComplete();
                }
            }

            // A page shorter than pageSize counts as the last one. With pageSize 10, 7 items take
            // the loadMoreEnd() branch and exactly 10 take loadMoreComplete().
            if (pageCount<pageSize) {
                evaluateAdapter.loadMoreEnd();
            }
            else {
                evaluateAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showEvaluateInfo(NewServiceEvaluateInfoModel model) {
        // Header info is applied only on status code "0" with a result; the title comes from
        // getFullName and the description line from getKeywords.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            NewServiceEvaluateInfoModel.ResultBean resultBean=model.getResult();
            if (null!=resultBean) {
                String bigImage=resultBean.getBigPicture();
                String title=resultBean.getFullName();
                String desc=resultBean.getKeywords();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeigh = dm.heightPixels;
                // A 1080-pixel-wide screen gives a 432-pixel picture height. The cast requires the
                // image's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams parames=(RelativeLayout.LayoutParams)serviceDescImag.getLayoutParams();
                //宽的2/5
                parames.height=screenWidth*2/5;
                serviceDescImag.setLayoutParams(parames);
                ImageLoader.loadImage(NewServiceDetailEvealuteAllActivity.this,bigImage,serviceDescImag, true);
                topTitleTx.setText(title);
                topDescTx.setText(desc);
            }
        }
    }
}
