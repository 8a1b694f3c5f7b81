/*
 * Keeps one shared prompt dialog with a title, body text and a single button. Each build creates a
 * fresh Dialog, inflates the layout, binds the @BindView fields to the new views and wires the
 * button, replacing whatever the previous build left. show, dismiss and isShowing then act on that
 * latest dialog. The button dismisses its own dialog and then calls the confirm listener, which
 * stays set across builds until setOnConfirmListener replaces it.
 */
package com.demo.aibici.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;

/**
 * 提示对话框（单例）
 */

public class MyBuilderPromptX {

    private MyBuilderPromptX() {
    }

    /**
     * Shared across builds, so a listener set for one prompt also fires for later ones unless it
     * is replaced.
     */
    private OnConfirmListener onConfirmListener = null;
    private Context context;
    private Dialog dialog;
    @BindView(R.id.dialog_iv_image)
    ImageView mIv;
    @BindView(R.id.dialog_tv_title)
    TextView mTvTitle;
    @BindView(R.id.dialog_tv_content)
    TextView mTvContent;
    @BindView(R.id.dialog_tv_btn)
    TextView mTvBtn;

    /**
     * The instance is created when getInstance first touches this holder class.
     */
    private static final class SingletonHolder {
        private static final MyBuilderPromptX INSTANCE = new MyBuilderPromptX();
    }

    public static MyBuilderPromptX getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private int getLayoutId() {
        return R.layout.dialog_show_iv_tv_tv;
    }

    public MyBuilderPromptX build(Context context, String title,String content,String tvString,boolean cancelable) {
        this.context = context;
        // The previous dialog is not dismissed here. If it is still showing, it stays up but can
        // no longer be reached through dismiss or isShowing.
        dialog = new Dialog(this.context, R.style.Custom_Progress);
        dialog.setContentView(createView(title, content, tvString));
        dialog.setCancelable(cancelable);
        return this;
    }

    private View createView(String title,String content,String tvString) {
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.bind(this, contentView);
        // A null or empty title sets the view GONE so it leaves no blank space; the content text
        // below works the same way.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }else{
            mTvTitle.setText("");
            mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
            mTvContent.setVisibility(View.VISIBLE);
        } else{
            mTvContent.setText("");
            mTvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tvString)) {
            mTvBtn.setText(tvString);
        } else{
            // An empty tvString falls back to the str_btn_sure string resource.
            mTvBtn.setText(context.getResources().getString(R.string.str_btn_sure));
        }
        setClickListeners();
        return contentView;
    }


    private void setClickListeners() {
        // Captures this build's dialog so the button closes the dialog it belongs to, even after a
        // later build replaces the field.
        final Dialog ownDialog = dialog;
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ownDialog != null && ownDialog.isShowing()) {
                    ownDialog.dismiss();
                }
                // The listener field is read at click time and runs after the dismiss, so it sees
                // the dialog already closed.
                if (MyBuilderPromptX.this.onConfirmListener != null) {
                    MyBuilderPromptX.this.onConfirmListener.onConfirm();
                }
            }
        });

    }

    public MyBuilderPromptX show() {
        // Does nothing before any build, or while the dialog is already showing.
        if (context != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (context != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return (context != null && dialog != null) ? dialog.isShowing() : false;
    }

    public MyBuilderPromptX setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }


    public interface OnConfirmListener
    {

        void onConfirm();
    }



}
