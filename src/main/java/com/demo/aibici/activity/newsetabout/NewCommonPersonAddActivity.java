/*
 * Edits one contact, either a new one or an existing one passed in through the intent, and saves
 * it through the presenter. loadData reads the mode flag, fills the form in edit mode, keeps a
 * lowercase toneless pinyin label in step with the name field, and asks the presenter for
 * certificate types. showCardTypes fills the name list and the name-to-code map that both the
 * picker and the save path read. The picker writes only the chosen name into a label, and
 * onRightClick turns that name back into a code through the map. A success reply to the save sets
 * a result and closes the screen.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.demo.aibici.R;
import com.demo.aibici.model.NewCardDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的添加联系人
 */
public class NewCommonPersonAddActivity extends NewMyBaseMvpActivity<AddContactPresenterImpl> implements AddContactContract.AddContactView {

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
    @BindView(R.id.linkpeople_name_txt)
    EditText linkpeopleNameTxt;
    @BindView(R.id.linkpeople_pinyin_name_txt)
    TextView linkpeoplePinyinNameTxt;
    @BindView(R.id.fenge_view_pyin)
    View fengeViewPyin;
    @BindView(R.id.linkpeople_name_lay)
    RelativeLayout linkpeopleNameLay;
    @BindView(R.id.linkpeople_name_phone_txt)
    EditText linkpeopleNamePhoneTxt;
    @BindView(R.id.bill_send_address_txt)
    TextView billSendAddressTxt;
    @BindView(R.id.card_type_select)
    ImageView cardTypeSelect;
    @BindView(R.id.card_type_lay)
    RelativeLayout cardTypeLay;
    @BindView(R.id.cardnumber_name_phone_txt)
    EditText cardnumberNamePhoneTxt;
    @BindView(R.id.card_type_txt_id)
    TextView cardTypeTxtId;

    /**
     * Certificate type names in server order, which the picker shows. The list stays null until a
     * successful card type reply arrives.
     */
    private List<String> addressOptions;

    /**
     * Maps each type name to its server code. With duplicate names the later code wins, while the
     * list keeps both entries.
     */
    private Map<String, String> addressCodeMap;

    /**
     * 2 selects add and 3 selects edit. Any other value leaves the title as laid out, and save
     * then does nothing after validation.
     */
    private int linkmanFlag;
    /**
     * Set only in edit mode; the add path sends an empty id instead.
     */
    private String memberId;

    @Override
    public boolean isImmersive() {
        return true;
    }

    private CharSequence lastText;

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
                // All five fields are read trimmed, so input of only spaces counts as empty. The
                // type name comes from the label the picker writes, not from an edit field.
                String linkman = linkpeopleNameTxt.getText().toString().trim();
                String linkmanpinyin = linkpeoplePinyinNameTxt.getText().toString().trim();
                String linkmanphone = linkpeopleNamePhoneTxt.getText().toString().trim();
                String linkmancardtype = billSendAddressTxt.getText().toString().trim();
                String linkmancardnum = cardnumberNamePhoneTxt.getText().toString().trim();
                // The checks run in form order and stop at the first empty field with a toast, so
                // only one missing field is reported at a time.
                if (TextUtils.isEmpty(linkman)) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(linkmanphone)) {
                    showToast("请输入电话号码");
                    return;
                }
                if (TextUtils.isEmpty(linkmancardtype)) {
                    showToast("请选择证件类型");
                    return;
                }
                if (TextUtils.isEmpty(linkmancardnum)) {
                    showToast("请输入证件号码");
                    return;
                }

                // null when the card types have not loaded or the shown type name is not among them.
                String linkmancard = addressCodeMap != null ? addressCodeMap.get(linkmancardtype) : null;
                // Both modes go through addContact and differ only in the member id: empty here,
                // the existing id in edit mode.
                if (linkmanFlag == 2) {//2:新增加联系人
                    presenter.addContact("", linkmancardnum, linkmancard,
                            linkman, linkmanpinyin, linkmanphone, apiUtil, NewCommonPersonAddActivity.this, loadingPop);
                } else if (linkmanFlag == 3) {//3:修改联系人
                    presenter.addContact(memberId, linkmancardnum, linkmancard,
                            linkman, linkmanpinyin, linkmanphone, apiUtil, NewCommonPersonAddActivity.this, loadingPop);
                }

            }

            @Override
            public void onOtherClick() {

            }
        });
        // listener is the title bar holder registered just above, so the right button text can
        // only be set after setListener.
        listener.rightText.setText("保存");
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 判断中文字符
     *
     * @param c
     * @return
     */
    public static boolean isChineseChar(char c) {
        // Returns true for characters in any of the six listed Unicode blocks. These include
        // punctuation and full-width forms as well as ideographs, so a full-width comma '，' passes
        // while ASCII 'a' does not.
        java.lang.Character.UnicodeBlock ub = java.lang.Character.UnicodeBlock.of(c);
        if (ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is missing, and 0 matches neither mode.
        linkmanFlag = extras.getInt("linkmanflag");
        if (linkmanFlag == 2) {//新添加
            listener.titleText.setText("新增加联系人");
        } else if (linkmanFlag == 3) {//修改联系人
            listener.titleText.setText("修改联系人");

            // Edit mode expects the serialized contact under this key. Its fields are written into
            // the form before the name filter and watcher are attached, so neither sees this text.
            NewLinkManDataModel.ResultBean linkmandatas = (NewLinkManDataModel.ResultBean) extras.getSerializable("newlinkmandatamodel");
            memberId = linkmandatas.getCustomerFamilyMemberId();
            //联系人姓名
            linkpeopleNameTxt.setText(linkmandatas.getRealName());
            linkpeopleNamePhoneTxt.setText(linkmandatas.getMobile());//电话号码
            billSendAddressTxt.setText(linkmandatas.get_certificateType());
            cardnumberNamePhoneTxt.setText(linkmandatas.getCertificateId());
            // Because the watcher is attached later, the pinyin label for the preloaded name is
            // computed here with the same loop the watcher uses.
            String text = linkpeopleNameTxt.getText().toString().trim();
            char[] arr = text.toCharArray();
            //拼音输出格式
            String ssn = "";
            net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
            format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);

            try {
                // Each character in the range is replaced by the first reading pinyin4j returns,
                // so for a character with several readings only the first is used. Other
                // characters are copied as they are: for "王Ａ李" the text builds "wang", then
                // "wangＡ", then "wangＡli".
                for (int i = 0; i < arr.length; i++) {
                    // 判断是否为汉字：\\u4e00 => 19968, \\u9fa5 => 40869
                    boolean flag = String.valueOf(arr[i]).matches("[\u4e00-\u9fa5]+");
                    if (flag) {//中文
                        ssn = ssn + net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(arr[i], format)[0];
                        // The label is refreshed only after a Chinese character. Non-Chinese
                        // characters at the end of the name stay in ssn but do not appear until
                        // another Chinese character follows.
                        linkpeoplePinyinNameTxt.setText(ssn);
                    } else {//非中文
                        ssn = ssn + arr[i];
                    }
                }
            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                System.out.println("字符不能转成汉语拼音");
            }
        }
        /**
         * 只输入汉字
         */
        InputFilter inputfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                {
                    //过滤非中文
                    for (int i = start; i < end; i++) {
                        if (!isChineseChar(source.charAt(i))) {
                            return "";// 非中文返回 空
                        }
                    }
                    return null;

                }
            }
        };

        // setFilters replaces the whole filter array, so any filters the layout put on this field
        // no longer apply.
        linkpeopleNameTxt.setFilters(new InputFilter[]{inputfilter});

        linkpeopleNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // On each edit the pinyin is rebuilt from the whole trimmed name rather than
                // patched. An empty name clears the label here, since the loop below would not
                // touch it.
                char[] arr = s.toString().trim().toCharArray();
                if (s.toString().trim().length() == 0) {
                    linkpeoplePinyinNameTxt.setText("");
                }
                //拼音输出格式
                net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
                format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);

                try {
                    String ssn = "";
                    for (int i = 0; i < arr.length; i++) {
                        // 判断是否为汉字：\\u4e00 => 19968, \\u9fa5 => 40869
                        boolean flag = String.valueOf(arr[i]).matches("[\u4e00-\u9fa5]+");
                        if (flag) {//中文
                            ssn = ssn + net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(arr[i], format)[0];
                            linkpeoplePinyinNameTxt.setText(ssn);
                        } else {//非中文
                            ssn = ssn + arr[i];
                        }
                    }
                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                    System.out.println("字符不能转成汉语拼音");
                }

            }
        });

        //加载证件类型
        presenter.loadCardTypes(apiUtil, this, loadingPop);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_common_person_add;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and used by loadData and by the save button, so it must
        // exist before either runs.
        presenter = new AddContactPresenterImpl();
    }

    @OnClick({R.id.bill_send_address_txt})
    public void onViewClicked() {
        // Shows a single-column picker over addressOptions with the first entry preselected.
        // Choosing an entry writes only its name into the type label; the code is looked up from
        // that name at save time.
        OptionsPickerView addressOptionPath = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String opt1tx = addressOptions.get(options1);
                        billSendAddressTxt.setText(opt1tx);
                    }
                }).setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(this, R.color.a28))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(this, R.color.a15))
                .setSubmitColor(ContextCompat.getColor(this, R.color.n))
                .setTextColorCenter(Color.BLACK)
                .build();
        addressOptionPath.setPicker(addressOptions);
        addressOptionPath.show();
    }

    @Override
    public void showCardTypes(NewCardDataModel model) {
        // Only a status code of "0" replaces the list and map. Any other reply leaves the earlier
        // values, which are null if no reply has arrived yet. A "0" reply with no result gives an
        // empty list and map.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            addressOptions = new ArrayList<>();
            addressCodeMap = new HashMap<>();
            if (model.getResult() != null) {
                List<NewCardDataModel.ResultBean> result = model.getResult();
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    addressOptions.add(result.get(i).getItemName());
                    addressCodeMap.put(result.get(i).getItemName(), result.get(i).getItemValue());
                }
            }
        }
    }

    @Override
    public void showAddContactResult(NewCommonDataModel model) {
        // On success the server's description is shown, the caller receives result code 5454 with
        // an empty intent, and the screen closes. A failed reply leaves the form open with no
        // message.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            setResult(5454, new Intent());
            finish();
        }
    }
}
