/*
 * Shows a message-notification settings screen with two on/off switches drawn as images. initData
 * sets up the immersive title bar, loadData paints each switch from its int state, and
 * onViewClicked flips a state and swaps the image in the same step. State 0 pairs with the
 * swich_yes image and state 1 with swich_no. Both states are held only in two private fields of
 * this activity.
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

/*
* 消息设置
*
* */
public class NewMessageRemaindSettingActivity extends NewMyBaseMvpActivity{


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        progressHelper.fullScreen(true).init();
        // The holder is built over the included title layout. Only the left click does anything,
        // and it finishes this activity; the right and other clicks are empty.
        setListener(new ImageTitleBarHolder(activity,R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewMessageRemaindSettingActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        // Sets the screen title and hides the right-side text, whose click handler above has no
        // action.
        listener.titleText.setText("消息设置");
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
        // Both states start at 0, so on first load each switch shows swich_yes. A state of 1 would
        // leave whatever image the layout already shows.
        if(speciallSwitchState==0){
            speciallSwitchImagYesOrNo.setImageResource(R.drawable.swich_yes);
        }
        if(goodserviceSwitchState==0){
            goodserviceSwitchImagYesOrNo.setImageResource(R.drawable.swich_yes);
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
        return R.layout.activity_new_message_remaind;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.speciall_switch_imag_yes_or_no, R.id.goodservice_switch_imag_yes_or_no})
    public void onViewClicked(View view) {
        // Each branch keeps the image and the state in step: 0 becomes swich_no with state 1, and
        // 1 becomes swich_yes with state 0. Example: two taps on the first switch go 0 to 1 to 0
        // and end on swich_yes again.
        switch (view.getId()) {
            case R.id.speciall_switch_imag_yes_or_no:
                if(speciallSwitchState==0){
                    speciallSwitchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    speciallSwitchState =1;
                }
                else{
                    speciallSwitchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                    speciallSwitchState =0;
                }
                break;
            case R.id.goodservice_switch_imag_yes_or_no:
                if(goodserviceSwitchState==0){
                    goodserviceSwitchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    goodserviceSwitchState =1;
                }
                else{
                    goodserviceSwitchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                    goodserviceSwitchState =0;
                }
                break;
        }
    }
    /**
     * These are the views of the included title bar and the two switch rows, filled in by the
     * matching binding class. This activity itself reads only the two switch images.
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
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.speciall_set_title_txt_id)
    TextView speciallSetTitleTxtId;
    @BindView(R.id.speciall_switch_imag_yes_or_no)
    ImageView speciallSwitchImagYesOrNo;
    @BindView(R.id.goodservice_set_title_txt_id)
    TextView goodserviceSetTitleTxtId;
    @BindView(R.id.goodservice_switch_imag_yes_or_no)
    ImageView goodserviceSwitchImagYesOrNo;
    /**
     * 0 means the switch shows swich_yes and 1 means swich_no. Nothing in this class stores these
     * values elsewhere, so each new instance starts both at 0.
     */
    private int speciallSwitchState =0;
    private int goodserviceSwitchState =0;


}
