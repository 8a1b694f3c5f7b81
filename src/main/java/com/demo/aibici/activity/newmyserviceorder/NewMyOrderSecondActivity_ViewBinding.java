/*
 * Sets every @BindView field of NewMyOrderSecondActivity from a source view and routes clicks on
 * the two top label containers to onViewClicked; unbind undoes both. Each lookup is required, so a
 * missing id or a view of the wrong type throws during construction, and the quoted field
 * description appears in the error. The one-argument constructor uses the activity window's decor
 * view as the source. unbind may succeed only once per instance.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.flyco.tablayout.SlidingTabLayout;

public class NewMyOrderSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private NewMyOrderSecondActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the click listeners after those
   * fields have been cleared.
   */
  private View viewOrderServiceLabelLay;

  private View viewOrderPointLabelLay;

  @UiThread
  public NewMyOrderSecondActivity_ViewBinding(NewMyOrderSecondActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyOrderSecondActivity_ViewBinding(final NewMyOrderSecondActivity target, View source) {
    this.target = target;

    // Reused holder for each view that gets both a field and a click listener.
    View view;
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
    target.orderServiceLabelId = Utils.findRequiredViewAsType(source, R.id.order_service_label_id, "field 'orderServiceLabelId'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.orderServiceLabelLine = Utils.findRequiredView(source, R.id.order_service_label_line, "field 'orderServiceLabelLine'");
    // The description names both the field and the method because a missing view would break both.
    view = Utils.findRequiredView(source, R.id.order_service_label_lay, "field 'orderServiceLabelLay' and method 'onViewClicked'");
    // castView fails with that description if the found view is not a LinearLayout.
    target.orderServiceLabelLay = Utils.castView(view, R.id.order_service_label_lay, "field 'orderServiceLabelLay'", LinearLayout.class);
    viewOrderServiceLabelLay = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can pick its branch by view id.
        target.onViewClicked(v);
      }
    });
    target.orderPointLabelId = Utils.findRequiredViewAsType(source, R.id.order_point_label_id, "field 'orderPointLabelId'", TextView.class);
    target.orderPointLabelLine = Utils.findRequiredView(source, R.id.order_point_label_line, "field 'orderPointLabelLine'");
    view = Utils.findRequiredView(source, R.id.order_point_label_lay, "field 'orderPointLabelLay' and method 'onViewClicked'");
    target.orderPointLabelLay = Utils.castView(view, R.id.order_point_label_lay, "field 'orderPointLabelLay'", LinearLayout.class);
    viewOrderPointLabelLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.middleTabLay = Utils.findRequiredViewAsType(source, R.id.middle_tab_lay, "field 'middleTabLay'", LinearLayout.class);
    target.myServiceTabLabelTablayout = Utils.findRequiredViewAsType(source, R.id.my_service_tab_label_tablayout, "field 'myServiceTabLabelTablayout'", SlidingTabLayout.class);
    target.allServiceOrdersVpager = Utils.findRequiredViewAsType(source, R.id.all_service_orders_vpager, "field 'allServiceOrdersVpager'", ViewPager.class);
    target.orderServiceSecondLabelLay = Utils.findRequiredViewAsType(source, R.id.order_service_second_label_lay, "field 'orderServiceSecondLabelLay'", LinearLayout.class);
    target.myServicePointTabLabelTablayout = Utils.findRequiredViewAsType(source, R.id.my_service_point_tab_label_tablayout, "field 'myServicePointTabLabelTablayout'", SlidingTabLayout.class);
    target.allPointOrdersVpager = Utils.findRequiredViewAsType(source, R.id.all_point_orders_vpager, "field 'allPointOrdersVpager'", ViewPager.class);
    target.orderPoineSecondLabelLay = Utils.findRequiredViewAsType(source, R.id.order_poine_second_label_lay, "field 'orderPoineSecondLabelLay'", LinearLayout.class);
  }

  /**
   * The target reference is cleared first, then every field is set to null, then the stored views'
   * listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMyOrderSecondActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views through them.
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
    target.orderServiceLabelId = null;
    target.orderServiceLabelLine = null;
    target.orderServiceLabelLay = null;
    target.orderPointLabelId = null;
    target.orderPointLabelLine = null;
    target.orderPointLabelLay = null;
    target.middleTabLay = null;
    target.myServiceTabLabelTablayout = null;
    target.allServiceOrdersVpager = null;
    target.orderServiceSecondLabelLay = null;
    target.myServicePointTabLabelTablayout = null;
    target.allPointOrdersVpager = null;
    target.orderPoineSecondLabelLay = null;

    // Removing the listeners drops the views' link to the anonymous listeners, each of which
    // refers to the activity.
    viewOrderServiceLabelLay.setOnClickListener(null);
    viewOrderServiceLabelLay = null;
    viewOrderPointLabelLay.setOnClickListener(null);
    viewOrderPointLabelLay = null;
  }
}
