/*
 * A button that can hand the decision on whether a press lands on it to a pluggable checker, so a
 * non-rectangular shape can ignore presses on its empty parts. With no checker set, it behaves
 * like a plain button. With a checker, a press-down the checker rejects is refused, and the rest
 * of that gesture does not reach the button.
 */
package com.demo.aibici.myview.mybutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IrregularButton extends AppCompatButton {


    private TouchChecker touchChecker;

    public IrregularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IrregularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IrregularButton(Context context) {
        super(context);
        init();
    }

    private void init(){
    }

    public void setTouchChecker(TouchChecker checker){
        this.touchChecker = checker;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested, because returning false on the down event keeps the later
        // move and up events of that gesture away from this view.
        if (touchChecker != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if(touchChecker.hitTest((int)event.getX(), (int)event.getY(), getWidth(), getHeight()))
                return super.onTouchEvent(event);
            else
                return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public interface TouchChecker{
        boolean hitTest(int x, int y, int bitmapWidth, int bitmapHeight);
    }
}
