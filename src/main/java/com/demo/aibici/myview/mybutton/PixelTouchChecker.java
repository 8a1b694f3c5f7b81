/*
 * Answers the button's hit test by mapping the touch point from view size to bitmap size and
 * accepting it only where that pixel's alpha is above zero.
 */
package com.demo.aibici.myview.mybutton;

import android.graphics.Bitmap;

public class PixelTouchChecker implements IrregularButton.TouchChecker {

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    @Override
    public boolean hitTest(int x, int y, int bitmapWidth, int bitmapHeight) {
        // With no bitmap set, pixel stays 0, so alpha is 0 and every touch is rejected.
        int pixel = 0;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // For example, x 150 in a 200-wide view over a 100-wide bitmap reads bitmap column 75.
            x = x * width / bitmapWidth;
            y = y * height / bitmapHeight;
            pixel = bitmap.getPixel(x, y);
        }
        int ex = (pixel >> 24) & 0xFF;
        return ex > 0;
    }
}
