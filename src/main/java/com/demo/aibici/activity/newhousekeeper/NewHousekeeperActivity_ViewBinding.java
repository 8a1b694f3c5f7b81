/*
 * Connects the activity's bound fields and click handler to the views of its layout, and undoes
 * that link in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. The two-argument form looks up each id under the given
 * root and requires each view to exist and match its field type. Three button views also get
 * debouncing click listeners that forward to onViewClicked, and they are kept in fields so unbind
 * can remove those listeners. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.demo.aibici.activity.newhousekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.utils.view.MyHousekeepBanner;
import com.demo.aibici.utils.view.MyHousekeepImageView;

public class NewHousekeeperActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private NewHousekeeperActivity target;

  /**
   * The three click targets are kept only so that unbind can detach their listeners.
   */
  private View noVipUpdateBtnView;
  private View noKeepCallBtnView;
  private View vipCallBtnView;

  @UiThread
  public NewHousekeeperActivity_ViewBinding(NewHousekeeperActivity target) {
    // Searches the activity's whole window hierarchy, so views from the included title layout are
    // found as well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHousekeeperActivity_ViewBinding(final NewHousekeeperActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or if the view is not of the field's
    // type; the quoted string names the field in that error message.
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
    target.newBannerImageVipKeephouse = Utils.findRequiredViewAsType(source, R.id.new_banner_image_vip_keephouse, "field 'newBannerImageVipKeephouse'", MyHousekeepBanner.class);
    target.noKeepVipTitleTxtId = Utils.findRequiredViewAsType(source, R.id.no_keep_vip_title_txt_id, "field 'noKeepVipTitleTxtId'", TextView.class);
    target.noKeepVipDescTxtId = Utils.findRequiredViewAsType(source, R.id.no_keep_vip_desc_txt_id, "field 'noKeepVipDescTxtId'", TextView.class);
    target.normalUserLayout = Utils.findRequiredViewAsType(source, R.id.normal_user_layout, "field 'normalUserLayout'", LinearLayout.class);
    target.vipKeepNameTxtId = Utils.findRequiredViewAsType(source, R.id.vip_keep_name_txt_id, "field 'vipKeepNameTxtId'", TextView.class);
    target.vipKeepHouseAgetxtId = Utils.findRequiredViewAsType(source, R.id.vip_keep_house_agetxt_id, "field 'vipKeepHouseAgetxtId'", TextView.class);
    target.vipKeepHouseXingxingTxtId = Utils.findRequiredViewAsType(source, R.id.vip_keep_house_xingxing_txt_id, "field 'vipKeepHouseXingxingTxtId'", TextView.class);
    target.vipKeepHouseMottoTxtId = Utils.findRequiredViewAsType(source, R.id.vip_keep_house_motto_txt_id, "field 'vipKeepHouseMottoTxtId'", TextView.class);
    target.vipKeepHouseSpecialityTxtId = Utils.findRequiredViewAsType(source, R.id.vip_keep_house_speciality_txt_id, "field 'vipKeepHouseSpecialityTxtId'", TextView.class);
    target.vipUserLayout = Utils.findRequiredViewAsType(source, R.id.vip_user_layout, "field 'vipUserLayout'", LinearLayout.class);
    // For clickable views, a plain lookup comes first so the same View can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.no_vip_keep_house_update_btn, "field 'noVipKeepHouseUpdateBtn' and method 'onViewClicked'");
    target.noVipKeepHouseUpdateBtn = Utils.castView(view, R.id.no_vip_keep_house_update_btn, "field 'noVipKeepHouseUpdateBtn'", TextView.class);
    noVipUpdateBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for the normal-layout call button, routed to the same handler.
    view = Utils.findRequiredView(source, R.id.no_keep_house_callkeephouse_btn, "field 'noKeepHouseCallkeephouseBtn' and method 'onViewClicked'");
    target.noKeepHouseCallkeephouseBtn = Utils.castView(view, R.id.no_keep_house_callkeephouse_btn, "field 'noKeepHouseCallkeephouseBtn'", TextView.class);
    noKeepCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for the vip call button; onViewClicked tells the three buttons apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.vip_keephouse_callkeephouse_btn, "field 'vipKeephouseCallkeephouseBtn' and method 'onViewClicked'");
    target.vipKeephouseCallkeephouseBtn = Utils.castView(view, R.id.vip_keephouse_callkeephouse_btn, "field 'vipKeephouseCallkeephouseBtn'", TextView.class);
    vipCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining fields are plain typed lookups with no listener.
    target.currentindexlay = Utils.findRequiredViewAsType(source, R.id.current_index_lay_id, "field 'currentindexlay'", LinearLayout.class);
    target.currentindextxt = Utils.findRequiredViewAsType(source, R.id.current_index_txt_id, "field 'currentindextxt'", TextView.class);
    target.currentallindex = Utils.findRequiredViewAsType(source, R.id.current_all_index_txt_id, "field 'currentallindex'", TextView.class);
    target.imageoneuse = Utils.findRequiredViewAsType(source, R.id.new_image_only_one_id, "field 'imageoneuse'", MyHousekeepImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHousekeeperActivity target = this.target;
    // Stops a repeated unbind: target is cleared just below, so a second call fails here instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views of the unbound layout.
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
    target.newBannerImageVipKeephouse = null;
    target.noKeepVipTitleTxtId = null;
    target.noKeepVipDescTxtId = null;
    target.normalUserLayout = null;
    target.vipKeepNameTxtId = null;
    target.vipKeepHouseAgetxtId = null;
    target.vipKeepHouseXingxingTxtId = null;
    target.vipKeepHouseMottoTxtId = null;
    target.vipKeepHouseSpecialityTxtId = null;
    target.vipUserLayout = null;
    target.noVipKeepHouseUpdateBtn = null;
    target.noKeepHouseCallkeephouseBtn = null;
    target.vipKeephouseCallkeephouseBtn = null;
    target.currentindexlay = null;
    target.currentindextxt = null;
    target.currentallindex = null;
    target.imageoneuse = null;

    // Listeners are removed from the stored views so that later clicks no longer call into the
    // activity.
    noVipUpdateBtnView.setOnClickListener(null);
    noVipUpdateBtnView = null;
    noKeepCallBtnView.setOnClickListener(null);
    noKeepCallBtnView = null;
    vipCallBtnView.setOnClickListener(null);
    vipCallBtnView = null;
  }
}
