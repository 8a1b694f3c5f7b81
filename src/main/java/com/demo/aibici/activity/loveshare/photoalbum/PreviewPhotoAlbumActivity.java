/*
 * Lists the device's JPEG and PNG images, grouped by the name of their parent folder, as one grid
 * cell per folder with an image count and a cover image. Loading runs on a background thread that
 * queries MediaStore, fills folderImages and posts a message. The handler then builds the folder
 * models and binds the grid on the main thread. Tapping a folder opens ShowPhotoAlbumImageActivity
 * with that folder's paths and the current selection; its results either update the "完成 n/9"
 * counter or are forwarded as this screen's result. The OPENCOUNT preference tells the child
 * screen whether the path list it receives must be reversed again.
 */
package com.demo.aibici.activity.loveshare.photoalbum;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.aibici.R;
import com.demo.aibici.adapter.PhotoAlbumFolderAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.PreviewPhotoAlbumImageModel;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 决定全部文件夹相册图片展示
 */

public class PreviewPhotoAlbumActivity extends MyBaseActivity {

    private GridView gridView;
    private PhotoAlbumFolderAdapter albumAdapter;
    //图片数据源
    private HashMap<String, List<String>> folderImages = new HashMap<>();
    //目录数据源
    private List<PreviewPhotoAlbumImageModel> folderModels = new ArrayList<>();
    private List<Integer> selectedPositions; //选中的数字集合
    private List<String> selectedPaths;   //选中的图片
    /**
     * Request code used to launch the folder screen; onActivityResult only handles results that
     * carry it.
     */
    private int requestCode=99;
    /**
     * -1 equals Activity.RESULT_OK, the code this screen returns together with the selected paths.
     */
    private int resultCode=-1;
    private Intent resultIntent;
    private SharedPreferences prefs;
    /**
     * Files already chosen elsewhere; they are passed through to the folder screen and counted in
     * the "/9" label.
     */
    private List<File> imageFiles;
    /**
     * Loading dialog shown while the MediaStore query runs; the handler dismisses it.
     */
    private ProgressDialog loadingDialog28;

    //title
    private RelativeLayout leftLayout;
    private Button leftButton;
    private RelativeLayout rightLayout;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo_album_group_image);

        // initView must come before initData, which attaches click listeners to the title views;
        // loadData sets prefs, which those listeners use only later, on click.
        initView();
        initData();
        loadData();
        initListener();
    }

    private void loadImages() {

        // Without mounted external storage, no query runs and no dialog is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog28 = ProgressDialog.show(this, null, "正在加载...");
        // The query and the file checks run off the main thread; results reach the UI only through
        // the handler message.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = PreviewPhotoAlbumActivity.this.getContentResolver();
                // Selects rows whose MIME type is image/jpeg or image/png, ordered by modification
                // date; the order is ascending because no direction is given.
                Cursor mCursor = mContentResolver.query(mImageUri, null,MediaStore.Images.Media.MIME_TYPE + "=? or "+
                                MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[] {"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    long size = fileSize(path);
                    // Skips entries whose file is missing, is not a regular file or is empty,
                    // since fileSize returns 0 for each of these.
                    if (size <= 0)
                        continue;
                    File parentFile = new File(path).getParentFile();
                    // Groups by the folder's name only, so two directories with the same name in
                    // different locations share one entry.
                    String folderName = parentFile.getName();
                    if (!folderImages.containsKey(folderName)) {  //如果HashMap中不存在当前遍历到的文件夹
                        List<String> childs = new ArrayList<>();
                        childs.add(path);
                        folderImages.put(folderName, childs);  //把当前文件夹与此文件夹中的图片放入到HashMap中
                    } else {
                        folderImages.get(folderName).add(path);
                    }
                }
                mCursor.close();
                // Hands control to the handler, which dismisses the dialog and builds the grid.
                handler.sendEmptyMessage(MSG_LOAD_DONE);
            }
        }).start();
    }

    /**
     * Returns 0 when the path does not exist or is not a regular file; otherwise returns its
     * length in bytes.
     */
    private static long fileSize(String path) {
        File file = new File(path);
        if (!file.exists())
            return 0;
        if (!file.isFile())
            return 0;
        return file.length();
    }
    private static final int MSG_LOAD_DONE = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DONE:
                    loadingDialog28.dismiss();
                    // Replaces folderModels; when no image was found, buildFolderModels returns
                    // null.
                    folderModels = buildFolderModels(folderImages);
                    albumAdapter = new PhotoAlbumFolderAdapter(appContext, folderModels, gridView);
                    gridView.setAdapter(albumAdapter);
                    gridView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Builds one model per map entry, holding the folder name, its image count and a cover path,
     * and returns null rather than an empty list for an empty map. Order follows HashMap iteration
     * and is unspecified; grid positions index into this list.
     */
    private List<PreviewPhotoAlbumImageModel> buildFolderModels(HashMap<String, List<String>> filterImages) {

        if (filterImages.size() == 0)
            return null;
        List<PreviewPhotoAlbumImageModel> folders = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : filterImages.entrySet()) {
            PreviewPhotoAlbumImageModel folderModel = new PreviewPhotoAlbumImageModel();
            String folderName = entry.getKey();
            List<String> images = entry.getValue();
            folderModel.setFolderName(folderName);
            folderModel.setImageCounts(images.size());
            // Because the query sorted by ascending modification date, the last path is the most
            // recently modified image.
            folderModel.setTopImagePath(images.get(images.size() - 1));//取最后一张图片作为文件夹的封面图片
            folders.add(folderModel);
        }
        return folders;
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initView() {
        leftLayout = (RelativeLayout) findViewById(R.id.include_title_item_rl_left);
        leftButton = (Button) findViewById(R.id.include_title_item_btn_left);
        rightLayout = (RelativeLayout) findViewById(R.id.include_title_item_rl_right);
        rightText = (TextView) findViewById(R.id.include_title_item_tv_right);

        gridView = (GridView) findViewById(R.id.activity_preview_photo_album_gv_main_grid);
    }

    @Override
    protected void initData() {

        // Every way out of this screen resets OPENCOUNT to 0, so the next folder opened starts
        // without a pending reversal.
        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                prefs.edit().putInt("OPENCOUNT", 0).commit();
                activity.finish();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                prefs.edit().putInt("OPENCOUNT", 0).commit();
                activity.finish();
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Done is refused until a child screen has returned at least one selected path.
                if(selectedPaths==null || selectedPaths.size()<=0) {
                    ToastUtil.show("亲!您还没有选择照片...");
                    return;
                }
                resultIntent = new Intent();
                resultIntent.putExtra("imageSeletedPathList", (Serializable) selectedPaths);
                // resultCode is -1 (RESULT_OK), so the caller receives the selected paths as a
                // success.
                setResult(resultCode, resultIntent);
                prefs.edit().putInt("OPENCOUNT",0).commit();
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

        // The initial label counts only the passed-in files, e.g. 3 files shows "完成 3/9"; with
        // none, the layout's own text stays.
        if(imageFiles!=null && imageFiles.size()>0){
            rightText.setText("完成 "+imageFiles.size()+"/9");
        }
    }

    @Override
    protected void loadData() {

        prefs = getSharedPreferences("OPENCOUNT", MODE_PRIVATE);
        selectedPositions = new ArrayList<Integer>();
        // Null when the intent has no such extra.
        imageFiles = (List<File>)getIntent().getSerializableExtra("imageFileList");
        loadImages();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position maps directly to folderModels, the list the handler gave the
                // adapter.
                PreviewPhotoAlbumImageModel folderModel = folderModels.get(position);
                final List<String> data = folderImages.get(folderModel.getFolderName());
                // Reverses the list stored in folderImages in place, so each tap flips the stored
                // order: the first tap on a folder gives newest-first, and a second tap gives
                // oldest-first.
                Collections.reverse(data); //反转集合,这样就达到了图片倒序
                Intent blockIntent = new Intent(PreviewPhotoAlbumActivity.this, ShowPhotoAlbumImageActivity.class);
                blockIntent.putStringArrayListExtra("data", (ArrayList<String>)data);
                if(selectedPaths!=null && selectedPaths.size()>0){
                    blockIntent.putStringArrayListExtra("imageSeletedPathList", (ArrayList<String>)selectedPaths);
                }
                if(imageFiles!=null && imageFiles.size()>0){
                    blockIntent.putExtra("imageFileList", (Serializable)imageFiles);
                }

                // Toggles the folder in selectedPositions and writes OPENCOUNT 0 on an
                // odd-numbered tap and 1 on an even one; with 1, the child reverses its list again
                // and still shows newest first.
                if(!selectedPositions.contains(position)){
                    selectedPositions.add(position);
                    prefs.edit().putInt("OPENCOUNT", 0).commit();
                }else{
                    int mPosition = selectedPositions.indexOf(position);
                    selectedPositions.remove(mPosition);
                    prefs.edit().putInt("OPENCOUNT",1).commit();
                }
                // The child's result comes back to onActivityResult under request code 99.
                startActivityForResult(blockIntent, requestCode);
            }
        });
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back resets OPENCOUNT and closes without setting a result; returning true consumes the
        // event.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            prefs.edit().putInt("OPENCOUNT", 0).commit();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from the child means an update from leaving it; this stores the returned
        // selection and files and refreshes the label, e.g. 2 paths plus 3 files shows "完成 5/9".
        if(requestCode==this.requestCode && resultCode==RESULT_OK && data!=null){
            selectedPaths = (List<String>)data.getSerializableExtra("imageSeletedPathList");
            imageFiles = (List<File>)data.getSerializableExtra("imageFileList");
            rightText.setText("完成 "+(selectedPaths.size()+(imageFiles==null?0:imageFiles.size()))+"/9");
        }
        // Code 1 comes from the child's done button; the selection is passed straight up with
        // RESULT_OK and this screen closes too.
        if(requestCode==this.requestCode && resultCode==1 && data!=null){
            selectedPaths = (List<String>)data.getSerializableExtra("imageSeletedPathList");
            resultIntent = new Intent();
            resultIntent.putExtra("imageSeletedPathList", (Serializable) selectedPaths);
            setResult(this.resultCode, resultIntent);
            activity.finish();
        }
    }
}
