/*
 * Centred loading dialog whose layout shows an AnimationDrawable spinner; create builds and
 * configures it, and the animation starts on the window's focus change.
 */
package com.demo.aibici.myview.mypop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.demo.aibici.R;

/**
 * Explanation: 等待对话框类
 */
public class WaitingDialog extends Dialog {

    private ImageView spinnerView       = null;

    private AnimationDrawable animation = null;

    public WaitingDialog(Context context) {
        super(context);
    }

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Looked up here because the view exists only after setContentView and the animation needs
        // an attached window; the layout must give pop_spinner_iv an AnimationDrawable background,
        // or the cast fails. This also runs when focus is lost.
        spinnerView = (ImageView) this.findViewById(R.id.pop_spinner_iv);
        animation   = (AnimationDrawable) spinnerView.getBackground();
        animation.start();
    }

    /**
     * Explanation: 创建居中显示的等待对话框
     */
    public static WaitingDialog create(Context context, boolean cancelable, DialogInterface.OnCancelListener l) {
        WaitingDialog dialog = new WaitingDialog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.pop_show_waiting);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(l);

        // 在中间, 不设置就是正中间
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // 透明度
        lp.dimAmount = 0.3f;
        // setAttributes applies both the gravity and the dim change made on the same attributes
        // object.
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
