/*
 * Draws five stars in a row and turns touches on them into a rating from 1 to 5. The constructor
 * converts 24 dp and 8 dp into a pixel star size and gap. onMeasure, onDraw and onTouchEvent all
 * use those two numbers, so the touch areas line up with the drawn stars. onDraw fills the first
 * rating stars with one color and the rest with another. setRating, and any touch that changes the
 * rating, redraw the view and notify the listener.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评价用的星级控件：5颗星，点击或滑动选择1到5星，选择后回调OnRatingListener
 */
public class RatingBarView extends View {

    /**
     * 星级变化回调
     */
    public interface OnRatingListener {
        /**
         * Both call sites pass this view as ratingBar.
         */
        void onRating(Object ratingBar, int value);
    }

    private static final int STAR_COUNT = 5;

    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starSpacing;
    /**
     * Starts at 0, so no star is filled, although a touch never produces 0.
     */
    private int rating = 0;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Truncated to whole pixels: at density 1.5 the star is 36 px and the gap is 12 px.
        starSize = (int) (24 * density);
        starSpacing = (int) (8 * density);
        starPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    /**
     * 显示value颗星，并像点击一样回调OnRatingListener
     */
    public void setRating(int value) {
        // The value is used as given and the listener fires even if the rating is unchanged.
        // onDraw fills the stars whose index is below the value, so 7 fills all five and 0 or less
        // fills none.
        rating = value;
        invalidate();
        if (onRatingListener != null) {
            onRatingListener.onRating(this, rating);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars, four gaps and the horizontal padding. At density 2 this is 5*48 + 4*16 = 304
        // px plus padding. resolveSize lets the parent's spec cap or override it.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star sits one step of starSize + starSpacing to the right of the one before,
            // the same step onTouchEvent divides by.
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            starPaint.setColor(i < rating ? Color.parseColor("#CCAA6A") : Color.parseColor("#DDDDDD"));
            buildStar(left + starSize / 2f, getPaddingTop() + starSize / 2f, starSize / 2f);
            canvas.drawPath(starPath, starPaint);
        }
    }

    // 五角星：外圆半径r，内圆半径约0.4r
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        float inner = r * 0.4f;
        // Ten vertices 36 degrees apart, starting straight up at -90 degrees. Even vertices lie on
        // the outer radius and odd ones on the inner radius, which gives the five points.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Because DOWN, MOVE and UP are all handled, dragging along the row updates the rating
        // live. Returning true keeps the rest of the gesture coming to this view.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // At density 2 the step is 64 px, so x = 150 gives 150/64 = 2 after truncation, plus
            // 1, which is 3 stars. A touch in a gap counts toward the star on its left.
            int value = (int) (x / (starSize + starSpacing)) + 1;
            value = Math.max(1, Math.min(STAR_COUNT, value));
            // A drag that stays over the same star causes no redraw and no callback.
            if (value != rating) {
                rating = value;
                invalidate();
                if (onRatingListener != null) {
                    onRatingListener.onRating(this, rating);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
