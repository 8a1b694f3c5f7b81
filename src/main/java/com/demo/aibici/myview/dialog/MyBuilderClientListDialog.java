/*
 * Shows a non-cancellable wheel list with sure and cancel buttons. bindDialog binds the three
 * views through ButterKnife, puts the adapter from setAdapter onto the wheel and makes this object
 * the click listener. onClick calls onCancelClick, or onSureClick with the wheel's current item,
 * and then cancels the dialog.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.wheel.wheelextend.ListWheelAdapter;
import com.demo.aibici.wheel.wheelextend.WheelView;

public abstract class MyBuilderClientListDialog extends DialogBuilder implements View.OnClickListener{

    @BindView(R.id.pop_client_list_wv_sel)
    public WheelView  mWv;
    @BindView(R.id.pop_client_list_tv_sure)
    public TextView   mTvSuer;
    @BindView(R.id.pop_client_list_tv_cancle)
    public TextView   mTvCancle;

    /**
     * Must be set before create, because bindDialog reads it only then.
     */
    private ListWheelAdapter<String> adapter;


    public MyBuilderClientListDialog setAdapter(ListWheelAdapter<String> adapter) {
        this.adapter = adapter;
        return this;
    }

    public MyBuilderClientListDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_client_list;
    }


    /**
     * Own reference to the dialog for onClick. It is set in bindDialog, which runs before any
     * click can arrive.
     */
    private  StyledDialog dialog2;
    @Override
    public StyledDialog bindDialog(StyledDialog dialog, View contentView) {
        dialog2=dialog;
        ButterKnife.bind(this, contentView);
        // Overrides the flags that create applied from cancelable, so setCancelable has no effect
        // here and only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mWv.setCyclic(false);
        mWv.setAdapter(adapter);
        mTvSuer.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        return dialog;
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.pop_client_list_tv_cancle:
                onCancelClick();
                if (dialog2 != null) {
                    dialog2.cancel();
                }
                break;
            case R.id.pop_client_list_tv_sure:
                 // The subclass callback runs while the dialog is still open and is cancelled
                 // right after.
                 onSureClick(mWv.getCurrentItem());
                if (dialog2 != null) {
                    dialog2.cancel();
                }
                break;
        }
    }

    public abstract void onCancelClick();

    public abstract  void onSureClick(int position);

}
