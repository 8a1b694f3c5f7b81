/*
 * Shows a bottom sheet that offers camera capture or gallery pick, and sends each choice to the
 * activity through startActivityForResult. The capture intent uses request code 3913 and the pick
 * intent uses 3912. The capture target file is fixed in the constructor as a timestamped .jpg at
 * the root of external storage, so every capture from one instance aims at the same path. The
 * camera and gallery taps leave the sheet open; only cancel dismisses it. Any dismissal nulls
 * popupWindow and calls the inherited onDismissed hook.
 */
package com.demo.aibici.myview.mypop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;

/***
 * @描述 选择弹窗
 */
public abstract class TakePhotoPopup2 extends OverlayPopup{
    private int popupWidth=0;
    private int popupHeight=0;
    private TextView takePhotoText=null;
    private TextView albumText=null;
    private Button cancelButton=null;
    private File photoFile;
    private Uri photoUri;
    public TakePhotoPopup2(Context context, NewMyBaseMvpActivity activity, RelativeLayout target, int width, int height){
        super(context,activity,target);
        this.context=context;
        this.popupWidth=width;
        this.popupHeight=height;
        // The path is built once. For example, a construction time of 1234567890123 ms gives
        // <external root>/1234567890123.jpg, and every capture from this popup reuses it.
        photoFile=new File(Environment.getExternalStorageDirectory().getPath()+"/"+System.currentTimeMillis()+".jpg");
        Logger.log("图片路径------"+photoFile);
    }
    /***
     * 弹窗显示
     */
    public TakePhotoPopup2 show(){
        // When storage is not mounted, only a toast appears and no views, window or listeners are
        // set up.
        if (FileDirs.isMounted()) {
            initViews();
            showPopup();
            setListeners();
            setFocusable(true);
        } else
            ToastUtil.show(context,"您的SD卡没有安装或是不可用!");
        return this;
    }
    /**
     * 初始化各种事件处理Callback
     */
    private void setListeners(){
       albumText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent();
               intent.setAction( Intent.ACTION_PICK);//调用android的图库
               intent.setType("image/*");
               activity.startActivityForResult(intent, 3912);
           }
       });
       takePhotoText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
               if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                   photoUri= FileProvider.getUriForFile(activity,"com.demo.aibici.fileprovider",photoFile);
                   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

               }else {
                   photoUri=Uri.fromFile(photoFile);
                   Logger.log("没有返回的-------"+photoUri);
               }
               Logger.log("没有返回的-------"+photoUri.toString());
               // EXTRA_OUTPUT asks the camera app to write the full image to photoUri instead of
               // returning a thumbnail in the result.
               intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
               Logger.log("没有返回的-------"+photoUri.toString());
               activity.startActivityForResult(intent, 3913);
               Logger.log("没有返回的-------"+photoUri.toString());
           }
       });
       cancelButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Cancel is the only button here that dismisses the sheet.
               popupWindow.dismiss();
           }
       });
       popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {
               popupWindow=null;
               onDismissed();
           }
       });
    }
    /**
     * 弹窗显示
     */
    private void showPopup(){
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }
    /***
     * 初始化控件
     */
    private void initViews(){
        inflater= LayoutInflater.from(context);
        popupView=inflater.inflate(R.layout.pop_layout_takephoto,null);
        takePhotoText=(TextView) popupView.findViewById(R.id.pop_layout_select_tv_takephotos);
        albumText=(TextView) popupView.findViewById(R.id.pop_layout_select_tv_album);
        cancelButton=(Button) popupView.findViewById(R.id.pop_layout_select_cancle);
        //设置可以获取焦点并淡出  会导致事件的拦截
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
    }

}
