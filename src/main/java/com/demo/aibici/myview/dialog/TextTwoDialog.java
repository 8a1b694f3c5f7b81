/*
 * Binds the same message-and-two-button content as a text dialog, using a layout that adds a close
 * icon. Each button notifies its listener and then cancels the dialog. The close icon reports to
 * extraListener before dismissing. The constructor flags split outside-touch cancelling from
 * back-key cancelling.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.demo.aibici.R;
import com.demo.aibici.utils.datetime.StringUtils;

public abstract class TextTwoDialog extends TextDialogBuilder {
    /**
     * Passed to setCanceledOnTouchOutside; cancelableOnBack is passed to setCancelable for the
     * back key.
     */
    private boolean cancelable4 = true;
    private boolean cancelableOnBack = true;
    public TextTwoDialog(Context context,boolean cancelable,boolean cancelableOnBack) {
        super(context);
        this.cancelable4 = cancelable;
        this.cancelableOnBack = cancelableOnBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_dialog_item_text_two;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View view) {
        holder = new TextViewHolder(view);
        if (data != null && !StringUtils.isEmpty(data.message)){
            holder.messageView.setText(data.message);
        }
        // Without sureText, the sure button gets no listener and keeps its layout text.
        if (data != null && !StringUtils.isEmpty(data.sureText)){
            holder.sureButton.setText(data.sureText);
            holder.sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null){
                        positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        }
        // The divider and cancel button are shown only for a non-empty cancelText.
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
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable4);
        dialog.setCancelable(cancelableOnBack);
        // The icon is looked up through the dialog, so the lookup must come after setContentView;
        // before that the dialog has no content to search.
        ImageView close_dialog_img = dialog.findViewById(R.id.close_dialog_img);
        close_dialog_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses the dialog only when extraListener is set; with no
                // listener, tapping it does nothing. dismiss rather than cancel is used, so the
                // dialog's cancel listener is not triggered.
                if (extraListener != null){
                    extraListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                }
            }
        });
        return dialog;
    }
}
