/*
 * Wraps a plain Dialog that shows an optional title and an optional message on an undimmed
 * background. The constructor builds the content once and fixes whether the dialog can be
 * cancelled. show and dismiss only change its state when it is not already in the target state.
 */
package com.demo.aibici.myview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.demo.aibici.R;

public class ProgressDialog2 {
    private final Dialog dialog;

    public ProgressDialog2(Activity context, boolean cancelable, String title, String content) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_show_progressbar, null);
        TextView tvTitlePop = inflate.findViewById(R.id.pop_show_tv_title);
        TextView tvContentPop =  inflate.findViewById(R.id.pop_show_tv_content);
        // A null or empty title hides the title view completely rather than leaving an empty row;
        // the message view below follows the same rule.
        if(!TextUtils.isEmpty(title)){
            tvTitlePop.setVisibility(View.VISIBLE);
            tvTitlePop.setText(title);
        }else{
            tvTitlePop.setVisibility(View.GONE);
            tvTitlePop.setText("");
        }
        if(!TextUtils.isEmpty(content)){
            tvContentPop.setVisibility(View.VISIBLE);
            tvContentPop.setText(content);
        }else{
            tvContentPop.setVisibility(View.GONE);
            tvContentPop.setText("");
        }
        dialog = new Dialog(context, R.style.Custom_Progress);
        dialog.setContentView(inflate);
        dialog.setCancelable(cancelable);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        layoutParams.dimAmount=0f;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void show(){
        // Guards against showing the dialog twice; dismiss guards the other way, acting only while
        // the dialog is showing.
        if(dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
