/*
 * Wires the add/edit address activity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's field, and sends clicks on the area selector and on the
 * yes/no switch image to the activity's onViewClicked. unbind reverses this by clearing those
 * fields and both click listeners, so the activity no longer holds its views. unbind may run only
 * once; after that the binding is spent.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewReceiveAddAdresActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private NewReceiveAddAdresActivity target;
    /**
     * Kept apart from the activity's typed field so the listener can still be cleared in unbind,
     * even though that field is nulled first.
     */
    private View userAreaLaySelectView;
    private View switchImagYesOrNoView;

    @UiThread
    public NewReceiveAddAdresActivity_ViewBinding(NewReceiveAddAdresActivity newReceiveAddAdresActivity) {
        // Searches from the window's decor view, so every id must already be in the activity's
        // content when this runs.
        this(newReceiveAddAdresActivity, newReceiveAddAdresActivity.getWindow().getDecorView());
    }

    @UiThread
    public NewReceiveAddAdresActivity_ViewBinding(final NewReceiveAddAdresActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view has another class, so a layout change that drops or retypes an id fails here
        // rather than later.
        target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
        target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
        target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
        target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
        target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
        target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
        target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
        target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
        target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
        target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
        target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
        target.contactsPeopleNameId = Utils.findRequiredViewAsType(source, R.id.contacts_people_name_id, "field 'contactsPeopleNameId'", TextView.class);
        target.userPeopleName = Utils.findRequiredViewAsType(source, R.id.user_people_name, "field 'userPeopleName'", EditText.class);
        target.contactsPeoplePhoneId = Utils.findRequiredViewAsType(source, R.id.contacts_people_phone_id, "field 'contactsPeoplePhoneId'", TextView.class);
        target.userPeoplePhone = Utils.findRequiredViewAsType(source, R.id.user_people_phone, "field 'userPeoplePhone'", EditText.class);
        target.contactsPeopleAddressId = Utils.findRequiredViewAsType(source, R.id.contacts_people_address_id, "field 'contactsPeopleAddressId'", TextView.class);
        target.userPeopleAddress = Utils.findRequiredViewAsType(source, R.id.user_people_address, "field 'userPeopleAddress'", TextView.class);
        // Looked up as a plain View because the same instance gets both the typed field and the
        // click listener; the description names the method too, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.user_area_lay_select, "field 'userAreaLaySelect' and method 'onViewClicked'");
        target.userAreaLaySelect = Utils.castView(view, R.id.user_area_lay_select, "field 'userAreaLaySelect'", RelativeLayout.class);
        this.userAreaLaySelectView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its reset,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contactsPeopleAddressDetailId = Utils.findRequiredViewAsType(source, R.id.contacts_people_address_detail_id, "field 'contactsPeopleAddressDetailId'", TextView.class);
        target.userPeopleAddressDetail = Utils.findRequiredViewAsType(source, R.id.user_people_address_detail, "field 'userPeopleAddressDetail'", EditText.class);
        // Same pattern as the area selector: both clickable views share onViewClicked, which
        // receives the tapped view and so can tell them apart by id.
        View view2 = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
        target.switchImagYesOrNo = Utils.castView(view2, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
        this.switchImagYesOrNoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before nulling the field, so the remaining statements can
        // still reach the activity's views.
        NewReceiveAddAdresActivity target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one nulled the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping the view references lets the views be collected even if the activity object
        // outlives its layout.
        target.includeTitleItemBtnLeft = null;
        target.includeTitleItemTvLeft = null;
        target.includeTitleItemRlLeft = null;
        target.includeTitleItemIvOther = null;
        target.includeTitleItemBtnRight = null;
        target.includeTitleItemTvRight = null;
        target.includeTitleItemRlRight = null;
        target.includeTitleItemTvName = null;
        target.includeTitleItemIvCenter = null;
        target.includeTitleItemRlLayout = null;
        target.topTitleLay = null;
        target.contactsPeopleNameId = null;
        target.userPeopleName = null;
        target.contactsPeoplePhoneId = null;
        target.userPeoplePhone = null;
        target.contactsPeopleAddressId = null;
        target.userPeopleAddress = null;
        target.userAreaLaySelect = null;
        target.contactsPeopleAddressDetailId = null;
        target.userPeopleAddressDetail = null;
        target.switchImagYesOrNo = null;
        // Removing the listeners breaks the link from each view back to the activity, which the
        // anonymous listener classes hold.
        this.userAreaLaySelectView.setOnClickListener(null);
        this.userAreaLaySelectView = null;
        this.switchImagYesOrNoView.setOnClickListener(null);
        this.switchImagYesOrNoView = null;
    }
}
