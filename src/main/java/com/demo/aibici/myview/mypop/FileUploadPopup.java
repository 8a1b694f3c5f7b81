/*
 * Offers a bottom sheet to take a photo or pick an image, and hands either choice to the hosting
 * activity through startActivityForResult. The camera intent uses request code 3913 and the
 * content chooser uses 3912. show proceeds only when FileDirs.isMounted reports storage available;
 * otherwise it shows only a toast. Each tap on the camera entry stores a new file name in the
 * static FileDirs.currentPath and targets a file under FileDirs.screenshotDir. Every dismissal
 * nulls popupWindow and calls the inherited onDismissed hook.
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

public abstract class FileUploadPopup extends OverlayPopup {
    private final String uploadTag = "MyPopH5UploadFile";
    private final String mimeType = "image/*";
    private TextView takePhotoText = null;// 拍照
    private TextView albumText = null;// 从相册中选择
    private Button cancelButton = null;// 取消

    public FileUploadPopup(Context context, Activity activity, View target) {
        super(context, activity, target);
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.pop_layout_takephoto, null);
        takePhotoText = (TextView) popupView.findViewById(R.id.pop_layout_select_tv_takephotos);
        albumText = (TextView) popupView.findViewById(R.id.pop_layout_select_tv_album);
        cancelButton = (Button) popupView.findViewById(R.id.pop_layout_select_cancle);
        // Unlike the other popups here, this window is constructed with focusable set to false.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * When storage is not mounted, no views or window are built for this call, but the method
     * still returns this for chaining.
     */
    public FileUploadPopup show() {
        if (FileDirs.isMounted()) {
            initViews();
            showPopup();
            bindListeners();
            setFocusable(true);
        } else
            ToastUtil.show(context, "您的SD卡没有安装或是不可用!");
        return this;
    }

    private void showPopup() {
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void bindListeners() {
        takePhotoText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                try {
                    //新建文件夹和文件
                    FileDirs.currentPath="";
                    // The name is the current epoch milliseconds plus .png, so a time of
                    // 1234567890123 ms gives 1234567890123.png. It is stored in the static field
                    // before the file URI is built from it.
                    FileDirs.currentPath = String.valueOf(new Date().getTime()) + ".png";
                    File dir = FileDirs.screenshotDir;
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   // 照相
                    Uri uri = Uri.fromFile(new File(dir, FileDirs.currentPath));
                    intent.putExtra("orientation", 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent, 3913);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(mimeType);
                activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 3912);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onCancel();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                onDismissed();

            }
        });
    }

    /**
     * The null check is needed because the dismiss listener clears popupWindow. Calling this after
     * dismissal, or when show skipped building the window, does nothing.
     */
    public void dismiss(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    public abstract void onCancel();
}
