/*
 * Wires a title bar found in contentView to click callbacks that subclasses can override. Each
 * constructor stores the activity, if there is one, and then runs initViews. initViews looks up
 * every view by id, fills the alias fields and binds the listeners, so the callbacks are live as
 * soon as the holder exists. Subclasses must implement onRightClick; the left side closes the
 * activity by default, and every other callback does nothing.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 带点击回调的标题栏holder（include_title_item布局）
 * 左边（返回）-> onLeftClick，默认交给onBackClick关闭界面；右边 -> onRightClick；
 * 右边的其它图标 -> onOtherClick；标题 -> onTitleClick；中间图标 -> onCenterClick
 */
public abstract class TitleBarHolder2 extends ViewHolder {
    //标题栏根布局
    public RelativeLayout titleLayout;
    //标题栏左边布局
    public RelativeLayout leftLayout;
    //标题栏右边布局
    public RelativeLayout rightLayout;
    /**
     * rightView, leftImage, ivGoBack and the other duplicate fields below are aliases. initViews
     * sets each one to the same view as the field above it, under the names the screens use.
     */
    public View rightView;
    //左边返回按键（该布局里是Button，图片标题栏里是ImageView）
    public View leftButton;
    public View leftImage;
    public View ivGoBack;
    //左边返回图标（图片标题栏里左边返回键是ImageView，否则为null）
    public ImageView leftIcon;
    //左边文字
    public TextView leftText;
    //标题
    public TextView titleText;
    public TextView titleView;
    public TextView tvTitle;
    public TextView titleNameText;
    public TextView toolStr;
    //右边文字
    public TextView rightText;
    public TextView tvGoRight;
    public TextView tvRight;
    //右边按键
    public Button rightButton;
    //右边图标
    public ImageView rightIcon;
    //右边的其它图标
    public ImageView otherIcon;
    public ImageView otherView;
    //中间图标
    public ImageView centerIcon;

    /**
     * This is null when the holder is built from a Context that is not an Activity, and then the
     * default back action does nothing.
     */
    protected Activity activity;

    public TitleBarHolder2(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        this.activity = activity;
        initViews();
    }

    public TitleBarHolder2(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        this.activity = activity;
        initViews();
    }

    public TitleBarHolder2(Context context, int contentViewRes) {
        super(context, contentViewRes);
        // With any other Context, the base class inflated a detached layout, so there is no screen
        // to finish.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        initViews();
    }

    /**
     * This runs from the constructors, so a subclass's override runs before that subclass's own
     * field initializers. contentView must not be null here.
     */
    @Override
    public void initViews() {
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_layout);
        leftLayout = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_left);
        rightLayout = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_right);
        rightView = rightLayout;
        leftButton = contentView.findViewById(R.id.include_title_item_btn_left);
        leftImage = leftButton;
        ivGoBack = leftButton;
        // The instanceof test is used instead of a cast, so a Button in the layout leaves leftIcon
        // null rather than throwing.
        leftIcon = leftButton instanceof ImageView ? (ImageView) leftButton : null;
        leftText = (TextView) contentView.findViewById(R.id.include_title_item_tv_left);
        titleText = (TextView) contentView.findViewById(R.id.include_title_item_tv_name);
        titleView = titleText;
        tvTitle = titleText;
        titleNameText = titleText;
        toolStr = titleText;
        rightText = (TextView) contentView.findViewById(R.id.include_title_item_tv_right);
        tvGoRight = rightText;
        tvRight = rightText;
        rightButton = (Button) contentView.findViewById(R.id.include_title_item_btn_right);
        rightIcon = (ImageView) contentView.findViewById(R.id.include_title_item_iv_right);
        otherIcon = (ImageView) contentView.findViewById(R.id.include_title_item_iv_other);
        otherView = otherIcon;
        centerIcon = (ImageView) contentView.findViewById(R.id.include_title_item_iv_center);
        bindListeners();
    }

    private void bindListeners() {
        // The whole left side shares one listener instance, and the right side shares another. A
        // tap on the layout, the button or the text therefore ends in the same callback.
        View.OnClickListener left = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        };
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        };
        setClick(leftLayout, left);
        setClick(leftButton, left);
        setClick(leftText, left);
        setClick(rightLayout, right);
        setClick(rightButton, right);
        setClick(rightText, right);
        setClick(rightIcon, right);
        setClick(otherIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOtherClick();
            }
        });
        // Only titleText gets the title listener; its aliases point to the same view.
        setClick(titleText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick();
            }
        });
        setClick(centerIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCenterClick();
            }
        });
    }

    // 布局里没有的控件为null，跳过
    private static void setClick(View view, View.OnClickListener l) {
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    /**
     * 左边按键，默认返回
     */
    public void onLeftClick() {
        // Override onLeftClick to replace the back action, or override onBackClick to keep it on
        // the left side and change what back does.
        onBackClick();
    }

    /**
     * 返回：关闭当前界面
     */
    public void onBackClick() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The only abstract callback; all four right-side views lead here.
     */
    public abstract void onRightClick();

    /**
     * Forwards to onOtherIconClick, so overriding either name works.
     */
    public void onOtherClick() {
        onOtherIconClick();
    }

    public void onOtherIconClick() {
    }

    public void onTitleClick() {
    }

    public void onCenterClick() {
    }
}
