/*
 * Shows a popup at the bottom of the screen that lists RedMoneyItem entries and passes the tapped
 * entry to a subclass. show builds the views and a new PopupWindow, fills the list adapter and
 * displays the window, then installs a dismiss listener. initViews must run first, because the
 * dismiss listener can only be set once the window exists. A tap calls onItemSelected and then
 * dismisses; the dismiss listener clears the window and adapter references before calling
 * onDismissed.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.RedMoneyAdapter;
import com.demo.aibici.model.RedMoneyItem;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;

/**
 * 描述：红包金额选择弹窗
 */
public abstract class RedMoneyPopup extends OverlayPopup {

    private TextView titleText = null;
    private ListView listView = null;

    private RedMoneyAdapter adapter = null;

    public RedMoneyPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Returns this so the caller can keep the instance. Calling it again builds a fresh view tree
     * and PopupWindow instead of reusing the previous ones.
     */
    public RedMoneyPopup show(String title, ArrayList<RedMoneyItem> redMoneyItems) {
        initViews();
        bindList(title, redMoneyItems);
        setDismissListener();
        showPopuWindow(true);
        return this;
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        popContentView = inflater.inflate(R.layout.pop_select_red, null);
        titleText = (TextView) popContentView.findViewById(R.id.pop_select_red_title);
        listView = (ListView) popContentView.findViewById(R.id.pop_select_red_list);
        popupWindow = new PopupWindow(popContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void bindList(String title, ArrayList<RedMoneyItem> items) {
        // A blank title hides the title view completely instead of leaving an empty line.
        if (!StringUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // onItemSelected runs before dismiss, so the subclass receives the item before the dismiss
        // listener nulls the adapter and calls onDismissed.
        adapter = new RedMoneyAdapter(context) {
            @Override
            protected void onItemClick(RedMoneyItem item) {
                onItemSelected(item);
                popupWindow.dismiss();
            }
        };
        // items must be non-null, since ArrayList.addAll throws on a null collection. An empty
        // list still opens the popup, with no rows.
        adapter.redMoneyList.clear();
        adapter.redMoneyList.addAll(items);
        listView.setAdapter(adapter);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void setDismissListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popupWindow = null;
                adapter = null;
                onDismissed();
            }
        });
    }

    protected abstract void onItemSelected(RedMoneyItem redItem);

}
