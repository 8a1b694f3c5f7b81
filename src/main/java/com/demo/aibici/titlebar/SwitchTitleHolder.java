/*
 * Drives a title bar with a two-tab switch and left and right actions. The tab buttons restyle
 * themselves on tap and notify subclasses through abstract hooks. initViews finds the views and
 * immediately binds the listeners, so listeners exist only after initViews has run. The selected
 * tab gets a solid background with DARK_PURPLE text, and the other gets a hollow background with
 * GOLD text.
 */
package com.demo.aibici.titlebar;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.activity.MyBaseFragmentActivity;

/**
 * 左右切换的标题栏holder
 */
public abstract class SwitchTitleHolder extends ViewHolder {
    //切换标题的布局，用个该控件显示不同场景
    public RelativeLayout switchLayout = null;
    //左边按键的布局
    public RelativeLayout leftLayout = null;
    //右边按键的布局
    public RelativeLayout rightLayout = null;
    //左边按键
    public Button leftButton = null;
    //右边按键
    public Button rightButton = null;
    //左边的状态切换按键
    public Button leftFcButton = null;
    //右边的状态切换按键
    public Button rightFcButton = null;

    public View line = null;

    public SwitchTitleHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public SwitchTitleHolder(MyBaseFragmentActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    /**
     * Unlike the other two constructors, this one does not call initViews, so every view field
     * stays null and no listener is bound until initViews is called.
     */
    public SwitchTitleHolder(View view, int contentViewRes) {
        super(view, contentViewRes);
    }

    @Override
    public void initViews() {
        switchLayout = (RelativeLayout) contentView.findViewById(R.id.switch_title_rl);
        leftLayout = (RelativeLayout) contentView.findViewById(R.id.switch_title_rl_left);
        rightLayout = (RelativeLayout) contentView.findViewById(R.id.switch_title_rl_right);
        leftButton = (Button) contentView.findViewById(R.id.switch_title_btn_left);
        rightButton = (Button) contentView.findViewById(R.id.switch_title_btn_right);
        leftFcButton = (Button) contentView.findViewById(R.id.switch_title_btn_leftfc);
        rightFcButton = (Button) contentView.findViewById(R.id.switch_title_btn_rightfc);
        line = contentView.findViewById(R.id.switch_title_line);
        // Binding here instead of in the constructor means any call to initViews, including a
        // later one, also attaches the listeners. A second call replaces the earlier listeners
        // rather than adding more.
        bindListeners();
    }


    /**
     * Each binding dereferences its field, so a layout missing any of the seven ids makes this
     * throw NullPointerException.
     */
    private void bindListeners() {
        leftFcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The styling is set before the hook runs, so by the time onLeftTabSelected
                // executes, the buttons already show the left tab as active. Tapping the
                // already-active tab reapplies the same styles and calls the hook again.
                leftFcButton.setBackgroundResource(R.drawable.bg_left_c_solid_20);
                leftFcButton.setTextColor(ColorPalette.DARK_PURPLE);
                rightFcButton.setBackgroundResource(R.drawable.bg_right_b_c_hollow_20);
                rightFcButton.setTextColor(ColorPalette.GOLD);
                onLeftTabSelected();
            }
        });
        rightFcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the mirror of the left handler: the right button takes the solid
                // background and DARK_PURPLE text, and the left button turns hollow with GOLD
                // text.
                leftFcButton.setBackgroundResource(R.drawable.bg_left_b_c_hollow_20);
                leftFcButton.setTextColor(ColorPalette.GOLD);
                rightFcButton.setBackgroundResource(R.drawable.bg_right_c_solid_20);
                rightFcButton.setTextColor(ColorPalette.DARK_PURPLE);
                onRightTabSelected();

            }
        });

        // Both the left container and the left button inside it lead to onLeftClick. A tap on the
        // button is handled by the button, so it produces one call, not two.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });

        // These button listeners call the same hooks as the layout listeners, so subclasses see
        // one kind of callback per side.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
    }


    /**
     * Called for taps on leftLayout or leftButton.
     */
    public abstract void onLeftClick();


    public abstract void onRightClick();

    /**
     * 左边标签被选中
     */
    public abstract void onLeftTabSelected();

    /**
     * 右边标签被选中
     */
    public abstract void onRightTabSelected();

}
