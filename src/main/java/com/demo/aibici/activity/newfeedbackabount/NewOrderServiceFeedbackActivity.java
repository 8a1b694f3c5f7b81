/*
 * Lets the user close a service order by giving feedback: reason tags loaded from the server plus
 * a required text description. initTitle reads the order id from the Intent. loadData disables
 * submit, asks the presenter for labels and watches the text box. showLabels fills the
 * TagFlowLayout and mirrors tag clicks into selectedLabels. submit joins the chosen labels and
 * sends them with the trimmed text. A result with status code "0" shows a toast, sends a broadcast
 * and closes the screen.
 */
package com.demo.aibici.activity.newfeedbackabount;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewFeedBackLabelModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 *  【工单反馈】
 */
public class NewOrderServiceFeedbackActivity extends NewMyBaseMvpActivity<FeedbackPresenterImpl> implements FeedbackContract.FeedbackView {
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.tabflow_select_tag)
    TagFlowLayout tabflowSelectTag;
    @BindView(R.id.reason_txt_id)
    EditText reasonTxtId;
    @BindView(R.id.submit_btn)
    Button submitBtn;


    @BindView(R.id.word_current_txt)
    TextView wordAccount;

    /**
     * Read from the "newfeedbackrequimentid" Intent extra; it stays null if the extra is missing
     * and is then sent as is.
     */
    private String requirementId;//当前工单id
    /**
     * Created in initTitle; the tag adapter uses it to inflate one view per label.
     */
    private LayoutInflater inflater;
    private TagView tagView;
    /**
     * Holds the itemValue of each checked tag in click order; it stays null until showLabels gets
     * a non-empty list.
     */
    private List<String> selectedLabels;//被点击的标签
    /**
     * Set by beforeTextChanged and read again in afterTextChanged to decide whether submit is
     * enabled.
     */
    private CharSequence textSequence;


    /**
     * 布局
     *
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order_service_feedback;
    }
    /**
     * 是否使用沉浸式
     *
     * @return 是否启用沉浸式
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        // loadData and submit both call through this field.
        presenter = new FeedbackPresenterImpl();
    }
    /**
     * 标题
     */
    @Override
    protected void initTitle() {
        //设置沉浸式
        immersionBar.fullScreen(true).init();
        //绑定以include在layout中include进来的标题栏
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
        //标题
        listener.titleText.setText("关闭预约单");
        //隐藏右边文字
        listener.rightText.setVisibility(View.GONE);
        inflater = LayoutInflater.from(this);
        // Read here so submit can pass the order id with every request.
        requirementId = getIntent().getStringExtra("newfeedbackrequimentid");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
    }
    /**
     * 初始化adpter
     */
    @Override
    protected void initAdapter() {
    }
    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Submit starts disabled; only the TextWatcher below turns it on once trimmed text exists.
        submitBtn.setClickable(false);//设置发送按钮点击为不可用
        submitBtn.setEnabled(false);//设置发送按钮为不可用
        // The reply comes back asynchronously to showLabels; the watcher below is registered
        // without waiting for it.
        presenter.loadLabels(apiUtil,this,loadingPop);

        reasonTxtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入文字前的操作(s：输入文字前的文字 ,start:输入文字起始的位置; count:输入文字之前的数量，after:输入文字后新的数量)
                textSequence = s;//s表示输入框所对应的字符序列
                // Disables the button as soon as the text before the edit is blank after trimming.
                if (textSequence.toString().trim().length()==0){
                    submitBtn.setClickable(false);//设置发送按钮点击为不可用
                    submitBtn.setEnabled(false);//设置发送按钮为不可用
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文字中的状态
                String reasonTxt = reasonTxtId.getText().toString();
                // Counts the untrimmed length, e.g. 12 characters including spaces shows "12/200".
                wordAccount.setText(reasonTxt.length() + "/200");
            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入文字后的状态
                if (textSequence.toString().trim().length()>0){
                    submitBtn.setClickable(true);//设置发送按钮点击为可用
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundResource(R.drawable.login_btn_bg);
                }else {
                    submitBtn.setClickable(false);//设置发送按钮为不可用
                    submitBtn.setEnabled(false);
                    submitBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }

            }
        });
    }

    /**
     * view已建立
     */
    @Override
    protected void onViewCreated() {
    }
    /**
     * 设置点击事件
     */
    @OnClick({R.id.submit_btn})
    void submit() {
        // Checked again even though the button is disabled, because a click can still reach this
        // method, and whitespace-only text must not be sent.
        if (TextUtils.isEmpty(reasonTxtId.getText().toString().trim())){
            showToast("请输入您的方案描述信息");
            return;
        }
        // Builds a comma-separated list, e.g. ["A","B"] gives "A,B," and the substring below cuts
        // the final comma to give "A,B".
        StringBuffer stringBuffer=new StringBuffer();
        if (selectedLabels!=null){
            for (int i=0;i<selectedLabels.size();i++){
                stringBuffer.append(selectedLabels.get(i)).append(",");
            }
        }
        // With no tag selected, or no labels loaded, the reason codes are sent as an empty string.
        if (stringBuffer.toString().length()>0){
            presenter.submitFeedback(requirementId,stringBuffer.toString().substring(0,stringBuffer.toString().length()-1),reasonTxtId.getText().toString().trim(),apiUtil,this,loadingPop);
        }else {
            presenter.submitFeedback(requirementId,"",reasonTxtId.getText().toString().trim(),apiUtil,this,loadingPop);
        }
    }

    @Override
    public void showLabels(final NewFeedBackLabelModel model) {
        // Only status code "0" fills the tags; any other code leaves the area empty and
        // selectedLabels null.
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            if (model.getResult()!=null && model.getResult().size()>0){
                tabflowSelectTag.setAdapter(new TagAdapter<NewFeedBackLabelModel.ResultBean>(model.getResult()) {
                    @Override
                    public View getView(FlowLayout parent, int position, NewFeedBackLabelModel.ResultBean bean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.feed_back_item_tag, tabflowSelectTag, false);
                        tv.setText(bean.getItemValue());
                        return tv;
                    }
                });

                 // Reset each time labels are shown, so a selection from an earlier load is not
                 // carried over.
                 selectedLabels=new ArrayList<>();
                //点击tagView
                tabflowSelectTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Looks up the child TagView at the clicked position and adds or removes
                        // its label value according to its checked state; remove drops only the
                        // first equal entry.
                        tagView = (TagView) tabflowSelectTag.getChildAt(position);
                        if (tagView.isChecked()){
                            selectedLabels.add(model.getResult().get(position).getItemValue());
                        }else {
                            selectedLabels.remove(model.getResult().get(position).getItemValue());
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onSubmitResult(NewCommonDataModel model) {
        // A non-zero status does nothing, so the screen stays open and the user can try again.
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            showToast(model.getStatus().getDesc());

            Intent refreshIntent = new Intent();
            // The broadcast carries this action and extra so other registered receivers can
            // refresh before this screen closes.
            refreshIntent.setAction("com.aibici.finishnewfeedbackaction");
            refreshIntent.putExtra("ismychatactivity", "finishnewfeedbackaction");
            sendBroadcast(refreshIntent);
            finish();
        }
    }


}
