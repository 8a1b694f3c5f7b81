/*
 * Lets the user edit a nickname and hands it back to the caller as an activity result. initData
 * reads the current nickname from the launching intent's 'oldnicknamekey' extra into an EditText.
 * It also sets up the title bar, whose left action cancels and whose right action returns the
 * trimmed text. A TextWatcher and the clear icon's own click handler keep that icon's visibility
 * in step with the text. The base activity's other lifecycle hooks are left empty.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

public class NewUpdateNickNameActivity extends NewMyBaseMvpActivity {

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
    @BindView(R.id.user_nick_name)
    EditText usernickName;
    @BindView(R.id.delete_txtword_id_image)
    ImageView deleteTxtwordIdImage;
    private String oldNickName;

    /**
     * Text as it was just before the latest edit, set in beforeTextChanged and read in
     * afterTextChanged.
     */
    private CharSequence lastText;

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
                // Finishes without setResult, so the caller gets the default canceled result and
                // no nickname extra.
                NewUpdateNickNameActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // Returns the trimmed text under 'currentusernicknamekey' with result code 6006,
                // so '  Tom ' comes back as 'Tom'. An empty field still returns an empty string.
                Intent intent = new Intent();
                intent.putExtra("currentusernicknamekey", usernickName.getText().toString().trim());
                NewUpdateNickNameActivity.this.setResult(6006, intent);
                NewUpdateNickNameActivity.this.finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        titleBarHolder.titleText.setText("修改昵称");
        titleBarHolder.rightText.setVisibility(View.VISIBLE);
        titleBarHolder.rightText.setText("确定");
        // The watcher is attached before setText below, so filling in the old nickname also runs
        // it.
        usernickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Decides visibility from lastText, the snapshot taken in beforeTextChanged, not
                // from editable.
                if (lastText.toString().length() > 0) {
                    deleteTxtwordIdImage.setVisibility(View.VISIBLE);
                } else {
                    deleteTxtwordIdImage.setVisibility(View.GONE);
                }
            }
        });

        oldNickName = getIntent().getStringExtra("oldnicknamekey");
        usernickName.setText(oldNickName);
        // Sets the icon explicitly from the old nickname. A null or empty extra leaves the field
        // empty and the icon gone.
        if (TextUtils.isEmpty(oldNickName)) {
            deleteTxtwordIdImage.setVisibility(View.GONE);
        } else {
            deleteTxtwordIdImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_update_nick_name;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.delete_txtword_id_image)
    public void onViewClicked() {
        // Clearing the text also fires the watcher, and the icon is hidden here directly as well.
        usernickName.setText("");
        deleteTxtwordIdImage.setVisibility(View.GONE);
    }
}
