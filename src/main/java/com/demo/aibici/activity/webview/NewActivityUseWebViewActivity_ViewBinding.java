/*
 * Butter Knife binder for NewActivityUseWebViewActivity: the constructor looks up required views
 * by id, casts them into the activity's fields, and attaches debounced click listeners that
 * forward to target.onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners, and may run only once per binder.
 */
package com.demo.aibici.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewActivityUseWebViewActivity_ViewBinding implements Unbinder {
    private com.demo.aibici.activity.webview.NewActivityUseWebViewActivity target;
    /**
     * Both click sources are kept in fields so unbind can remove their listeners after the target
     * is cleared.
     */
    private View redPocketView;
    private View noReadMessageBtnView;

    @UiThread
    public NewActivityUseWebViewActivity_ViewBinding(com.demo.aibici.activity.webview.NewActivityUseWebViewActivity target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewActivityUseWebViewActivity_ViewBinding(final com.demo.aibici.activity.webview.NewActivityUseWebViewActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, and the quoted field name appears in
        // the error text.
        target.wbView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wbView'", MyWebView.class);
        target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'mTvRightText'", TextView.class);
        target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'mTvTitleText'", TextView.class);
        target.mTvRightBtn = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'mTvRightBtn'", Button.class);
        target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
        target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
        target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
        target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
        target.titleFramlay = Utils.findRequiredViewAsType(source, R.id.title_fram_lay, "field 'titleFramlay'", FrameLayout.class);
        // The red-pocket view is both stored in a field and given a click handler, so it is looked
        // up once and then cast.
        redPocketView = Utils.findRequiredView(source, R.id.get_red_pocket_lay, "field 'getredpocketlay' and method 'onViewClicked'");
        target.getredpocketlay = Utils.castView(redPocketView, R.id.get_red_pocket_lay, "field 'getredpocketlay'", ImageView.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched.
        redPocketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.callliaotianlay = Utils.findRequiredViewAsType(source, R.id.call_liaotian_lay, "field 'callliaotianlay'", FrameLayout.class);
        target.noreadmsg = Utils.findRequiredViewAsType(source, R.id.no_read_message, "field 'noreadmsg'", TextView.class);
        target.contentliall = Utils.findRequiredViewAsType(source, R.id.content_li, "field 'contentliall'", LinearLayout.class);
        // This button gets only a click handler, with no field in the activity.
        noReadMessageBtnView = Utils.findRequiredView(source, R.id.no_read_message_btn, "method 'onViewClicked'");
        noReadMessageBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.demo.aibici.activity.webview.NewActivityUseWebViewActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbView = null;
        target.includeTitleItemBtnLeft = null;
        target.mTvRightText = null;
        target.mTvTitleText = null;
        target.mTvRightBtn = null;
        target.includeTitleItemRlLeft = null;
        target.includeTitleItemIvOther = null;
        target.includeTitleItemRlRight = null;
        target.includeTitleItemRlLayout = null;
        target.titleFramlay = null;
        target.getredpocketlay = null;
        target.callliaotianlay = null;
        target.noreadmsg = null;
        target.contentliall = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        redPocketView.setOnClickListener(null);
        redPocketView = null;
        noReadMessageBtnView.setOnClickListener(null);
        noReadMessageBtnView = null;
    }
}
