/*
 * Presents an update prompt from the subclass's createInfo, with title, content and up to two
 * buttons wired to the builder's listeners. After bindDialog has run, the show* methods turn the
 * dialog into a download status display. In that display the status button calls onConfirm and the
 * back key cancels the dialog through onCancel.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.datetime.StringUtils;

public abstract class UmengUpdateDialog extends DialogBuilder {
    public static String defaultText = "";

    public static class UpdateInfo {
        public String title = "";
        public String content = "";
        public String okText = "";
        public String cancelText = "";
    }

    /**
     * Filled once by createInfo in the constructor and read only in bindDialog.
     */
    private UpdateInfo info = null;
    private StyledDialog dialog3 = null;

    public UmengUpdateDialog(Context context) {
        super(context);
        // Runs before a subclass's field initializers, so createInfo must not rely on the
        // subclass's instance fields.
        info = createInfo();
    }


    public abstract UpdateInfo createInfo();

    public abstract void onConfirm();

    public abstract void onCancel();

    @Override
    public int getLayoutId() {
        return R.layout.umeng_update_dialog;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View view) {
        views = new UpdateViews(view);
        if (info != null && !StringUtils.isEmpty(info.content)){
            views.content.setText(info.content);
        }
        // Closing by the system is disabled, so keyListener is the only back-key path and onCancel
        // is always paired with the cancel it triggers.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        // Both buttons start hidden; each returns only if its text is given.
        views.ok.setVisibility(View.GONE);
        views.cancel.setVisibility(View.GONE);
        if (TextUtils.isEmpty(info.title)) {
            views.title.setText(context.getResources().getString(R.string.UMUpdateTitle));
        } else {
            views.title.setText(info.title);
        }
       if (info != null && !StringUtils.isEmpty(info.okText)){
           views.ok.setText(info.okText);
           views.ok.setVisibility(View.VISIBLE);
           views.ok.setOnClickListener(new View.OnClickListener() {
               @Override
               public synchronized void onClick(View v) {
                   if (positiveListener != null){
                       // Forwards only when a network is available, otherwise the tap is dropped.
                       // The dialog stays open so that download progress can replace the buttons.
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
            views.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the neutral listener and then cancels; unlike the back key, this
                    // path does not call onCancel.
                    if (neutralListener != null){
                        neutralListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        }

        // The status button's clickability, set by showProgress and showInstallReady, decides when
        // onConfirm can fire.
        views.downloadingOrInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        dialog.setContentView(view);
        dialog3 = dialog;
        return dialog;
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the back key-down; the key-up and other keys return false and are
            // handled normally.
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
     * Requires bindDialog to have run, since views is null before it. A value of 75 shows the
     * download message ending in "75%". The button is unclickable meanwhile.
     */
    public void showProgress(int progress) {
        views.downloadingOrInstall.setClickable(false);
        views.downloadingOrInstall.setVisibility(View.VISIBLE);
        views.cancel.setVisibility(View.GONE);
        views.ok.setVisibility(View.GONE);
        views.downloadingOrInstall.setText("努力下载中,请稍后..." + progress + "%");
    }

    /**
     * Makes the status button clickable so that a tap calls onConfirm to install.
     */
    public void showInstallReady() {
        views.downloadingOrInstall.setClickable(true);
        views.downloadingOrInstall.setVisibility(View.VISIBLE);
        views.cancel.setVisibility(View.GONE);
        views.ok.setVisibility(View.GONE);
        views.downloadingOrInstall.setText("下载完成，点击安装新版本");
    }

    /**
     * Shows ok with the retry text. The retry reaches the positive listener only when okText was
     * set at bind time, because the listener is attached only then.
     */
    public void showNetworkError() {
        views.downloadingOrInstall.setClickable(false);
        views.downloadingOrInstall.setVisibility(View.GONE);
        views.ok.setVisibility(View.VISIBLE);
        views.cancel.setVisibility(View.GONE);
        views.ok.setText("网络异常，请点击重新下载");
    }

    /**
     * Does nothing until bindDialog has stored the dialog, and it does nothing while the dialog is
     * already showing.
     */
    public void show() {
        if (dialog3 != null && !dialog3.isShowing()) {
            dialog3.show();
        }
    }

    /**
     * The buttons are cast to Button here, so the layout's matching ids must be Button views.
     */
    public static class UpdateViews {
        public TextView title = null;
        public TextView content = null;
        public Button ok = null;
        public Button cancel = null;
        public Button downloadingOrInstall = null;

        public UpdateViews(View view) {
            title = (TextView) view.findViewById(R.id.umeng_update_id_title);
            content = (TextView) view.findViewById(R.id.umeng_update_content);
            ok = (Button) view.findViewById(R.id.umeng_update_id_ok);
            cancel = (Button) view.findViewById(R.id.umeng_update_id_cancel);
            downloadingOrInstall = (Button) view.findViewById(R.id.umeng_update_id_downloading_or_install);
        }
    }

    private UpdateViews views = null;
}
