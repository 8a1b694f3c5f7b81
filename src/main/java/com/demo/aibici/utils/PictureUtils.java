package com.demo.aibici.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.demo.aibici.utils.image.ImageLoader;

/** Picture helpers; PictureUtils.PictureLoader loads a picture address into a view (utils.image.ImageLoader). */
public class PictureUtils {

    public static class PictureLoader {

        private static final PictureLoader instance = new PictureLoader();

        public static PictureLoader getInstance() {
            return instance;
        }

        /** Loads the picture, with the error picture when it can't be had. */
        public void load(Activity activity, String url, ImageView imageView) {
            // true asks ImageLoader for the error picture.
            ImageLoader.loadImage(activity, url, imageView, true);
        }
    }
}
