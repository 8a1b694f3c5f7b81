/*
 * initViews creates the presenter. initData wires the title bar, where back closes the screen and
 * the right button saves, and adds a live pinyin preview of the name. loadData reads the mode,
 * fills the form when editing and requests the certificate types. The chosen type is held as its
 * display name in a text view and mapped back to the server value only in save(). The presenter's
 * replies come back through onCardTypesLoaded and onAddLinkManResult.
 */
package com.demo.aibici.activity.newlinkmanabout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.model.NewCardDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加或修改收件人：姓名（自动转拼音）、电话、证件类型、证件号码。
 * "linkmanflag" 为2时新增，为3时修改"newlinkmandatamodel"里的收件人；保存成功后以结果码5454返回
 */
public class NewAddLinkPeopleActivity extends NewMyBaseMvpActivity<NewAddLinkPeoplePresenter> implements NewAddLinkPeopleContract.AddLinkView {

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
    @BindView(R.id.linkpeople_name_lay)
    RelativeLayout linkpeopleNameLay;
    @BindView(R.id.linkpeople_name_phone_txt)
    EditText linkpeopleNamePhoneTxt;
    @BindView(R.id.card_type_txt_id)
    TextView cardTypeTxtId;
    @BindView(R.id.bill_send_address_txt)
    TextView billSendAddressTxt;
    @BindView(R.id.card_type_select)
    ImageView cardTypeSelect;
    @BindView(R.id.card_type_lay)
    RelativeLayout cardTypeLay;
    @BindView(R.id.linkpeople_pinyin_name_txt)
    TextView linkpeoplepinyintxt;
    @BindView(R.id.cardnumber_name_phone_txt)
    EditText cardnumbertxt;

    // 证件类型名称，及名称对应的类型值
    private List<String> cardTypeNames = new ArrayList<>();
    /**
     * Keyed by display name, so if two types share a name only the last value is kept. save()
     * looks the value up by the text shown on screen, and a name missing from the map gives null.
     */
    private Map<String, String> cardTypeValues = new HashMap<>();

    // 2：新增，3：修改
    private int linkmanFlag;
    // 修改时的收件人id，新增时为""
    private String memberId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_common_person_add;
    }

    @Override
    protected void initViews() {
        presenter = new NewAddLinkPeoplePresenter();
    }

    @Override
    protected void initData() {
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                save();
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.rightText.setText("保存");
        linkpeopleNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                linkpeoplepinyintxt.setText(toPinyin(s.toString().trim()));
            }
        });
    }

    @Override
    protected void loadData() {
        Bundle extras = getIntent().getExtras();
        // With no extras the flag is 0. Neither title branch runs, the form stays blank, and
        // save() sends an empty id as it does when adding.
        linkmanFlag = extras == null ? 0 : extras.getInt("linkmanflag");
        if (linkmanFlag == 2) {
            listener.titleText.setText("新增加收件人");
        } else if (linkmanFlag == 3) {
            listener.titleText.setText("修改收件人");
            // Edit mode requires this serializable extra to be present, because its fields are
            // read straight away.
            NewLinkManDataModel.ResultBean linkman = (NewLinkManDataModel.ResultBean) extras.getSerializable("newlinkmandatamodel");
            memberId = linkman.getCustomerFamilyMemberId();
            linkpeopleNameTxt.setText(linkman.getRealName());
            linkpeopleNamePhoneTxt.setText(linkman.getMobile());
            // The field gets the stored type's display name, which save() later converts through
            // cardTypeValues.
            billSendAddressTxt.setText(linkman.get_certificateType());
            cardnumbertxt.setText(linkman.getCertificateId());
        }
        // Card types are fetched in both modes. Until they arrive the type dialog has nothing to
        // show.
        presenter.loadCardTypes(apiUtil, this, loadingPop);
    }

    /**
     * 姓名转成小写无声调拼音，非汉字原样保留
     */
    private static String toPinyin(String name) {
        // The output is lowercase with no tone marks, and ü is written as v. For example, 张三 gives
        // zhangsan and 绿 gives lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        try {
            for (char c : name.toCharArray()) {
                // Only characters in the basic CJK range are looked up. Letters, digits and spaces
                // are appended as typed, so "Li 明" gives "Li ming".
                String[] pinyins = String.valueOf(c).matches("[\u4e00-\u9fa5]") ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                if (pinyins != null && pinyins.length > 0) {
                    // For a character with several readings only the first one is used, so the
                    // preview may differ from the reading the user meant.
                    sb.append(pinyins[0]);
                } else {
                    sb.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void save() {
        // The pinyin is read back from the preview view rather than computed again, so it is
        // whatever the watcher last wrote there.
        String name = linkpeopleNameTxt.getText().toString().trim();
        String pinyin = linkpeoplepinyintxt.getText().toString().trim();
        String phone = linkpeopleNamePhoneTxt.getText().toString().trim();
        String cardType = billSendAddressTxt.getText().toString().trim();
        String cardNumber = cardnumbertxt.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, so each attempt shows only
        // one hint.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入电话号码");
            return;
        }
        if (TextUtils.isEmpty(cardType)) {
            showToast("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("请输入证件号码");
            return;
        }
        // 参数依次为：收件人id、证件号码、证件类型值、姓名、拼音、电话
        presenter.addLinkMan(linkmanFlag == 3 ? memberId : "", cardNumber, cardTypeValues.get(cardType),
                name, pinyin, phone, apiUtil, this, loadingPop);
    }

    /**
     * 选择证件类型
     */
    @OnClick(R.id.card_type_lay)
    public void onViewClicked() {
        // If the types have not arrived or came back empty, a tap starts the load again instead of
        // opening an empty dialog. The user must tap once more after the load finishes.
        if (cardTypeNames.isEmpty()) {
            presenter.loadCardTypes(apiUtil, this, loadingPop);
            return;
        }
        // The names are copied into a final array so the click callback indexes exactly the names
        // that were shown, even if a reload replaces the list in the meantime.
        final String[] names = cardTypeNames.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle("证件类型")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        billSendAddressTxt.setText(names[which]);
                    }
                })
                .show();
    }

    @Override
    public void onCardTypesLoaded(NewCardDataModel model) {
        // Only status code "0" replaces the lists, and any other reply leaves the previous ones in
        // place. New collections are created rather than the old ones being cleared.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            cardTypeNames = new ArrayList<>();
            cardTypeValues = new HashMap<>();
            // A successful reply with a null result leaves both lists empty, so the next tap on
            // the type row asks the server again.
            if (model.getResult() != null) {
                for (NewCardDataModel.ResultBean item : model.getResult()) {
                    cardTypeNames.add(item.getItemName());
                    cardTypeValues.put(item.getItemName(), item.getItemValue());
                }
            }
        }
    }

    @Override
    public void onAddLinkManResult(NewCommonDataModel model) {
        // Both outcomes show the server's description. Only code "0" sets the result and closes
        // the screen, and otherwise the form stays open for correction.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            setResult(5454, new Intent());
            finish();
        } else {
            showToast(model.getStatus().getDesc());
        }
    }
}
