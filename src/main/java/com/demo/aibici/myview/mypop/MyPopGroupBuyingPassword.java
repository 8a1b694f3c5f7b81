/*
 * Shows a full-screen popup that asks for a group-buying passphrase and checks it against the
 * secret key of the member card passed to show. The constructor inflates the layout, binds the
 * three views and creates the PopupWindow. show stores the card, rebuilds the window if an earlier
 * dismissal cleared it, displays it centred over parentView and then attaches the listeners. Only
 * a trimmed entry equal to the card's secret key reaches onPasswordCorrect, which subclasses
 * implement; closing or dismissing reports back through onPopupDismissed.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.MemberCardModel;
import com.demo.aibici.utils.toast.ToastUtil;

public abstract class MyPopGroupBuyingPassword extends OverlayPopup {

    @BindView(R.id.pop_group_buying_password_et_password)
    EditText mEtPassword;
    @BindView(R.id.pop_group_buying_password_tv_btnok)
    TextView mTvBtnOk;
    @BindView(R.id.pop_group_buying_password_iv_close)
    ImageView mIvClose;
    /**
     * The card to check against. Every show call replaces it, and it is null until then; the OK
     * handler reports a null card with a toast.
     */
    private MemberCardModel.DataBean memberCard = null;

    public MyPopGroupBuyingPassword(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
        initView(context);

    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_group_buying_password, null);
        ButterKnife.bind(this, contentView);

        // MATCH_PARENT in both directions makes the window cover the parent, and the final true
        // makes it focusable so the EditText can take keyboard input.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        // On older Android versions, a non-null background drawable is what lets a PopupWindow
        // close on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    public void show(MemberCardModel.DataBean memberCard) {
        this.memberCard = memberCard;
        // The dismiss listener sets popupWindow to null, so showing again after a close
        // re-inflates the layout and rebinds the views.
        if (popupWindow == null) {
            initView(parentView.getContext());
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            // Listeners are attached after each display, because a rebuilt window and freshly
            // bound views have none.
            bindListeners();
        }
    }
    private void bindListeners() {
        mTvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = mEtPassword.getText().toString().trim();
                // The checks run in order: empty text, then missing card, then mismatch. For
                // example, "  abc " trims to "abc" and passes only if getSecretKey returns "abc".
                // A mismatch clears the field so the user can type again, and the popup stays open
                // in every failing case.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("团购口令不能为空!");
                } else if (memberCard == null) {
                    ToastUtil.show("会员卡不存在!");
                } else if (!TextUtils.equals(password, memberCard.getSecretKey())) {
                    ToastUtil.show("团购卡口令有误，请重新输入");
                    mEtPassword.setText("");
                } else {
                    onPasswordCorrect(memberCard);
                }
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onPopupDismissed();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                onPopupDismissed();
            }
        });
    }

    public abstract void onPasswordCorrect(MemberCardModel.DataBean card);
}
