/*
 * Shows toasts through one static Toast slot built on the application context. Each public method
 * first calls makeToast, which cancels any toast still held, builds a new one and keeps its root
 * view as a LinearLayout in layout. The method then swaps or adds child views in that layout and
 * calls display, which shows the toast vertically centered only while the app is in the
 * foreground. Exceptions from building or showing are printed and swallowed, so callers never see
 * a failure. All state is static and unsynchronized.
 */
package com.demo.aibici.utils.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.appstate.AppStateHelper;
import com.demo.aibici.utils.LogUtils;

/**
 * Android Toast的效果
 */
@SuppressLint("ShowToast")
public class ToastUtil {

    private static String TAG = "MyToast";

    private static Toast toast = null;
    private static LinearLayout layout = null;
    private static ImageView imageView = null;
    private static View view = null;

    //MARK:- 私有方法
    /**
     * 初始化Toast 设置消息内容是文本
     */
    private static void makeToast(String text) {
        // Cancelling first keeps the previous toast from staying on screen once a new one replaces
        // it.
        if (toast != null) {
            LogUtils.log(TAG, "mToast != null;");
            //toast 不像dialog那样可以设置不同的style，所以每次都要重新创建一个toast，否则无法设置toast的样式
            cancel();
        }
        // imageView and view are cleared along with the toast, so the icon methods always build a
        // fresh ImageView for the new layout.
        toast = null;
        view = null;
        imageView = null;
        toast = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
        // The cast assumes the default toast view is a LinearLayout; if it is not, the exception
        // reaches the caller's catch and nothing is shown.
        layout = (LinearLayout) toast.getView();
    }

    /**
     * 初始化Toast设置消息内容是资源ID
     */
    private static void makeToast(int resid) {
        if (toast != null) {
            LogUtils.log(TAG, "mToast != null;");
            cancel();
        }
        toast = null;
        view = null;
        imageView = null;
        toast = Toast.makeText(getAppContext(), resid, Toast.LENGTH_SHORT);
        layout = (LinearLayout) toast.getView();
    }


    // MARK:- 公有方法
    /**
     * 普通消息提示 ( 传入context )
     */
    public static void show(Context context, String text) {
        // The context argument is not used; makeToast always uses the application context.
        try {
            makeToast(text);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通消息提示  ( 包含自带 ApplicationContext )
     * @param text 需要提示的内容（文字）
     */
    public static void show(String text) {
        try {
            makeToast(text);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通消息提示
     * @param text 需要提示的内容（文字 ID）
     */
    public static void show(int text) {
        try {
            makeToast(text);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义View
     */
    public static void show(View v) {
        try {
            // A toast with empty text supplies the layout, and removing its children leaves only
            // the given view.
            makeToast("");
            //移除原有的子view
            layout.removeAllViews();
            //添加自定义view
            layout.addView(v);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义View
     * @param layoutID 需要提示的内容（布局文件ID）
     */
    public static void showLayout(int layoutID) {
        try {
            makeToast("");
            layout.removeAllViews();
            //给view添加子控件
            view = ((LayoutInflater) MyAppLication.getInstance().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(layoutID, null);
            layout.addView(view);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 带有图标的弹出消息
     */
    protected static void showWithIcon(String text, Drawable icon) {
        try {
            makeToast(text);
            // Always true at this point because makeToast has just cleared imageView.
            if (imageView == null) {
                imageView = new ImageView(getAppContext());
                // Padding is in pixels: 10 above the icon and 50 below it.
                imageView.setPadding(0, 10, 0, 50);
            }
            if (null != icon) {
                imageView.setImageDrawable(icon);
            } else {
                imageView.setImageResource(R.drawable.icon_app);
            }
            // Index 0 places the icon before the message text in the layout.
            layout.addView(imageView, 0);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带有图标的弹出消息
     */
    public static void showWithIconRes(String text, int iconRes) {
        try {
            makeToast(text);

            if (imageView == null) {
                imageView = new ImageView(getAppContext());
                imageView.setPadding(0, 10, 0, 50);
            }

            // If setting the requested icon throws, the app icon is used instead and the message
            // is still shown.
            try {
                imageView.setImageResource(iconRes);
            } catch (Exception e) {
                e.printStackTrace();
                //设置为默认图标
                imageView.setImageResource(R.drawable.icon_app);
            }

            layout.addView(imageView, 0);
            display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据应用是否在前台，决定显示或不显示
     */
    protected static void display() {
        // In the background the toast is cancelled instead of shown; it stays in the static slot
        // until the next makeToast.
        if (AppStateHelper.isAppForeground()) { //应用在前端
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        } else {
            cancel();
        }
    }

    public static void reset() {
        // Drops the reference without cancelling, so the next makeToast will not cancel a toast
        // that is still on screen.
        toast = null;
    }

    public static void cancel() {
        // Does nothing when no toast is held.
        if (toast != null) toast.cancel();
    }


    private static Context getAppContext() {
        return MyAppLication.getInstance().getApplicationContext();
    }

}
