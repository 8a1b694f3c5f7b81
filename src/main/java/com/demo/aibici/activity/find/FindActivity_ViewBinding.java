package com.demo.aibici.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.imageview.RoundImageView;

public class FindActivity_ViewBinding implements Unbinder {

    private FindActivity target;

    @UiThread
    public FindActivity_ViewBinding(FindActivity target) {
        // With no view given, bindings are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindActivity_ViewBinding(FindActivity target, View source) {
        this.target = target;

        target.mRlCommunity = Utils.findRequiredViewAsType(source, R.id.activity_find_community_rl, "field 'mRlCommunity'", RelativeLayout.class);
        target.mIvLastCommunity = Utils.findRequiredViewAsType(source, R.id.activity_find_community_iv_last_community, "field 'mIvLastCommunity'", RoundImageView.class);
        target.mIvRedPoint = Utils.findRequiredViewAsType(source,R.id.activity_find_community_iv_redpoint,"field 'mIvRedPoint'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindActivity target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding the bound views after unbind.
        target.mRlCommunity = null;
        target.mIvLastCommunity = null;
        target.mIvRedPoint = null;
    }
}
