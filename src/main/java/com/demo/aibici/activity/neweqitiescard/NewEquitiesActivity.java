/*
 * Shows a screen where the user picks one activated membership benefit for the calling screen,
 * activates or gives away cards not yet activated, and opens the purchase of buyable cards. On
 * every resume the presenter fetches the benefit lists for sourceId and calls back showEquities,
 * which fills three non-scrolling lists. A successful activation comes back through
 * showActivateResult, which sets activateResult and reloads. Picking a benefit returns it with
 * result code 9021, while the title bar's right button and the back key return 9033; both results
 * carry activateResult under "isActivateCard". The adapters built in loadData must exist before
 * the first response arrives, because showEquities writes into them.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmypersoncenter.GiveCardPhoneTwoActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class NewEquitiesActivity extends NewMyBaseMvpActivity<NewEquitiesPresenterImpl> implements NewBenFitBeanDataAdapter.OnItemSelectListener, NewEquitiesContract.NewEquitiesView {
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.already_activti_equiteis_list_id)
    RecyclerView alreadyActivtiEquiteisListId;
    @BindView(R.id.wait_activti_equiteis_list_id)
    RecyclerView waitActivtiEquiteisListId;
    @BindView(R.id.wait_buy_equiteis_list_id)
    RecyclerView waitbuyequiteislsitid;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.no_eauites_data_lay)
    RelativeLayout noequitesdatalay;

    /**
     * Lists the activated benefits and reports row taps to onItemSelected, which this activity
     * implements.
     */
    private NewBenFitBeanDataAdapter benefitAdapter;
    /**
     * These list fields hold whatever showEquities last received and stay null until the first
     * response.
     */
    private List<NewEquiteitesDataModel.ResultBean.ActivateListBean> activateList;
    private NewBeanUnActivateListBeanAdapter unActivateAdapter;
    private List<NewEquiteitesDataModel.ResultBean.UnActivateListBean> unActivateList;
    private NewEquatesCanBuyDataModelAdapter canBuyAdapter;
    private List<NewEquiteitesDataModel.ResultBean.CanBuyListBean> canBuyList;
    /**
     * sourceId comes from the launching extras and is sent with every load; fitBeanId names the
     * benefit to show as already selected, and the value "0" means none.
     */
    private String sourceId;
    private String fitBeanId;
    /**
     * The row in the unactivated list whose activate button was pressed; the confirmation dialog
     * reads it later to pick the card id, so it must be set before the dialog is shown.
     */
    private int selectedPosition;
    /**
     * Keeps a second confirmation dialog from opening while one is up; only the dialog's cancel
     * listener sets it back to false.
     */
    private boolean dialogShowing = false;
    /**
     * Stays 0 until an activation succeeds and then stays 1; every result sent back carries it, so
     * the caller can tell that a card was activated here.
     */
    private int activateResult = 0;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Full screen is set first; on devices with a navigation bar, full screen is switched off
        // again and the bar is coloured black, whichever branch runs.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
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

            // The "don't use" button leaves without choosing a benefit, using result code 9033.
            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                intent.putExtra("isActivateCard", activateResult);
                setResult(9033, intent);
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("选择会员权益");
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText("不使用");
        // The second setLayoutManager replaces the first, so the list ends up with a linear
        // manager that refuses vertical scrolling; each of the three lists therefore lays out all
        // its rows and never scrolls on its own.
        alreadyActivtiEquiteisListId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        alreadyActivtiEquiteisListId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        alreadyActivtiEquiteisListId.setNestedScrollingEnabled(false);// 设置不可滑动
        alreadyActivtiEquiteisListId.setHasFixedSize(true);
        alreadyActivtiEquiteisListId.setFocusable(false);

        waitActivtiEquiteisListId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        waitActivtiEquiteisListId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        waitActivtiEquiteisListId.setNestedScrollingEnabled(false);// 设置不可滑动
        waitActivtiEquiteisListId.setHasFixedSize(true);
        waitActivtiEquiteisListId.setFocusable(false);

        waitbuyequiteislsitid.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        waitbuyequiteislsitid.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        waitbuyequiteislsitid.setNestedScrollingEnabled(false);// 设置不可滑动
        waitbuyequiteislsitid.setHasFixedSize(true);
        waitbuyequiteislsitid.setFocusable(false);
        // The launching intent must carry an extras bundle with both keys; setting fitbeanidkey to
        // "0" leaves every benefit unselected.
        Bundle bundle = this.getIntent().getExtras();
        sourceId = bundle.getString("souationidkey");
        fitBeanId = bundle.getString("fitbeanidkey");


    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // The adapters are created with the list fields, which are still null at this point;
        // showEquities later hands them the real lists through setNewData.
        benefitAdapter = new NewBenFitBeanDataAdapter(R.layout.new_card_equities_item_lay, activateList);
        alreadyActivtiEquiteisListId.setAdapter(benefitAdapter);
        benefitAdapter.setItemSelectListener(this);

        unActivateAdapter = new NewBeanUnActivateListBeanAdapter(R.layout.new_card_equites_unactivate_item_lay, unActivateList);
        waitActivtiEquiteisListId.setAdapter(unActivateAdapter);
        unActivateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.activit_btn_id:
                        /**立即激活*/
                        String choseCardName = "确定激活" + unActivateAdapter.getData().get(position).getCustomerCardName() + "此会员卡吗?";
                        // Stored because the dialog callback runs later and has only this field to
                        // tell which row was confirmed.
                        selectedPosition = position;
                        showConfirmDialog(choseCardName, "否", "是");
                        break;
                    case R.id.give_card_btn:
                        Intent intent = new Intent(NewEquitiesActivity.this, GiveCardPhoneTwoActivity.class);
                        intent.putExtra("CUSTOMER_CARD_ID", unActivateAdapter.getData().get(position).getCustomerCardId());
                        intent.putExtra("CARD_NAME", unActivateAdapter.getData().get(position).getCustomerCardName());
                        startActivity(intent);
                        break;
                }
            }
        });
        canBuyAdapter = new NewEquatesCanBuyDataModelAdapter(R.layout.new_card_equites_can_buy_item_lay, canBuyList);
        waitbuyequiteislsitid.setAdapter(canBuyAdapter);
        canBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the card purchase screen with the buyable card's business card id in a
                    // bundle; onResume reloads the lists when the user comes back.
                    case R.id.can_buy_btn_id:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vipcardinfodatakeycardidnew", canBuyAdapter.getData().get(position).getBusinessCardId());
                        Intent intent = new Intent(NewEquitiesActivity.this, NewOpenVipCardActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume, not just once, lets the lists show activations, gifts or
        // purchases made on the screens opened from here.
        super.onResume();
        LogUtils.Logger.log("获取权益卡列表参数------------" + sourceId);
        presenter.loadEquities(sourceId, apiUtil, this, loadingPop);
    }

    /**
     * Builds a two-button confirmation with the given texts. One button only dismisses; the
     * neutral button asks the presenter to activate the card at selectedPosition, and the reply
     * arrives in showActivateResult.
     */
    private void showConfirmDialog(String message, String sureText, String cancelText) {
        if (!dialogShowing) {
            new TextDialog(NewEquitiesActivity.this.activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    textDialogData.sureText = sureText;
                    textDialogData.cancelText = cancelText;
                    return textDialogData;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    /**立即激活*/
                    presenter.activateCard(unActivateAdapter.getData()
                                    .get(selectedPosition).getCustomerCardId(),
                            apiUtil, NewEquitiesActivity.this, loadingPop);
                    dialog.dismiss();
                }
            }).create().show();
            // Set after show, so a tap that comes while the dialog is open falls into the guard
            // above.
            dialogShowing = true;
        }
    }


    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_equities;
    }

    @Override
    protected void initViews() {
        presenter = new NewEquitiesPresenterImpl();
    }

    /**
     * Nothing changes when the result is null. Otherwise the activated list is shown and, unless
     * fitBeanId is "0", the first row whose benefits id equals it is marked selected; for example,
     * fitBeanId "12" with ids "5", "12", "12" marks only index 1. An empty activated list shows
     * the no-data layout instead, and the other two lists are replaced in every case.
     */
    @Override
    public void showEquities(NewEquiteitesDataModel dataModel) {
        if (dataModel.getResult() != null) {
            if (dataModel.getResult().getActivateList().size() > 0) {
                activateList = dataModel.getResult().getActivateList();
                if (!TextUtils.equals(fitBeanId, "0")) {
                    for (int i = 0; i < activateList.size(); i++) {
                        if (TextUtils.equals(activateList.get(i).getCustomerCardBenefitsId(), fitBeanId)) {
                            activateList.get(i).setIselected(true);
                            break;
                        }
                    }
                }
                noequitesdatalay.setVisibility(View.GONE);
                benefitAdapter.setNewData(activateList);
            } else {
                noequitesdatalay.setVisibility(View.VISIBLE);
                activateList = dataModel.getResult().getActivateList();
                benefitAdapter.setNewData(activateList);
            }

            unActivateList = dataModel.getResult().getUnActivateList();
            unActivateAdapter.setNewData(unActivateList);

            canBuyList = dataModel.getResult().getCanBuyList();
            canBuyAdapter.setNewData(canBuyList);

        }
    }

    /**
     * Acts only when the status code is "0" and the activated list is non-null; it then swaps the
     * second list's adapter for one that shows these bought cards.
     */
    @Override
    public void showMyVipCards(NewMyBuyVipCarddataModel vipCarddataModel) {
        if (TextUtils.equals(vipCarddataModel.getStatus().getCode(), "0")) {
            if (vipCarddataModel.getResult().getActivateList() != null) {
                List<NewMyBuyVipCarddataModel.ResultBean.ActivateListBean> activateListBeans = vipCarddataModel.getResult().getActivateList();
                NewMyBuyVipCardAlreadyAdapter adapter = new NewMyBuyVipCardAlreadyAdapter(R.layout.new_card_equities_item_lay, activateListBeans);
                waitActivtiEquiteisListId.setAdapter(adapter);
            }
        }
    }

    /**
     * Only status code "0" counts as success: the server's message is shown, activateResult
     * becomes 1 and the lists are fetched again.
     */
    @Override
    public void showActivateResult(NewActivtvDataModel activtvDataModel) {
        if (TextUtils.equals(activtvDataModel.getStatus().getCode(), "0")) {
            showToast(activtvDataModel.getStatus().getDesc());
            activateResult = 1;
            presenter.loadEquities(sourceId, apiUtil, this, loadingPop);
        }
    }

    /**
     * Marks the tapped row selected and returns its bean, as a serializable under
     * "selecfitdatabeannewkey", with code 9021 and activateResult before closing.
     */
    @Override
    public void onItemSelected(int position) {
        //设置是否选中
        benefitAdapter.getData().get(position).setIselected(true);
        NewEquiteitesDataModel.ResultBean.ActivateListBean bean = benefitAdapter.getData().get(position);
        Intent intent = new Intent();
        //把返回数据存入Intent
        Bundle bundle = new Bundle();
        bundle.putSerializable("selecfitdatabeannewkey", bean);
        intent.putExtra("isActivateCard", activateResult);
        intent.putExtras(bundle);
        setResult(9021, intent);
        finish();

    }

    //按返回键时带回激活状态
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 9033 with activateResult before finishing; other keys go
        // straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isActivateCard", activateResult);
            setResult(9033, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
