/*
 * Connects NewOtherServiceActivity's @BindView fields and @OnClick method to its layout. The
 * constructor looks up each view by id in the given root and stores it in the activity's matching
 * field. Clicks on the agreement row and the confirm button go to onViewClicked through
 * ButterKnife's DebouncingOnClickListener. unbind reverses all of this by nulling the fields and
 * removing both click listeners; it may be called only once per binding.
 */
package com.demo.aibici.activity.newotherservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewOtherServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private NewOtherServiceActivity target;

  /**
   * The clicked views are kept here so unbind can still reach them to remove their listeners after
   * the activity fields are cleared.
   */
  private View otherDealInfoLayView;

  private View conformOtherServiceBtnView;

  @UiThread
  public NewOtherServiceActivity_ViewBinding(NewOtherServiceActivity target) {
    // The one-argument form searches from the window's decor view, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOtherServiceActivity_ViewBinding(final NewOtherServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error message.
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
    target.safeImage = Utils.findRequiredViewAsType(source, R.id.safe_image, "field 'safeImage'", ImageView.class);
    target.infoOne = Utils.findRequiredViewAsType(source, R.id.info_one, "field 'infoOne'", TextView.class);
    // The row is fetched as a plain View first so the same reference serves both the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.other_deal_info_lay, "field 'otherDealInfoLay' and method 'onViewClicked'");
    target.otherDealInfoLay = Utils.castView(view, R.id.other_deal_info_lay, "field 'otherDealInfoLay'", RelativeLayout.class);
    otherDealInfoLayView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.otherServiceDesc = Utils.findRequiredViewAsType(source, R.id.other_service_desc, "field 'otherServiceDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.conform_other_service_btn, "field 'conformOtherServiceBtn' and method 'onViewClicked'");
    target.conformOtherServiceBtn = Utils.castView(view, R.id.conform_other_service_btn, "field 'conformOtherServiceBtn'", Button.class);
    conformOtherServiceBtnView = view;
    // Same routing for the confirm button; onViewClicked tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOtherServiceActivity target = this.target;
    // A second call fails here with IllegalStateException instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.safeImage = null;
    target.infoOne = null;
    target.otherDealInfoLay = null;
    target.otherServiceDesc = null;
    target.conformOtherServiceBtn = null;

    // Listeners are removed through the saved views because the activity fields were nulled above.
    otherDealInfoLayView.setOnClickListener(null);
    otherDealInfoLayView = null;
    conformOtherServiceBtnView.setOnClickListener(null);
    conformOtherServiceBtnView = null;
  }
}
