/*
 * Shows one folder's images in a checkable grid and builds the selection sent back to
 * PreviewPhotoAlbumActivity. The folder's paths, previously selected paths and already chosen
 * files arrive in the intent. Each check change updates the counter and, through refreshUi,
 * rebuilds selectedPaths and sets the activity result. Leaving with back returns RESULT_OK, so the
 * parent only updates its counter; the done button returns code 1, so the parent forwards the
 * selection and closes. refreshUi reads prefs and resultIntent, so it may only run after loadData.
 */
package com.demo.aibici.activity.loveshare.photoalbum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.PhotoAlbumImageAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 决定第二个文件夹具体相册图片展示
 */

public class ShowPhotoAlbumImageActivity extends MyBaseActivity {

    private GridView gridView;
    private PhotoAlbumImageAdapter adapter;
    private List<Integer> checkedPositions;
    private List<String> imagePaths; //具体所有图片完全路径
    private List<String> preSelectedPaths; //点击相册Item时由上一个Activity传递过来的集合
    private List<String> selectedPaths;

    private Intent resultIntent;
    private SharedPreferences prefs;
    /**
     * -1 equals RESULT_OK; refreshUi uses it so that a plain exit reports the current selection as
     * an update.
     */
    private int requestCode=-1;
    /**
     * Code 1 marks a finished selection, which the parent forwards.
     */
    private int resultCode=1;
    private List<File> imageFiles;

    //title
    private RelativeLayout leftLayout;
    private Button leftButton;
    private RelativeLayout rightLayout;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo_album_child_image);

        initView();
        initData();
        loadData();
        initListener();
        refreshUi();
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

        gridView = (GridView) findViewById(R.id.activity_preview_photo_album_gv_child_grid);
    }

    @Override
    protected void initData() {

        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshUi();
                finish();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshUi();
                finish();
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Done is allowed when there is a newly checked image or a previously selected
                // path.
                if(checkedPositions==null|| checkedPositions.size()<=0) {
                    if((preSelectedPaths==null?0:preSelectedPaths.size())<=0){
                        ToastUtil.show("亲!您还没有选择照片...");
                        return;
                    }
                }
                // Rebuilds selectedPaths before they go into the result; the setResult below then
                // replaces the code that refreshUi set.
                refreshUi();
                resultIntent = new Intent();
                resultIntent.putExtra("imageSeletedPathList", (Serializable) selectedPaths);
                setResult(resultCode, resultIntent);
                prefs.edit().putInt("OPENCOUNT",0).commit();
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // The initial label counts previously selected paths plus passed-in files, e.g. 2 and 3
        // give "完成 5/9".
        rightText.setText("完成 "+
                ((preSelectedPaths==null?0:preSelectedPaths.size())+(imageFiles!=null?imageFiles.size():0))+"/9");
    }

    @Override
    protected void loadData() {

        prefs = getSharedPreferences("OPENCOUNT", MODE_PRIVATE);
        // A value of 1 means the parent's second reversal sent the list oldest-first, so it is
        // flipped back below.
        int flag = prefs.getInt("OPENCOUNT",0);

        // resultIntent holds the launching intent until refreshUi creates a new one; when nothing
        // is checked, refreshUi writes its extras into this intent.
        resultIntent = getIntent();
        imageFiles = (List<File>)resultIntent.getSerializableExtra("imageFileList");
        imagePaths = resultIntent.getStringArrayListExtra("data");
        if(flag==1){
            Collections.reverse(imagePaths); //反转集合,这样就达到了图片倒序
        }
        preSelectedPaths = resultIntent.getStringArrayListExtra("imageSeletedPathList");
        adapter = new PhotoAlbumImageAdapter(appContext, imagePaths, gridView, preSelectedPaths, imageFiles) {
            @Override
            public void onCheckChanged(int optCount, boolean isAddCheck) {
                checkedPositions = adapter.getCheckedPositions();
                // Sorting makes selectedPaths follow grid order rather than the order of checking,
                // e.g. checking 5 then 2 yields the paths at 2 and then 5.
                Collections.sort(checkedPositions);
                // The counter adds new checks, the prior selection and the files, e.g. 2+1+3 shows
                // "完成 6/9".
                rightText.setText("完成 "+(checkedPositions.size()+
                        (preSelectedPaths==null?0:preSelectedPaths.size())+
                        (imageFiles!=null?imageFiles.size():0))+"/9");
                refreshUi();
            }
        };
        gridView.setAdapter(adapter);
    }

    @Override
    protected void refreshUi() {
        // Newly checked paths come first, followed by the previously selected ones.
        selectedPaths = new ArrayList<String>();
        if(checkedPositions!=null && checkedPositions.size()>0){
            resultIntent = new Intent();
            for(int i=0;i<checkedPositions.size();i++) {
                selectedPaths.add(imagePaths.get(checkedPositions.get(i)));
            }
        }
        if(preSelectedPaths!=null && preSelectedPaths.size()>0){
            for(int i=0;i<preSelectedPaths.size();i++){
                selectedPaths.add(preSelectedPaths.get(i));
            }
        }
        // Carries both lists so the parent's counter stays current even when the user leaves with
        // back.
        resultIntent.putExtra("imageSeletedPathList", (Serializable) selectedPaths);
        resultIntent.putExtra("imageFileList", (Serializable) imageFiles);
        setResult(requestCode, resultIntent); //点击返回按钮和页面栈中数据
        // Clears OPENCOUNT so the next folder opened starts without the extra reversal.
        prefs.edit().putInt("OPENCOUNT",0).commit();
    }
}
