/*
 * Builds the same text dialog as TextDialogBuilder, reusing its data from createData and its view
 * holder, but lets the caller set back-key cancelling and outside-touch cancelling separately.
 * bindDialog fills the message and buttons, then applies these two flags last. Because
 * DialogBuilder.create has already applied its single cancelable value by then, these flags are
 * the ones that hold.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.utils.datetime.StringUtils;

public abstract class CancelableTextDialogBuilder extends TextDialogBuilder {
    /**
     * Named apart from the inherited protected cancelable field. The initial true values are
     * always replaced by the constructor.
     */
    private boolean cancelable2 = true;
    private boolean canceledOnTouchOutside = true;

    public CancelableTextDialogBuilder(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);

        this.cancelable2 = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_item_text;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View contentView) {
        holder = new TextViewHolder(contentView);
        if (data != null && !StringUtils.isEmpty(data.message)) {
            holder.messageView.setText(data.message);
        }
        if (data != null && !StringUtils.isEmpty(data.sureText)) {
            holder.sureButton.setText(data.sureText);

            holder.sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CancelableTextDialogBuilder.this.positiveListener != null) {
                        CancelableTextDialogBuilder.this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // cancel also runs any OnCancelListener that create attached, after the
                    // positive listener has run.
                    dialog.cancel();
                }
            });
        }
        if (data != null && !StringUtils.isEmpty(data.cancelText)) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.cancelButton.setText(data.cancelText);
            holder.cancelButton.setVisibility(View.VISIBLE);

            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CancelableTextDialogBuilder.this.neutralListener != null) {
                        // Cancel-button clicks go to neutralListener, as in TextDialogBuilder.
                        CancelableTextDialogBuilder.this.neutralListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        }
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable2);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
