/*
 * Bottom sheet offering camera capture or a gallery pick with a square crop at the size given to
 * the constructor, shown only when FileDirs reports storage mounted. show builds views and the
 * window, displays it, attaches listeners, then fires the base show hooks. Camera and album
 * buttons dismiss the window and start an activity for a result on the host activity, using
 * request codes 3913 and 3912 that come back to its onActivityResult. The dismiss listener nulls
 * popupWindow and runs the inherited cleanup that clears the mask.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.util.Date;

/**
 * Explanation: 拍照&相册Popup
 */
public abstract class TakePhotoPopup extends OverlayPopup {

    private final String tag             = "MyPopTakePhoto";
    private final String imageType = "image/*";
    /**
     * Passed as outputX and outputY on the album intent.
     */
    private int outputWidth  = 0;
    private int outputHeight = 0;
    private TextView takePhotoView = null;
    private TextView albumView     = null;
    private Button cancelButton    = null;
    /**
     * Holds the same context as the base field; used for inflating, toasts and the FileProvider
     * call.
     */
    private Context popupContext   = null;

    /**
     * Explanation: 拍照&相册Popup
     * @param outputWidth 裁剪输出宽度
     * @param outputHeight 裁剪输出高度
     */
    public TakePhotoPopup(Context context, Activity activity, View parentView, int outputWidth, int outputHeight) {
        super(context, activity, parentView);
        this.popupContext = context;
        this.outputWidth = outputWidth ;
        this.outputHeight = outputHeight;
    }

    /**
     * Explanation: SD卡可用时显示弹窗，否则提示
     */
    public TakePhotoPopup show() {
        // Without mounted storage only a toast appears and no window is built.
        if (FileDirs.isMounted()) {
            initViews();
            showPopup();
            bindListeners();
            show(true);
        }else{
            ToastUtil.show(popupContext,"您的SD卡没有安装或是不可用!");
        }
        return this;
    }

    private void initViews() {
        inflater         = LayoutInflater.from(popupContext);
        contentView      = inflater.inflate(R.layout.pop_layout_takephoto, null);
        takePhotoView    = (TextView)contentView.findViewById(R.id.pop_layout_select_tv_takephotos);
        albumView        = (TextView)contentView.findViewById(R.id.pop_layout_select_tv_album);
        cancelButton     = (Button)contentView.findViewById(R.id.pop_layout_select_cancle);
        popupWindow      = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void showPopup() {
        if (!this.popupWindow.isShowing()) {
            this.popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 动画
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点击空白处时可关闭弹窗

            // 显示位置
            popupWindow.showAtLocation(this.parentView, Gravity.BOTTOM, 0,0);
        }
    }

    private void bindListeners() {

        // 拍照
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs the dismiss listener, so popupWindow is null for the rest of this
                // handler.
                popupWindow.dismiss();
                try {
                    FileDirs.currentPath ="";
                    // Millisecond time plus ".jpg", stored in the static FileDirs.currentPath so
                    // other code can find the photo after the camera returns.
                    FileDirs.currentPath = String.valueOf(new Date().getTime()) + ".jpg";
                    File dir = FileDirs.screenshotDir;
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Android 7.0 及以上需通过 FileProvider 提供文件 Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = new File(dir, FileDirs.currentPath);
                        Logger.log("没有拍照的情况-------------" + file.getAbsolutePath());
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the provider's paths; the catch below only prints it, so no camera
                        // starts.
                        Uri fileUri = FileProvider.getUriForFile(popupContext, popupContext.getPackageName() + ".fileprovider", file);
                        intent.putExtra("orientation", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // Both branches use the same request code, so result handling does not
                        // depend on the API level.
                        activity.startActivityForResult(intent, 3913);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = new File(dir, FileDirs.currentPath);
                        Logger.log("没有拍照的情况-------------" + file.getAbsolutePath());
                        Uri fileUri = Uri.fromFile(file);
                        intent.putExtra("orientation", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        activity.startActivityForResult(intent, 3913);
                    }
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
                // Pointing the data at the external images collection limits the pick to gallery
                // images.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,imageType);

                // The crop extras below are read by the receiving picker app, and their effect
                // depends on that app.
                intent.putExtra("crop", "true");

                // aspectX y 是宽高的比例
                intent.putExtra("aspectX", 1);
                // Equal aspect values ask for a square crop frame.
                intent.putExtra("aspectY", 1);

                //输出图像的最大尺寸
                intent.putExtra("outputX", outputWidth);
                intent.putExtra("outputY", outputHeight);
                intent.putExtra("scale",true);

                // 调用传递参数return 'ture'表示直接将裁剪后的图片以Bitmap的形式返回.否则的话返回空值
                intent.putExtra("return-data", true); // 'outputFormat':可是Bitmap的压缩格式
                // With return-data true the cropped image is expected as a Bitmap in the result
                // extras rather than in a file.
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                //不进行人脸识别
                intent.putExtra("noFaceDetection", true);

                activity.startActivityForResult(intent, 3912);
            }
        });

        // cancel按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the window; the dismiss listener still runs the base cleanup.
                popupWindow.dismiss();
            }
        });

        // popupWindow.setOnDismissListener()。该方法用于监听PopWindow的消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow = null;
                onDismissed();
            }
        });
    }
}
