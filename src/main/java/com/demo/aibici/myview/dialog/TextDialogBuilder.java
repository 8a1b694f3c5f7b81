/*
 * Builds a message dialog with a sure button and an optional cancel button from the data that
 * createData returns. createData is called from the constructor, before any subclass field
 * initializers run. bindDialog sets the message only when it is non-empty and wires the sure
 * button to positiveListener when sureText is set. It makes the cancel button and its divider
 * visible only when cancelText is set, and wires that button to neutralListener. Each wired click
 * runs its listener and then cancels the dialog, while data and holder are protected so subclasses
 * such as CancelableTextDialogBuilder reuse them.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.datetime.StringUtils;

/**
 *  没有图片的对话框
 *  提示消息      确定  取消
 */
public abstract class TextDialogBuilder extends DialogBuilder {

    public static String DEFAULT_TEXT = "";

    protected TextDialogData data = null;
    protected TextViewHolder holder = null;

    public TextDialogBuilder(Context context) {
        super(context);
        this.data = createData();
    }

    public abstract TextDialogData createData();

    public int getLayoutId() {
        return R.layout.dialog_item_text;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View contentView) {
        holder = new TextViewHolder(contentView);
        // An empty message keeps the text from the layout.
        if (data != null && !StringUtils.isEmpty(data.message)) {
            holder.messageView.setText(data.message);
        }
        // Without sureText, the button keeps the layout's text and gets no click listener.
        if (data != null && !TextUtils.isEmpty(data.sureText)) {
            holder.sureButton.setText(data.sureText);

            holder.sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextDialogBuilder.this.positiveListener != null) {
                        TextDialogBuilder.this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // cancel then fires any OnCancelListener attached in create.
                    dialog.cancel();
                }
            });
        }
        if (data != null && !TextUtils.isEmpty(data.cancelText)) {
            // The divider and cancel button are made VISIBLE only here. Otherwise they keep
            // whatever visibility the layout gives them.
            holder.divider.setVisibility(View.VISIBLE);
            holder.cancelButton.setText(data.cancelText);
            holder.cancelButton.setVisibility(View.VISIBLE);

            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextDialogBuilder.this.neutralListener != null) {
                        TextDialogBuilder.this.neutralListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        }

        dialog.setContentView(contentView);
        return dialog;
    }

    public static class TextDialogData {
        /**
         * Empty strings mean "leave this part of the layout as it is".
         */
        public String message = "";
        public String sureText = "";
        public String cancelText = "";
    }

    public  static class TextViewHolder {
        public TextView messageView = null;
        public Button sureButton = null;
        public Button cancelButton = null;
        public View divider;
        public TextViewHolder(View contentView) {
            messageView = (TextView) contentView.findViewById(R.id.dialog_item_tv_msg);
            sureButton = (Button) contentView.findViewById(R.id.dialog_item_btn_sure);
            divider =  contentView.findViewById(R.id.btn_viewline);
            cancelButton = (Button) contentView.findViewById(R.id.dialog_item_btn_cancle);
        }
    }
}
