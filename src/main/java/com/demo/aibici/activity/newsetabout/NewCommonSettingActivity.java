/*
 * Shows the general settings screen. It has a title bar, rows that open the image-display and
 * message-reminder settings screens, and a row that empties the default disk cache and shows its
 * size. initData sets up full-screen immersive mode and the title bar, loadData fills in the
 * current cache size, and onViewClicked handles the three row taps by view id. The cacheTxt label
 * is shared between loadData and the clear branch, so both keep it showing the cache size as last
 * read.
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
 * 通用设置
 */
public class NewCommonSettingActivity extends NewMyBaseMvpActivity {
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
    @BindView(R.id.click_bill_top_select7)
    ImageView clickBillTopSelect7;
    @BindView(R.id.image_set_lay)
    RelativeLayout imageSetLay;
    @BindView(R.id.click_bill_top_select8)
    ImageView clickBillTopSelect8;
    @BindView(R.id.message_receive_set_lay)
    RelativeLayout messageReceiveSetLay;
    @BindView(R.id.click_bill_top_select9)
    ImageView clickBillTopSelect9;
    @BindView(R.id.clear_set_lay)
    RelativeLayout clearSetLay;
    @BindView(R.id.cache_txt_id)
    TextView cacheTxt;

    /**
     * Returning true marks this screen as immersive for the base activity, which matches the
     * full-screen immersion bar set in initData.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }
    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // Only the left title button does anything: it closes this screen. Right and other taps
        // are ignored.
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
        // The title shows this screen's name, and the right-hand text is hidden because the screen
        // has no right-side action.
        listener.titleText.setText("通用设置");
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
        com.blankj.utilcode.util.CacheDiskUtils.getInstance().getCacheSize();
        // getCacheSize returns a byte count, which is shown as a bare number with no unit, for
        // example 2048 rather than 2 KB.
        cacheTxt.setText(String.valueOf(com.blankj.utilcode.util.CacheDiskUtils.getInstance().getCacheSize()));

    }
    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by the @BindView fields above, or binding fails
        // when the screen starts.
        return R.layout.activity_new_common_setting;
    }

    @Override
    protected void initViews() {

    }

    /**
     * One handler serves all three rows. ButterKnife attaches it to each listed id, and the id of
     * the tapped view picks the branch.
     */
    @OnClick({R.id.image_set_lay, R.id.message_receive_set_lay,R.id.clear_set_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_set_lay://图片设置
                openActivity(NewImageShowSettingActivity.class, false);
                break;
            case R.id.message_receive_set_lay://消息提醒设置
                openActivity(NewMessageRemaindSettingActivity.class, false);
                break;
            case R.id.clear_set_lay: //清除缓存
                // The cache is cleared and its size read again right away, so the label shows the
                // new size without waiting for loadData to run again.
                com.blankj.utilcode.util.CacheDiskUtils.getInstance().clear();
                cacheTxt.setText(String.valueOf(com.blankj.utilcode.util.CacheDiskUtils.getInstance().getCacheSize()));
                break;
            
        }
    }
}
