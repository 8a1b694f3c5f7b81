/*
 * Shows an app-update prompt whose text comes from the subclass's createInfo() and whose button
 * taps go to the builder's positive and neutral listeners. bindDialog inflates nothing itself: it
 * looks up the views, fills them in, and keeps the dialog so that show() can open it again. After
 * binding, showProgress, showNetworkError and showInstallReady swap the buttons for a single
 * status button. A tap on that status button calls onConfirm. The back key is caught by
 * keyListener, which cancels the dialog and calls onCancel.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.datetime.StringUtils;

public abstract class NewUpdateDialog extends DialogBuilder {

    /**
     * Built once in the constructor and only read by bindDialog; every field is non-null by
     * default, so empty text means "not set".
     */
    private NewUpdateInfo info = null;
    /**
     * Null until bindDialog runs, so show() does nothing before binding.
     */
    private StyledDialog dialog4 = null;

    public static class NewUpdateInfo {
        public String title = "";
        public String appVersion = "";
        public String content = "";
        public String okText = "";
        public String cancelText = "";
        public boolean hideDivider = false;
    }

    public NewUpdateDialog(Context context) {
        super(context);
        // createInfo is called from this constructor, before a subclass's own field initializers
        // run, so an implementation must not depend on the subclass's instance fields.
        info = createInfo();
    }


    public abstract NewUpdateInfo createInfo();

    public abstract void onConfirm();

    public abstract void onCancel();

    @Override
    public int getLayoutId() {
        return R.layout.new_update_dialog_lay;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View view) {
        views = new NewUpdateViews(view);
        if (info != null && !StringUtils.isEmpty(info.content)){
            views.content.setText(info.content);
        }
        if (info != null && !StringUtils.isEmpty(info.appVersion)){
            views.appVersion.setText(info.appVersion);
        }
        // The dialog is made non-cancelable, so the system does not close it on back or on an
        // outside touch; back is handled only by keyListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        // All buttons and the divider start hidden, and each is shown again only when its text is
        // supplied.
        views.ok.setVisibility(View.GONE);
        views.cancel.setVisibility(View.GONE);
        views.divider.setVisibility(View.GONE);
        // Uses the string resource as the title when info gives none.
        if (TextUtils.isEmpty(info.title)) {
            views.title.setText(context.getResources().getString(R.string.UMUpdateTitle));
        } else {
            views.title.setText(info.title);
        }
        if (info != null && !StringUtils.isEmpty(info.okText)){
            views.ok.setText(info.okText);
            views.ok.setVisibility(View.VISIBLE);
            views.divider.setVisibility(View.VISIBLE);
            views.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public synchronized void onClick(View v) {
                    if (positiveListener != null){
                        // The positive listener is reached only while a network is available;
                        // otherwise the tap is ignored and the dialog stays open. This listener
                        // does not close the dialog, so the download status can be shown in it
                        // afterwards.
                        if (NetworkUtil.isNetworkAvailable(context)){
                            positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                }
            });
        }

        if (info != null && !StringUtils.isEmpty(info.cancelText)){
            views.cancel.setText(info.cancelText);
            views.cancel.setVisibility(View.VISIBLE);
            views.divider.setVisibility(View.VISIBLE);
            views.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the neutral listener and then cancels the dialog; this path does not
                    // call onCancel, unlike the back key.
                    if (neutralListener != null){
                        neutralListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        }
        // This check has the final say on the divider and overrides the buttons' choice above.
        // With okText set and hideDivider false the divider shows; with hideDivider true it stays
        // hidden even when both buttons are present.
        if (!info.hideDivider){
            views.divider.setVisibility(View.VISIBLE);
        }else{
            views.divider.setVisibility(View.GONE);
        }
        // Clickability is switched by showProgress (off) and showInstallReady (on), so onConfirm
        // effectively fires only once the download has finished.
        views.downloadingOrInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        dialog.setContentView(view);
        dialog4 = dialog;
        return dialog;
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts only on the key-down of back and returns true to consume it; every other key,
            // including the back key-up, passes through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (dialog != null) {
                    dialog.cancel();
                    onCancel();
                }
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Must follow bindDialog, because views is assigned there. For example, progress 42 sets the
     * text to the download message ending in "42%". The status button is made unclickable, so taps
     * during the download do nothing.
     */
    public void showProgress(int progress) {
        views.downloadingOrInstall.setClickable(false);
        views.downloadingOrInstall.setVisibility(View.VISIBLE);
        views.ok.setVisibility(View.GONE);
        views.divider.setVisibility(View.GONE);
        views.cancel.setVisibility(View.GONE);
        views.downloadingOrInstall.setText("努力下载中,请稍后..." + progress + "%");
    }

    /**
     * Re-enables clicks on the status button so that a tap reaches onConfirm to start the install.
     */
    public void showInstallReady() {
        views.divider.setVisibility(View.GONE);
        views.downloadingOrInstall.setClickable(true);
        views.downloadingOrInstall.setVisibility(View.VISIBLE);
        views.ok.setVisibility(View.GONE);
        views.cancel.setVisibility(View.GONE);
        views.downloadingOrInstall.setText("下载完成，点击安装新版本");
    }

    /**
     * Shows the ok button again with the retry text. A tap reaches the positive listener only if
     * okText was non-empty at bind time, because its click listener is attached only then.
     */
    public void showNetworkError() {
        views.downloadingOrInstall.setClickable(false);
        views.downloadingOrInstall.setVisibility(View.GONE);
        views.ok.setVisibility(View.VISIBLE);
        views.divider.setVisibility(View.GONE);
        views.cancel.setVisibility(View.GONE);
        views.ok.setText("网络异常，请点击重新下载");
    }

    public void show() {
        if (dialog4 != null && !dialog4.isShowing()) {
            dialog4.show();
        }
    }

    /**
     * Looks up each child of the inflated layout once, so the status methods can change them later
     * without further lookups.
     */
    public static class NewUpdateViews {
        public TextView title = null;
        public TextView appVersion = null;
        public TextView content = null;
        public TextView ok = null;
        public TextView cancel = null;
        public TextView downloadingOrInstall = null;
        public View divider;
        public NewUpdateViews(View view) {
            title = (TextView) view.findViewById(R.id.new_currentversion_title);
            appVersion = (TextView) view.findViewById(R.id.new_appversion_txt);
            content = (TextView) view.findViewById(R.id.umeng_update_content);
            ok = (TextView) view.findViewById(R.id.umeng_update_id_ok);
            cancel = (TextView) view.findViewById(R.id.umeng_update_id_cancel);
            downloadingOrInstall = (TextView) view.findViewById(R.id.umeng_update_id_downloading_or_install);
            divider = view.findViewById(R.id.view_fenge);
        }
    }

    private NewUpdateViews views = null;
}
