/*
 * Base of the dialog builders: a subclass names a layout and implements bindDialog, and create
 * does the shared setup. The setters store listeners and the cancelable flag and return the
 * builder for chaining. They only affect a dialog if called before create, which reads them once.
 * create inflates the layout, wraps it in a StyledDialog themed by getStyleRes, and applies
 * cancelable and the cancel listener. It then lets bindDialog fill the views and wire the buttons,
 * and keeps the result for getDialog.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.demo.aibici.R;

public abstract class DialogBuilder {

    protected Context context = null;
    protected boolean cancelable = true;
    protected DialogInterface.OnCancelListener onCancelListener = null;
    protected DialogInterface.OnClickListener positiveListener = null;
    protected DialogInterface.OnClickListener negativeListener = null;
    protected DialogInterface.OnClickListener neutralListener = null;
    protected DialogInterface.OnClickListener extraListener = null;
    protected View contentView = null;
    /**
     * Null until create runs, and each create replaces it with a new dialog.
     */
    private StyledDialog dialog = null;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public StyledDialog getDialog() {
        return dialog;
    }

    public abstract int getLayoutId();

    /**
     * Subclasses may override this to change the theme that create passes to StyledDialog.
     */
    public int getStyleRes() {
        //多种风格dialog
        return R.style.MyDialogC100;
    }

    public abstract StyledDialog bindDialog(StyledDialog customDialog, View contentView);

    public StyledDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root gets its layout params from the addContentView call
        // below.
        contentView = inflater.inflate(getLayoutId(), null);
        StyledDialog dialog = new StyledDialog(context, getStyleRes());
        dialog.addContentView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        // One flag covers both back-key and outside-touch cancelling. A subclass may override
        // either in bindDialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        if (this.onCancelListener != null) {
            dialog.setOnCancelListener(this.onCancelListener);
        }
        // Whatever bindDialog returns is what create returns and what getDialog later gives back.
        this.dialog = bindDialog(dialog, contentView);
        return this.dialog;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setNeutralListener(DialogInterface.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setExtraListener(DialogInterface.OnClickListener extraListener) {
        this.extraListener = extraListener;
        return this;
    }
}
