/*
 * Collects static helpers that decode image files at reduced size, re-encode them as JPEG into
 * FileDirs.compressionDir or as Base64, and launch crop and media-scan intents. The file decoders
 * share a two-pass pattern: read the bounds only, pick an inSampleSize against a target box with
 * calculateInSampleSize, then decode the pixels. The save helpers use those decoders, compress to
 * a new file and recycle any bitmap they decoded themselves. They catch every exception and fall
 * back to the source path, null or an empty string depending on the method.
 */
package com.demo.aibici.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.storage.FileDirs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

    /**
     * Decodes within 480x800, compresses at JPEG quality 40 and recycles the bitmap before
     * encoding; the DEFAULT flag inserts line breaks into the output. When decoding fails nothing
     * is compressed, so the encoded byte array is empty.
     */
    public static String encodeBase64(String pathName) {
        final Bitmap bitmap = decodeScaledBitmap(pathName);
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(CompressFormat.JPEG, 40, bos);
            bitmap.recycle();
        }
        byte[] bytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static int calculateInSampleSize(Options options, int requestWidth, int requestHeight) {
        // Reorders the arguments height-first, as computeSampleSize expects.
        return computeSampleSize(options.outHeight, options.outWidth, requestHeight, requestWidth);
    }

    /**
     * Works regardless of orientation: the image and the request are both normalised so height
     * holds the longer side, then the larger of the two ratios is rounded up. For example
     * 3000x4000 against 480x800 gives 4000/800 = 5 and 3000/480 = 6.25, so 7, which BitmapFactory
     * then reduces to a power of two at or below it.
     */
    private static int computeSampleSize(int height, int width, int requestHeight, int requestWidth) {
        if (height <= width) {
            // An XOR swap of two separate locals; it still works when both hold equal values.
            height ^= width;
            width ^= height;
            height ^= width;
        }
        if (requestHeight <= requestWidth) {
            requestHeight ^= requestWidth;
            requestWidth ^= requestHeight;
            requestHeight ^= requestWidth;
        }

        final float heightRatio = (float) height / (float) requestHeight;
        final float widthRatio = (float) width / (float) requestWidth;

        if (heightRatio > widthRatio) {
            return ceilToInt(heightRatio);
        }

        return ceilToInt(widthRatio);
    }

    /**
     * Ceiling for non-negative ratios: 6.25 gives 7, 5.0 stays 5, and 0.4 gives 1.
     */
    private static int ceilToInt(float ratio) {
        int newRatio = (int) ratio;
        if (ratio > newRatio) {
            newRatio++;
        }
        return newRatio;
    }

    /**
     * Writes middle_<millis>_<source name> at quality 90. A failed decode makes compress throw,
     * which is caught. pathName is reassigned only after compress succeeds, so in that case the
     * source path is returned.
     */
    public static String saveMiddlePicture(String pathName) {
        FileOutputStream bos = null;
        try {
            if (pathName != null) {
                final File bitmapFile = new File(pathName);
                final Bitmap bitmap = decodeScaledBitmap(pathName);
                final String compressedFilename = "middle" + "_" + System.currentTimeMillis() + "_" + bitmapFile.getName();
                bos = new FileOutputStream(new File(FileDirs.compressionDir, compressedFilename));
                bitmap.compress(CompressFormat.JPEG, 90, bos);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                pathName = FileDirs.compressionDir + File.separator + compressedFilename;
                bos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pathName;
    }

    /**
     * The name comes from a File with an empty path, so it reduces to the small_ prefix, the
     * timestamp and .jpg. The caller keeps ownership of the bitmap, which is not recycled. If
     * opening or compressing fails, the initial empty path is returned.
     */
    public static String saveSmallBitmap(Bitmap bitmap) {
        String path = "";
        FileOutputStream bos = null;
        try {
            final File bitmapFile = new File(path);
            final String compressedFilename = "small" + "_" + System.currentTimeMillis() + "_" + bitmapFile.getName() + ".jpg";
            bos = new FileOutputStream(new File(FileDirs.compressionDir, compressedFilename));
            bitmap.compress(CompressFormat.JPEG, 90, bos);
            path = FileDirs.compressionDir + File.separator + compressedFilename;
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Same as the one-argument form, with a caller-chosen JPEG quality from 0 to 100.
     */
    public static String saveSmallBitmap(Bitmap bitmap, int quality) {
        String path = "";
        FileOutputStream bos = null;
        try {
            final File bitmapFile = new File(path);
            final String compressedFilename = "small" + "_" + System.currentTimeMillis() + "_" + bitmapFile.getName() + ".jpg";
            bos = new FileOutputStream(new File(FileDirs.compressionDir, compressedFilename));
            bitmap.compress(CompressFormat.JPEG, quality, bos);
            path = FileDirs.compressionDir + File.separator + compressedFilename;
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The name has no timestamp, so it works as a cache: any later source with the same file name
     * gets back the existing file without decoding. The computed path is returned even when
     * decoding failed and nothing was written; only a null source gives null.
     */
    public static String getOrCreateSmallPicture(String originPath) {

        String pathName = null;
        try {
            if (originPath != null) {
                final File originFile = new File(originPath);
                final String compressedFilename = "small" + "_" + originFile.getName();
                pathName = FileDirs.compressionDir + File.separator + compressedFilename;
                //如果存在就不
                if (FileStore.fileExists(pathName)) {
                    LogUtils.e("PictureUtil", "已存在:pathName = " + pathName);
                } else {
                    // Thumbnail box: a 3000x4000 image gives ratios 33.3 and 25, so a sample size
                    // of 34.
                    final Bitmap bitmap = decodeSampledBitmap(originPath, 120, 120);
                    if (bitmap != null) {
                        FileOutputStream bos = new FileOutputStream(new File(FileDirs.compressionDir, compressedFilename));
                        bitmap.compress(CompressFormat.JPEG, 40, bos);
                        bitmap.recycle();
                        bos.close();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pathName;
    }

    /**
     * Like saveMiddlePicture with a small_ prefix, but it returns null rather than the source path
     * when the input is null or writing fails.
     */
    public static String saveSmallPicture(String pathName) {

        FileOutputStream bos = null;
        String path = null;
        try {
            if (pathName != null) {
                final File bitmapFile = new File(pathName);
                final Bitmap bitmap = decodeScaledBitmap(pathName);
                final String compressedFilename = "small" + "_" + System.currentTimeMillis() + "_" + bitmapFile.getName();
                bos = new FileOutputStream(new File(FileDirs.compressionDir, compressedFilename));
                bitmap.compress(CompressFormat.JPEG, 90, bos);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                path = FileDirs.compressionDir + File.separator + compressedFilename;
                bos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Same as the one-argument form with a caller-chosen JPEG quality.
     */
    public static String saveSmallPicture(String pathName, int quality) {

        FileOutputStream bos = null;
        String path = null;
        try {
            if (pathName != null) {
                final File bitmapFile = new File(pathName);
                final Bitmap bitmap = decodeScaledBitmap(pathName);
                final String compressedFilename = "small" + "_" + System.currentTimeMillis() + "_" + bitmapFile.getName();
                bos = new FileOutputStream(new File(FileDirs.compressionDir, compressedFilename));
                bitmap.compress(CompressFormat.JPEG, quality, bos);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                path = FileDirs.compressionDir + File.separator + compressedFilename;
                bos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Decodes into a 160x280 box, in either orientation, using the same two passes as
     * decodeScaledBitmap.
     */
    public static Bitmap decodeSmallBitmap(String pathName) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; the recycle
        // only runs if a bitmap comes back anyway.
        Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
        if (bmp != null) {
            bmp.recycle();
        }
        options.inSampleSize = calculateInSampleSize(options, 160, 280);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap decodeSampledBitmap(String pathName, int requestWidth, int requestHeight) {

        final Options options = new Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
        if (bmp != null) {
            bmp.recycle();
        }

        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap decodeScaledBitmap(String pathName) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;

        Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
        if (bmp != null) {
            bmp.recycle();
        }

        // This 480x800 box is shared by encodeBase64, saveMiddlePicture and both saveSmallPicture
        // overloads.
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static void deleteFile(String pathName) {

        final File file = new File(pathName);
        // A missing file is skipped, and whether delete succeeded is not reported to the caller.
        if (file.exists()) {
            file.delete();
        }
    }

    public static void scanMediaFile(Context context, String pathName) {
        // Asks the media scanner to index the file so media apps can list it.
        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri uri = Uri.fromFile(new File(pathName));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }


    /**
     * EXTRA_OUTPUT is the same uri as the source, so the crop result replaces the source image.
     * With return-data false, the caller reads the result from that uri when onActivityResult
     * arrives with requestCode. The 2:2 aspect gives a square frame.
     */
    public static void startCrop(Activity activity, Uri uri ,int outputX, int outputY,int requestCode){
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //以下数值决定剪裁图片的比例，并非大小。
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //取消人脸识别功能
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Writes the crop to exportUri instead. scaleUpIfNeeded only decides whether the square aspect
     * is imposed; true leaves the ratio free. Here crop is passed as a boolean, while the other
     * overload passes a string.
     */
    public static void startCrop(Activity activity, Uri sourceUri, Uri exportUri,boolean scaleUpIfNeeded,int outputX, int outputY,int requestCode){
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", true);
        if (!scaleUpIfNeeded) {
            intent.putExtra("aspectX", 2);
            intent.putExtra("aspectY", 2);
        }
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, exportUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //取消人脸识别功能
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes at full resolution with no sampling; returns null when the uri cannot be opened or
     * the data does not decode.
     */
    public static Bitmap getBitmapFromUri(Activity activity,Uri uri) {
        Bitmap bitmap=null;
        try {
            bitmap = BitmapFactory.decodeStream(activity
                    .getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
