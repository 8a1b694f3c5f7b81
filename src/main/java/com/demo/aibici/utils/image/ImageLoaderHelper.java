package com.demo.aibici.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.demo.aibici.R;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;

/**
 * Static entry points that send every display overload to one doDisplay call, so all image
 * requests share the imageLoader field and the loadingRes field.
 */
public class ImageLoaderHelper {
    public static com.e.a.b.d_2 imageLoader = com.e.a.b.d_2.a();
    private static int defaultLoadingRes = R.drawable.icon_loading;

    public static com.e.a.b.c_2 buildOptions(final int loadingRes) {
        // -1 means "use defaultLoadingRes". The resolved id is kept in the shared static
        // loadingRes, so the latest call wins, and it is passed to all three builder calls below.
        ImageLoaderHelper.loadingRes = loadingRes != -1 ? loadingRes : defaultLoadingRes;
        com.e.a.b.c_2.a_2 options = new com.e.a.b.c_2.a_2()
                .b(ImageLoaderHelper.loadingRes)
                .c(ImageLoaderHelper.loadingRes)
                .d(ImageLoaderHelper.loadingRes)
                .b(true).d(true)
                .a(com.e.a.b.a.d_2.EXACTLY)
                .a(Bitmap.Config.RGB_565);
        return options.d();
    }

    public static com.e.a.b.c_2 buildDefaultOptions() {
        com.e.a.b.c_2.a_2 options = new com.e.a.b.c_2.a_2()
                .b(true).d(true)
                .a(Bitmap.Config.RGB_565)
                .a(com.e.a.b.a.d_2.EXACTLY);
        return options.d();
    }

    public static void display(final String url, final SelectableRoundedImageView imageView, final int loadingRes) {
        doDisplay(url, new com.e.a.b.e.b_2(imageView), buildOptions(-1), null, null, loadingRes);
    }

    public static void display(final String url, final ImageView imageView, final int loadingRes) {
        doDisplay(url, new com.e.a.b.e.b_2(imageView), buildOptions(-1), null, null, loadingRes);
    }

    public static void display(final String url, final ImageView imageView, final com.e.a.b.c_2 options, final int loadingRes) {
        doDisplay(url, new com.e.a.b.e.b_2(imageView), options, null, null, loadingRes);
    }

    public static void display(final String url, final SelectableRoundedImageView imageView, final com.e.a.b.c_2 options, final int loadingRes) {
        doDisplay(url, new com.e.a.b.e.b_2(imageView), options, null, null, loadingRes);
    }

    public static void display(final String url,final ImageView imageView, final com.e.a.b.c_2 options,
                               final com.e.a.b.f.a_2 listener, final int loadingRes) {
        display(url, imageView, options, listener, null, loadingRes);
    }

    public static void display(final String url, final SelectableRoundedImageView imageView, final com.e.a.b.c_2 options,
                               final com.e.a.b.f.a_2 listener, final int loadingRes) {
        // The casts pick the six-argument ImageView overload. Without them, the
        // SelectableRoundedImageView overload would be chosen, which ends in the same doDisplay
        // call.
        display(url, (ImageView) imageView, options, listener, (com.e.a.b.f.b_2) null, loadingRes);
    }

    public static void display(final String url,final ImageView imageView, final com.e.a.b.c_2 options,
                               final com.e.a.b.f.a_2 listener, final com.e.a.b.f.b_2 progressListener, final int loadingRes) {
        doDisplay(url, new com.e.a.b.e.b_2(imageView), options, listener, progressListener, loadingRes);
    }

    public static void display(final String url,final SelectableRoundedImageView imageView, final com.e.a.b.c_2 options,
                               final com.e.a.b.f.a_2 listener, final com.e.a.b.f.b_2 progressListener, final int loadingRes) {
        doDisplay(url, new com.e.a.b.e.b_2(imageView), options, listener, progressListener, loadingRes);
    }

    private static void doDisplay(final String url,final com.e.a.b.e.a_2 imageAware, final com.e.a.b.c_2 options,
                               final com.e.a.b.f.a_2 listener, final com.e.a.b.f.b_2 progressListener, final int loadingRes) {
        // The field is public and writable, so it is fetched again if it was set to null.
        if (imageLoader == null)
            imageLoader = com.e.a.b.d_2.a();

        // Null options fall back to buildOptions(-1), which also resets loadingRes to the default.
        if (options == null) {
            imageLoader.a(url, imageAware, buildOptions(-1), listener, progressListener);
        } else {
            imageLoader.a(url, imageAware, options, listener, progressListener);
        }
    }

    public static void clearCaches() {
        imageLoader.d();
        imageLoader.h();
    }

    /**
     * Holds the id resolved by the most recent buildOptions call; it stays -1 until the first one.
     */
    private static int loadingRes = -1;
}
