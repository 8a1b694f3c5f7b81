/*
 * Wraps the Universal Image Loader singleton with fixed display options and a family of display
 * overloads. Each overload wraps its view in an ImageViewAware and funnels into doDisplay.
 * doDisplay substitutes buildOptions(-1) when no options are given and passes the request, with
 * the optional loading and progress listeners, to the library. buildOptions also records its
 * resolved placeholder in the static loadingRes field, so that field reflects the most recent
 * call. clearCaches empties the library's memory and disk caches.
 */
package com.demo.aibici.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.demo.aibici.R;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;

public class ImageLoaderHelper {
    /**
     * Fetched when the class loads. Because the field is public and writable, doDisplay fetches it
     * again if it has been set to null.
     */
    public static com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private static int defaultLoadingRes = R.drawable.icon_loading;

    /**
     * A value of -1 selects icon_loading; any other value becomes the placeholder shown while
     * loading, for an empty URI and on failure. Both caches are enabled, and RGB_565 stores 2
     * bytes per pixel instead of the 4 of ARGB_8888.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions buildOptions(final int loadingRes) {
        ImageLoaderHelper.loadingRes = loadingRes != -1 ? loadingRes : defaultLoadingRes;
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(ImageLoaderHelper.loadingRes)
                .showImageForEmptyUri(ImageLoaderHelper.loadingRes)
                .showImageOnFail(ImageLoaderHelper.loadingRes)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
        return options.build();
    }

    /**
     * Uses the same caching, pixel config and scale type as buildOptions, but sets no placeholders
     * and leaves loadingRes unchanged.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions buildDefaultOptions() {
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
        return options.build();
    }

    /**
     * The options here come from buildOptions(-1), so the placeholder shown is the default loading
     * drawable.
     */
    public static void display(final String url, final SelectableRoundedImageView imageView, final int loadingRes) {
        doDisplay(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), buildOptions(-1), null, null, loadingRes);
    }

    public static void display(final String url, final ImageView imageView, final int loadingRes) {
        doDisplay(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), buildOptions(-1), null, null, loadingRes);
    }

    /**
     * Caller-supplied options are used as given; null options fall back to buildOptions(-1) inside
     * doDisplay.
     */
    public static void display(final String url, final ImageView imageView, final com.nostra13.universalimageloader.core.DisplayImageOptions options, final int loadingRes) {
        doDisplay(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, null, null, loadingRes);
    }

    public static void display(final String url, final SelectableRoundedImageView imageView, final com.nostra13.universalimageloader.core.DisplayImageOptions options, final int loadingRes) {
        doDisplay(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, null, null, loadingRes);
    }

    /**
     * Delegates to the six-argument ImageView overload with no progress listener.
     */
    public static void display(final String url,final ImageView imageView, final com.nostra13.universalimageloader.core.DisplayImageOptions options,
                               final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, final int loadingRes) {
        display(url, imageView, options, listener, null, loadingRes);
    }

    public static void display(final String url, final SelectableRoundedImageView imageView, final com.nostra13.universalimageloader.core.DisplayImageOptions options,
                               final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, final int loadingRes) {
        // The cast to ImageView and the typed null select the six-argument ImageView overload
        // instead of the SelectableRoundedImageView one.
        display(url, (ImageView) imageView, options, listener, (com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener) null, loadingRes);
    }

    public static void display(final String url,final ImageView imageView, final com.nostra13.universalimageloader.core.DisplayImageOptions options,
                               final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, final com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener, final int loadingRes) {
        doDisplay(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, listener, progressListener, loadingRes);
    }

    public static void display(final String url,final SelectableRoundedImageView imageView, final com.nostra13.universalimageloader.core.DisplayImageOptions options,
                               final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, final com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener, final int loadingRes) {
        doDisplay(url, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), options, listener, progressListener, loadingRes);
    }

    /**
     * Every display overload ends here; listener and progressListener may each be null.
     */
    private static void doDisplay(final String url,final com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, final com.nostra13.universalimageloader.core.DisplayImageOptions options,
                               final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, final com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener, final int loadingRes) {
        if (imageLoader == null)
            imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if (options == null) {
            imageLoader.displayImage(url, imageAware, buildOptions(-1), listener, progressListener);
        } else {
            imageLoader.displayImage(url, imageAware, options, listener, progressListener);
        }
    }

    /**
     * Clears the library's shared caches, so every image loaded through it, not only those shown
     * via this class, must be fetched again.
     */
    public static void clearCaches() {
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }

    /**
     * Starts at -1 and is overwritten on each buildOptions call with the resolved resource id.
     */
    private static int loadingRes = -1;
}
