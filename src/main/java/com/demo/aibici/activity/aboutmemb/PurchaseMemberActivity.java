/*
 * Shows the list of member cards the user can buy and routes a buy tap to the payment screen.
 * loadData reads the last logged-in user, builds the adapter whose click handlers hold the buy
 * logic, and creates the shared waiting dialog; initView then attaches that adapter to the list.
 * loadAgreement and loadMemberCards run on create and again on every pull-to-refresh: the first
 * fills agreementUrl, the second replaces the adapter's card list. Every paid path opens
 * PayForOrderActivity with tradeType 3, the card's business card id and its price, while
 * isPurchasing keeps a second popup from opening over an open one.
 */
package com.demo.aibici.activity.aboutmemb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import com.demo.aibici.R;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.PurchaseCardAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.MemberCardModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.mypop.MemberAgreementPopup;
import com.demo.aibici.myview.mypop.MyPopGroupBuyingPassword;
import com.demo.aibici.myview.mypop.TextPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买会员卡
 */
public class PurchaseMemberActivity extends MyBaseActivity {

  private SwipeRefreshLayout swipeRefreshLayout;
  private ListView listView;
  // 显示会员卡信息的适配器
  private PurchaseCardAdapter memberCardAdapter = null;

  /**
   * Tag for requests queued from this screen; onDestroy cancels any queued request carrying it.
   */
  private final String productsTag = "Vip_Products";

  private HttpUtils requestHelper = null;
  private String apiUrl = "";

  // 请求的Dialog
  private WaitingDialog progressDialog = null;

  private String cardNo = "";

  // 获取VipUserInfo的实例
  private VipUserInfo vipUserInfo = null;

  // 是否正在购买
  private boolean isPurchasing = false;

  // 协议的URL地址
  private String agreementUrl = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_purchase_memb);
    // loadData must come before initView, which hands memberCardAdapter to the list. initListener
    // must come after initView, because it uses the title listener and the refresh layout that
    // initView sets up.
    loadData();
    initView();
    initListener();
    setupToolbar();

    // Both requests share progressDialog, created in loadData. If a buy tap arrives before the
    // agreement reply, agreementUrl still holds its initial value.
    loadAgreement();
    loadMemberCards();
  }

  @Override
  protected void initView() {
    // 初始化标题栏
    setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
      @Override
      public void onRightClick() {}

      @Override
      public void onLeftClick() {
        PurchaseMemberActivity.this.finish();
      }

      @Override
      public void onOtherClick() {}
    });
    // 绑定视图ID
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_purchase_swiperl);
    listView = (ListView) findViewById(R.id.activity_purchase_list);
    // The adapter already exists here because loadData ran first; card data arrives later by
    // replacing its purchaseList.
    listView.setAdapter(memberCardAdapter);
    // 设置下拉刷新监听事件
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refreshing repeats the same two requests as onCreate, so the agreement URL and the card
        // list are both replaced with fresh server data.
        loadAgreement();
        loadMemberCards();
        // 发出请求后立即停止下拉刷新
        swipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initListener() {
    // listener is the title bar holder registered by setListener in initView, so this line depends
    // on initView having run.
    listener.titleText.setText(R.string.purchase_memb_str);

    // 设置刷新时圆圈的颜色
    swipeRefreshLayout.setColorSchemeResources(R.color.b);
    // 设置刷新图标距离屏幕上方的位置
    swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
    // 设置刷新图标大小
    swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
  }

  @Override
  protected void loadData() {
    // The user's VIP level from the local database is handed to the adapter when it is built.
    vipUserInfo = new UserDao(appContext).getLastLoginUser();
    // 当前拥有的会员卡等级
    memberCardAdapter = new PurchaseCardAdapter(appContext, vipUserInfo.getmIntVipLevel()) {
      // 实现每一项会员卡点击事件
      @Override
      public void onItemClick(final MemberCardModel.DataBean bean) {
        // Tapping the card body only opens the card's url in the web view; buying goes through
        // onBuyClick.
        Intent intent = new Intent(activity, MyWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", bean.getUrl());
        startActivity(intent);
      }

      // 实现每一项会员卡购买事件
      @Override
      public void onBuyClick(final MemberCardModel.DataBean card) {
        // 是否为团购卡
        String isGroupBuy = card.getIsGroupBuy();
        // Group-buy cards need a password first. The group-buy check comes before canBuy, so it
        // wins even when canBuy is also set.
        if (TextUtils.equals(isGroupBuy, "1")) {
          // isPurchasing is true while a popup is open, through the popup's show and dismiss
          // callbacks, so repeated taps do not stack popups.
          if (!isPurchasing) {
            new MyPopGroupBuyingPassword(appContext, activity, listView) {

              @Override
              protected void onShowStateChanged(boolean start) {
                isPurchasing = start;
              }

              @Override
              protected void onDismissStateChanged(boolean start) {
                isPurchasing = start;
              }

              @Override
              public void onPasswordCorrect(MemberCardModel.DataBean card) {

                // Same extras as the other two paid paths: tradeType 3, the business card id and
                // the price of the card that passed the password check.
                Intent intent = new Intent(context, PayForOrderActivity.class);
                intent.putExtra("tradeType", 3);
                intent.putExtra("vipCardId", card.getBusinessCardId());
                intent.putExtra("totalPrice", card.getPrice());
                startActivity(intent);
              }
            }.show(card);
          }
        } else {
          // 判断特签购买标识
          String canBuy = card.getCanBuy();
          // canBuy "1" requires agreeing to the member agreement and "0" asks for a confirmation.
          // Any other value, including null, since TextUtils.equals handles null, only shows the
          // card's price label.
          if (TextUtils.equals(canBuy, "1")) {
            if (!isPurchasing) {
              new MemberAgreementPopup(appContext, activity, listView) {

                @Override
                protected void onShowStateChanged(boolean start) {
                  isPurchasing = start;
                }

                @Override
                protected void onDismissStateChanged(boolean start) {
                  isPurchasing = start;
                }

                // 点击同意的响应事件
                @Override
                public void onAgree() {

                  // The card captured from onBuyClick is used here, because onAgree receives no
                  // card.
                  Intent intent = new Intent(activity, PayForOrderActivity.class);
                  intent.putExtra("tradeType", 3);
                  intent.putExtra("vipCardId", card.getBusinessCardId());
                  intent.putExtra("totalPrice", card.getPrice());
                  startActivity(intent);
                }

                // Disagreeing starts no purchase; the popup just closes.
                @Override
                public void onDisagree() {}
              // 加载协议的URL地址
              }.showAgreement(agreementUrl);
            }
          } else if (TextUtils.equals(canBuy, "0")) {
            if (!isPurchasing) {
              // The title, message and button labels come from string resources and the last two
              // arguments are colors; only onConfirm goes on to payment.
              new TextPopup(appContext, activity, listView) {
                // 显示和隐藏时记录弹窗状态
                @Override
                protected void onShowStateChanged(boolean start) {
                  isPurchasing = start;
                }

                @Override
                protected void onDismissStateChanged(boolean start) {
                  isPurchasing = start;
                }

                @Override
                public void onCancel() {}

                @Override
                public void onConfirm() {

                  Intent intent = new Intent(context, PayForOrderActivity.class);
                  intent.putExtra("tradeType", 3);
                  intent.putExtra("vipCardId", card.getBusinessCardId());
                  intent.putExtra("totalPrice", card.getPrice());
                  startActivity(intent);
                }
              }.show(getResources().getString(R.string.str_hint),
                  getResources().getString(R.string.str_member_card_no_first_buy_hint),
                  getResources().getString(R.string.str_btn_cancle),
                  getResources().getString(R.string.str_btn_sure),
                  getResources().getColor(R.color.g), getResources().getColor(R.color.c));
            }
          } else {
            // This branch has no isPurchasing check and no click handlers, so the dialog only
            // displays the price label and closes.
            new TextDialogBuilder(activity) {
              @Override
              public TextDialogData createData() {
                TextDialogData data = new TextDialogData();
                data.message = "" + card.getPriceLable() + "";
                data.sureText = "";
                return data;
              }
            }.setPositiveListener((DialogInterface.OnClickListener) null).setNeutralListener(null).create().show();
          }
        }

      }
    };

    // 初始化dialog
    if (progressDialog == null) {
      // Created once, then passed to the request transformer and subscriber of both the card and
      // agreement requests.
      progressDialog = WaitingDialog.create(activity, true, null);
    }
  }


  @Override
  protected void setupToolbar() { }

  @Override
  protected void refreshUi() { }

  // 加载会员卡列表数据
  private void loadMemberCards() {
    // The response string is parsed with Gson into MemberCardModel, and its data list replaces the
    // adapter's list as a whole, so a refresh does not append to old entries.
    apiService.getBusinessCardList()
        .compose(RxTransformers.<String>requestTransformer(activity, progressDialog))
        .subscribe(new ProgressSubscriber<String>(progressDialog) {
          @Override
          public void handleData(String response) {
            LogUtils.debug(deviceId, "请求会员卡列表数据成功：" + response);
            MemberCardModel model = GsonUtils.fromJson(response, MemberCardModel.class);
            memberCardAdapter.purchaseList = model.getData();
            memberCardAdapter.notifyDataSetChanged();
          }
        });
  }

  // 加载会员购买签订的协议
  private void loadAgreement() {
    // Only an "Info" field in the JSON reply updates agreementUrl. A missing field or malformed
    // JSON leaves the previous value, and the exception is only printed.
    apiService.getAgreementUrl()
        .compose(RxTransformers.<String>requestTransformer(activity, progressDialog))
        .subscribe(new ProgressSubscriber<String>(progressDialog) {
          @Override
          public void handleData(String response) {
            LogUtils.debug(deviceId, "请求获取会员协议的URL地址成功：" + response);
            JSONObject obj = null;
            try {
              obj = new JSONObject(response);
              if (obj != null && obj.has("Info"))
                agreementUrl = obj.getString("Info");
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  // 请求会员卡的价格
  private void requestProducts() {
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
    apiUrl = ApiConfig.apiHost + ApiConfig.vipProductsPath;
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("uid", MyAppLication.getInstance().getSessionKey());
    params.put("key", MyAppLication.getInstance().getAccountName());
    params.put("conFields", "isHidden:0");
    params.put("methodSet", "GET");
    MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(productsTag, apiUrl, params));
  }

  @Override
  protected void onDestroy() {
    // Cancelling by tag stops any pending productsTag responses from being delivered once the
    // screen is gone.
    super.onDestroy();
    // 取消请求
    MyAppLication.getInstance().cancelRequests((Object) productsTag);
  }
}
