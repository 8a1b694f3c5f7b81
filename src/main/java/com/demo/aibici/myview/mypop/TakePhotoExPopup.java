/*
 * Bottom sheet offering camera capture or a gallery pick, shown only when FileDirs reports storage
 * mounted. show builds the views and window, displays them, attaches listeners, then fires the
 * base show hooks. Each button dismisses the window first; camera and album then start an activity
 * for a result on the host activity, whose onActivityResult receives the request code used here.
 * The dismiss listener nulls popupWindow and runs the base cleanup that clears the mask.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.util.Date;

/**
 * Explanation: 拍照&相册Popup
 */
public abstract class TakePhotoExPopup extends OverlayPopup {

    private final String tag             = "MyPopTakePhotoEx";
    private final String imageType = "image/*";
    private TextView takePhotoView = null;
    private TextView albumView     = null;
    private Button cancelButton    = null;

    public TakePhotoExPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: SD卡可用时显示弹窗，否则提示
     */
    public TakePhotoExPopup show() {
        // Without mounted storage only a toast appears and no window is built.
        if(FileDirs.isMounted()) {
            initViews();
            showPopup();
            // Listeners are attached after showPopup, so the dismiss listener is set on a window
            // already on screen.
            bindListeners();
            show(true);
        }else{
            ToastUtil.show(context,"您的SD卡没有安装或是不可用!");
        }
        return this;
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_layout_takephoto, null);
        takePhotoView = (TextView) contentView.findViewById(R.id.pop_layout_select_tv_takephotos);
        albumView = (TextView) contentView.findViewById(R.id.pop_layout_select_tv_album);
        cancelButton = (Button) contentView.findViewById(R.id.pop_layout_select_cancle);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void showPopup() {
        if (!this.popupWindow.isShowing()) {
            this.popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 动画
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点击空白处时可关闭弹窗

            // 显示位置
            popupWindow.showAtLocation(this.parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void bindListeners() {

        // 拍照
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which sets popupWindow to null, so the
                // rest of this handler must not use popupWindow.
                popupWindow.dismiss();
                try {
                    FileDirs.currentPath ="";
                    // The name is the current time in milliseconds plus ".jpg", kept in the static
                    // FileDirs.currentPath so code outside this class can find the same file when
                    // the camera returns.
                    FileDirs.currentPath = String.valueOf(new Date().getTime()) + ".jpg";
                    File dir = FileDirs.screenshotDir;
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri = Uri.fromFile(new File(dir,FileDirs.currentPath));
                    intent.putExtra("orientation", 0);
                    // EXTRA_OUTPUT asks the camera app to write the full-size image to this Uri.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 3913 returns with the camera result; the album branch uses
                    // 3912.
                    activity.startActivityForResult(intent, 3913);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // 相册
        albumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                // 可调用ACTION_PICK(相册)
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType(imageType);
                activity.startActivityForResult(intent, 3912);
            }
        });

        // cancel按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // popupWindow.setOnDismissListener()。该方法用于监听PopWindow的消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Nulled so the base dismiss() finds no window, then the base cleanup clears the
                // mask and runs the dismiss hooks.
                popupWindow = null;
                onDismissed();
            }
        });
    }
}
