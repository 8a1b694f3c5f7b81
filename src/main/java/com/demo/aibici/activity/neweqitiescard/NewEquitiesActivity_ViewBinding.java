/*
 * Binds the activity's annotated view fields to views in its layout and releases them again. Each
 * field is looked up by id and cast with findRequiredViewAsType, which throws if the view is
 * absent or of another type, so the layout must contain all fifteen ids. unbind clears target and
 * then every field, and a second call throws because target is already null.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewEquitiesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it becomes null once unbind has run, which is how
   * unbind detects a repeat call.
   */
  private NewEquitiesActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups will not find the ids.
   */
  @UiThread
  public NewEquitiesActivity_ViewBinding(NewEquitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in the order listed here; a failed lookup throws and stops binding partway,
   * leaving the later fields null.
   */
  @UiThread
  public NewEquitiesActivity_ViewBinding(NewEquitiesActivity target, View source) {
    this.target = target;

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
    target.alreadyActivtiEquiteisListId = Utils.findRequiredViewAsType(source, R.id.already_activti_equiteis_list_id, "field 'alreadyActivtiEquiteisListId'", RecyclerView.class);
    target.waitActivtiEquiteisListId = Utils.findRequiredViewAsType(source, R.id.wait_activti_equiteis_list_id, "field 'waitActivtiEquiteisListId'", RecyclerView.class);
    target.waitbuyequiteislsitid = Utils.findRequiredViewAsType(source, R.id.wait_buy_equiteis_list_id, "field 'waitbuyequiteislsitid'", RecyclerView.class);
    target.noequitesdatalay = Utils.findRequiredViewAsType(source, R.id.no_eauites_data_lay, "field 'noequitesdatalay'", RelativeLayout.class);
  }

  /**
   * After this runs, every bound view field on the activity is null, so no code touching those
   * views may run afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewEquitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the check above.
    this.target = null;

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
    target.alreadyActivtiEquiteisListId = null;
    target.waitActivtiEquiteisListId = null;
    target.waitbuyequiteislsitid = null;
    target.noequitesdatalay = null;
  }
}
