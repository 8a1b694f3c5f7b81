/*
 * Full-screen photo pager over a list of image paths, with subclasses reacting through four load
 * callbacks. Each page is a PhotoView. With loadOriginal the file is decoded straight from its
 * path. Otherwise the path goes through ImageResizer at a 250dp square and ImageLoaderHelper loads
 * it, forwarding start, failure, completion and progress to the abstract methods. Each page view
 * is added to the container directly and doubles as its own page key.
 */
package com.demo.aibici.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.demo.aibici.common.image.ImageResizer;
import com.demo.aibici.myview.mypop.SavePhotoPopup;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览
 */
@SuppressWarnings("deprecation")
public abstract class LoveShareShowPhotoGroupAdapter extends PagerAdapter {

    /**
     * Read by getCount and, by position, in instantiatePhoto and the long-press handler; callers
     * fill it and must notify the pager of changes.
     */
    public List<String> imagePaths;

    private Context context;
    private Activity activity;
    private boolean loadOriginal;

    /**
     * Updated from the popup's show and dismiss callbacks, so a long press while the popup is open
     * opens no second one.
     */
    private boolean popupShown = false;

    private String currentPath;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiatePhoto(container, position);
    }


    public abstract void onLoadComplete();

    public abstract void onLoadStarted();

    public abstract void onLoadFailed();

    /**
     * Receives the loader's current and total counts unchanged.
     */
    public abstract void onLoadProgress(int current, int total);


    public LoveShareShowPhotoGroupAdapter(Context context, Activity activity, boolean loadOriginal) {
        this.context = context;
        this.activity = activity;
        this.loadOriginal = loadOriginal;
        imagePaths = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    public View instantiatePhoto(ViewGroup container, final int position) {

        PhotoView photoView = new PhotoView(this.context);

        if (loadOriginal) {
            // Decodes the full-size bitmap on the calling thread with no resizing, and none of the
            // load callbacks fire in this branch.
            Bitmap pathBitmap = BitmapFactory.decodeFile(imagePaths.get(position));
            photoView.setImageBitmap(pathBitmap);
        } else {
            ImageLoaderHelper.display(ImageResizer.resize(imagePaths.get(position)
                    , DeviceUtils.dpToPx(this.context, 250f)
                    , DeviceUtils.dpToPx(this.context, 250f)), photoView, ImageLoaderHelper.buildDefaultOptions(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            							  @Override
            							  public void onLoadingStarted(String imageUri, View view) {
            								  onLoadStarted();
            							  }

            							  // A cancelled load notifies none of the abstract
            							  // callbacks.
            							  @Override
            							  public void onLoadingCancelled(String imageUri, View view) {
            							  }

            							  @Override
            							  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            								  onLoadFailed();
            							  }

            							  @Override
            							  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            								  onLoadComplete();
            							  }
            						  }, new com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener() {
             										  @Override
            										  public void onProgressUpdate(String imageUri, View view, int current, int total) {
            											  onLoadProgress(current, total);
            										  }
            									  }, 2
                    );


            // Long-press and tap listeners are attached only in this resized branch, so
            // original-mode pages neither open the save popup nor close the activity on tap.
            setPhotoListeners(photoView, position);
        }

        photoView.setScaleType(null);
        container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    private void setPhotoListeners(PhotoView photoView, final int position) {
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                currentPath = imagePaths.get(position);
                // A path ending in neither .jpg nor .png gets .jpg appended, so "photos/a.webp"
                // becomes "photos/a.webp.jpg" while "photos/a.png" is kept. Only the value passed
                // to setImageUrl changes, not imagePaths.
                if (!currentPath.endsWith(".jpg") && !currentPath.endsWith(".png")) {
                    currentPath += ".jpg";
                }

                if (!popupShown) {
                    new SavePhotoPopup(context, activity, view) {

                        @Override
                        protected void onDismissStateChanged(boolean isShown) {
                            popupShown = isShown;
                        }

                        @Override
                        protected void onShowStateChanged(boolean isShown) {
                            popupShown = isShown;
                        }
                    }.show().setImageUrl(currentPath);
                }

                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });

        // 点击图片关闭页面
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiatePhoto returned, which is what isViewFromObject's
        // identity test expects.
        ViewGroup vp = container;
        View view = (View) object;
        vp.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }
}
