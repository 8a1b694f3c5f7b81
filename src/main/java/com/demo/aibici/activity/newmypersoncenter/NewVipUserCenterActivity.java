/*
 * Runs a member center screen with two modes: a list of cards the user can open, and the user's
 * own cards split into activated and not-yet-activated groups. The presenter's load calls, made
 * from onResume, pull-to-refresh, clicks and the broadcast receiver, return through the view
 * callbacks showCardList, showMyVipCard, showActivateResult and showBanner. The shared field
 * cardListMode decides which list a refresh reloads and how showMyVipCard lays out its sections. A
 * banner response opens an advert dialog, and tapping its image goes through handleJump, which
 * checks for a stored login token before opening pages.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newentitycard.NewEntityCardActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.model.NewCardListdataModel;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.litepal.LitePal;

public class NewVipUserCenterActivity extends NewMyBaseMvpActivity<MyVipCardPresenter> implements MyVipCardContract.View2 {
    @BindView(R.id.open_vip_user_card_lay)
    LinearLayout openVipUserCardLay;
    @BindView(R.id.theme_card_recyclerview_list_id)
    RecyclerView themeCardRecyclerviewListId;
    @BindView(R.id.my_vip_user_card_lay)
    LinearLayout myVipUserCardLay;
    @BindView(R.id.my_vip_user_card_view)
    View myVipUserCardView;
    @BindView(R.id.open_vip_user_card_view)
    View openVipUserCardView;
    @BindView(R.id.vip_user_card_activate_btn)
    Button vipUserCardActivateBtn;
    @BindView(R.id.vip_user_card_activate_lay)
    LinearLayout vipUserCardActivateLay;
    @BindView(R.id.sex_card_desc_lay)
    LinearLayout sexCardDescLay;
    @BindView(R.id.no_equitessdata_lay)
    RelativeLayout noequtestssdatalay;
    /**
     * Tab requested by the caller through the GO_MY_CARD extra. Only the value 1 has an effect:
     * loadData then calls showMyCard. Any other value leaves the default open-card mode.
     */
    private int initialTab = 0;
    @Override
    protected void onDestroy(){
        super.onDestroy();
        unregisterReceiver(cardReceiver);
        if(advertDialog != null)advertDialog.dismiss();
    }
    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if(immersionBar.getBarParams().fullScreen){
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }else{
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // The extra is read only when present, so a launch without it keeps initialTab at 0.
        Intent intent = getIntent();
        if(intent.hasExtra("GO_MY_CARD")){
            initialTab = intent.getIntExtra("GO_MY_CARD",0);
        }
        // Any broadcast with this action switches the screen to my-card mode; see VipCardReceiver.
        // It stays registered until onDestroy.
        cardReceiver = new VipCardReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.aibici.buyvipcardsuccesskeynew");
        registerReceiver(cardReceiver, intentFilter);
        // Only the left button does anything here: it finishes the activity and then reports a
        // back event. The right button is hidden just below.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewVipUserCenterActivity.this.finish();
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 0, "", "HYZX", "001", "会员中心返回");
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        titleHolder.titleText.setText("会员中心");
        titleHolder.rightButton.setVisibility(View.GONE);
        setSwipeRefreshLayout(activityMainHomeNewSwipeRL);
        // The second setLayoutManager call replaces this one. The list therefore ends up with a
        // LinearLayoutManager that refuses vertical scrolling, so scrolling is left to the
        // enclosing layout. The same pair of calls repeats for the other two card lists.
        themeCardRecyclerviewListId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        themeCardRecyclerviewListId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        themeCardRecyclerviewListId.setNestedScrollingEnabled(false);
        themeCardRecyclerviewListId.setHasFixedSize(true);
        themeCardRecyclerviewListId.setFocusable(false);

        aleradyActivateCardRecyclerviewListId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        aleradyActivateCardRecyclerviewListId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        aleradyActivateCardRecyclerviewListId.setNestedScrollingEnabled(false);
        aleradyActivateCardRecyclerviewListId.setHasFixedSize(true);
        aleradyActivateCardRecyclerviewListId.setFocusable(false);

        waitAleradyActivateCardRecyclerviewListId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        waitAleradyActivateCardRecyclerviewListId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        waitAleradyActivateCardRecyclerviewListId.setNestedScrollingEnabled(false);
        waitAleradyActivateCardRecyclerviewListId.setHasFixedSize(true);
        waitAleradyActivateCardRecyclerviewListId.setFocusable(false);

        // The timeout list only gets a layout manager and is given no adapter here. Every
        // visibility path in this class keeps it and timeoutLay hidden.
        timeoutCardRecyclerviewListId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adapter for cards the user holds but has not activated. It is created once and refilled
        // by showMyVipCard, so the listeners set below survive every reload.
        unactivatedAdapter = new NewMyBuySuccessVipCardAdapter(context);
        waitAleradyActivateCardRecyclerviewListId.setAdapter(unactivatedAdapter);
        unactivatedAdapter.setActivateClickListener(new NewMyBuySuccessVipCardAdapter.OnActivateClickListener() {
            @Override
            public void onActivate(int position, NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean unActivateListBean) {
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, unActivateListBean.getBusinessCardId(), "HYZX", "006", "会员中心激活会员卡");
                NewVipUserCenterActivity.this.clickedPosition = position;
                selectedUnactivatedCard = unActivateListBean;
                showConfirmDialog("确定激活" + unActivateListBean.getFullName() + "此会员卡吗?", "是", "否");
            }
        });
        unactivatedAdapter.setGiveClickListener(new NewMyBuySuccessVipCardAdapter.OnGiveClickListener() {
            @Override
            public void onGive(int position, NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean unActivateListBean) {
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, unActivateListBean.getBusinessCardId(), "HYZX", "007", "会员中心转赠会员卡");
                Intent intent = new Intent(NewVipUserCenterActivity.this, GiveCardPhoneTwoActivity.class);
                intent.putExtra("CUSTOMER_CARD_ID", unActivateListBean.getCustomerCardId());
                intent.putExtra("CARD_NAME", unActivateListBean.getFullName());
                startActivity(intent);
            }
        });
        // Tapping an activated card opens the renew screen. It passes both ids: the business card
        // id under the detail key and the customer card id as CARD_ID.
        activatedAdapter = new NewAleradActivtyCardAdapter(context);
        aleradyActivateCardRecyclerviewListId.setAdapter(activatedAdapter);
        activatedAdapter.setOnItemClickListener(new NewAleradActivtyCardAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, NewMyBuyVipCarddataModel.ResultBean.ActivateListBean activateListBean) {
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, activateListBean.getBusinessCardId(), "HYZX", "005", "会员中心已激活会员卡");
                Bundle bundle = new Bundle();
                bundle.putString("vipcardinfodatakeycardidnew", activateListBean.getBusinessCardId());
                bundle.putInt("isjumpflagkeyintnew", 1);
                bundle.putString("CARD_ID", activateListBean.getCustomerCardId());
                NewVipUserCenterActivity.this.openActivityWithBundle(NewRenewVipCardActivity.class, bundle, false);
            }
        });
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initAdapter() {
    }

    /**
     * Starts in open-card mode: the my-card indicator and all my-card sections are hidden until
     * showMyCard or a click switches modes.
     */
    @Override
    protected void loadData() {
        myVipUserCardView.setVisibility(View.GONE);
        openVipUserCardView.setVisibility(View.VISIBLE);
        vipUserCardActivateLay.setVisibility(View.GONE);
        sexCardDescLay.setVisibility(View.GONE);
        aleradyActivateLay.setVisibility(View.GONE);
        waitAleradyActivateLay.setVisibility(View.GONE);
        timeoutLay.setVisibility(View.GONE);
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0 or more).
        // For example, an offset of -40 while collapsing disables it. During an active refresh the
        // enabled state is left unchanged, so a collapse cannot cut the refresh short.
        activityMainHomeNewAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (activityMainHomeNewSwipeRL.isRefreshing()) {
                    //正在刷新
                } else {
                    if (offset >= 0) {
                        activityMainHomeNewSwipeRL.setEnabled(true);
                    } else {
                        activityMainHomeNewSwipeRL.setEnabled(false);
                    }
                }
            }
        });
        // Runs after the default visibility above, so the my-card layout wins when the caller
        // asked for it.
        if(initialTab == 1)showMyCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadCardList(apiUtil, activity, loadingPop);
        presenter.loadMyVipCard(apiUtil, activity, loadingPop);
        requestLocation();
    }

    /**
     * Requests the banner and passes the app-wide retry count and the saved city. An empty or null
     * saved city is sent as an empty string, so loadBanner never receives null.
     */
    private void requestLocation() {
        int loginNum = MyAppLication.getInstance().getMaxRetries();
        String citylocation = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        if (TextUtils.isEmpty(citylocation)) {
            presenter.loadBanner(apiUtil, this, 3, 302, "", loginNum);
        } else {
            presenter.loadBanner(apiUtil, this, 3, 302, citylocation, loginNum);
        }
        // The retry counter is reset after being passed on, so the next banner request starts
        // again from 0.
        MyAppLication.getInstance().setMaxRetries(0);
    }

    @Override
    protected void onRefreshData() {
        activityMainHomeNewSwipeRL.setRefreshing(false);
        if(cardListMode==0){
            presenter.loadCardList(apiUtil, activity, loadingPop);
        }else{
            presenter.loadMyVipCard(apiUtil, activity, loadingPop);
        }
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip_user_center;
    }

    @Override
    protected void initViews() {
        presenter = new MyVipCardPresenter();
    }

    /**
     * 0 means the open-card list is showing and 1 means the user's own cards are showing. It is
     * set by the open-card click and by showMyCard, and read by onRefreshData and showMyVipCard.
     */
    private int cardListMode = 0;

    @OnClick({R.id.open_vip_user_card_lay, R.id.vip_user_card_activate_btn, R.id.my_vip_user_card_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_vip_user_card_lay:
                // Switches to mode 0 and hides every my-card section, including the empty-data
                // layout, before reloading the open-card list.
                noequtestssdatalay.setVisibility(View.GONE);
                cardListMode = 0;
                vipUserCardActivateLay.setVisibility(View.GONE);
                sexCardDescLay.setVisibility(View.GONE);
                openVipUserCardView.setVisibility(View.VISIBLE);
                myVipUserCardView.setVisibility(View.GONE);
                aleradyActivateCardRecyclerviewListId.setVisibility(View.GONE);
                waitAleradyActivateCardRecyclerviewListId.setVisibility(View.GONE);
                timeoutCardRecyclerviewListId.setVisibility(View.GONE);
                themeCardRecyclerviewListId.setVisibility(View.VISIBLE);
                aleradyActivateLay.setVisibility(View.GONE);
                waitAleradyActivateLay.setVisibility(View.GONE);
                timeoutLay.setVisibility(View.GONE);
                presenter.loadCardList(apiUtil, activity, loadingPop);
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, "", "HYZX","002", "会员中心会员卡列表");
                break;
            case R.id.vip_user_card_activate_btn:
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, "", "HYZX","008", "会员中心实体卡激活");
                // Activation of a physical card happens on a separate screen. This screen
                // refreshes its own lists on return through onResume.
                Intent intent = new Intent(this, NewEntityCardActivity.class);
                startActivity(intent);
                break;
            case R.id.my_vip_user_card_lay:
                showMyCard();
                EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, "", "HYZX","003", "会员中心我的会员卡");
                break;
        }
    }
    @BindView(R.id.my_vip_user_card)
    LinearLayout myVipUserCard;
    @BindView(R.id.alerady_activate_card_recyclerview_list_id)
    RecyclerView aleradyActivateCardRecyclerviewListId;
    @BindView(R.id.timeout_card_recyclerview_list_id)
    RecyclerView timeoutCardRecyclerviewListId;
    @BindView(R.id.activity_main_home_new_coordinator_layout)
    CoordinatorLayout activityMainHomeNewCoordinatorLayout;
    @BindView(R.id.activity_main_home_new_appbar_layout)
    AppBarLayout activityMainHomeNewAppbarLayout;

    @BindView(R.id.vip_user_image_id)
    CircleImageView vipUserImageId;

    @BindView(R.id.vip_user_v1_iamge)
    ImageView vipUserV1Iamge;
    @BindView(R.id.vip_user_v_iamge)
    ImageView vipUserVIamge;
    @BindView(R.id.vip_user_leave_iamge)
    ImageView vipUserLeaveIamge;
    @BindView(R.id.vip_user_point_txt_id)
    TextView vipUserPointTxtId;

    @BindView(R.id.vip_user_upgrade_txt_desc)
    TextView vipUserUpgradeTxtDesc;
    @BindView(R.id.alerady_activate_lay)
    LinearLayout aleradyActivateLay;
    @BindView(R.id.wait_alerady_activate_lay)
    LinearLayout waitAleradyActivateLay;
    @BindView(R.id.timeout_lay)
    LinearLayout timeoutLay;
    @BindView(R.id.wait_alerady_activate_card_recyclerview_list_id)
    RecyclerView waitAleradyActivateCardRecyclerviewListId;
    @BindView(R.id.activity_mian_home_new_viewpager)
    FrameLayout activityMianHomeNewViewpager;
    @BindView(R.id.activity_main_home_new_swipeRL)
    SwipeRefreshLayout activityMainHomeNewSwipeRL;

    @Override
    public void showCardList(NewCardListdataModel newCardListdataModel) {
        if (TextUtils.equals(newCardListdataModel.getStatus().getCode(), "0") && newCardListdataModel.getResult() != null) {
            List<NewCardListdataModel.ResultBean> newCardListdataModels = newCardListdataModel.getResult();
            final NewCardListdataAdapter cardAdapter = new NewCardListdataAdapter(R.layout.new_card_list_data_item, newCardListdataModels);
            themeCardRecyclerviewListId.setAdapter(cardAdapter);
            // The clicked item is read from the adapter's current data by position, so the opened
            // card matches the row shown even after a reload.
            cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vipcardinfodatakeycardidnew", cardAdapter.getData().get(position).getBusinessCardId());
                    bundle.putInt("isjumpflagkeyintnew", 1);
                    NewVipUserCenterActivity.this.openActivityWithBundle(NewOpenVipCardActivity.class, bundle, false);
                    EventReporter.reportEvent(NewVipUserCenterActivity.this, 3, cardAdapter.getData().get(position).getBusinessCardId(), "HYZX", "004", "会员中心开通会员卡");
                }
            });
        }
    }

    @BindView(R.id.top_titel)
    FrameLayout topTitel;
    @BindView(R.id.pb)
    ZzHorizontalProgressBar pb;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;

    private NewMyBuySuccessVipCardAdapter unactivatedAdapter;
    private NewAleradActivtyCardAdapter activatedAdapter;
    /**
     * Guards showConfirmDialog against stacking dialogs. It is set right after show() and cleared
     * in the dialog's cancel listener.
     */
    private boolean dialogShowing = false;
    private int clickedPosition;
    /**
     * The card chosen in the activate handler. The confirm dialog reads it when the user confirms,
     * so it must be set before showConfirmDialog runs.
     */
    private NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean selectedUnactivatedCard;

    @Override
    public void showMyVipCard(NewMyBuyVipCarddataModel newMyBuyVipCarddataModelList) {
        if (TextUtils.equals(newMyBuyVipCarddataModelList.getStatus().getCode(), "0")) {
            if (newMyBuyVipCarddataModelList.getResult() != null) {
                if(cardListMode==0){
                    waitAleradyActivateLay.setVisibility(View.GONE);
                    aleradyActivateLay.setVisibility(View.GONE);
                    noequtestssdatalay.setVisibility(View.GONE);
                }else{
                    // Four cases from the two list sizes. With 2 unactivated and 0 activated
                    // cards, only the waiting section shows. With 0 and 3, only the activated
                    // section shows. With both above 0, both show. With both at 0, only the
                    // empty-data layout shows. Both lists are read without null checks, so the
                    // result must carry both lists.
                    if (newMyBuyVipCarddataModelList.getResult().getUnActivateList().size() > 0 && newMyBuyVipCarddataModelList.getResult().getActivateList().size() == 0) {
                        waitAleradyActivateLay.setVisibility(View.VISIBLE);
                        aleradyActivateLay.setVisibility(View.GONE);
                        noequtestssdatalay.setVisibility(View.GONE);
                    } else if (newMyBuyVipCarddataModelList.getResult().getUnActivateList().size() == 0 && newMyBuyVipCarddataModelList.getResult().getActivateList().size() > 0) {
                        waitAleradyActivateLay.setVisibility(View.GONE);
                        aleradyActivateLay.setVisibility(View.VISIBLE);
                        noequtestssdatalay.setVisibility(View.GONE);
                    } else if (newMyBuyVipCarddataModelList.getResult().getUnActivateList().size() > 0 && newMyBuyVipCarddataModelList.getResult().getActivateList().size() > 0) {
                        noequtestssdatalay.setVisibility(View.GONE);
                        aleradyActivateLay.setVisibility(View.VISIBLE);
                        waitAleradyActivateLay.setVisibility(View.VISIBLE);
                    }else{
                        noequtestssdatalay.setVisibility(View.VISIBLE);
                        waitAleradyActivateLay.setVisibility(View.GONE);
                        aleradyActivateLay.setVisibility(View.GONE);
                    }
                }

            }
            //未激活列表
            if (newMyBuyVipCarddataModelList.getResult() == null) return;
            // Both adapters are refilled in either mode, so switching to my cards shows data at
            // once before the next response arrives.
            List<NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean> unActivateListBeanList = newMyBuyVipCarddataModelList.getResult().getUnActivateList();
            unactivatedAdapter.setData(unActivateListBeanList);
            //已激活
            List<NewMyBuyVipCarddataModel.ResultBean.ActivateListBean> aleradActivateBeanList = newMyBuyVipCarddataModelList.getResult().getActivateList();
            activatedAdapter.setItems(aleradActivateBeanList);
        }
    }

    /**
     * The parameters come in the order message, cancel text, sure text. The caller passes "是" as
     * the cancel text and "否" as the sure text. The positive listener only dismisses the dialog,
     * while the neutral listener sends the activation request.
     */
    private void showConfirmDialog(final String message, final String cancelText, final String sureText) {
        if (!dialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.cancelText = cancelText;
                    data.sureText = sureText;
                    return data;
                }
            }
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogShowing = false;
                        }
                    })
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNeutralListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the customer card id of selectedUnactivatedCard, the card stored by
                    // the activate handler, not one looked up by clickedPosition.
                    NewVipUserCenterActivity.this.presenter.activateVipCard(selectedUnactivatedCard.getCustomerCardId(), apiUtil, NewVipUserCenterActivity.this, loadingPop);
                    dialog.dismiss();
                }
            })

                    .create()
                    .show();
            // Set after show(), so a second call made before this line returns cannot be blocked.
            dialogShowing = true;
        }

    }

    /**
     * Guards showLoginDialog in the same way dialogShowing guards the confirm dialog. It is
     * cleared only in the login dialog's cancel listener.
     */
    private boolean loginDialogShowing = false;

    /**
     * Parameters come in the order message, sure text, cancel text. This is the reverse of
     * showConfirmDialog, so handleJump's arguments ("否", "是") land as sure "否" and cancel "是".
     */
    private void showLoginDialog(final String message, final String sureText, final String cancelText) {
        // Like the card screens' prompt: the sure button ("否") closes it, and the cancel button
        // ("是"), through the neutral listener, opens the login screen.
        if (!loginDialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    loginDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the login screen with istomaninkey set to 2 and
                    // FLAG_ACTIVITY_NEW_TASK. The advert dialog underneath stays open.
                    Intent intent = new Intent(context, NewUserLoginActivity.class);
                    intent.putExtra("istomaninkey", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).create().show();
            loginDialogShowing = true;
        }
    }

    @Override
    public void showActivateResult(NewActivtvDataModel activtvDataModel) {
        if (TextUtils.equals(activtvDataModel.getStatus().getCode(), "0")) {
            presenter.loadMyVipCard(apiUtil, activity, loadingPop);
            showToast(activtvDataModel.getStatus().getDesc());
            // Reads the butler's icon and nickname from the first locally stored user row. A user
            // row must already exist in the local database.
            LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
            String keepIcon = litePanUserModel.getKeepIcon();
            presenter.loadMyVipCard(apiUtil, activity, loadingPop);
            View v = LayoutInflater.from(this).inflate(R.layout.new_activity_success_dialog_lay, null, false);
            CircleImageView keepTypeImageview = (CircleImageView) v.findViewById(R.id.keep_type_image);
            RelativeLayout colseLay = (RelativeLayout) v.findViewById(R.id.colse_lay);
            ImageLoader.loadImage(this, keepIcon, keepTypeImageview, true);
            TextView keepNameTxtId = (TextView) v.findViewById(R.id.keep_name_txt_id);
            keepNameTxtId.setText("您的专属管家_" + litePanUserModel.getKeepNickName());
            Button lookCardBtn = (Button) v.findViewById(R.id.look_card_btn);
            final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).create();
            dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            dialog.show();
            // The button opens a chat with the butler's chat account and then finishes this
            // screen, so the user lands in the chat rather than back in the member center.
            lookCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
                    Intent intent = new Intent(NewVipUserCenterActivity.this, NewMyChatActivity.class);
                    intent.putExtra("isSendurlServicekey", "2");
                    intent.putExtra("issendmsgTypekey", "0");
                    intent.putExtra("userId", litePanUserModel.getKeepHouseHxAccount());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    NewVipUserCenterActivity.this.startActivity(intent);
                    dialog.dismiss();
                    NewVipUserCenterActivity.this.finish();
                }
            });
            colseLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }
    @Override
    public void showBanner(NewBannerModel newBannerModel) {
        if(newBannerModel != null && newBannerModel.getResult().size() > 0){
            showAdvertDialog(newBannerModel.getResult().get(0));
        }
    }

    private AlertDialog advertDialog;
    /**
     * Keeps at most one advert dialog: any earlier one is dismissed before the field is replaced.
     * Close is the only way out besides a jump, because back presses and outside touches are
     * turned off below.
     */
    private void showAdvertDialog(final NewBannerModel.ResultBean resultBean) {
        if(advertDialog != null){
            advertDialog.dismiss();
        }

        advertDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.advertisement_dialog_layout,null);
        advertDialog.setView(view);
        advertDialog.show();
        // After show(), setContentView replaces the window content with a new inflation of the
        // same layout. The findViewById calls below therefore search the window's current content.
        advertDialog.getWindow().setContentView(R.layout.advertisement_dialog_layout);
        Window dialogWindow = advertDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.advertisement_dialog_style); //设置窗口弹出动画
        dialogWindow.setBackgroundDrawableResource(R.color.C100);

        //居中显示
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        // With both flags off, the dialog closes only through the close button, a jump branch in
        // handleJump, or onDestroy.
        advertDialog.setCancelable(false);
        advertDialog.setCanceledOnTouchOutside(false);
        final ImageView closeBtn = (ImageView) advertDialog.findViewById(R.id.close_btn);
        final ImageView dialogImg = (ImageView) advertDialog.findViewById(R.id.dialog_img);

        // 图片宽度撑满，高度自适应
        ViewGroup.LayoutParams ll = dialogImg.getLayoutParams();
        ll.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ll.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogImg.setLayoutParams(ll);

        String img = resultBean.getPictureUrl();
        ImageLoader.loadImage(this ,img ,dialogImg, true);
        resultBean.getBusinessAdvertiseId();
        // The jump code, the target value and the login flag are captured once here and read by
        // the image click handler.
        final int jumpType = resultBean.getAppJumpConfig().getCode();
        final String jumpUrl = resultBean.getAppJumpConfig().getTradeValue();
        final int needLogin = resultBean.getHasLoginLimit();
        dialogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleJump(jumpType  ,jumpUrl ,needLogin);
            }

        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advertDialog.dismiss();
            }
        });

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    // 按广告跳转配置的类型处理点击
    private void handleJump(int jumpType ,String jumpUrl ,int needLogin){
        // Codes 301 to 305, 308 and 313 only close the advert. Codes 306, 307, 310, 311, 312 and
        // 314 open a target, asking for login first only when needLogin is 1. For example,
        // jumpType 310 with needLogin 0 closes the dialog and calls openCardDetail(jumpUrl). A
        // code not listed does nothing and leaves the dialog open.
        switch (jumpType){
            case 301:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 302:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 303:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 304:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 305:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 306:
                // A missing token shows the login prompt and leaves the advert open. A present
                // token, or needLogin other than 1, closes the advert before opening the target.
                if (needLogin == 1){
                    if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                        showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                    }else {
                        if (advertDialog != null) advertDialog.dismiss();
                        openKeepOrderPage(jumpUrl);
                    }
                }else {
                    if (advertDialog != null) advertDialog.dismiss();
                    openKeepOrderPage(jumpUrl);
                }
                break;
            case 307:
                if (needLogin == 1){
                    if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                        showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                    }else {
                        if (advertDialog != null) advertDialog.dismiss();
                        openSolutionPage(jumpUrl);
                    }
                }else {
                    if (advertDialog != null) advertDialog.dismiss();
                    openSolutionPage(jumpUrl);
                }
                break;
            case 308:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 309:
                // Unlike the other target codes, 309 ignores needLogin and always requires a
                // stored token before switching to my-card mode.
                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                    if (advertDialog != null) advertDialog.dismiss();
                    showMyCard();
                }else {
                    showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                }
                break;
            case 310:
                if (needLogin == 1){
                    if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                        showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                    }else {
                        if (advertDialog != null) advertDialog.dismiss();
                        openCardDetail(jumpUrl);
                    }
                }else {
                    if (advertDialog != null) advertDialog.dismiss();
                    openCardDetail(jumpUrl);
                }
                break;
            case 311:
                if (needLogin == 1){
                    if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                        showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                    }else {
                        if (advertDialog != null) advertDialog.dismiss();
                        openActivityUrl(jumpUrl);
                    }
                }else {
                    if (advertDialog != null) advertDialog.dismiss();
                    openActivityUrl(jumpUrl);
                }
                break;
            case 312:
                if (needLogin == 1){
                    if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                        showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                    }else {
                        if (advertDialog != null) advertDialog.dismiss();
                        openServicePage(jumpUrl);
                    }
                }else {
                    if (advertDialog != null) advertDialog.dismiss();
                    openServicePage(jumpUrl);
                }
                break;
            case 313:
                if (advertDialog != null) advertDialog.dismiss();
                break;
            case 314:
                if (needLogin == 1){
                    if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewVipUserCenterActivity.this).getString("aibicitoken"))){
                        showLoginDialog("您还没有登录,现在登录?" , "否" , "是");
                    }else {
                        if (advertDialog != null) advertDialog.dismiss();
                        openActivityPage(jumpUrl);
                    }
                }else {
                    if (advertDialog != null) advertDialog.dismiss();
                    openActivityPage(jumpUrl);
                }
                break;
        }
    }

    /**
     * jumpUrl is an activity id placed into a fixed H5 path on the ApiEndpoints.userId base. For
     * example, id A1 with user U9 gives ...Activity/index.html?loginType=1&activity=A1&userId=U9.
     * Without a token, userId is left empty and the local user row is never read.
     */
    private void openActivityPage(String url){
        if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))){
            Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("newserviceid", "");
            intent.putExtra("ACTIVITY_ID", url);
            intent.putExtra("url", ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+url+"&userId=");
            startActivity(intent);
        }else {
            String useId = LitePal.findFirst(LitePanUserModel.class).getUserid();
            Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("newserviceid", "");
            intent.putExtra("ACTIVITY_ID", url);
            intent.putExtra("url", ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+ url +"&userId="+useId);
            startActivity(intent);
        }


    }

    /**
     * jumpUrl is a service id. It goes both into the serviceDetail page's serviceId query and into
     * the newserviceid extra, with the message flag "1".
     */
    private void openServicePage(String url){
        Intent intent = new Intent(this, NewMyWebViewActivity.class);
        intent.putExtra("isendmsgflagkenwkey", "1");
        intent.putExtra("title", "");
        intent.putExtra("newserviceid", url);
        intent.putExtra("url", ApiEndpoints.userId+"Areas/H5/ServiceReservation/serviceDetail.html?serviceId="+ url);
        startActivity(intent);
    }

    /**
     * Unlike openActivityPage, jumpUrl here is a complete address that already has a query. The
     * user id and login type are appended to it: "P?a=1" becomes "P?a=1&userId=U9&loginType=1".
     * The raw value is also passed as ACTIVITY_ID.
     */
    private void openActivityUrl(String url){
        if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))){
            Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
            intent.putExtra("title", "");
            String fullUrl = url + "&userId=&loginType=1";
            intent.putExtra("ACTIVITY_ID", url);
            intent.putExtra("url", fullUrl);
            startActivity(intent);
        }else {
            String useId = LitePal.findFirst(LitePanUserModel.class).getUserid();
            Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
            intent.putExtra("title", "");
            String fullUrl = url + "&userId=" + useId + "&loginType=1";
            intent.putExtra("ACTIVITY_ID", url);
            Logger.debug("活动地址问题-----------"+fullUrl);
            intent.putExtra("url", fullUrl);
            startActivity(intent);
        }
    }

    /**
     * Switches to mode 1. It first shows both card sections, then reloads the user's cards, and
     * showMyVipCard narrows the sections by list sizes. It is called from the my-card click, the
     * GO_MY_CARD extra, jump code 309 and the broadcast receiver.
     */
    private void showMyCard(){
        cardListMode = 1;
        vipUserCardActivateLay.setVisibility(View.VISIBLE);
        sexCardDescLay.setVisibility(View.GONE);
        openVipUserCardView.setVisibility(View.GONE);
        myVipUserCardView.setVisibility(View.VISIBLE);
        aleradyActivateCardRecyclerviewListId.setVisibility(View.VISIBLE);
        waitAleradyActivateCardRecyclerviewListId.setVisibility(View.VISIBLE);
        timeoutCardRecyclerviewListId.setVisibility(View.GONE);
        themeCardRecyclerviewListId.setVisibility(View.GONE);
        aleradyActivateLay.setVisibility(View.VISIBLE);
        waitAleradyActivateLay.setVisibility(View.VISIBLE);
        timeoutLay.setVisibility(View.GONE);
        presenter.loadMyVipCard(apiUtil, activity, loadingPop);
    }

    /**
     * jumpUrl is used as the business card id for the open-card screen. Unlike the list click in
     * showCardList, the isjumpflagkeyintnew flag is not added.
     */
    private void openCardDetail(String url){
        Bundle bundle = new Bundle();
        bundle.putString("vipcardinfodatakeycardidnew", url);
        openActivityWithBundle(NewOpenVipCardActivity.class, bundle, false);
    }

    /**
     * jumpUrl is a solution id. The requirement id is left empty in the query, and the message
     * flag "2" marks this as the solution page.
     */
    private void openSolutionPage(String url){
        Intent intent = new Intent(this, NewMyWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("newserviceid", "");
        intent.putExtra("isendmsgflagkenwkey", "2");
        intent.putExtra("soulationid", url);
        intent.putExtra("url", ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId="+url);
        Logger.debug("预约详情里面方案--------"+ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId="+url);
        startActivity(intent);
    }

    /**
     * jumpUrl is passed as the service id under neworderServiceId to the order detail screen.
     */
    private void openKeepOrderPage(String url){
        Bundle bundle = new Bundle();
        bundle.putString("neworderServiceId", url);
        openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, bundle, false);
    }

    private VipCardReceiver cardReceiver;
    /**
     * An inner class, so it can call showMyCard directly. It ignores the intent's contents: any
     * broadcast matching the filter from initData switches to my cards and reloads them.
     */
    class  VipCardReceiver extends BroadcastReceiver{
        public VipCardReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            showMyCard();
        }
    }
}
