/*
 * Binds four views of UserSetInfoActivity by id: the constructor finds them under the given root,
 * the window's decor view by default, and stores them in the activity's fields; unbind clears them
 * and may run only once.
 */
package com.demo.aibici.activity.userset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class UserSetInfoActivity_ViewBinding implements Unbinder{
    private UserSetInfoActivity activity;

    @UiThread
    public UserSetInfoActivity_ViewBinding(UserSetInfoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserSetInfoActivity_ViewBinding(UserSetInfoActivity activity, View view) {
        this.activity = activity;

        // findRequiredViewAsType throws if the id is missing or has another type, using the field
        // description in its message.
        activity.mRlNamed = Utils.findRequiredViewAsType(view, R.id.activity_userset_rl_named, "field 'mRlNamed'", RelativeLayout.class);
        activity.mTvNamed = Utils.findRequiredViewAsType(view, R.id.activity_userset_tv_named, "field 'mTvNamed'", TextView.class);
        activity.mRlAddress = Utils.findRequiredViewAsType(view, R.id.activity_userset_rl_address, "field 'mRlAddress'", RelativeLayout.class);
        activity.mRlSavety = Utils.findRequiredViewAsType(view, R.id.activity_userset_rl_savety, "field 'mRlSavety'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSetInfoActivity activity = this.activity;
        // The first unbind nulls the activity reference, so a second call throws here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mRlNamed = null;
        activity.mTvNamed = null;
        activity.mRlAddress = null;
        activity.mRlSavety = null;
    }
}
