// Stand-in for the dropdown menu library's CustomViewConfig (fj.dropdownmenu.lib.custom), not served here: the
// builder of a DropdownColumnView's content (its layout, its button, the listener told when the content view
// is made); build() makes it.
package fj.dropdownmenu.lib.custom;

import android.view.View;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class CustomViewConfig {

    public interface OnViewCreatedListener {
        void onViewCreated(View view);
    }

    private final DropdownColumnView column;
    private final OnViewCreatedListener listener;
    private int layoutId;
    private DropdownButton button;

    public CustomViewConfig(DropdownColumnView column, OnViewCreatedListener listener) {
        this.column = column;
        this.listener = listener;
    }

    public CustomViewConfig setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CustomViewConfig setDropdownButton(DropdownButton button) {
        this.button = button;
        return this;
    }

    public void build() {
        column.setContent(layoutId, button, listener);
    }
}
