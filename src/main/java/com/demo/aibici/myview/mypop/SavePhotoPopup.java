/*
 * Offers a bottom sheet for saving a remote image. The caller sets the URL with setImageUrl and
 * opens the sheet with show. Tapping save dismisses the sheet and runs a background task that
 * downloads the URL with HTTP GET into a timestamped .png under an Aibici_Images folder on
 * external storage. The task reports a success or failure message in a toast on the main thread,
 * then clears its reference. The URL is read when the task runs, so setImageUrl must come before
 * the save tap.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/***
 * @描述 保存图片
 */
public abstract class SavePhotoPopup extends OverlayPopup {
    private static final String imageFolder = "Aibici_Images";
    private String imageUrl;
    private TextView saveButtonText=null;
    private Button cancelButton=null;
    private SavePhotoPopup.SaveImageTask saveTask;
    public SavePhotoPopup(Context context, Activity activity, View target){
        super(context,activity,target);
        // The URL starts empty, and an empty string makes the URL constructor in saveImage throw,
        // which ends in the failure toast.
        this.imageUrl="";
    }
    public SavePhotoPopup show(){
        if (FileDirs.isMounted()) {
            initViews();
            showPopup();
            bindListeners();
            setFocusable(true);
        } else
            ToastUtil.show(context,"您的SD卡没有安装或是不可用!");
        return this;
    }

    public void setImageUrl(String url){
        imageUrl=url;
    }
    /**
     * 初始化各种事件处理Callback
     */
    private void bindListeners(){
        saveButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // execute is called with no arguments, so saveImage reads the imageUrl field
                // rather than params.
                saveTask.execute();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow=null;
                SavePhotoPopup.this.onDismissed();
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
            // A new task is created for each display because an AsyncTask instance can execute
            // only once. It is created only when the window was not already showing.
            saveTask = new SavePhotoPopup.SaveImageTask();
        }
    }
    /***
     * 初始化控件
     */
    private void initViews(){
        inflater= LayoutInflater.from(context);
        popupView=inflater.inflate(R.layout.pop_layout_savephoto,null);
        saveButtonText=(TextView) popupView.findViewById(R.id.pop_layout_select_tv_save_photo);
        cancelButton=(Button) popupView.findViewById(R.id.pop_layout_select_cancle);
        //设置可以获取焦点并淡出  会导致事件的拦截
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
    }
    /***
     * 异步保存图片
     */
    private class SaveImageTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // params is empty here because execute() receives no arguments.
            return saveImage(params);
        }
        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }
        protected String saveImage(String... params) {
            String result;
            try {
                //默认的图片路径
                String sdDir = Environment.getExternalStorageDirectory().toString();
                //创建一个文件夹
                File dirFirstFolder = new File(sdDir+"/"+imageFolder);//封装父目录
                if (!dirFirstFolder.exists()) {//如果该文件夹不存在，则进行创建
                    dirFirstFolder.mkdirs();//创建文件夹
                }
                imageUrl.lastIndexOf(".");
                // The name is the epoch milliseconds at save time plus .png, whatever the source
                // image's format.
                File myCaptureFile = new File(sdDir+"/"+imageFolder+"/"+new Date().getTime()+".png");
                //将图片存入文件
                URL url = new URL(imageUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                //设置超时时间为20秒
                conn.setConnectTimeout(20*1000);
                // 输入流
                InputStream inputStream = null;
                //设置请求方式
                conn.setRequestMethod("GET");
                // For any status other than 200, inputStream stays null. The read below then
                // throws, and the catch turns that into the failure message.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                }
                byte[] buffer = new byte[4096];
                int len = 0;
                FileOutputStream outStream = new FileOutputStream(myCaptureFile);
                while ((len = inputStream.read(buffer)) != -1) {
                    // 写入到文件中
                    outStream.write(buffer, 0, len);
                }
                // 关闭数据流
                outStream.close();
                result = "保存成功！图片已保存至"+myCaptureFile.getAbsolutePath();//getAbsolutePath返回file所对应的绝对路径
                //这个广播的目的就是更新图库，发了这个广播会在图库中插入改图片，如果不发，你需要重启设备或者挂载sd卡才能看到你保存的图片。
                Intent intent = new Intent(	Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(myCaptureFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
            }catch (Exception e) {
                // Any exception, including one from a malformed or empty URL, becomes "保存失败！"
                // followed by its localized message.
                result = "保存失败！"+e.getLocalizedMessage();
            }
            return result;
        }
        /**
         * Runs on the main thread from onPostExecute. Clearing saveTask drops the finished task,
         * and the next show creates a new one.
         */
        protected void showResult(String result){
            ToastUtil.show(context,"提示:"+result);
            saveTask=null;
        }
    }
}
