/*
 * Binds twenty views of the housekeeping service screen: ten whose ids start with
 * include_title_item, three DropdownButton and DropdownColumnView pairs for time, status and
 * class, the swipe layout, the service RecyclerView, fengeview and the no-data layout. unbind
 * drops the activity reference and then nulls all twenty fields.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

/**
 * Binds the views of NewHousekeepingServiceActivity by id. unbind() clears them again and may be called only once.
 */
public class NewHousekeepingServiceActivity_ViewBinding implements Unbinder {
  private NewHousekeepingServiceActivity target;

  @UiThread
  public NewHousekeepingServiceActivity_ViewBinding(NewHousekeepingServiceActivity target) {
    // The decor view is the root, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHousekeepingServiceActivity_ViewBinding(NewHousekeepingServiceActivity target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing id or mismatched view type throws, and the
    // fields after it stay unset.
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    // This field is bound as an ImageView, while includeTitleItemBtnRight below is a Button. Each
    // type must match the view declared in the layout.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    // Each DropdownButton is bound just before the DropdownColumnView with the same prefix: time,
    // then status, then class.
    target.timeDropdownbtn = Utils.findRequiredViewAsType(source, R.id.time_dropdownbtn, "field 'timeDropdownbtn'", DropdownButton.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", DropdownColumnView.class);
    target.statusDropdownbtn = Utils.findRequiredViewAsType(source, R.id.status_dropdownbtn, "field 'statusDropdownbtn'", DropdownButton.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", DropdownColumnView.class);
    target.classDropdownbtn = Utils.findRequiredViewAsType(source, R.id.class_dropdownbtn, "field 'classDropdownbtn'", DropdownButton.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.class_view, "field 'classView'", DropdownColumnView.class);
    // The SwipeRefreshLayout and the RecyclerView are bound separately, so both ids must exist in
    // the layout.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_lay, "field 'swipe'", SwipeRefreshLayout.class);
    target.serviceListView = Utils.findRequiredViewAsType(source, R.id.service_list_view, "field 'serviceListView'", RecyclerView.class);
    // fengeview uses findRequiredView without a cast, so any view type is accepted under that id.
    target.fengeview = Utils.findRequiredView(source, R.id.fenge_content, "field 'fengeview'");
    // noreservationdatalay must be a RelativeLayout in the layout, or the cast fails.
    target.noreservationdatalay = Utils.findRequiredViewAsType(source, R.id.no_reservationdata_lay, "field 'noreservationdatalay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHousekeepingServiceActivity target = this.target;
    // Bindings are single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled makes the check above stop any repeat.
    this.target = null;

    // Nulling the fields in the same order as they were bound removes every view reference the
    // activity held.
    target.includeTitleItemIvOther = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemRlLayout = null;
    target.timeDropdownbtn = null;
    target.timeView = null;
    target.statusDropdownbtn = null;
    target.statusView = null;
    target.classDropdownbtn = null;
    target.classView = null;
    target.swipe = null;
    target.serviceListView = null;
    target.fengeview = null;
    target.noreservationdatalay = null;
  }
}
