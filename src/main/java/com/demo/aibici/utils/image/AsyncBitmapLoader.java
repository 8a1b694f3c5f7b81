/*
 * Keeps one shared loader that returns bitmaps from an in-memory LRU cache, or decodes them from
 * file paths on a background thread. On a cache hit, loadBitmap returns the bitmap directly and
 * the callback is not called. On a miss it returns null and queues a decode. The result is posted
 * through a Handler to the calling thread, where the callback runs, and any non-null result is
 * then cached under its path.
 */
package com.demo.aibici.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncBitmapLoader {

    private static AsyncBitmapLoader instance = new AsyncBitmapLoader();
    /**
     * A single worker thread, so queued decodes run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private LruCache<String, Bitmap> memoryCache;

    public static AsyncBitmapLoader getInstance() {
        return instance;
    }

    private AsyncBitmapLoader() {
        // The budget is in KiB, a quarter of the maximum heap: for example a 256 MiB heap gives
        // 262144 KiB / 4 = 65536 KiB. entrySize must report sizes in the same unit.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 4;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return entrySize(key, bitmap);
            }
            protected int entrySize(String key, Bitmap bitmap) {
                // Pixel memory in KiB: for example a 1000x800 ARGB_8888 bitmap has 4000 bytes per
                // row, so 4000 × 800 / 1024 = 3125.
                return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
            }
        };
    }

    public Bitmap loadBitmap(final String path, final LoadCallback loadCallback) {
        return loadBitmap(path, null, loadCallback);
    }

    public Bitmap loadBitmap(final String path, final Point size, final LoadCallback callback) {
        Bitmap bitmap = getCachedBitmap(path);
        // The no-argument Handler binds to the current thread's Looper, so this must be called on
        // a thread that has one, and the callback runs on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.onBitmapLoaded((Bitmap) msg.obj, path);
            }
        };
        if (bitmap == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A null size passes 0,0, which makes calculateInSampleSize return 1 and
                    // decodes at full resolution. If decoding fails, the callback receives null.
                    Bitmap bitmap = decodeSampledFile(path, size ==null? 0:size.x, size == null? 0 : size.y);
                    Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                    // Caching happens after the message is sent. Two misses for the same path
                    // before this runs both decode, and cacheBitmap keeps whichever is stored
                    // first.
                    cacheBitmap(path, bitmap);
                }
            });
        }
        return bitmap;
    }

    private void cacheBitmap(String key, Bitmap bitmap) {
        Bitmap saveBitmap = getCachedBitmap(key);
        if (saveBitmap == null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    private Bitmap getCachedBitmap(String key) {
        return memoryCache.get(key);
    }

    private Bitmap decodeSampledFile(String path, int requestWidth, int requestHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int requestWidth, int requestHeight) {
        if (requestWidth == 0 || requestHeight == 0) {
            return 1;
        }
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // Only downscales when a side exceeds the request, using the smaller rounded ratio. For
        // example 4000x3000 against 1000x1000 gives ratios 4 and 3, so 3.
        if (width > requestWidth || height > requestHeight) {
            int widthRatio = Math.round((float) width / requestWidth);
            int heightRatio = Math.round((float) height / requestHeight);
            sampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return sampleSize;
    }

    public interface LoadCallback {
        void onBitmapLoaded(Bitmap bitmap, String path);
    }

}
