/*
 * Wraps Glide to load images into ImageViews with disk caching of every form and the memory cache
 * left on. Each overload first checks that its host is usable (not null, activity not finishing,
 * fragment attached) and then builds one request. When loadErrorPic is true, a shared placeholder
 * drawable and a shared error drawable are added. Variants add center crop, rounded corners or a
 * circle, or resize the view to a given width while keeping the image's aspect ratio. preloadImage
 * can fetch into the cache without a view.
 */
package com.demo.aibici.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.demo.aibici.R;
import com.demo.aibici.myview.imageview.CircleTransformation;
import com.demo.aibici.myview.imageview.RoundedCornersTransformation;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.math.BigDecimal;

public class ImageLoader {

    private final static String TAG="IvLoad";

    /**
     * Skipped when the activity is null or finishing, so no load starts for an activity that is
     * closing.
     */
    public static void loadImage(Activity activity, Object resIdObj, ImageView iv, boolean loadErrorPic) {
        if (activity != null && !activity.isFinishing()) {
            if (loadErrorPic) {
                // skipMemoryCache(false) keeps the memory cache in use, and DiskCacheStrategy.ALL
                // stores both the source data and the transformed result on disk.
                Glide.with(activity).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).centerCrop().into(iv);
            } else {
                Glide.with(activity).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(iv);
            }
        }
    }

    /**
     * No size or crop is applied here. The caller supplies the placeholder and error resources,
     * and the view's scale type decides the fit.
     */
    public static void loadImageWithSize(Activity activity, Object resIdObj, ImageView iv, int preRes, int errRes) {
        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(resIdObj).skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(preRes).error(errRes).
                    into(iv);
        }
    }

    /**
     * A plain Context argument selects this overload, which checks only for null. An Activity or
     * FragmentActivity argument selects the more specific overloads.
     */
    public static void loadImage(Context context, Object resIdObj, ImageView iv, boolean loadErrorPic) {
        if (context != null) {
            if (loadErrorPic) {
                Glide.with(context).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        centerCrop().placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).into(iv);
            } else {
                Glide.with(context).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(iv);
            }
        }
    }
    /**
     * Unlike the Activity overload there is no centerCrop, so the ImageView's own scale type
     * applies.
     */
    public static void loadImage(FragmentActivity activity, Object resIdObj, ImageView iv, boolean loadErrorPic) {
        if (activity != null && !activity.isFinishing()) {
            if (loadErrorPic) {
                Glide.with(activity).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).into(iv);
            } else {
                Glide.with(activity).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            }
        }
    }

    public static void loadImage(Fragment fragment, Object resIdObj, ImageView iv, boolean loadErrorPic) {
        // getActivity() is null before the fragment is attached and after it is detached, so no
        // load starts then. Glide ties the request to the fragment's lifecycle.
        if (fragment != null && fragment.getActivity()!=null) {
            if (loadErrorPic) {
                Glide.with(fragment).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).into(iv);
            } else {
                Glide.with(fragment).load(resIdObj).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            }
        }
    }

    /**
     * r is passed to the corner transformation. The image is center-cropped before the corners are rounded.
     */
    public static void loadRoundedImage(Context context, Object resIdObj, ImageView iv, boolean loadErrorPic, int r) {
        if (context != null) {
            if (loadErrorPic) {
                // Both branches apply the same two transformations in the same order. Only the
                // placeholder and error drawables differ.
                Glide.with(context).load(resIdObj).transform(new CenterCrop(context), new RoundedCornersTransformation(context, r))
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).into(iv);
            } else {
                Glide.with(context).load(resIdObj).transform(new CenterCrop(context), new RoundedCornersTransformation(context, r))
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            }
        }
    }

    /**
     * 加载圆形图片
     * @param context
     * @param resIdObj
     * @param iv
     * @param loadErrorPic
     */
    public static void loadCircleImage(Context context, Object resIdObj, ImageView iv, boolean loadErrorPic) {
        if (context != null) {
            if (loadErrorPic) {
                // Only CircleTransformation is applied, with no separate center crop step as in
                // the rounded variant.
                Glide.with(context).load(resIdObj).transform(new CircleTransformation(context))
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).into(iv);
            } else {
                Glide.with(context).load(resIdObj).transform(new CircleTransformation(context))
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            }
        }
    }

    /**
     * Loads the image as a Bitmap into a SimpleTarget instead of the view, so Glide neither sizes
     * nor fills the view. The callback sets the view's width to screenWidth and its height so the
     * image keeps its aspect ratio, then shows the bitmap.
     */
    public static void loadScaledImage(Context context, final Object resIdObj, final ImageView iv, boolean loadErrorPic, final int screenWidth) {
        if (context != null) {
            if (loadErrorPic) {
                Glide.with(context).load(resIdObj).asBitmap().
                        skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).
                        into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bwidth = bitmap.getWidth();
                        int bheight = bitmap.getHeight();

                        LogUtils.log(TAG,"获取图片的真实宽高："+bwidth+":"+bheight);
                        //获取图片的宽高比例
                        double ratio = DecimalMath.divide(new BigDecimal(bwidth), new BigDecimal(bheight));
                        LogUtils.log(TAG,"获取图片的宽高比例："+ratio);

                        //获取到最终的宽高
                        int scaledHeight = (int) DecimalMath.divide(new BigDecimal(screenWidth), new BigDecimal(ratio), 1);
                        final ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = scaledHeight;
                        // The existing params object is changed and then set back so the view
                        // requests a new layout.
                        iv.setLayoutParams(layoutParams);
                        LogUtils.log(TAG,"最终iv控件的宽高是："+layoutParams.width+":"+layoutParams.height);

                        LogUtils.log(TAG,"获取到的bitmap图片对象："+bitmap.toString());
                        // This constructor takes no Resources, so the drawable uses the default
                        // density rather than the screen's.
                        iv.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                });
            } else {
                // Same resizing callback as above, but without placeholder or error drawables.
                Glide.with(context).load(resIdObj).asBitmap().
                        skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bwidth = bitmap.getWidth();
                        int bheight = bitmap.getHeight();

                        LogUtils.log(TAG,"获取图片的真实宽高："+bwidth+":"+bheight);
                        //获取图片的宽高比例
                        double ratio = DecimalMath.divide(new BigDecimal(bwidth), new BigDecimal(bheight));
                        LogUtils.log(TAG,"获取图片的宽高比例："+ratio);

                        //获取到最终的宽高
                        int scaledHeight = (int) DecimalMath.divide(new BigDecimal(screenWidth), new BigDecimal(ratio), 1);
                        final ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = scaledHeight;
                        iv.setLayoutParams(layoutParams);
                        LogUtils.log(TAG,"最终iv控件的宽高是："+layoutParams.width+":"+layoutParams.height);

                        LogUtils.log(TAG,"获取到的bitmap图片对象："+bitmap.toString());
                        iv.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                });
            }
        }
    }

    /**
     * 缓存图片信息
     * @param context
     * @param resIdObj
     * @param iv
     * @param loadErrorPic
     * @param preload
     */
    public static void preloadImage(Context context, Object resIdObj, ImageView iv, boolean loadErrorPic,boolean preload) {
        // With preload true, iv and loadErrorPic are ignored and the image is only fetched into
        // the cache without being shown. Otherwise it loads into iv like loadImage, but without
        // center crop.
        if (context != null) {
            if (preload){
                Glide.with(context).load(resIdObj).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            }else {
                if (loadErrorPic) {
                    Glide.with(context).load(resIdObj).diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).into(iv);
                } else {
                    Glide.with(context).load(resIdObj).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
            }
        }
    }

    /**
     * Same as the Context version, but checks that the activity is not finishing and center-crops
     * when displaying into iv.
     */
    public static void preloadImage(Activity activity, Object resIdObj, ImageView iv, boolean loadErrorPic,boolean preload) {
        if (activity != null && !activity.isFinishing()) {
            if (preload){
                Glide.with(activity).load(resIdObj).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            }else{
                if (loadErrorPic) {
                    Glide.with(activity).load(resIdObj).diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.icon_server_unevaluate).error(R.drawable.icon_chat_image_fail).
                            centerCrop().into(iv);
                } else {
                    Glide.with(activity).load(resIdObj).diskCacheStrategy(DiskCacheStrategy.ALL).
                            centerCrop().into(iv);
                }
            }
        }
    }
}
