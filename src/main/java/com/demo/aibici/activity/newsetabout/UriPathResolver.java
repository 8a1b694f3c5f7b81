/*
 * Turns a content, document or file Uri into a filesystem path string, and returns null when no
 * path can be found. getPath picks a strategy by API level. Below 19 it queries the Uri directly.
 * From 19 on, getPathKitKat first handles document Uris from the media or downloads provider by
 * mapping the document id to a MediaStore or downloads query, then falls back to plain content and
 * file schemes. Every query goes through queryDataColumn, which reads MediaStore's DATA column
 * from the first row returned.
 */
package com.demo.aibici.activity.newsetabout;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 解析Uri对应的本地文件路径
 */

public class UriPathResolver {

    /**
     * Branches on the running API level because the DocumentsContract calls used in getPathKitKat
     * exist only from API 19 (KITKAT).
     */
    public static String getPath(Context context, Uri uri) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // api >= 19
            return getPathKitKat(context, uri);
        } else { // api < 19
            return getPathBelowKitKat(context, uri);
        }
    }

    /**
     * Android 4.4以下版本获取真实路径的方式
     * @param context for ContentResolver
     * @param uri     Uri
     * @return        真实路径url
     */
    private static String getPathBelowKitKat(Context context, Uri uri){
        // No selection is passed, so the first row the provider returns for this Uri supplies the
        // path.
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * getPath reaches this method only when SDK_INT is at least 19, which is what the NewApi
     * suppression relies on.
     */
    @SuppressLint("NewApi")
    private static String getPathKitKat(Context context, Uri uri){

        // Stays null for document Uris from other providers and for schemes other than content and
        // file.
        String imagePath = null;

        if(DocumentsContract.isDocumentUri(context, uri)) { // document类型的Uri

            String docId = DocumentsContract.getDocumentId(uri);
            if(isMediaDocument(uri)) {
                // Media document ids have the form type:id, so image:42 gives 42, which is then
                // matched against _ID in the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                imagePath = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if(isDownloadsDocument(uri)) {
                if(docId.startsWith("raw:")) { // 较新系统的下载文件id可以是"raw:"加真实路径
                    imagePath = docId.substring("raw:".length());
                } else if(docId.startsWith("msf:")) { // 或"msf:"加媒体库里的文件id
                    // The part after msf: is matched against _ID in the external files table, so
                    // msf:17 looks up row 17.
                    imagePath = queryDataColumn(context, MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + "=?", new String[]{docId.substring("msf:".length())});
                } else {
                    // Any other id is parsed whole as a number and appended as an id segment to
                    // the public downloads Uri, so 123 queries row 123.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = queryDataColumn(context, contentUri, null, null);
                }
            }

        } else if("content".equalsIgnoreCase(uri.getScheme())) { // content类型的Uri
            imagePath = queryDataColumn(context, uri, null, null);
        } else if("file".equals(uri.getScheme())) { // file类型的Uri
            // For file Uris the path part of the Uri is already the filesystem path.
            imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     *  读取真实路径url
     * @param context       for ContentResolver
     * @param uri           Uri
     * @param selection     sql 条件
     * @param selectionArgs 条件参数
     * @return              真实路径url
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs){

        // Only MediaStore's DATA column is requested, whatever table the Uri points at.
        String columnName = MediaStore.Images.Media.DATA;
        String[] columns = {columnName};
        String path = null;
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null);
            // A null cursor or an empty result leaves path null, and only the first row is read.
            if(cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 查询失败时返回null
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if(cursor != null) cursor.close();
        }

        return path;
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
