/*
 * Shows the detail of one service reservation and lets the user act on it according to its process
 * state. initData styles the status and title bars and reads the reservation id from the launching
 * intent. loadData, onResume and onRefreshData ask the presenter for the detail, and the answer
 * arrives in showOrderDetail. That method stores the ids and states that the click handler reads
 * later, sets the views for the current process state, and then asks for the status list. The
 * status list arrives in showConditionStatus, which draws a three-step progress strip around the
 * current state. onViewClicked sends taps to chat, payment, scheme, evaluation, rebuy or cancel
 * pages; a confirmed cancel comes back through showCancelResult, which broadcasts the cancel and
 * closes the screen.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newotherservice.NewOtherServiceActivity;
import com.demo.aibici.activity.newpointshop.NewObservableScrollView;
import com.demo.aibici.activity.newservice.NewServiceToEvaluateActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewConditionStatusModel;
import com.demo.aibici.model.NewOrderServiceCancelModel;
import com.demo.aibici.model.NewServiceOrderDetailModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.DialogUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 预约详情
 */
public class KeepHouseOrderServiceDetailActivity extends
        NewMyBaseMvpActivity<KeepHouseOrderPresenter> implements
        KeepHouseOrderContract.View2, NewObservableScrollView.ScrollViewListener {

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_titel)
    FrameLayout topTitel;
    /**
     * Tapping this row opens a chat with the keeper account read from the locally stored user row;
     * see the call_keep_house_lay case in onViewClicked.
     */
    @BindView(R.id.call_keep_house_lay)
    RelativeLayout callkeephouse;
    @BindView(R.id.bottom_lay_id)
    LinearLayout bottome_lay;
    /**
     * Pull-to-refresh container handed to the base class in loadData; onRefreshData stops its
     * spinner at once and reloads the detail.
     */
    @BindView(R.id.order_swipe_lay)
    SwipeRefreshLayout orderSwipeLay;
    @BindView(R.id.order_service_status)
    TextView orderServiceStatus;  //服务订单状态
    @BindView(R.id.order_service_status_image)
    ImageView orderServiceStatusImage;
    @BindView(R.id.order_service_status_desc)
    TextView orderServiceStatusDesc;
    @BindView(R.id.order_service_progeress)
    TextView orderServiceProgeress;
    /**
     * Filled by the second switch in showOrderDetail: a fixed notice while no order exists (states
     * 0, 1, 3), otherwise the total price followed by "|" and an action or status word.
     */
    @BindView(R.id.order_service_quote)
    TextView orderServiceQuote;   //报价
    @BindView(R.id.order_service_image)
    ImageView orderServiceImage;
    /**
     * The three step icons and labels form a sliding window over the status list;
     * showConditionStatus gives exactly one of them the yes icon and color a26, and the other two
     * get the no icon and color a18.
     */
    @BindView(R.id.two_status_img)
    ImageView twoStatusImag;
    @BindView(R.id.three_status_imag)
    ImageView threeStatusImag;
    @BindView(R.id.one_status_img)
    ImageView oneStatusImag;
    @BindView(R.id.one_status_txt)
    TextView oneStatustxt;
    @BindView(R.id.two_status_txt)
    TextView twoStatustxt;
    @BindView(R.id.three_status_txt)
    TextView threeStatustxt;
    @BindView(R.id.order_service_name)
    TextView orderServiceName;
    @BindView(R.id.order_service_desc)
    TextView orderServiceDesc;
    @BindView(R.id.order_service_num)
    TextView orderServiceNum;
    @BindView(R.id.order_service_time)
    TextView orderServiceTime;
    @BindView(R.id.order_service_class)
    TextView orderServiceClass;
    @BindView(R.id.again_service_btn)
    Button againServiceBtn;
    @BindView(R.id.evealuate_service_btn)
    Button evealuateServiceBtn;
    @BindView(R.id.cancel_service_btn)
    Button cancelServiceBtn;

    /**
     * Older button groups; each process state that showOrderDetail handles by name (0, 1, 3, 4, 5,
     * 6, 7 and 10) hides both.
     */
    @BindView(R.id.two_btn_opt_lay)
    LinearLayout twoBtnOptLay;
    @BindView(R.id.cancel_service_lay)
    LinearLayout cancelServiceLay;

    /**
     * Shows the service data as one row per key/value piece; the rows are infoAdapter.items, which
     * showOrderDetail rebuilds on each accepted response.
     */
    @BindView(R.id.order_servie_list_info_view)
    NoScrollListView orderServieListInfoView;
    @BindView(R.id.to_select_plane_image)
    ImageView selectplaneimage;
    /**
     * "Buy again" entry; among the handled process states it is visible only in states 5 and 6.
     */
    @BindView(R.id.new_againservice_lay)
    RelativeLayout newagainservielay;
    /**
     * Evaluation entry; among the handled process states it is visible only in state 5.
     */
    @BindView(R.id.new_btn_status_txt_lay)
    RelativeLayout newbtnstatustxtlay;
    /**
     * Created in loadData; showOrderDetail clears and refills its items list, then notifies it.
     */
    private ServiceDetailAdapter infoAdapter;


    /**
     * Opens service details: the value-added page built from serviceDataText when isOtherService
     * is 1, otherwise the H5 service page for serviceId.
     */
    @BindView(R.id.service_detail_lay)
    RelativeLayout serviceclickdetaillay;
    /**
     * Scheme entry; what a tap does depends on orderProcessState and, in state 3, on solutionType.
     */
    @BindView(R.id.click_plane_lay)
    RelativeLayout clickselectplanelay;
    /**
     * Cancel entry; visible only in states 0 and 1, the same two states in which onViewClicked
     * offers the cancel dialog.
     */
    @BindView(R.id.new_cancel_service_lay)
    RelativeLayout newcancelservicelay;
    @BindView(R.id.order_top_one_lay)
    RelativeLayout orderTopOneLay;
    /**
     * Divider under the floating title bar; onScrollChanged2 shows it only while the content is
     * scrolled away from the top.
     */
    @BindView(R.id.view_bottom_view_id)
    View viewbottomviewid;

    //服务ID
    private String serviceId;
    //订单ID
    private String orderId;
    //服务状态
    private String billStateName;
    /**
     * Reservation id taken from the launching intent; every detail request is keyed by it, while
     * orderId and serviceId come back in the response.
     */
    private String intentServiceId;
    //方案的id
    private String solutionId;
    private String serviceOrderId;
    //流程状态的value值
    private int processStateValue;
    //0--- 待服务受理  1 ----  方案筹备中  3-- 待选择方案  4--- 待付款
    private int orderProcessState;

    private int isOfflinePay;

    /**
     * Trimmed toString() text of the response's data object; showOrderDetail parses it into list
     * rows, and the service_detail_lay click parses it again to get the value-added description.
     */
    private String serviceDataText;


    //订单信息的滚动区域
    @BindView(R.id.order_info_conent)
    NewObservableScrollView orderInfoConent;
    //滚动之后的toolbar
    @BindView(R.id.top_title_lay)
    FrameLayout toptitlelay;
    //底部的方案报价
    @BindView(R.id.plane_money_Lay)
    RelativeLayout planemoenylay;

    //是否是新的增值服务
    private int isOtherService;
    /**
     * Service name from the last response, used as the title of the web pages opened from this
     * screen.
     */
    private String serviceName;
    /**
     * Chooses the scheme page opened in state 3: 1 opens index.html, 2 opens twoSteps.html, and
     * any other value opens nothing.
     */
    private int solutionType;
    /**
     * Arrow beside the quote row; showOrderDetail makes it visible on every accepted response.
     */
    @BindView(R.id.plane_money_image)
    ImageView planemoneyimage;

    /**
     * Cancel-time row; shown only in state 7, where canceltimetxt receives the cancel date text.
     */
    @BindView(R.id.cancel_Lay)
    RelativeLayout cancellay;
    @BindView(R.id.cancel_time_txt)
    TextView canceltimetxt;


    //预约详情过期  0未过期 1过期
    private int isExpired;


    private int unusedIndex;


    /**
     * Returns true so the base activity treats this screen as immersive; the status bar itself is
     * styled in initData.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Sets up the status bar, the title bar and its scroll-linked styling, and reads the
     * reservation id; no data is requested here.
     */
    @Override
    protected void initData() {


        //顶部状态栏
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);

        // The first init applies dark status-bar text; the chained call then turns on full-screen
        // before the navigation-bar check reads that setting.
        immersionBar.init();
        immersionBar
                .fullScreen(true)
                .init();
        // On a device with a navigation bar, either branch leaves full-screen mode and paints the
        // navigation bar black before re-initialising.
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


        // Only the left button does anything: it closes this screen. Right and other clicks are
        // empty.
        setTitleListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {

            @Override
            public void onLeftClick() {
                //直接结束当前页面
                KeepHouseOrderServiceDetailActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {

            }
        });

        // The title starts in color a with the white back arrow, the same look onScrollChanged2
        // restores whenever the content is back at the top.
        listener.titleText.setText("预约详情");
        //文字颜色
        listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.a));
        //左箭头
        listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_back));
        //不显示右边文字
        listener.rightText.setVisibility(View.GONE);
        //记录标题栏高度后再监听滚动
        toptitlelay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass; removing the listener first makes this
                // run once, so the height is read and the scroll listener is set only a single
                // time.
                toptitlelay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is only non-zero after layout; onScrollChanged2 later divides y by
                // it.
                toptitleHeight = toptitlelay.getHeight();

                // The scroll listener is attached only now, so no scroll event is handled before
                // toptitleHeight holds the measured height.
                orderInfoConent.setScrollViewListener(KeepHouseOrderServiceDetailActivity.this);
            }


        });

        //接受我选择哪个服务
        intentServiceId = getIntent().getExtras().getString("neworderServiceId");

        // The intentServiceId read above needs the launching intent to carry extras with key
        // neworderServiceId; getExtras() returns null on an intent without extras, and the
        // getString call would then fail.
        LogUtils.Logger.log("我自己创建的id---------" + intentServiceId);
    }


    @Override
    protected void initEvents() {


    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Hands the swipe layout to the base class, requests the detail for intentServiceId, and
     * creates the adapter that showOrderDetail fills.
     */
    @Override
    protected void loadData() {


        //设置下拉刷新
        setSwipeRefreshLayout(orderSwipeLay);

        presenter.getOrderServiceDetail(intentServiceId, apiUtil, this, loadingPop);

        // showOrderDetail writes into infoAdapter.items, so the adapter has to exist before a
        // detail response is handled.
        infoAdapter = new ServiceDetailAdapter(context);
        orderServieListInfoView.setAdapter(infoAdapter);

    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Hides the swipe spinner right away and re-requests the detail with the same intent id; the
     * loading popup is passed along as in the other requests.
     */
    @Override
    protected void onRefreshData() {
        orderSwipeLay.setRefreshing(false);

        presenter.getOrderServiceDetail(intentServiceId, apiUtil, this, loadingPop);
    }

    /**
     * Reloads the detail every time the screen comes back to the front, so state changed on a page
     * opened from here is shown on return.
     */
    @Override
    protected void onResume() {
        presenter.getOrderServiceDetail(intentServiceId, apiUtil, this, loadingPop);
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_house_order_service_detail;
    }

    /**
     * Creates the presenter that loadData, onResume, onRefreshData, the cancel dialog and
     * showOrderDetail call.
     */
    @Override
    protected void initViews() {
        presenter = new KeepHouseOrderPresenter();
    }


  /**
   * One handler for all tappable areas. Most branches read orderProcessState, orderId, serviceId,
   * solutionId and solutionType, which only showOrderDetail sets; before the first accepted
   * response the ids are null and the states are 0.
   */
  @OnClick({R.id.call_keep_house_lay, R.id.cancel_service_btn, R.id.evealuate_service_btn,
          R.id.again_service_btn, R.id.new_cancel_service_lay, R.id.new_againservice_lay,
          R.id.new_btn_status_txt_lay, R.id.service_detail_lay, R.id.plane_money_Lay,
          R.id.click_plane_lay

  })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //联系小管家
            case R.id.call_keep_house_lay:
                // Takes the first stored user row and uses its keeper chat account as the chat
                // partner id.
                LitePanUserModel user = LitePal.findFirst(LitePanUserModel.class);

                Intent intent = new Intent(this, NewMyChatActivity.class);
                intent.putExtra("isSendurlServicekey", "2");
                intent.putExtra("issendmsgTypekey", "0");

                //小管家的环信账号
                intent.putExtra("userId", user.getKeepHouseHxAccount());
                // With CLEAR_TOP, a chat activity already in the task is reused and the activities
                // above it are finished; NEW_TASK allows the start to run in a separate task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;


            //去评价
            case R.id.new_btn_status_txt_lay:


                // The evaluation page receives serviceId under key serviceId and the reservation's
                // orderId under key orderserviceId.
                Bundle bundle9 = new Bundle();
                bundle9.putString("serviceId", serviceId);
                bundle9.putString("orderserviceId", orderId);
                openActivityWithBundle(NewServiceToEvaluateActivity.class, bundle9, false);

                break;


            //再次购买
            case R.id.new_againservice_lay: {

                // Opens the H5 service page for serviceId in the web view with flag "1", the same
                // flag and URL as the old-data branch of service_detail_lay, but with an empty
                // title.
                Intent intent10 = new Intent(this, NewMyWebViewActivity.class);
                intent10.putExtra("isendmsgflagkenwkey", "1");
                intent10.putExtra("title", "");
                intent10.putExtra("newserviceid", serviceId);

                intent10.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + serviceId);

                startActivity(intent10);


                break;
            }
            case R.id.new_cancel_service_lay: //取消预约

                //取消预约
                if (orderProcessState == 0) {

                    // States 0 and 1 show the same confirm dialog; any other state ignores the
                    // tap. Confirming calls cancelOrderService with orderId, and the answer is
                    // handled in showCancelResult.
                    new DialogUtils.AlertDialogBuilder(this).create().setMessage("小管家即将受理您的需求,确认取消预约吗？")
                            .setTitle("确定取消预约吗").setNegativeButton("再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.cancelOrderService(orderId, apiUtil, KeepHouseOrderServiceDetailActivity.this, loadingPop);

                        }
                    }).show();


                } else if (orderProcessState == 1) {

                    new DialogUtils.AlertDialogBuilder(this).create().setMessage("小管家即将受理您的需求,确认取消预约吗？")
                            .setTitle("确定取消预约吗").setNegativeButton("再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.cancelOrderService(orderId, apiUtil, KeepHouseOrderServiceDetailActivity.this, loadingPop);
                        }
                    }).show();


                }

                break;
            //去付款
            case R.id.plane_money_Lay:


                // States 0, 1 and 3 have no order yet, so they only toast; states 4, 5, 6 and 10
                // open the order detail page for orderId; any other state, such as 7, does
                // nothing.
                if (orderProcessState == 0) {
                    showToast("服务受理中，暂无订单");


                } else if (orderProcessState == 1) {
                    showToast("方案编辑中，暂无订单");

                } else if (orderProcessState == 3) {
                    showToast("未选择方案，暂无订单");

                } else if (orderProcessState == 4) {
                    //待付款 去订单支付页面
                    Intent orderIntent = new Intent(this, NewServiceOrderDetailActivity.class);
                    // The order page receives orderId under the key newrecementid; the same extra
                    // is used in states 5, 6 and 10 below.
                    orderIntent.putExtra("newrecementid", orderId);
                    startActivity(orderIntent);

                } else if (orderProcessState == 5) {

                    Intent orderIntent = new Intent(this, NewServiceOrderDetailActivity.class);
                    orderIntent.putExtra("newrecementid", orderId);
                    startActivity(orderIntent);

                } else if (orderProcessState == 6) {

                    Intent orderIntent = new Intent(this, NewServiceOrderDetailActivity.class);
                    orderIntent.putExtra("newrecementid", orderId);
                    startActivity(orderIntent);

                } else if (orderProcessState == 10) {

                    Intent orderIntent = new Intent(this, NewServiceOrderDetailActivity.class);
                    orderIntent.putExtra("newrecementid", orderId);
                    startActivity(orderIntent);
                }

                break;
            //点击去完善方案 查看方案
            case R.id.click_plane_lay:

                // State 0 only toasts. State 1 opens the scheme detail once a solutionId exists,
                // otherwise it toasts. State 3 opens the selection page picked by solutionType.
                // Every other state opens the scheme detail if solutionId is set and otherwise
                // does nothing.
                if (orderProcessState == 0) {
                    showToast("待服务受理通过后出具方案");

                } else if (orderProcessState == 1) {


                    if (!TextUtils.isEmpty(solutionId)) {
                        Intent intent1 = new Intent(this, NewMyWebViewActivity.class);
                        intent1.putExtra("title", serviceName);
                        intent1.putExtra("newserviceid", orderId);
                        intent1.putExtra("isendmsgflagkenwkey", "2");

                        intent1.putExtra("soulationid", solutionId);
                        // Example: with orderId r1 and solutionId s1 the page is
                        // detail.html?RequirementId=r1&SolutionId=s1 under the ApiEndpoints.userId
                        // prefix; the ids are appended as they are, without encoding.
                        intent1.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + orderId + "&SolutionId=" + solutionId);
                        LogUtils.Logger.log("预约详情里面方案--------" + ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html" + "?RequirementId=" + orderId + "&SolutionId=" + solutionId);

                        startActivity(intent1);
                        LogUtils.Logger.log("查看方案详情-----------------" + solutionId);

                    } else {
                        showToast("方案编辑中");
                    }

                } else if (orderProcessState == 3) {

                    //  方案选择------去修改
                    if (solutionType == 1) {
                        // solutionType 1 opens the one-step selection page, keyed only by the
                        // requirement id.
                        Intent intent10 = new Intent(this, NewMyWebViewActivity.class);
                        intent10.putExtra("title", serviceName);
                        intent10.putExtra("newserviceid", orderId);
                        intent10.putExtra("isendmsgflagkenwkey", "2");
                        intent10.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/index.html?RequirementId=" + orderId);
                        LogUtils.Logger.log("方案选择地址-----------" + ApiEndpoints.userId + "Areas/H5/SchemeSelection/index.html?RequirementId=" + orderId);
                        startActivity(intent10);
                    } else if (solutionType == 2) {

                        // solutionType 2 opens the two-step selection page; any other solutionType
                        // leaves this branch without opening a page.
                        Intent intent10 = new Intent(this, NewMyWebViewActivity.class);
                        intent10.putExtra("title", serviceName);
                        intent10.putExtra("newserviceid", orderId);
                        intent10.putExtra("isendmsgflagkenwkey", "2");
                        intent10.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/twoSteps.html?RequirementId=" + orderId);

                        startActivity(intent10);
                    }

                } else {

                    if (!TextUtils.isEmpty(solutionId)) {
                        Intent intent1 = new Intent(this, NewMyWebViewActivity.class);
                        intent1.putExtra("title", serviceName);
                        intent1.putExtra("newserviceid", orderId);
                        intent1.putExtra("isendmsgflagkenwkey", "2");


                        intent1.putExtra("soulationid", solutionId);
                        intent1.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + orderId + "&SolutionId=" + solutionId);
                        LogUtils.Logger.log("预约详情里面方案--------" + ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html" + "?RequirementId=" + orderId + "&SolutionId=" + solutionId);

                        startActivity(intent1);
                        LogUtils.Logger.log("查看方案详情-----------------" + solutionId);

                    }
                }

                break;

            //  增值服务去查看详情
            case R.id.service_detail_lay:
                // Reads the flag stored by showOrderDetail: 1 uses the parsed data text, and any
                // other value opens the H5 service detail for serviceId.
                if (isOtherService == 1) {  //1是新的增值服务
                    if (!TextUtils.isEmpty(serviceDataText)) {
                        // Strips braces, quotes and spaces and turns "=" into ": ". Example: {a=1}
                        // becomes "a: 1", which splits into "a" and " 1", and " 1" is passed on.
                        // Text with no "=" splits into one element and opens nothing.
                        String dateexeed = serviceDataText.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "").replace("=", ": ").toString();

                        // Only the element at index 1 is passed on. Example: "a=1,b=2" becomes "a:
                        // 1,b: 2", which splits into "a", " 1,b" and " 2", so " 1,b" is sent.
                        String[] mytextlist = dateexeed.split(":");
                        if (mytextlist.length > 1) {
                            Intent intent8 = new Intent(this, NewOtherServiceActivity.class);
                            intent8.putExtra("otherservicedesckeynew", mytextlist[1]);
                            startActivity(intent8);
                        }


                    }
                } else { //是老的数据

                    // Old data opens the same H5 service detail page as the rebuy entry, but with
                    // serviceName as the title.
                    Intent intent10 = new Intent(this, NewMyWebViewActivity.class);
                    intent10.putExtra("title", serviceName);
                    intent10.putExtra("newserviceid", serviceId);
                    intent10.putExtra("isendmsgflagkenwkey", "1");
                    intent10.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + serviceId);
                    startActivity(intent10);

                }
                break;
            default:
                break;

        }
    }

    //新的服务状态显示
    @Override
    public void showConditionStatus(NewConditionStatusModel newConditionStatusModel) {
        // Draws the three-step strip. It only runs when the code is "0" and the result is
        // non-empty. It drops the head entry, finds the entry whose itemValue equals
        // processStateValue, and shows that entry with its neighbours, highlighting it.
        if (TextUtils.equals(newConditionStatusModel.getStatus().getCode(), "0")) {
            if (newConditionStatusModel.getResult() != null && newConditionStatusModel.getResult().size() > 0) {
                List<NewConditionStatusModel.ResultBean> list = newConditionStatusModel.getResult();
                // remove(Object) drops the first element equal to list.get(0), which is that head
                // entry itself; the index search below then runs on the shortened list.
                list.remove(list.get(0));

                // Stays 0 when no itemValue matches, so an unmatched state shows the first three
                // entries with the first one highlighted.
                int selectpositon = 0;

                //找到当前状态的位置
                for (int i = 0; i < list.size(); i++) {
                    // itemValue must be a numeric string, or parseInt throws
                    // NumberFormatException; when several entries match, the last match wins.
                    if (Integer.parseInt(list.get(i).getItemValue()) == processStateValue) {
                        selectpositon = i;
                    }
                }

                // Example: remaining itemValues 0, 1, 3, 4, 5. processStateValue 3 gives position
                // 2 and the middle branch shows entries 1 to 3 with the middle lit. A value of 5
                // gives position 4, the last one, and shows entries 2 to 4 with the third lit.
                if (selectpositon == 0) {

                    // The window is positions 0 to 2, so at least three entries must remain after
                    // the removal, or subList throws IndexOutOfBoundsException.
                    List<NewConditionStatusModel.ResultBean> ss = list.subList(selectpositon, 3);
                    oneStatustxt.setText(ss.get(0).getItemName());
                    oneStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a26));

                    twoStatustxt.setText(ss.get(1).getItemName());
                    twoStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a18));


                    threeStatustxt.setText(ss.get(2).getItemName());
                    threeStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a18));


                    oneStatusImag.setImageResource(R.drawable.order_detail_service_yes);
                    twoStatusImag.setImageResource(R.drawable.order_detail_service_no);
                    threeStatusImag.setImageResource(R.drawable.order_detail_service_no);


                } else if (selectpositon == list.size() - 1) {

                    // The window ends at the current entry, which is shown third; the start
                    // selectpositon - 2 has to be non-negative, so this branch needs the match at
                    // position 2 or later.
                    List<NewConditionStatusModel.ResultBean> ss = list.subList(selectpositon - 2, selectpositon + 1);

                    oneStatustxt.setText(ss.get(0).getItemName());
                    oneStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a18));

                    twoStatustxt.setText(ss.get(1).getItemName());
                    twoStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a18));


                    threeStatustxt.setText(ss.get(2).getItemName());
                    threeStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a26));


                    oneStatusImag.setImageResource(R.drawable.order_detail_service_no);
                    twoStatusImag.setImageResource(R.drawable.order_detail_service_no);
                    threeStatusImag.setImageResource(R.drawable.order_detail_service_yes);


                } else {
                    // Here the current entry has a neighbour on each side, so it sits in the
                    // middle slot with the earlier entry on the left.
                    List<String> ss = new ArrayList<>();
                    ss.add(list.get(selectpositon - 1).getItemName());
                    ss.add(list.get(selectpositon).getItemName());
                    ss.add(list.get(selectpositon + 1).getItemName());

                    oneStatustxt.setText(ss.get(0));
                    oneStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a18));

                    twoStatustxt.setText(ss.get(1));
                    twoStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a26));

                    threeStatustxt.setText(ss.get(2));
                    threeStatustxt.setTextColor(ContextCompat.getColor(this, R.color.a18));


                    oneStatusImag.setImageResource(R.drawable.order_detail_service_no);
                    twoStatusImag.setImageResource(R.drawable.order_detail_service_yes);
                    threeStatusImag.setImageResource(R.drawable.order_detail_service_no);

                }


            }
        }


    }

    //服务订单详情
    @Override
    public void showOrderDetail(NewServiceOrderDetailModel newServiceOrderDetailModel) {

        // Handles the detail response. Only code "0" with a non-null result is used, and any other
        // response changes nothing. It stores the fields that clicks and the status strip read,
        // requests the status list, sets views per process state, sets the quote, fills the order
        // fields and rebuilds the data rows.
        if (TextUtils.equals(newServiceOrderDetailModel.getStatus().getCode(), "0")) {
            if (newServiceOrderDetailModel.getResult() != null) {

                //预约详情过期  0未过期 1过期
                isExpired = newServiceOrderDetailModel.getResult().getIsExpired();

                // These fields are read later by onViewClicked; a rejected response leaves their
                // earlier values in place.
                isOtherService = newServiceOrderDetailModel.getResult().getIsOtherService();
                serviceName = newServiceOrderDetailModel.getResult().getServiceName();
                solutionType = newServiceOrderDetailModel.getResult().getSolutionType();
                serviceId = newServiceOrderDetailModel.getResult().getServiceId();
                orderId = newServiceOrderDetailModel.getResult().getId();
                billStateName = newServiceOrderDetailModel.getResult().getBillStateName();
                processStateValue = newServiceOrderDetailModel.getResult().getProcessState();

                // processStateValue is assigned above before this request, because
                // showConditionStatus matches the returned list against it.
                presenter.getConditionStatus(apiUtil, this, loadingPop);


                //整个服务订单的状态   不是服务状态   而是服务订单状态的描述
                orderServiceStatus.setText(newServiceOrderDetailModel.getResult().getBillStateName());
                //流程状态
                int processState = newServiceOrderDetailModel.getResult().getProcessState();

                serviceOrderId = newServiceOrderDetailModel.getResult().getServiceOrderId();
                this.orderProcessState = processState;

                this.solutionId = newServiceOrderDetailModel.getResult().getSolutionId();

                LogUtils.Logger.log("服务状态----------" + newServiceOrderDetailModel.getResult().getBillStateName() + "-----" + newServiceOrderDetailModel.getResult().getBillStateNameDetail() + "====" + processState);


                // First switch: status icon, progress text and bottom entries per process state.
                // 0, 1 and 3 are their own cases. 4, 5, 6, 7 and 10 share default and branch
                // inside it. Any other value skips those branches and only runs the shared tail of
                // default.
                switch (processState) {

                    //待服务受理
                    case 0:


                        // In states 0, 1 and 3 the scheme entry is clickable even before a scheme
                        // exists; the click handler decides what a tap does in each state.
                        clickselectplanelay.setEnabled(true);
                        clickselectplanelay.setClickable(true);
                        selectplaneimage.setVisibility(View.VISIBLE);


                        twoBtnOptLay.setVisibility(View.GONE);
                        cancelServiceLay.setVisibility(View.GONE);
                        orderServiceStatusImage.setImageResource(R.drawable.new_order_wait_accept);
                        orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                        orderServiceProgeress.setText("待服务受理通过后出具方案");
                        cancellay.setVisibility(View.GONE);


                        planemoenylay.setVisibility(View.VISIBLE);
                        clickselectplanelay.setVisibility(View.VISIBLE);
                        newcancelservicelay.setVisibility(View.VISIBLE);
                        newagainservielay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.GONE);


                        break;
                    case 1://方案筹备中
                        clickselectplanelay.setEnabled(true);
                        clickselectplanelay.setClickable(true);
                        selectplaneimage.setVisibility(View.VISIBLE);


                        twoBtnOptLay.setVisibility(View.GONE);
                        cancelServiceLay.setVisibility(View.GONE);
                        orderServiceStatusImage.setImageResource(R.drawable.new_order_wait_scheme);
                        orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                        orderServiceProgeress.setText("方案准备中");
                        cancellay.setVisibility(View.GONE);

                        planemoenylay.setVisibility(View.VISIBLE);
                        clickselectplanelay.setVisibility(View.VISIBLE);
                        newcancelservicelay.setVisibility(View.VISIBLE);
                        newagainservielay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.GONE);


                        break;

                    //待选择方案
                    case 3:

                        clickselectplanelay.setEnabled(true);
                        clickselectplanelay.setClickable(true);
                        selectplaneimage.setVisibility(View.VISIBLE);


                        twoBtnOptLay.setVisibility(View.GONE);
                        cancelServiceLay.setVisibility(View.GONE);
                        orderServiceStatusImage.setImageResource(R.drawable.new_order_wait_select_plane);
                        orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                        //方案是否有效
                        if (isExpired == 0) {
                            orderServiceProgeress.setText("等待您选择方案");
                        } else {
                            orderServiceProgeress.setText("方案失效(请联系小管家)");
                        }

                        cancellay.setVisibility(View.GONE);

                        planemoenylay.setVisibility(View.VISIBLE);
                        clickselectplanelay.setVisibility(View.VISIBLE);
                        newcancelservicelay.setVisibility(View.GONE);
                        newagainservielay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.GONE);


                        break;

                    default:

                        // State 10 shows the same rows as state 4 (scheme chosen, no cancel, rebuy
                        // or evaluate); only the status icon differs.
                        if (processState == 10) {

                            twoBtnOptLay.setVisibility(View.GONE);
                            cancelServiceLay.setVisibility(View.GONE);
                            orderServiceStatusImage.setImageResource(R.drawable.new_order_wait_select_plane);
                            orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                            orderServiceProgeress.setText("已选择方案");
                            cancellay.setVisibility(View.GONE);

                            planemoenylay.setVisibility(View.VISIBLE);
                            clickselectplanelay.setVisibility(View.VISIBLE);
                            newcancelservicelay.setVisibility(View.GONE);
                            newagainservielay.setVisibility(View.GONE);
                            newbtnstatustxtlay.setVisibility(View.GONE);
                        } else if (processState == 4) {

                            twoBtnOptLay.setVisibility(View.GONE);
                            cancelServiceLay.setVisibility(View.GONE);
                            orderServiceStatusImage.setImageResource(R.drawable.new_order_wait_pay);
                            orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                            orderServiceProgeress.setText("已选择方案");
                            cancellay.setVisibility(View.GONE);

                            planemoenylay.setVisibility(View.VISIBLE);
                            clickselectplanelay.setVisibility(View.VISIBLE);
                            newcancelservicelay.setVisibility(View.GONE);
                            newagainservielay.setVisibility(View.GONE);
                            newbtnstatustxtlay.setVisibility(View.GONE);
                        } else if (processState == 5) {

                            // State 5 is the only state that shows both the rebuy entry and the
                            // evaluate entry.
                            twoBtnOptLay.setVisibility(View.GONE);
                            cancelServiceLay.setVisibility(View.GONE);
                            orderServiceStatusImage.setImageResource(R.drawable.new_order_wait_evealute);
                            orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                            orderServiceProgeress.setText("已选择方案");
                            //待评价

                            cancellay.setVisibility(View.GONE);
                            planemoenylay.setVisibility(View.VISIBLE);
                            clickselectplanelay.setVisibility(View.VISIBLE);
                            newcancelservicelay.setVisibility(View.GONE);
                            newagainservielay.setVisibility(View.VISIBLE);
                            newbtnstatustxtlay.setVisibility(View.VISIBLE);


                        } else if (processState == 6) {

                            twoBtnOptLay.setVisibility(View.GONE);
                            // State 6 also hides the older evaluate button; only the rebuy entry
                            // stays visible among the bottom actions.
                            evealuateServiceBtn.setVisibility(View.GONE);
                            cancelServiceLay.setVisibility(View.GONE);
                            orderServiceStatusImage.setImageResource(R.drawable.new_order_finish);
                            orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                            orderServiceProgeress.setText("已选择方案");

                            cancellay.setVisibility(View.GONE);
                            planemoenylay.setVisibility(View.VISIBLE);
                            clickselectplanelay.setVisibility(View.VISIBLE);
                            newcancelservicelay.setVisibility(View.GONE);
                            newagainservielay.setVisibility(View.VISIBLE);
                            newbtnstatustxtlay.setVisibility(View.GONE);


                            newcancelservicelay.setVisibility(View.GONE);
                            newagainservielay.setVisibility(View.VISIBLE);
                            newbtnstatustxtlay.setVisibility(View.GONE);


                        } else if (processState == 7) {

                            // State 7 hides the quote and scheme rows, shows "--" as progress and
                            // reveals the cancel-time row.
                            twoBtnOptLay.setVisibility(View.GONE);
                            cancelServiceLay.setVisibility(View.GONE);
                            orderServiceStatusImage.setImageResource(R.drawable.new_order_cancel);
                            orderServiceStatusDesc.setText(newServiceOrderDetailModel.getResult().getBillStateNameDetail());
                            orderServiceProgeress.setText("--");
                            //显示取消时间
                            cancellay.setVisibility(View.VISIBLE);
                            canceltimetxt.setText(newServiceOrderDetailModel.getResult().getCancelDateStr());

                            planemoenylay.setVisibility(View.GONE);
                            clickselectplanelay.setVisibility(View.GONE);
                            newcancelservicelay.setVisibility(View.GONE);
                            newagainservielay.setVisibility(View.GONE);
                            newbtnstatustxtlay.setVisibility(View.GONE);

                        }


                        LogUtils.Logger.log("我的soulationid==========" + solutionId);

                        // Whatever solutionId holds, the scheme entry ends up enabled with its
                        // arrow shown; the click handler checks solutionId itself before opening a
                        // page.
                        if (!TextUtils.isEmpty(solutionId)) {
                            clickselectplanelay.setEnabled(true);
                            clickselectplanelay.setClickable(true);
                            selectplaneimage.setVisibility(View.VISIBLE);
                        } else {
                            clickselectplanelay.setEnabled(true);
                            clickselectplanelay.setClickable(true);
                            selectplaneimage.setVisibility(View.VISIBLE);
                            LogUtils.Logger.log("我的soulationid=======else===" + solutionId);
                        }

                        break;
                }


                // Second switch sets the quote text. Example: state 4 with total price 99 and
                // isExpired 0 gives "￥99|立即支付". States 5 and 6 read as completed, 10 as waiting
                // for confirmation, and any unlisted state gives "--".
                switch (processState) {

                    case 0:
                        orderServiceQuote.setText("服务受理中，暂无订单");
                        break;

                    case 1://方案筹备中
                        orderServiceQuote.setText("方案编辑中，暂无订单");
                        break;
                    case 3:
                        orderServiceQuote.setText("未选择方案，暂无订单");
                        break;


                    case 4:

                        // isExpired also governs payment: a non-zero value keeps the price but
                        // replaces the pay action with the timeout text.
                        if (isExpired == 0) {
                            orderServiceQuote.setText("￥" + newServiceOrderDetailModel.getResult().getTotalPrice() + "|立即支付");
                        } else {
                            orderServiceQuote.setText("￥" + newServiceOrderDetailModel.getResult().getTotalPrice() + "|支付超时(请联系小管家)");
                        }

                        break;

                    case 5:
                        orderServiceQuote.setText("￥" + newServiceOrderDetailModel.getResult().getTotalPrice() + "|订单完成");
                        break;

                    case 6:
                        orderServiceQuote.setText("￥" + newServiceOrderDetailModel.getResult().getTotalPrice() + "|订单完成");
                        break;


                    case 10:
                        orderServiceQuote.setText("￥" + newServiceOrderDetailModel.getResult().getTotalPrice() + "|待确认订单");
                        break;


                    default:
                        orderServiceQuote.setText("--");
                        break;
                }


                // The quote row is enabled on every accepted response, including states 0 to 3,
                // where a tap only toasts.
                planemoenylay.setEnabled(true);
                planemoenylay.setClickable(true);
                planemoneyimage.setVisibility(View.VISIBLE);


                //设置服务标题
                orderServiceName.setText(newServiceOrderDetailModel.getResult().getServiceName());
                //设置服务的描述
                orderServiceDesc.setText(newServiceOrderDetailModel.getResult().getKeyWords());


                //设置图片
                String service_ImageUrl = newServiceOrderDetailModel.getResult().getServicePic();
                ImageLoader.loadImage(this, service_ImageUrl, orderServiceImage, true);


                orderServiceNum.setText(newServiceOrderDetailModel.getResult().getCode());
                orderServiceTime.setText(newServiceOrderDetailModel.getResult().getCreateDateStr());
                orderServiceClass.setText(newServiceOrderDetailModel.getResult().getServiceTypeName());

                // getData() must return an object here; its toString() text, trimmed, is what both
                // parsers work on.
                serviceDataText = newServiceOrderDetailModel.getResult().getData().toString().trim();

                LogUtils.Logger.log("服务描述---------------" + serviceDataText);

                if (!TextUtils.isEmpty(serviceDataText)) {

                    // Braces and quotes are removed and "=" becomes ";". Example: {a=1, b=2}
                    // becomes "a;1, b;2", which splits on commas into rows "a;1" and " b;2".
                    String dateexeed = serviceDataText.replace("{", "").replace("}", "").replace("\"", "").replace(" ", " ").replace("=", ";").toString();
                    // Clearing first keeps repeated loads from onResume or refresh from piling up
                    // duplicate rows.
                    infoAdapter.items.clear();
                    if (dateexeed.contains(",")) {

                        String[] mytextlist = dateexeed.split(",");

                        for (int i = 0; i < mytextlist.length; i++) {
                            String s = mytextlist[i];

                            // Empty pieces, such as the one left by two commas in a row, are
                            // skipped.
                            if (!TextUtils.isEmpty(s)) {
                                infoAdapter.items.add(s);
                            }

                        }


                    } else {
                        // Text without a comma becomes a single row.
                        infoAdapter.items.add(dateexeed);
                    }

                    infoAdapter.notifyDataSetChanged();
                }


            }


        }


    }


    //取消预约
    @Override
    public void showCancelResult(NewOrderServiceCancelModel newOrderServiceCancelModel) {

        // On code "0" it toasts the server message, broadcasts the cancel and closes the screen;
        // any other code leaves the screen open and shows nothing.
        if (TextUtils.equals(newOrderServiceCancelModel.getStatus().getCode(), "0")) {

            showToast(newOrderServiceCancelModel.getStatus().getDesc());


            Intent loginintent = new Intent();
            // Receivers registered for this action get the extra ismychatactivity set to
            // newfinishCancel; the broadcast is sent before finish().
            loginintent.setAction("com.aibici.newfinishCancel");
            loginintent.putExtra("ismychatactivity", "newfinishCancel");
            sendBroadcast(loginintent);
            finish();
        }

    }

    /**
     * Called only after the global layout listener in initData has attached it. At y <= 0 the bar
     * is transparent with the white arrow and no divider; any y > 0 gives a solid color a bar,
     * title color e, the dark arrow and the divider.
     */
    @Override
    public void onScrollChanged2(NewObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {

            // Alpha 0 makes the bar fully see-through, so the header shows under the title.
            toptitlelay.setBackgroundColor(Color.argb(0, 255, 255, 255));

            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.a));
            listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_back));
            viewbottomviewid.setVisibility(View.GONE);


        } else if (y > 0) {

            float alpha = (float) y / toptitleHeight * 255;

            toptitlelay.setBackgroundColor(ContextCompat.getColor(this, R.color.a));

            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.e));
            listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_back));
            viewbottomviewid.setVisibility(View.VISIBLE);

        } else {

            toptitlelay.setBackgroundColor(Color.argb(255, 255, 255, 255));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.e));
            listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_back));

            viewbottomviewid.setVisibility(View.GONE);


        }

    }


    /**
     * Measured height of the floating title bar in pixels, set once by the global layout listener
     * and 0 until then.
     */
    private int toptitleHeight;

}
