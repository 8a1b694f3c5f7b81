/*
 * Shows the image-display settings screen, which has a single on/off switch image. switchState
 * holds the switch position: 0 means on and 1 means off. loadData draws the on image when the
 * state is 0, and onViewClicked flips the state and swaps the image. The state lives only in this
 * field, so each new instance starts switched on and nothing outside the screen is updated here.
 */
package com.demo.aibici.activity.newsetabout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

/**
 * 通用设置--》图片设置
 */
public class NewImageShowSettingActivity extends NewMyBaseMvpActivity {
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
    @BindView(R.id.image_set_title_txt_id)
    TextView imageSetTitleTxtId;
    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;

    //开关默认是开
    private int switchState = 0; //yes的提示图
    /**
     * Marks the screen as immersive for the base activity, which pairs with the full-screen bar
     * set in initData.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // Only the left title button acts, and it closes the screen.
        ImageTitleBarHolder imageTitleBarHolder = new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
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
        };
        setListener(imageTitleBarHolder);
        // The title shows this screen's name, and the right-hand text is hidden.
        listener.titleText.setText("图片设置");
        listener.rightText.setVisibility(View.GONE);

    }
    @Override
    protected void initEvents() {

    }
    @Override
    protected void initAdapter() {

    }
    @Override
    protected void loadData() {
        // Only state 0 sets an image here. A fresh instance always starts at 0, so the switch
        // first shows as on.
        if (switchState == 0) {
            switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
        }
    }
    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain switch_imag_yes_or_no and the other bound ids, or binding fails
        // at startup.
        return R.layout.activity_new_image_show_setting;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Toggle: from 0 it shows swich_no and stores 1; from any other value it shows swich_yes and
     * stores 0. Two taps return the switch to where it started.
     */
    @OnClick(R.id.switch_imag_yes_or_no)
    public void onViewClicked() {
        if (switchState == 0) {
            switchImagYesOrNo.setImageResource(R.drawable.swich_no);
            switchState = 1;
        } else {
            switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
            switchState = 0;
        }
    }
}
