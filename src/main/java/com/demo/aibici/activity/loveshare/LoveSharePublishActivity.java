/*
 * Lets the user write a share text, attach pictures taken with the camera or picked from the
 * album, and upload text and pictures together in one multipart request. Three collections hold
 * the selection in the same order: imageFiles for the upload, imagePaths for the full-screen
 * viewer, and the adapter's bitmaps for the grid, which also carries a trailing add tile while
 * fewer than nine tiles are shown. The album, camera and viewer screens all answer through
 * onActivityResult, which compresses new pictures, appends them to the three collections and puts
 * the add tile back. The submitting flag blocks a second upload and the picture popup until an
 * upload fails.
 */
package com.demo.aibici.activity.loveshare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.loveshare.photoalbum.PreviewPhotoAlbumActivity;
import com.demo.aibici.adapter.PublishImageAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.MultipartRequest;
import com.demo.aibici.myview.mypop.TakePhotoPopup3;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.md5.Md5Utils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.image.PictureUtil;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: LoveSharePublishActivity
 * @Description: 爱心分享 -> 发表分享
 */
public class LoveSharePublishActivity extends MyBaseActivity {
    /**
     * 意图对象
     */
    private Intent intent;
    /**
     * 图片选择的GridView
     */
    private GridView photoGrid;
    /**
     * 图片选择GridView的适配器
     */
    private PublishImageAdapter photoAdapter;

    private String uploadUrl = null;

    /**
     * Mirrors whether the picture-source popup is open, as reported by its shown and hidden
     * callbacks; showPhotoMenu opens nothing while it is true.
     */
    private boolean popupShowing = false;
    /**
     * Set when an upload starts and cleared only on upload error; while true, the publish button
     * and the picture popup do nothing.
     */
    private boolean submitting = false;
    private EditText contentEditText;
    /**
     * Trimmed text with each "&#" turned into "& #", captured when publish is tapped and read by
     * submitShare.
     */
    private String shareContent;
    /**
     * Files to upload in tile order; kept index-aligned with imagePaths and with the picture tiles
     * in photoAdapter.bitmaps.
     */
    private List<File> imageFiles;
    private List<String> imagePaths;
    private boolean loadingCanceled = false;
    // 显示上传图片进度
    private WaitingDialog loadingDialog26 = null;
    /**
     * Grid index of the add tile that was tapped; onActivityResult removes the bitmap at this
     * index before appending new pictures, so the add tile can be appended again at the end.
     */
    private int replacePosition = -1; // 替换图片的位置
    /**
     * True while the grid has no trailing add tile; when false, a picker or camera result first
     * removes the bitmap at replacePosition.
     */
    private boolean noAddButton = true;
    //用相机拍照时，保存拍照时生成的图片类
    private File captureFile;
    //选择图片的集合
    private List<String> selectedPaths;
    //添加删除操作的请求码
    private int photoGroupRequestCode = 101;

    /**
     * Order matters: loadData creates the lists and adapter that initView attaches to the grid,
     * and initView installs the title bar whose rightText initData and initListener then use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_share_publish_share);
        loadData();
        setupToolbar();
        initView();
        initData();
        initListener();
        refreshUi();
    }

    @Override
    protected void initView() {
        // The back arrow opens LoveShareActivity and closes this screen, the same as the hardware
        // back key in onKeyDown.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }

            @Override
            public void onLeftClick() {
                intent = new Intent(activity, LoveShareActivity.class);
                startActivity(intent);
                finish();
            }
        });

        photoGrid = (GridView) findViewById(R.id.activity_love_share_gv_publish_image);
        photoGrid.setAdapter(photoAdapter);
        contentEditText = (EditText) findViewById(R.id.love_share_et_publish_share_content);
        if (loadingDialog26 == null) {
            loadingDialog26 = WaitingDialog.create(activity, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    loadingCanceled = false;
                }
            });
        }
    }

    @Override
    protected void initData() {
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup opens only for the last tile while the grid has fewer than ten tiles
                // and the file count is not nine; e.g. 3 pictures plus the add tile give count 4,
                // so tapping position 3 opens the popup and positions 0 to 2 open the viewer.
                if (position == photoAdapter.getCount() - 1 && photoAdapter.getCount() < 10 && imageFiles.size() != 9) {
                    showPhotoMenu(view);
                    // Stored when the popup is requested and read only when the album or camera
                    // result arrives.
                    replacePosition = position; //保存要修改的graidview的值

                } else {
                    // Any other tile opens the full-screen viewer at the tapped index with all
                    // current paths; its answer comes back under photoGroupRequestCode with result
                    // code 9999.
                    intent = new Intent(appContext, LoveShareShowPhotoGroupActivity.class);
                    intent.putExtra("isFromPublish", true);
                    intent.putExtra("clickedPosition", position);
                    intent.putExtra("imageList", (Serializable) imagePaths);
                    startActivityForResult(intent, photoGroupRequestCode);
                }
            }
        });

        listener.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!submitting) {
                    // Validation runs before submitting is set, so an empty or too long text
                    // leaves the button usable; the length is counted after the replacement, so
                    // "a&#b" counts as 5 characters.
                    shareContent = contentEditText.getText().toString().trim().replaceAll("&#", "& #"); // 处理分享的内容
                    if (TextUtils.isEmpty(shareContent)) {
                        ToastUtil.show("亲!您还没有分享感想呢...");
                    } else if (shareContent.length() > 200) {
                        ToastUtil.show("亲!您分享的感想字数超过200字啦...");
                    } else {
                        // 分享
                        submitting = true;
                        submitShare(imageFiles);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.love_share_publish_share_page_title);
        listener.rightText.setText(R.string.love_share_publish_share_btn);
        listener.rightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // Runs first in onCreate; the adapter's delete callback is left empty, so the grid changes
        // only through onActivityResult.
        imageFiles = new ArrayList<File>();
        imagePaths = new ArrayList<String>();
        // 实例化图片选择的适配器
        photoAdapter = new PublishImageAdapter(appContext) {
            @Override
            public void onDeleteImage(View v, int position) {
            }
        };

    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void refreshUi() {
    }

    /**
     * RESULT_OK answers from the album (3912) and the camera (3913) append pictures; the viewer's
     * answer is recognised by its own result code 9999, which is why it is checked outside the
     * switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3912:
                    if (data != null) {
                        // The album returns original paths; each is re-saved as a smaller copy
                        // through PictureUtil.saveSmallPicture with 60, and that copy, not the
                        // original, is shown and uploaded.
                        selectedPaths = (List<String>) data.getSerializableExtra("imageSeletedPathList");
                        if (selectedPaths != null) {
                            if (selectedPaths.size() > 0) {
                                // Drops the tapped add tile so new pictures take its place; e.g. 3
                                // pictures plus the add tile, tap position 3, pick 2: index 3 is
                                // removed, 2 are appended for 5 bitmaps, and since 5 < 9 the add
                                // tile returns at index 5.
                                if (!noAddButton) {
                                    photoAdapter.bitmaps.remove(replacePosition);
                                }
                                for (int i = 0; i < selectedPaths.size(); i++) {
                                    String fileName = PictureUtil.saveSmallPicture(selectedPaths.get(i), 60);
                                    File file = new File(fileName);
                                    photoAdapter.bitmaps.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                    imageFiles.add(file);
                                    imagePaths.add(fileName);
                                }
                                // The add tile comes back only while fewer than nine bitmaps are
                                // shown, so a grid of nine or more ends without it.
                                if (photoAdapter.bitmaps.size() < 9) {
                                    photoAdapter.bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_love_share_add_pic)); // 添加添加图片的按钮
                                    noAddButton = false;
                                }
                            }
                        }
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        LogUtils.debug(deviceId, "相册 : 没找到图片");
                    }
                    break;
                case 3913:
                    // The camera writes to captureFile, which takePhoto sets before launching it;
                    // nothing is added when that file is absent.
                    if (captureFile != null && captureFile.exists()) {
                        if (!noAddButton) {
                            photoAdapter.bitmaps.remove(replacePosition);
                        }
                        Bitmap bitmap;
                        String fileName;
                        String pathName = captureFile.getAbsolutePath();
                        // Only a 90-degree EXIF orientation is corrected by rotating and
                        // re-saving; 180 and 270 are saved as they are through saveSmallPicture.
                        if (getExifRotation(pathName) == 90) {
                            //旋转保存
                            bitmap = rotateBitmap90(PictureUtil.decodeScaledBitmap(pathName));
                            fileName = saveSmallImage(bitmap, pathName, 60);
                        } else {
                            fileName = PictureUtil.saveSmallPicture(pathName, 60);
                        }
                        // Decoding from the saved copy in both branches makes the tile match the
                        // file that will be uploaded; the rotated bitmap was already recycled
                        // inside saveSmallImage.
                        bitmap = BitmapFactory.decodeFile(fileName);
                        File file = new File(fileName);
                        photoAdapter.bitmaps.add(bitmap);
                        imageFiles.add(file);
                        imagePaths.add(fileName);
                        if (photoAdapter.bitmaps.size() < 9) {
                            photoAdapter.bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_love_share_add_pic)); // 添加添加图片的按钮
                            noAddButton = false;
                        }
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        LogUtils.debug(deviceId, "拍照 : 没找到图片");
                    }
                    break;
            }
        }
        //判断返回来自图片放大activity
        if (requestCode == photoGroupRequestCode && resultCode == 9999) {
            if (data != null) {
                List<String> deletePositions = (List<String>) data
                        .getSerializableExtra("deleteImagePositionList");
                imagePaths.clear();
                imageFiles.clear();
                photoAdapter.bitmaps.clear();
                if (deletePositions != null && deletePositions.size() > 0) {
                    for (int i = 0; i < deletePositions.size(); i++) {
                        imageFiles.add(new File(deletePositions.get(i)));
                        imagePaths.add(deletePositions.get(i));
                        Bitmap bitmap = BitmapFactory.decodeFile(deletePositions.get(i));
                        photoAdapter.bitmaps.add(bitmap);
                    }
                    if (photoAdapter.bitmaps.size() < 9) {
                        // 添加添加图片的按钮
                        photoAdapter.bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_love_share_add_pic));
                        noAddButton = false;
                    }
                } else {
                    // An empty or missing list leaves the grid with no tiles at all, not even the
                    // add tile.
                    noAddButton = true;
                }
                photoAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * @param view 弹窗的锚点View
     * @Description 显示选择图片的Popup
     */
    private void showPhotoMenu(View view) {
        // Ignores taps while uploading or while a popup is already open, so a quick second tap
        // cannot stack two popups.
        if (submitting || popupShowing) {
            return;
        }
        TakePhotoPopup3 SharePublish_photoPopup = new TakePhotoPopup3(appContext, activity, view) {

            @Override
            protected void onPopupShown(boolean window) {
                popupShowing = window;
            }

            @Override
            protected void onPopupHidden(boolean window) {
                popupShowing = window;
            }

            @Override
            public void onSourceSelected(int tag) {
                // Tag 0 starts the camera and tag 1 the album; any other tag does nothing.
                switch (tag) {
                    case 0:
                        takePhoto(); //照相
                        break;
                    case 1:
                        openAlbum(); //相册
                        break;
                }
            }
        };
        SharePublish_photoPopup.show();
    }

    /**
     * 照相获取图片
     */
    public void takePhoto() {
        //用于保存调用相机拍照后所生成的文件
        if (!FileDirs.isMounted()) {
            ToastUtil.show("sd卡不存在！");
            return;
        }
        // The name joins the MD5 of the session key with the current milliseconds, giving a new
        // file per capture in FileDirs.screenshotDir; the path stays in captureFile so the 3913
        // result can find the picture.
        captureFile = new File(FileDirs.screenshotDir,
                Md5Utils.md5(MyAppLication.getInstance().getSessionKey()) + System.currentTimeMillis() + ".jpg");
        // Creates the directory so the camera app has a place to write the EXTRA_OUTPUT file.
        captureFile.getParentFile().mkdirs();
        // Because EXTRA_OUTPUT is set, the 3913 handler reads captureFile instead of the returned
        // Intent.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile)),
                3913);
    }

    /**
     * 选择相册中的图片
     */
    public void openAlbum() {
        Intent i = new Intent(appContext, PreviewPhotoAlbumActivity.class);
        // Hands the already attached files to the album screen, whose selection returns under
        // request code 3912.
        i.putExtra("imageFileList", (Serializable) imageFiles);
        startActivityForResult(i, 3912);
    }

    protected void onPhotoPickerClosed() {
    }

    /**
     * @param imageFiles 要上传的图片文件
     * @Description 上传图片
     */
    private void submitShare(List<File> imageFiles) {
        // Shows the waiting dialog unless it is already up, then posts the text and every attached
        // file in one multipart request.
        if (!loadingDialog26.isShowing()) {
            loadingDialog26.show();
        }
        uploadUrl = ApiConfig.apiHost + ApiConfig.addUserSharePath;

        // 上传图片，同时上传用户的信息
        Map<String, String> requestMap = new HashMap<String, String>();
        // The session key goes out as uid and the account name as key, next to the share text.
        requestMap.put("uid", MyAppLication.getInstance().getSessionKey());
        requestMap.put("key", MyAppLication.getInstance().getAccountName());
        requestMap.put("shareContent", shareContent);
        MultipartRequest multipartRequest = new MultipartRequest(uploadUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!activity.isFinishing()) {
                    loadingDialog26.dismiss();
                }
                // Only the error path clears submitting, so publish can be tapped again after a
                // failure; the success path leaves it set because the screen closes.
                submitting = false;
                LogUtils.debug(deviceId, "上传失败 ： " + error.getMessage());
                ToastUtil.show("分享失败！请稍后重试！");
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!activity.isFinishing()) {
                    loadingDialog26.dismiss();
                }
                LogUtils.debug(deviceId, "上传成功 ： " + response);
                ToastUtil.show("亲!分享成功啦...");
                intent = new Intent(activity, LoveShareActivity.class);
                startActivity(intent);
                activity.finish();
            }
        }, imageFiles, "image", requestMap);
        MyAppLication.getInstance().addToRequestQueue(multipartRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the share list and finishes this screen; super still receives the key
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent(activity, LoveShareActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageFiles.clear();
        imageFiles = null;
    }

    //点击输入框以外的区域收起键盘（下面依次是解决点击非EditText区域及其他控件的外层布局的键盘收起问题）
    /**
     * @Description 点击非EditText区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, hides the soft keyboard when the focused view is an EditText and the
        // touch falls outside it, then dispatches normally; other actions go to the window and
        // then onTouchEvent, the same steps Activity.dispatchTouchEvent takes for them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v cannot be null here, because isTouchOutsideEditText returns true only for
                    // a non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            } else {
                return onTouchEvent(ev);
            }
        }
    }


    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean flag = false;
        // No focus or a non-EditText focus gives false; the box is the view's screen rectangle
        // compared with raw coordinates using strict bounds, so a touch on an edge counts as
        // outside: left 100 and width 200 give right 300, and rawX 300 is outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //不在EditText块中间点击
            if (!(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom)) {
                // 点击的是输入框以外的区域
                flag = true;
            }
        }
        return flag;
    }

    //获取图片角度
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);

            // Orientations other than the three rotations, such as undefined or mirrored values,
            // map to 0, and a read failure also returns 0.
            int rotation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            int rotationInDegrees = 0;
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationInDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationInDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationInDegrees = 270;
                    break;
            }
            return rotationInDegrees;
        } catch (IOException e) {
        }
        return 0;
    }

    //旋转图片
    public static Bitmap rotateBitmap90(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Filtering is on, and width and height swap, e.g. a 4000x3000 bitmap becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * @Description 存储小图
     */
    private String saveSmallImage(Bitmap bitmap, String fileName, int SMALLSIZE) {
        // Writes the bitmap as a JPEG with quality SMALLSIZE into FileDirs.compressionDir and
        // returns that path, or null when fileName is null or writing fails; only the last part of
        // fileName is reused, e.g. "/dcim/a.jpg" at time 12345 gives "small_12345_a.jpg".
        FileOutputStream out = null;
        String Filename = null;     //返回的文件名称
        if (fileName != null) {
            try {
                File file1 = new File(fileName);
                String smallName = "small_" + System.currentTimeMillis() + "_" + file1.getName();
                out = new FileOutputStream(new File(FileDirs.compressionDir, smallName));
                bitmap.compress(Bitmap.CompressFormat.JPEG, SMALLSIZE, out);
                if (bitmap != null) {
                    // The bitmap is recycled here, so callers must not draw it after this call.
                    bitmap.recycle();    //回收bitmap空间
                }
                Filename = FileDirs.compressionDir + File.separator + smallName;
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return Filename;
    }
}
