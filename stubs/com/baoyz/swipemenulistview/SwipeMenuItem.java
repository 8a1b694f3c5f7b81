// Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview), not served here: how one menu
// button looks (background, width, title, its size and colour). The app sets them by their plain names and by
// the short ones b(drawable), g(width), a(title), b(size), c(colour).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void b(Drawable background) {
        setBackground(background);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void g(int width) {
        setWidth(width);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void a(String title) {
        setTitle(title);
    }

    // In sp.
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void b(int titleSize) {
        setTitleSize(titleSize);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void c(int titleColor) {
        setTitleColor(titleColor);
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
