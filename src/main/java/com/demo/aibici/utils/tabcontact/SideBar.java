/*
 * Draws the 27 labels in equal cells down the height inside the padding and turns a touch's Y
 * position into a cell index. The listener fires only when the index changes during a press, and
 * lifting or cancelling the touch clears the highlight.
 */
package com.demo.aibici.utils.tabcontact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条：A-Z和#，按下或滑过某个字母时回调OnStrSelectListener
 */
public class SideBar extends View {

    /**
     * 选中字母的回调
     */
    public interface OnStrSelectListener {
        void onStrSelect(int position, String selectStr);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnStrSelectListener listener;
    /**
     * -1 means no letter is highlighted; a letter is highlighted only while a press is in
     * progress.
     */
    private int selectedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 is scaled by scaledDensity, so the text follows the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(OnStrSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: height 540 with no padding gives 540 / 27 = 20 px per cell, so "C" (i = 2) is
        // centred at y = 50.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#CCAA6A") : Color.parseColor("#666666"));
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // The ascent is negative and the descent positive, so subtracting half their sum puts
            // the text's visual middle on centerY.
            canvas.drawText(LETTERS[i], getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Example: cell 20, top padding 10, y 75 gives 65 / 20 = 3.25, cast to 3, which is "D". A
        // touch up to one cell above the top still casts to 0, "A".
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Indices outside 0 to 26 are ignored, and an unchanged index fires nothing, so
                // sliding within one letter reports it only once.
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onStrSelect(index, LETTERS[index]);
                    }
                }
                // Returning true on the down event keeps the later move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
