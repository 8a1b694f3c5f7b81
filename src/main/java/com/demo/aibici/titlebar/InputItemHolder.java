/*
 * Wraps a form row made of up to three labels, an EditText for input and an icon that leads to
 * more choices. Callers read the typed text through inputEdit. Each constructor lets ViewHolder
 * set contentView and then calls initViews to look the children up in it.
 */
package com.demo.aibici.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 文字-输入栏的holder
 */
public class InputItemHolder extends ViewHolder {
    //根布局
    public RelativeLayout rootLayout = null;
    //主标题
    public TextView titleView1 = null;
    //副标题
    public TextView titleView2 = null;
    //第二个副标题
    public TextView titleView3 = null;
    //输入文本的编辑框
    public EditText inputEdit = null;
    //更多选择的图标
    public ImageView chooseIcon = null;


    public InputItemHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public InputItemHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }


    /**
     * This constructor passes a parent view instead of a context to the superclass. initViews
     * still reads from contentView, so the superclass must set that field from these arguments.
     */
    public InputItemHolder(View view, int contentViewRes) {
        super(view, contentViewRes);
        initViews();
    }

    /**
     * The root and the three text ids match those TextIconHolder reads. The two holders differ
     * here only in the edit box and the choose icon.
     */
    @Override
    public void initViews() {
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.include_item_rl);
        titleView1 = (TextView) contentView.findViewById(R.id.include_tv_text1);
        titleView2 = (TextView) contentView.findViewById(R.id.include_tv_text2);
        titleView3 = (TextView) contentView.findViewById(R.id.include_tv_text3);
        inputEdit = (EditText) contentView.findViewById(R.id.include_edt_input);
        chooseIcon = (ImageView) contentView.findViewById(R.id.include_iv_to_choose);

    }
}
