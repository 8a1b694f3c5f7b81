/*
 * Saves and loads JPEG bitmaps under a temp folder named after the package. The folder sits on
 * external storage when it is mounted and otherwise under the app cache directory. When storage is
 * unmounted, a FileStore must be constructed before any path lookup, because the constructor fills
 * the static cache-root path. Pictures saved by key go into a Pic subfolder and are read back at
 * half width and height. Other files use a path relative to the temp root. clearTempDirectory
 * deletes the entries directly inside that root.
 */
package com.demo.aibici.utils.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.storage.FileDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件保存在 temp 目录下的 Pic 与 Other 子目录中
 */
public class FileStore {
    private String TAG = "FileUtils";

    /**
     * This is read once when the class loads.
     */
    private static String externalRootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Static but set by each constructor call, so the context of the most recently created
     * FileStore decides it. It is null until the first FileStore is created.
     */
    private static String dataRootPath = null;
    private static final String tempDirName = "/" + ApiConfig.packageName + "/temp";
    private final String picDirName = "Pic";
    private final String otherDirName = "Other";

    public FileStore(Context context) {
        createTempDirectory();

        dataRootPath = context.getCacheDir().getPath();
        LogUtils.log(TAG, "mDataRootPath = "+dataRootPath);
    }

    private void createTempDirectory() {
        try {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + tempDirName);
            // mkdirs also creates the package folder above temp when it does not exist yet.
            if (!file.exists()) file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getRootDirectory() {
        // The mount state is checked on every call, so a save and a later load can resolve to
        // different roots if the state changes in between.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return externalRootPath + tempDirName;
        } else {
            return dataRootPath + tempDirName;
        }
    }

    private String getPicDirectory() {
        return getRootDirectory() + File.separator + picDirName;
    }

    protected String getOtherDirectory() {
        return getRootDirectory() + File.separator + otherDirName;
    }

    public void savePic(String key, Bitmap bitmap) throws IOException {
        if ((bitmap != null)) {
            String dirPath = getPicDirectory();
            File file = new File(dirPath);
            // mkdir creates only the Pic folder itself, not any missing parent folders.
            if (!file.exists())
                file.mkdir();
            // A key of "avatar" is written to temp/Pic/avatar.jpg under the current root.
            String fileName = key + ".jpg";
            writeBitmapToFile(dirPath + File.separator + fileName, bitmap);
        }
    }

    /**
     * 传递参数文件夹路径，图片文件名，图片流，选择存放
     * @param paramDirPath
     * @param paramPicName
     * @param bitmap
     * @throws IOException
     */
    @SuppressLint("NewApi")
    public void saveBitmap( String paramDirPath, //文件夹路径
                            String paramPicName,//文件名称
                            Bitmap bitmap) throws IOException {
        // Does nothing when FileDirs.isMounted() returns false or the bitmap is null.
        if (FileDirs.isMounted() && (bitmap != null)) {

            String dirPath = getRootDirectory();
            try {
                // An empty folder name writes straight into the temp root. A null folder name
                // throws NullPointerException here, which is caught, so that case also falls back
                // to the root.
                if (!paramDirPath.isEmpty()){
                    dirPath = dirPath + File.separator + paramDirPath;
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            createDirectory(dirPath);
            // paramPicName is used exactly as given, with no extension added.
            writeBitmapToFile(dirPath + File.separator + paramPicName, bitmap);
        }
    }

    private void writeBitmapToFile(String pathName, Bitmap bitmap) throws IOException
    {
        File file = new File(pathName);
        try {
            // createNewFile returns false without error when the file already exists, and the
            // stream below then overwrites it.
            file.createNewFile();
        }catch (IOException i){
            i.printStackTrace();
            try {
                File file1 = new File(Environment.getExternalStorageDirectory().getPath() + tempDirName);
                if (file1.exists()){
                    file1.delete();
                    file1.mkdir();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        FileOutputStream out = new FileOutputStream(file);
        // Always written as JPEG at quality 100, whatever extension the file name has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
    }

    /**
     * 判断要要保存的文件是否存在
     */
    public static boolean fileExists(String fileName){
        // Any exception, for example from a null name, is swallowed and reported as false.
        boolean haveExit = false;
        try {
            File file = new File(fileName);
            if (file.exists()){
                haveExit = true;
            }
        }catch (Exception e){
        }
        return haveExit;
    }

    private void createDirectory(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) file.mkdir();
    }

    public Bitmap loadPic(String key) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // An inSampleSize of 2 halves each dimension, so a 1000x800 picture loads as 500x400.
        // decodeFile returns null when the file is missing or cannot be decoded.
        opts.inSampleSize = 2;
        return BitmapFactory.decodeFile(getPicDirectory() + File.separator + key + ".jpg", opts);
    }

    /**
     * 获取指定路径的文件
     * @param pathName
     * @return bitmap 图片类型
     */
    public Bitmap loadOtherBitmap(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        return BitmapFactory.decodeFile(getRootDirectory() + File.separator + pathName, opts);
    }

    /**
     * 判断文件是否存在、文件大小
     * @param key
     * @return
     */
    public boolean isFileExists(String key) {
        // key is a path relative to the temp root, not a Pic key, so a saved picture has to be
        // given as "Pic/name.jpg".
        return new File(getRootDirectory() + File.separator + key).exists();
    }

    public long getFileSize(String key) {
        // File.length returns 0 when the file does not exist.
        return new File(getRootDirectory() + File.separator + key).length();
    }

    /**
     * 清除根目录下的文件夹内的所有的文件
      */
    public void clearTempDirectory() {
        File tempDir = new File(getRootDirectory());
        if (tempDir.exists() && tempDir.isDirectory()) {
            String children[] = tempDir.list();
            for (int i = 0; i < children.length; i++) {
                // delete fails on folders that still hold files, so Pic or Other remain if they
                // are not empty. Plain files and empty folders are removed.
                new File(tempDir, children[i]).delete();
            }
        }
    }
}
