// Stand-in for the dropdown menu library's DropdownColumnView (fj.dropdownmenu.lib.view), not served here: the
// panel that drops down under a DropdownButton. Its content is inflated from the layout given to its builder
// (setViewCreatedListener), handed to the caller's created-listener, and shown or hidden by a tap on the
// button. The hide-or-show listener (ViewHideorShowListener) hears SHOWN (2) or HIDDEN (1).
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import fj.dropdownmenu.lib.custom.CustomViewConfig;
import fj.dropdownmenu.lib.utils.DropdownUtils;

public class DropdownColumnView extends FrameLayout {
    public static final int HIDDEN = 1;
    public static final int SHOWN = 2;

    public interface ViewHideorShowListener {
        void onViewHideOrShow(int state);
    }

    private ViewHideorShowListener hideOrShowListener;
    private DropdownButton button;

    public DropdownColumnView(Context context) {
        this(context, null);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setViewHideorShowListener(ViewHideorShowListener listener) {
        this.hideOrShowListener = listener;
    }

    public CustomViewConfig setViewCreatedListener(CustomViewConfig.OnViewCreatedListener listener) {
        return new CustomViewConfig(this, listener);
    }

    // Called by the builders: makes the content and ties the button to this panel.
    public void setContent(int layoutId, DropdownButton dropdownButton, CustomViewConfig.OnViewCreatedListener listener) {
        removeAllViews();
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(content);
        listener.onViewCreated(content);
        this.button = dropdownButton;
        DropdownUtils.add(this);
        dropdownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == VISIBLE) {
                    DropdownUtils.hide();
                } else {
                    DropdownUtils.show(DropdownColumnView.this);
                }
            }
        });
    }

    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        if (button != null) {
            button.setSelected(true);
        }
        if (hideOrShowListener != null) {
            hideOrShowListener.onViewHideOrShow(SHOWN);
        }
    }

    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (button != null) {
            button.setSelected(false);
        }
        if (hideOrShowListener != null) {
            hideOrShowListener.onViewHideOrShow(HIDDEN);
        }
    }
}
