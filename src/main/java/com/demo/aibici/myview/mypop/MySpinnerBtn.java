/*
 * Button that opens a drop-down PopupWindow beneath itself, acting like a spinner whose list
 * layout is given as a resource id. setup stores the layout id and the ViewInitializer before
 * creating the inner MySpinnerPopup, which reads both from the outer button while it inflates, so
 * that order must hold. Buttons inflated from XML get only the click listener, and their popup
 * stays null until setup is called. On click, the measured content width is used to centre the
 * list horizontally under the button.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.demo.aibici.R;

/**
 * Explanation: 模拟Spinner
 */
public class MySpinnerBtn extends AppCompatButton {

    private Context context;
    /**
     * Set only by the programmatic constructor; the XML constructors leave it null.
     */
    private Activity activity;
    private int resId;

    private MySpinnerPopup popup;

    private ViewInitializer initializer;

    public MySpinnerBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MySpinnerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySpinnerBtn(Context context, Activity activity, boolean isItem, int resId, ViewInitializer initializer) {
        super(context);
        this.activity = activity;
        init(context);
        // init runs first so that context is set, because setup builds the popup from it.
        setup(resId, isItem, initializer);
    }

    private void init(Context context) {
        this.context = context;
        setOnClickListener(new DropDownClickListener());
    }

    public PopupWindow getPopupWindow() {
        return popup;
    }

    public void setPopupWindow(MySpinnerPopup popup) {
        this.popup = popup;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Needs a prior setup call, since popup is created there.
     */
    public void dismiss() {
        popup.dismiss();
    }

    public void setup(int dropDownResId, boolean isItem, ViewInitializer initializer) {
        this.initializer = initializer;
        this.resId = dropDownResId;
        // Created after resId and initializer are assigned, because the MySpinnerPopup constructor
        // inflates resId and runs the initializer.
        popup = new MySpinnerPopup(context);
        popup.setBackgroundDrawable(null); // 取消PopupWindow背景(若控件背景和PopupWindow一致)
    }

    class DropDownClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignores clicks before setup and clicks while the list is already open.
            if(popup!= null && !popup.isShowing()) {
                popup.setAnimationStyle(R.style.animation_dropdown);
                // 下拉框相对按钮水平居中
                int offsetX = (MySpinnerBtn.this.getWidth() - popup.getContentWidth() - 7) / 2;
                popup.showAsDropDown(MySpinnerBtn.this, offsetX, - 5);
            }
        }
    }

    public interface ViewInitializer {
        void initialize(View v);
    }

    /**
     * Explanation: 下拉内容的PopupWindow
     */
    public class MySpinnerPopup extends PopupWindow {

        private Context context;
        private int contentWidth;
        private int contentHeight;

        public MySpinnerPopup(Context context) {
            super(context);
            this.context = context;
            inflateContent();
        }

        private void inflateContent() {
            // resId is the outer button's field, read once when this popup is constructed.
            View content = LayoutInflater.from(context).inflate(resId, null);
            measureView(content);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(content);
            setFocusable(true);
            if (initializer != null) {
                // Runs once per popup, after the content is attached, so the initializer can find
                // and wire the list's views.
                initializer.initialize(content);
            }
        }

        private void measureView(View v) {
            // UNSPECIFIED in both directions yields the content's natural size, independent of any
            // parent, before the window has ever shown.
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentWidth   = v.getMeasuredWidth();
            contentHeight  = v.getMeasuredHeight();
        }

        public int getContentWidth() {
            return contentWidth;
        }

        public void setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
        }

        public int getContentHeight() {
            return contentHeight;
        }

        public void setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
        }
    }
}
