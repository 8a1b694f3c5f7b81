/*
 * Collects a title, a message and up to two buttons in fields, then builds and shows a platform
 * AlertDialog from them in show. A button is added only when its text was set. Its click is passed
 * on as a View click on that button.
 */
package com.demo.aibici.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog made in a chain: new AlertDialogBuilder(context).builder() (or setup, init,
 * create), then the title, the message and the two buttons, then show. A button closes the
 * dialog and hands its view to the caller's listener.
 */
public class AlertDialogBuilder {

    private final Context context;
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Holds the dialog from the latest show. ButtonClick reads it at click time.
     */
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /** Starts a new dialog: title, message and buttons are cleared. */
    public AlertDialogBuilder builder() {
        // dialog and context are not cleared, so one builder can be reused for several dialogs in
        // a row.
        title = null;
        message = null;
        negativeText = null;
        positiveText = null;
        negativeListener = null;
        positiveListener = null;
        return this;
    }

    public AlertDialogBuilder setup() {
        return builder();
    }

    public AlertDialogBuilder init() {
        return builder();
    }

    public AlertDialogBuilder create() {
        return builder();
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        // A button with text but a null listener still appears, and a tap on it only closes the
        // dialog.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new ButtonClick(negativeListener));
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new ButtonClick(positiveListener));
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Adapts a View.OnClickListener to the dialog's own click interface.
     */
    private class ButtonClick implements DialogInterface.OnClickListener {
        private final View.OnClickListener listener;

        ButtonClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            if (listener != null) {
                // which is BUTTON_NEGATIVE (-2) or BUTTON_POSITIVE (-1), and getButton turns it
                // into that Button view. A tap on the positive button therefore hands that button
                // to positiveListener.
                listener.onClick(dialog.getButton(which));
            }
        }
    }
}
