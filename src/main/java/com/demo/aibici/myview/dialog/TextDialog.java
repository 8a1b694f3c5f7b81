/*
 * Binds a one-message dialog from the builder's data into the layout, using up to two buttons.
 * Each button notifies its listener and then cancels the dialog. The two constructor flags control
 * outside-touch and back-key cancelling separately.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.utils.datetime.StringUtils;

public abstract class TextDialog extends TextDialogBuilder {
    /**
     * Applied to setCanceledOnTouchOutside, so it governs taps outside the dialog only;
     * cancelableOnBack governs the back key.
     */
    private boolean cancelable3 = true;
    private boolean cancelableOnBack = true;
    public TextDialog(Context context,boolean cancelable,boolean cancelableOnBack) {
        super(context);
        this.cancelable3 = cancelable;
        this.cancelableOnBack = cancelableOnBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_dialog_item_text;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View view) {
        holder = new TextViewHolder(view);
        if (data != null && !StringUtils.isEmpty(data.message)){
            holder.messageView.setText(data.message);
        }
        // With no sureText, the sure button keeps the layout's own text and gets no click
        // listener, so tapping it does nothing.
        if (data != null && !StringUtils.isEmpty(data.sureText)){
            holder.sureButton.setText(data.sureText);
            holder.sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null){
                        positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                    // Cancels after notifying the listener, so the listener runs while the dialog
                    // is still open.
                    dialog.cancel();
                }
            });
        }
        // The cancel button and its divider are made visible only when cancelText is given.
        if (data != null && !StringUtils.isEmpty(data.cancelText)){
            holder.divider.setVisibility(View.VISIBLE);
            holder.cancelButton.setText(data.cancelText);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (neutralListener != null){
                        neutralListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        }
        // setContentView comes before the cancel flags, so they apply to the dialog that holds the
        // bound view.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable3);
        dialog.setCancelable(cancelableOnBack);
        return dialog;
    }
}
