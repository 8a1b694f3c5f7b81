/*
 * Vertical layout built in the constructor from a four-by-three key table, with each row a
 * horizontal LinearLayout of equally weighted TextViews. Clicking a key forwards it to the bound
 * CodeView, either as a character for input or as a delete. Until setCodeView is called, clicks do
 * nothing.
 */
package com.demo.aibici.myview.mypaypwdview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：1-9、0和删除键，按键输入到绑定的CodeView
 */
public class KeyboardView extends LinearLayout {

    private static final String DELETE = "删除";
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}
    };

    private CodeView codeView;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        float density = context.getResources().getDisplayMetrics().density;
        int keyHeight = (int) (50 * density);
        // One density-scaled pixel on every side, so neighbouring keys are separated by twice that
        // and the grey background shows between them.
        int gap = (int) density;
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(20);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setText(key);
                // Width 0 with weight 1 gives the three keys in a row equal widths.
                LayoutParams params = new LayoutParams(0, keyHeight, 1);
                params.setMargins(gap, gap, gap, gap);
                // The empty key gets no listener and no white background, so it shows as a blank
                // grey cell.
                if (key.length() > 0) {
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKeyClick(key);
                        }
                    });
                }
                rowLayout.addView(keyView, params);
            }
            addView(rowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 绑定输入框
     */
    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    /**
     * 显示键盘
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    private void onKeyClick(String key) {
        if (codeView == null) {
            return;
        }
        // Any other key text is a single digit and goes to input.
        if (DELETE.equals(key)) {
            codeView.delete();
        } else {
            codeView.input(key);
        }
    }
}
