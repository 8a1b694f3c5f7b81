/*
 * Shows the user's third-party account bindings in a pull-to-refresh list and lets each row be
 * bound or unbound. BindWxPresenterImpl, created in initViews, does the requests and reports back
 * through showBoundList, showBindResult and showUnbindResult. A bind or unbind result with status
 * code "0" triggers a reload of the list. Tapping a row whose state is 1 opens a confirm dialog
 * whose neutral button calls unbindWx. Any other state starts authorization with the WEIXIN
 * platform through the Umeng SDK, and authListener copies the returned profile values into fields
 * and passes them to bindWx. presenter must exist before loadData or onRefreshData runs, and
 * bindAdapter must exist before a list result arrives.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.demo.aibici.R;
import com.demo.aibici.model.NewAlreadyBindDataModel;
import com.demo.aibici.model.NewClickBindThreeDataModel;
import com.demo.aibici.model.NewUnbindWxDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.utils.AppUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewThreeAmountBindActivity extends NewMyBaseMvpActivity<BindWxPresenterImpl> implements BindWxContract.BindWxView {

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
    @BindView(R.id.recycler_list_bingd)
    RecyclerView recyclerListBingd;
    @BindView(R.id.swipe_bind_lay)
    SwipeRefreshLayout swipelay;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;

    private int pageIndex = 0;
    /**
     * Set once the confirm dialog has been shown and cleared only by that dialog's cancel
     * listener. While it is true, showConfirmDialog does nothing.
     */
    private boolean dialogShowing = false;
    private NewAleradyBindAdapter bindAdapter;
    /**
     * Starts out null and is replaced as a whole by each successful showBoundList call.
     */
    private List<NewAlreadyBindDataModel.ResultBean> resultList;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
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
        listener.titleText.setText("");//标题
        listener.rightText.setVisibility(View.GONE);

        setRecyclerViewWithRefresh(recyclerListBingd, swipelay, LinearLayoutManager.VERTICAL, 4);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Builds the adapter from resultList, which is still null at this point unless a result
        // has already arrived. The list request is made only at the end of this method, after the
        // adapter exists, because showBoundList calls setNewData on bindAdapter.
        bindAdapter = new NewAleradyBindAdapter(R.layout.new_bind_three_amount_item, resultList);
        setAdapter(bindAdapter, LinearLayoutManager.VERTICAL);
        bindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               switch (view.getId()){
                   case R.id.three_amout_bind_lay:
                       clickedPosition = position;
                       // A row whose state equals 1 leads to the unbind confirmation, and every
                       // other state value starts a new authorization.
                       if (bindAdapter.getData().get(position).getState() == 1){
                           showConfirmDialog("","","");
                       }else {
                           // Returns early with a toast if the app check fails, so no SDK call is
                           // made in that case.
                           if (!AppUtils.AppInstallUtils.isWeixinInstalled(context)){
                               ToastUtil.show("");
                               return;
                           }
                           // A fresh config with isNeedAuthOnGetUserInfo(false) is applied to the
                           // UMShareAPI instance before getPlatformInfo is called. The setting
                           // therefore also stays in place for later calls made through that
                           // instance.
                           UMShareConfig config = new UMShareConfig();
                           config.isNeedAuthOnGetUserInfo(false);
                           UMShareAPI.get(context).setShareConfig(config);
                           UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                       }
                       break;
               }
            }
        });
        presenter.loadBoundList(apiUtil, this, loadingPop);
    }

    private int clickedPosition;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_three_amount_bind;
    }

    @Override
    protected void initViews() {
        // The presenter is created here, and every later call to loadBoundList, bindWx or unbindWx
        // depends on it.
        presenter = new BindWxPresenterImpl();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onRefreshData() {
        // The swipe spinner is stopped at once, and the reload then shows its progress through the
        // loadingPop passed to the presenter.
        swipelay.setRefreshing(false);
        presenter.loadBoundList(apiUtil, this, loadingPop);
    }

    @Override
    public void showBindResult(NewClickBindThreeDataModel model) {
        // Only status code "0" reloads the list. Any other code leaves the screen unchanged with
        // no message.
        if (TextUtils.equals(model.getStatus().getCode(), "0")){
            presenter.loadBoundList(apiUtil, this, loadingPop);
        }

    }

    @Override
    public void showUnbindResult(NewUnbindWxDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            presenter.loadBoundList(apiUtil, this, loadingPop);
        }
    }

    @Override
    public void showBoundList(NewAlreadyBindDataModel model) {
        // A code other than "0", or a null result, leaves the current rows as they are. Otherwise
        // the adapter's whole data set is replaced.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            if (model.getResult() != null) {
                resultList = model.getResult();
                bindAdapter.setNewData(resultList);
            }
        }
    }

    /**
     * Each callback checks isFinishing before touching loadingPop, so no dialog operation runs on
     * a finishing activity. onStart shows loadingPop if it is hidden, and the other three
     * callbacks hide it if it is showing.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

            if (!activity.isFinishing()) {
                if (!loadingPop.isShowing()) {
                    loadingPop.show();
                }
            }


        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (!activity.isFinishing()) {
                if (loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
            }

            ToastUtil.show("");
            for (Map.Entry<String, String> entry : data.entrySet()) {

                // token values are masked so they do not end up in the log
                String key = entry.getKey();
                String value = key != null && key.toLowerCase(Locale.ROOT).contains("token") ? "***" : entry.getValue();
                LogUtils.TagLogger.log(userToken, key + "---" + value);

            }

            // A key missing from this callback leaves the value from any earlier authorization in
            // its field. bindWx is called whenever the map is non-empty, even if openid or unionid
            // is absent. gender is stored but not passed to bindWx.
            if (data != null && data.size() > 0) {
                if (data.containsKey("unionid")) {
                    unionId = data.get("unionid");
                    LogUtils.Logger.log("\u5fae\u4fe1unionid------" + unionId);

                }
                if (data.containsKey("gender")) {
                    gender = data.get("gender");
                    LogUtils.Logger.log("\u5fae\u4fe1wxUserGender------" + gender);
                }
                if (data.containsKey("screen_name")) {
                    screenName = data.get("screen_name");
                    LogUtils.Logger.log("\u5fae\u4fe1wxUserScreenName------" + screenName);
                }
                if (data.containsKey("profile_image_url")) {
                    profileImageUrl = data.get("profile_image_url");
                    LogUtils.Logger.log("" + profileImageUrl);
                }

                if (data.containsKey("openid")) {
                    openId = data.get("openid");
                    LogUtils.Logger.log("" + openId);
                }
                presenter.bindWx(screenName, profileImageUrl, openId, unionId, apiUtil, NewThreeAmountBindActivity.this, loadingPop);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {


            if (!activity.isFinishing()) {
                if (loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
            }

            // The throwable's message is appended to the toast text.
            ToastUtil.show("" + t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {


            if (!activity.isFinishing()) {
                if (loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
            }

            ToastUtil.show("");

        }
    };

    /**
     * These fields are written only by onComplete and are read when bindWx is called.
     */
    private String unionId;
    private String gender;
    private String screenName;
    private String profileImageUrl;
    private String openId;
    private int count;

    /**
     * The positive button only dismisses the dialog. The neutral button requests unbindWx and then
     * dismisses. Only the cancel listener resets dialogShowing.
     */
    private void showConfirmDialog(String message, String sureText, String cancelText) {
        if (!dialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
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
                    })
                    .setNeutralListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.unbindWx(apiUtil, NewThreeAmountBindActivity.this, loadingPop);
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            // Set after show() returns, so a second tap while the dialog is open stops at the
            // guard above.
            dialogShowing = true;
        }
    }

}
