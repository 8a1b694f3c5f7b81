/*
 * Shows the user's saved recipients in a pull-to-refresh list and lets the user add, edit and
 * delete entries; in select mode it returns a tapped entry to the caller. The presenter does the
 * network work, and its results come back through onLinkManListLoaded and onDeleteResult, which
 * refresh the adapter or trigger a reload. Add and edit open the add-contact activity with request
 * 4545, and any result coded 5454 reloads the list. Delete asks for confirmation in a dialog
 * before the presenter is called.
 */
package com.demo.aibici.activity.newlinkmanabout;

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
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AlertDialogBuilder;

import java.util.List;

public class NewLinkManMangerActivity extends NewMyBaseMvpActivity<LinkManPresenterImpl> implements
        NewLinkManAdapter.OnDeleteClickListener,NewLinkManContract.LinkManView{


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
    @BindView(R.id.linkman_recyclerview_id)
    RecyclerView linkmanRecyclerviewId;
    @BindView(R.id.no_linkman_data_imag)
    ImageView noLinkmanDataImag;
    @BindView(R.id.no_data_lay)
    RelativeLayout noDataLay;
    @BindView(R.id.linkman_swipe_lay)
    SwipeRefreshLayout linkmanSwipeLay;

    /**
     * Created in loadData, so the list callbacks and delete taps assume loadData has already run.
     */
    private NewLinkManAdapter linkManAdapter;
    /**
     * Null until the first successful load. The adapter is built with it, and each new result list
     * is assigned here and passed to the adapter.
     */
    private List<NewLinkManDataModel.ResultBean> linkMans;
    /**
     * Value of the isselectlinkmankey extra. "1" turns row taps into a pick that returns the row
     * and closes the screen.
     */
    private String selectFlag;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_link_man_manger;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        // The presenter is created here because loadData, the refresh handler and the result
        // handlers all call it.
        presenter=new LinkManPresenterImpl();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        setListener(new ImageTitleBarHolder(activity,R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent=new Intent(NewLinkManMangerActivity.this,NewAddLinkPeopleActivity.class);
                Bundle bundle=new Bundle();
                // Flag 2 opens the add-contact screen for a new entry; the edit path passes 3
                // together with the row's model.
                bundle.putInt("linkmanflag",2);
                intent.putExtras(bundle);
                // Request code 4545 is not checked on return; onActivityResult reacts to the
                // result code alone.
                startActivityForResult(intent,4545);
            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("收件人管理");
        listener.rightText.setText("添加");

        setRecyclerViewWithRefresh(linkmanRecyclerviewId,linkmanSwipeLay,1,3);
        // Null when the caller passes no extra. TextUtils.equals treats null as not equal to "1",
        // which leaves the screen in normal mode.
        selectFlag=getIntent().getStringExtra("isselectlinkmankey");


    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // linkMans is still null on the first call; BaseQuickAdapter substitutes an empty list for
        // null data.
        linkManAdapter=new NewLinkManAdapter(R.layout.new_link_man_item,linkMans);
        setAdapter(linkManAdapter,1);
        linkManAdapter.setDeleteListener(this);
        presenter.loadLinkMen(apiUtil, this, loadingPop);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void onRefreshData() {
        // The swipe spinner is stopped at once, and the reload is given loadingPop as its dialog
        // instead.
        linkmanSwipeLay.setRefreshing(false);
        presenter.loadLinkMen(apiUtil, this, loadingPop);
    }

    @Override
    public void onLinkManListLoaded(NewLinkManDataModel model) {
        // Only a status code of "0" is handled; any other code leaves the list and the empty-state
        // view unchanged.
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            // A null or empty result takes the else branch, which gives the adapter that result
            // and shows the empty-state layout.
            if (model.getResult()!=null&&model.getResult().size()>0){
                noDataLay.setVisibility(View.GONE);
                linkMans=model.getResult();
                linkManAdapter.setNewData(linkMans);
                // In select mode, a tap anywhere on a row returns that row's model with result
                // code 3311 and closes the screen.
                if (TextUtils.equals(selectFlag,"1")){
                    linkmanRecyclerviewId.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent=new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("newlinkmandatamodel",linkManAdapter.getData().get(position));
                            intent.putExtras(bundle);
                            setResult(3311,intent);
                            finish();
                        }
                    });
                }

                // Only the edit control registered in the adapter reaches this listener. It opens
                // the add-contact screen with flag 3 and the row's model for editing.
                linkManAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()){
                            case R.id.linkman_update_id:
                                Intent intent=new Intent(NewLinkManMangerActivity.this,NewAddLinkPeopleActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putInt("linkmanflag",3);
                                bundle.putSerializable("newlinkmandatamodel",linkManAdapter.getData().get(position));
                                intent.putExtras(bundle);
                                startActivityForResult(intent,4545);
                                break;
                        }
                    }
                });
            }else {
                linkMans = model.getResult();
                linkManAdapter.setNewData(linkMans);
                noDataLay.setVisibility(View.VISIBLE);
                // Re-applies the same recycler and refresh setup that initData uses, here for the
                // empty case.
                setRecyclerViewWithRefresh(linkmanRecyclerviewId,linkmanSwipeLay,1,3);

            }
        }
    }

    @Override
    public void onDeleteResult(NewCommonDataModel model) {
        // On success, the server's description is shown as a toast and the whole list is reloaded
        // rather than the row being removed locally. This keeps adapter positions in step with the
        // server's list.
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            showToast(model.getStatus().getDesc());
            presenter.loadLinkMen(apiUtil,NewLinkManMangerActivity.this,loadingPop);
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        // position is captured when the delete area is tapped and used later, when the user
        // confirms.
        new AlertDialogBuilder(NewLinkManMangerActivity.this)
                .builder()
                .setTitle("提示")
                .setMessage("您确定删除该收件人吗?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's customer family member id; the result arrives in
                        // onDeleteResult.
                        presenter.deleteLinkMan(linkManAdapter.getData().get(position).getCustomerFamilyMemberId(),apiUtil
                                ,NewLinkManMangerActivity.this,loadingPop);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5454 is the result code that triggers a reload after adding or editing. Any other
        // result, such as RESULT_CANCELED (0) from a back press, leaves the list as it is.
        if (resultCode==5454){
            presenter.loadLinkMen(apiUtil,NewLinkManMangerActivity.this,loadingPop);
        }
    }
}
