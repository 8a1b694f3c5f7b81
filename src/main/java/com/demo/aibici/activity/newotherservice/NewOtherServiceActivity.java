/*
 * Booking screen for an "other" service: the user edits a description and confirms, and the screen
 * closes when the server answers with status code "0". The description box starts with the text
 * passed in the "otherservicedesckeynew" extra. The confirm button's enabled state and background
 * follow whether the text is blank. initViews creates NewOtherServicePresenter, and its answer
 * comes back through onSubmitResult; apiUtil, loadingPop, immersionBar, listener and activity come
 * from NewMyBaseMvpActivity. A tappable row opens the privacy agreement in a web view.
 */
package com.demo.aibici.activity.newotherservice;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.webview.NewMyWebAgamentUseActivity;
import com.demo.aibici.model.NewOtherServiceDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.config.ApiEndpoints;

/**
 * 其它服务
 */

public class NewOtherServiceActivity extends NewMyBaseMvpActivity<NewOtherServicePresenter> implements NewOtherServiceContract.NewOtherServiceView {

    /**
     * Title bar views from the included title layout; this class reads none of them directly,
     * since the title is set through listener.
     */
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
    @BindView(R.id.safe_image)
    ImageView safeImage;
    @BindView(R.id.info_one)
    TextView infoOne;
    @BindView(R.id.other_deal_info_lay)
    RelativeLayout otherDealInfoLay;
    @BindView(R.id.other_service_desc)
    EditText otherServiceDesc;
    /**
     * Enabled and disabled from several places (initData, loadData and the text watcher), and its
     * background changes along with the state.
     */
    @BindView(R.id.conform_other_service_btn)
    Button conformOtherServiceBtn;
    //上个界面传递来的服务文字描述
    private String serviceDesc;

    /**
     * Sequence captured in beforeTextChanged and then read again in afterTextChanged, which shares
     * this field across the two callbacks.
     */
    private CharSequence previousText;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // Only the left title action does anything here: it closes the screen without sending a
        // request.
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

        listener.titleText.setText("其它服务预约");
        listener.rightText.setVisibility(View.GONE);
        // The extra may be absent; null then counts as empty below, and setText(null) leaves the
        // box empty.
        serviceDesc = getIntent().getStringExtra("otherservicedesckeynew");

        // Prefilled text enables the button with the active background; no text disables it and
        // shows the inactive one.
        if (!TextUtils.isEmpty(serviceDesc)){
            conformOtherServiceBtn.setClickable(true);
            conformOtherServiceBtn.setEnabled(true);
            conformOtherServiceBtn.setBackgroundResource(R.drawable.login_btn_bg);
        }else {
            conformOtherServiceBtn.setClickable(false);
            conformOtherServiceBtn.setEnabled(false);
            conformOtherServiceBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
        }

        otherServiceDesc.setText(serviceDesc);


    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

        // initData and this method both set the button state, so which one wins depends on the
        // order in which the base class calls them.
        conformOtherServiceBtn.setClickable(false);
        conformOtherServiceBtn.setEnabled(false);

        otherServiceDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A blank sequence here disables the button but leaves the background alone;
                // afterTextChanged sets both.
                previousText = s;
                if (previousText.toString().trim().length() == 0){
                    conformOtherServiceBtn.setClickable(false);
                    conformOtherServiceBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check reads previousText rather than its own argument s, so the result
                // follows whatever that captured sequence holds when this runs.
                if (previousText.toString().trim().length()>0){
                    conformOtherServiceBtn.setClickable(true);
                    conformOtherServiceBtn.setEnabled(true);
                    conformOtherServiceBtn.setBackgroundResource(R.drawable.login_btn_bg);
                }else {
                    conformOtherServiceBtn.setClickable(false);
                    conformOtherServiceBtn.setEnabled(false);
                    conformOtherServiceBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_other_service;
    }

    @Override
    protected void initViews() {
        // Creates the presenter that onViewClicked later uses to send the booking request.
        presenter = new NewOtherServicePresenter();
    }

    @Override
    public void onSubmitResult(NewOtherServiceDataModel model) {

        // Only code "0" is acted on: the server's description is shown as a toast and the screen
        // closes. Any other code leaves the screen open, and this method shows nothing.
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            showToast(model.getStatus().getDesc());
            finish();
        }
    }

    @OnClick({ R.id.other_deal_info_lay, R.id.conform_other_service_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_deal_info_lay:
                Intent intent = new Intent(this, NewMyWebAgamentUseActivity.class);
                intent.putExtra("title","保密协议");
                // The agreement page is built from ApiEndpoints.baseUrl plus a fixed path with
                // type=3 and is shown under the title "保密协议".
                intent.putExtra("url",ApiEndpoints.baseUrl + "Areas/H5/Agreement/index.html?type=3");
                startActivity(intent);

                break;
            case R.id.conform_other_service_btn:
                // Checks again at click time, so whitespace-only text shows a prompt and sends no
                // request even if the button was left enabled.
                if (TextUtils.isEmpty(otherServiceDesc.getText().toString().trim())){
                    showToast("请输入您的服务描述");
                    return;
                }

                // Sends an empty order id, the trimmed description and type "1"; apiUtil and
                // loadingPop come from the base activity.
                presenter.requestOtherService("",otherServiceDesc.getText().toString().trim(),"1",apiUtil,this,loadingPop  );
                //拿到需求确认按钮发送请求

                break;
        }
    }
}
