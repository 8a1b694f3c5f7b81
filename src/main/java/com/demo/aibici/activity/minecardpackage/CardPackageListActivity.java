/*
 * Shows the cards of one certificate type in an expandable list and lets the user add, edit or
 * delete them. The type and count arrive as CardType and CardCount extras. onCreate runs the
 * base-class hooks in a fixed order: loadData creates the adapter before setupToolbar fetches the
 * list and before initData attaches listeners to that adapter. loadCardList fetches the cards for
 * cardType and refills the adapter, and expandedGroup and previousGroup keep at most one group
 * open. Adding or editing opens UploadCardPhotoActivity with request code 61715, and a RESULT_OK
 * for that code reloads the list; deleting goes through a confirmation popup and then removes the
 * row locally.
 */
package com.demo.aibici.activity.minecardpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.CardPackageExListAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.CardPackageListModel;
import com.demo.aibici.myview.mypop.TextPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.List;

/**
 * 卡包中该类型卡详细信息列表
 */

public class CardPackageListActivity extends MyBaseActivity {

    @BindView(R.id.activity_card_package_swipeRL)
    RefreshLayout mSwipeRL;
    @BindView(R.id.activity_card_package_exlist)
    ExpandableListView mExList;
    /**
     * Progress dialog passed to both the list request and the delete request. It is created once
     * in initView.
     */
    private WaitingDialog loadingDialog30 = null;
    /**
     * Index of the group kept open. It is reset to 0 on refresh, so the first group is the one
     * expanded after a reload.
     */
    private int expandedGroup = 0;
    /**
     * Holds the group that was open before a pull-to-refresh reset expandedGroup, so the reload
     * can collapse it.
     */
    private int previousGroup = 0;
    private CardPackageExListAdapter adapter;
    /**
     * Defaults to type 100 when no CardType extra is passed. refreshUi parses this string as an
     * integer.
     */
    private String cardType="100";
    /**
     * Card count given by the caller. refreshUi hides the add button for type 100 once this
     * reaches 10.
     */
    private int cardCount=0;
    @BindView(R.id.activity_card_package_tv_add_card)
    TextView mTvAddCard;
    private int cardProsAndCons = 0;
    /**
     * True while the delete confirmation popup is on screen, so a second delete tap does not stack
     * another popup.
     */
    private boolean isDeleting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package_list);
        ButterKnife.bind(this);
        // initView must run before initListener, because initListener writes to the title bar
        // registered here through setListener.
        initView();
        initListener();
        // Creates the adapter. setupToolbar and initData both use it, so this call must come
        // before them.
        loadData();
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                CardPackageListActivity.this.finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        // The null check means the dialog is created only once even if initView runs again.
        if (loadingDialog30 == null) {
            loadingDialog30 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: if group 2 is open, a refresh stores 2 in previousGroup and resets
                // expandedGroup to 0. The reload then collapses groups 2 and 0 and expands group
                // 0.
                if (expandedGroup != 0) {
                    previousGroup = expandedGroup;
                }
                expandedGroup = 0;
                // The swipe spinner stops before the request is sent, not when the request
                // finishes.
                mSwipeRL.setRefreshing(false);
                loadCardList();
            }
        });
        adapter.setGroupDeleteListener(new CardPackageExListAdapter.GroupDeleteListener() {
            @Override
            public void onGroupDelete(final CardPackageListModel.DataBean groupModel, final int position) {
                // Ignores taps while a popup from an earlier tap is still showing.
                if (!isDeleting) {
                    TextPopup textPopup = new TextPopup(appContext, activity, mExList) {
                        @Override
                        protected void onShowStateChanged(boolean isShowing) {
                            // isDeleting follows the popup: it is set true when the popup shows
                            // and updated again when it is dismissed.
                            isDeleting = isShowing;
                        }

                        @Override
                        protected void onDismissStateChanged(boolean isDismissing) {

                            isDeleting = isDismissing;

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            if (groupModel != null) {
                                // Passes the adapter position so the row can be removed locally
                                // once the server confirms the delete.
                                CardPackageListActivity.this.deleteCard(groupModel.getCertificateBagId(), position);
                            }
                        }
                    };
                    textPopup.show(
                            getResources().getString(R.string.str_hint),
                            "您确定要删除该证件吗?",
                            getResources().getString(R.string.str_btn_cancle),
                            getResources().getString(R.string.str_btn_sure),
                            getResources().getColor(R.color.f),
                            getResources().getColor(R.color.f)

                    );
                }
            }
        });
        adapter.setChildClickListener(new CardPackageExListAdapter.ChildClickListener() {
            @Override
            public void onChildClick(CardPackageListModel.DataBean.FileListBean fileListBean, int childPosition) {
                Intent intent = new Intent(activity, UploadCardPhotoActivity.class);
                intent.putExtra("CardType", cardType);
                intent.putExtra("CardCount", cardCount);
                // Types 1, 2 and 3 have two sides: child 0 sends 0 (front) and any other child
                // sends 1 (back). Every other type sends 2. Example: the second child of type 2
                // sends 1.
                if (TextUtils.equals(cardType,"1")||TextUtils.equals(cardType,"2")||TextUtils.equals(cardType,"3"))
                {
                    //身份证根据childPosition确定正反面
                    if (childPosition==0)
                    {
                        //正面
                        intent.putExtra("CardProsAndCons", 0);
                    }else {
                        //反面
                        intent.putExtra("CardProsAndCons", 1);
                    }
                }else {
                    intent.putExtra("CardProsAndCons", 2);
                }

                if (fileListBean!=null)
                {
                    // Without a file bean the upload screen receives no picture URL, JSON or file
                    // id extras.
                    intent.putExtra("cardPicUrl",fileListBean.getFileUrl());
                    intent.putExtra("cardDataJson",fileListBean.getFileJson());
                    intent.putExtra("customerFileId",fileListBean.getCustomerFileId());
                }
                //去填写对应的卡证资料
                intent.putExtra("IsEditCardState",true);
                // Uses the same request code as adding, so onActivityResult reloads the list after
                // either one.
                startActivityForResult(intent,61715);
            }
        });
        mExList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the old group whenever a different one expands, so at most one group
                // stays open. Expanding the group already tracked changes nothing.
                if (expandedGroup != groupPosition) {
                    mExList.collapseGroup(expandedGroup);
                    expandedGroup = groupPosition;
                }
            }
        });
        mTvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UploadCardPhotoActivity.class);
                intent.putExtra("CardType",cardType);
                intent.putExtra("CardCount",cardCount);
                // cardProsAndCons is never changed here, so this always sends 0. The screen starts
                // with the same request code as edits, so onActivityResult reloads the list.
                intent.putExtra("CardProsAndCons",cardProsAndCons);
                startActivityForResult(intent,61715);
            }
        });
        mExList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skipped during a refresh so the control is not disabled while it is refreshing.
                if (!mSwipeRL.isRefreshing()) {
                    // Pull-to-refresh is allowed only at the very top of the list, where the first
                    // visible position is 0 and its top edge sits at 0. An empty list has no
                    // children, so refresh is disabled.
                    boolean enable = mExList != null && mExList.getChildCount() > 0
                            && mExList.getFirstVisiblePosition() == 0
                            && mExList.getChildAt(0).getTop() == 0;
                    mSwipeRL.setEnabled(enable);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleView.setText(getResources().getString(R.string.str_card_package_mine_card));
    }

    @Override
    protected void loadData() {
        //获取传递进来的信息
        Intent intent=getIntent();
        if (intent!=null)
        {
            if (intent.hasExtra("CardType"))
            {
                // getStringExtra can still return null here. refreshUi then skips the button logic
                // because the string is empty.
                cardType=intent.getStringExtra("CardType");
            }
            if (intent.hasExtra("CardCount"))
            {
                cardCount=intent.getIntExtra("CardCount",0);
            }

        }
        // The adapter owns dataList, which loadCardList and deleteCard edit directly before
        // redrawing.
        adapter=new CardPackageExListAdapter(appContext);
        mExList.setAdapter(adapter);
    }

    @Override
    protected void setupToolbar() {
        // Starts the first fetch. It relies on the adapter created in loadData.
        loadCardList();

    }

    @Override
    protected void refreshUi() {
        if (!TextUtils.isEmpty(cardType))
        {
            switch (Integer.parseInt(cardType))
            {
                // Type 100 is capped at 10 cards: at 10 or more the add button is hidden. Example:
                // a cardCount of 9 shows it and 10 hides it. Every other type always shows the
                // button.
                case 100:
                //其它证件
                    if (cardCount>=10)
                    {
                        mTvAddCard.setVisibility(View.GONE);
                    }else {
                        mTvAddCard.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    mTvAddCard.setVisibility(View.VISIBLE);
                    break;

            }
        }

    }


    private void loadCardList() {
        apiManager.getCusCertificates(cardType).
                compose(RxTransformers.requestTransformer(activity, loadingDialog30)).subscribe(new ProgressSubscriber<String>(loadingDialog30) {
            @Override
            public void handleData(String s) {
                LogUtils.log(deviceId,"请求获取类型为"+cardType+"的证件的列表数据成功："+s);
                CardPackageListModel model= GsonUtils.fromJson(s,CardPackageListModel.class);
                if (model!=null)
                {
                    List<CardPackageListModel.DataBean> dataBeanList=model.getData();
                    // The rows are replaced only when the response has at least one entry.
                    // Otherwise the adapter keeps its current rows and is only redrawn.
                    if (dataBeanList!=null&&dataBeanList.size()>0)
                    {
                        adapter.dataList.clear();
                        adapter.dataList.addAll(dataBeanList);
                    }
                }
                adapter.notifyDataSetChanged();
                // Collapses both tracked groups, then re-expands expandedGroup with animation, so
                // only that group is open after the data changes.
                mExList.collapseGroup(previousGroup);
                mExList.collapseGroup(expandedGroup);
                mExList.expandGroup(expandedGroup, true);
            }
        });
    }

    private void deleteCard(String certificateBagId, final int position) {

        apiManager.deleteCertificate(certificateBagId).
                compose(RxTransformers.requestTransformer(activity, loadingDialog30)).subscribe(new ProgressSubscriber<String>(loadingDialog30) {
            @Override
            public void handleData(String s) {
                LogUtils.log(deviceId,"请求删除指定证件数据成功："+s);
                ToastUtil.show("删除证件成功!");

                // position is the group index the adapter passed when delete was tapped. The list
                // is edited locally rather than reloaded.
                adapter.dataList.remove(position);
                // Setting the adapter again rebuilds the list from the shortened data.
                mExList.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with code 61715, from either add or edit, triggers a reload. A
        // cancelled return leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //EDIT_CARDPICTURE
                case 61715:
                    loadCardList();
                    break;
            }
        }
    }
}
