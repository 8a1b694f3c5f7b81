/*
 * Six-cell code entry view that keeps the typed characters in a StringBuilder and draws them
 * itself. Characters arrive one at a time through input and leave through delete, each of which
 * redraws and then notifies the listener. setCode replaces the whole content without notifying.
 * onDraw paints an outer border with five dividers and, for each entered character, either the
 * character or a filled dot depending on showType.
 */
package com.demo.aibici.myview.mypaypwdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码输入框：6个格子，由KeyboardView输入数字。
 * 显示方式（setShowType）：1 显示数字，2 全部显示为圆点，3 最后一位显示数字、其余为圆点
 */
public class CodeView extends View {

    /**
     * 输入回调：每次输入或删除时回调变化方法，输满6位时回调完成方法；按需实现
     */
    public interface CodeViewListener {
        /**
         * The three change methods receive the same string on every change, and the three complete
         * methods receive the same string once it reaches six characters.
         */
        default void onCodeChanged(String code) {
        }

        default void onCodeComplete(String code) {
        }

        default void onPasswordChanged(String password) {
        }

        default void onPasswordComplete(String password) {
        }

        default void onInputChange(String s) {
        }

        default void onInputComplete(String s) {
        }
    }

    private static final int SHOW_TYPE_TEXT = 1;
    private static final int SHOW_TYPE_PASSWORD = 2;
    private static final int SHOW_TYPE_LAST_TEXT = 3;

    private static final int LENGTH = 6;

    private final StringBuilder code = new StringBuilder();
    /**
     * Starts in dot mode.
     */
    private int showType = SHOW_TYPE_PASSWORD;
    private CodeViewListener listener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(CodeViewListener listener) {
        this.listener = listener;
    }

    public void setShowType(int showType) {
        // Values other than 1 and 3 draw every entered character as a dot.
        this.showType = showType;
        invalidate();
    }

    /**
     * 设置内容（只保留前6位数字），setCode("")清空
     */
    public void setCode(String newCode) {
        code.setLength(0);
        if (newCode != null) {
            // Non-digits are skipped rather than counted, so "12a345678" keeps "123456".
            for (int i = 0; i < newCode.length() && code.length() < LENGTH; i++) {
                char c = newCode.charAt(i);
                if (c >= '0' && c <= '9') {
                    code.append(c);
                }
            }
        }
        invalidate();
    }

    /**
     * 输入一位数字，输满后不再接收
     */
    public void input(String number) {
        // Accepts any single-character string; nothing happens once six are held, or for null or
        // longer input.
        if (code.length() >= LENGTH || number == null || number.length() != 1) {
            return;
        }
        code.append(number);
        invalidate();
        notifyChanged();
    }

    /**
     * 删除最后一位
     */
    public void delete() {
        if (code.length() == 0) {
            return;
        }
        code.deleteCharAt(code.length() - 1);
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener == null) {
            return;
        }
        String current = code.toString();
        listener.onCodeChanged(current);
        listener.onPasswordChanged(current);
        listener.onInputChange(current);
        // Only input can bring the length to six, so completion fires from the input that fills
        // the last cell.
        if (current.length() == LENGTH) {
            listener.onCodeComplete(current);
            listener.onPasswordComplete(current);
            listener.onInputComplete(current);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each cell is a square one sixth of the width unless the height is exact: a 600 px wide
        // view becomes 100 px tall.
        int cell = width / LENGTH;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : cell;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2;
        // The stroke width is taken off so the outer border fits inside the view; with density 2
        // and width 600, half is 1 and each cell is (600 - 2) / 6 ≈ 99.67 px.
        float cellWidth = (getWidth() - borderPaint.getStrokeWidth()) / (float) LENGTH;
        float height = getHeight();
        rect.set(half, half, getWidth() - half, height - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            float x = half + cellWidth * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this puts the midpoint between ascent and descent at the vertical
        // centre of the view.
        float baseline = height / 2 - (fm.ascent + fm.descent) / 2;
        // Each dot's diameter is a quarter of the smaller cell side.
        float dotRadius = Math.min(cellWidth, height) / 8;
        for (int i = 0; i < code.length(); i++) {
            float cx = half + cellWidth * i + cellWidth / 2;
            boolean plain = showType == SHOW_TYPE_TEXT
                    || (showType == SHOW_TYPE_LAST_TEXT && i == code.length() - 1);
            if (plain) {
                canvas.drawText(String.valueOf(code.charAt(i)), cx, baseline, textPaint);
            } else {
                canvas.drawCircle(cx, height / 2, dotRadius, textPaint);
            }
        }
    }
}
