/*
 * Displays one message's title, content and creation date. It reads a serialized
 * NewMyMsgdataModel.ResultBean from the launching Intent's extras under the key "newmsgdatakey".
 * All setup happens in initData, which configures the immersion bar, installs a title bar whose
 * left button closes the screen, and fills the three message text views. The view fields are
 * filled by NewMsgDetailActivity_ViewBinding, and the other lifecycle hooks do nothing.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewMyMsgdataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

public class NewMsgDetailActivity extends NewMyBaseMvpActivity {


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
    @BindView(R.id.msg_detail_name_txt_id)
    TextView msgDetailNameTxtId;
    @BindView(R.id.msg_detail_time_txt_id)
    TextView msgDetailTimeTxtId;
    @BindView(R.id.msg_detail_desc_txt_id)
    TextView msgDetailDescTxtId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_msg_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Full-screen mode is turned on first. On a device with a navigation bar, both branches
        // switch it off again and paint that bar black, so the earlier setting does not change the
        // result.
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }


        // The holder wraps the title bar with id activity_inculde_title. Only the left click has
        // an effect, and it finishes this activity; the right and other clicks are ignored.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewMsgDetailActivity.this.finish();
            }
            @Override
            public void onRightClick() {

            }
            @Override
            public void onOtherClick() {

            }

        });
        // Relies on the listener field being the holder set just above, so this line must stay
        // after setListener.
        listener.titleText.setText("消息详情");
        listener.rightText.setVisibility(View.GONE);
        // The Intent must carry extras, because getExtras is dereferenced directly. The stored
        // value must be a ResultBean, or the cast throws.
        NewMyMsgdataModel.ResultBean msgModel= (NewMyMsgdataModel.ResultBean) getIntent().getExtras().getSerializable("newmsgdatakey");

        // When the key is absent, getSerializable yields null and the three text views keep
        // whatever text the layout gives them.
        if (msgModel!=null) {
            msgDetailNameTxtId.setText(msgModel.getTitle());
            msgDetailDescTxtId.setText(msgModel.getMsgContent());
            msgDetailTimeTxtId.setText(msgModel.getCreateDate());
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewCreated() {

    }


}
