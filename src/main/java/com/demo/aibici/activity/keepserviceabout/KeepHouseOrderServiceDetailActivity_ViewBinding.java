/*
 * Connects KeepHouseOrderServiceDetailActivity to its layout. The constructor looks up each view
 * by id, casts it to the declared type and stores it in the activity's field. For ten clickable
 * views it also installs a debouncing listener that forwards to target.onViewClicked, and keeps
 * those views in its own fields. unbind clears every activity field and listener, and may be
 * called only once. Construct it on the UI thread after the activity's content exists: a missing
 * id or a wrong view type throws immediately.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.demo.aibici.activity.newpointshop.NewObservableScrollView;
import com.demo.aibici.myview.mylistview.NoScrollListView;

public class KeepHouseOrderServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private KeepHouseOrderServiceDetailActivity target;

  /**
   * References to the ten views that receive click listeners, held only so unbind can reset those
   * listeners to null.
   */
  private View cancelServiceLayView;
  private View againServiceBtnView;
  private View evaluateServiceBtnView;
  private View clickPlaneLayView;
  private View planeMoneyLayView;
  private View serviceDetailLayView;
  private View callKeepHouseLayView;
  private View newCancelServiceLayView;
  private View newAgainServiceLayView;
  private View newBtnStatusTxtLayView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window; call
   * it after setContentView, or the required lookups find nothing and throw.
   */
  @UiThread
  public KeepHouseOrderServiceDetailActivity_ViewBinding(KeepHouseOrderServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit root lets the same lookups run against any view tree that contains these
   * ids.
   */
  @UiThread
  public KeepHouseOrderServiceDetailActivity_ViewBinding(final KeepHouseOrderServiceDetailActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view across the lookup, the cast and the listener
    // setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted description names the field in that message.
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
    target.orderServiceStatusImage = Utils.findRequiredViewAsType(source, R.id.order_service_status_image, "field 'orderServiceStatusImage'", ImageView.class);
    target.orderServiceStatus = Utils.findRequiredViewAsType(source, R.id.order_service_status, "field 'orderServiceStatus'", TextView.class);
    target.orderServiceStatusDesc = Utils.findRequiredViewAsType(source, R.id.order_service_status_desc, "field 'orderServiceStatusDesc'", TextView.class);
    target.orderTopOneLay = Utils.findRequiredViewAsType(source, R.id.order_top_one_lay, "field 'orderTopOneLay'", RelativeLayout.class);
    target.topTitel = Utils.findRequiredViewAsType(source, R.id.top_titel, "field 'topTitel'", FrameLayout.class);
    target.orderServiceImage = Utils.findRequiredViewAsType(source, R.id.order_service_image, "field 'orderServiceImage'", ImageView.class);
    target.orderServiceName = Utils.findRequiredViewAsType(source, R.id.order_service_name, "field 'orderServiceName'", TextView.class);
    target.orderServiceDesc = Utils.findRequiredViewAsType(source, R.id.order_service_desc, "field 'orderServiceDesc'", TextView.class);
    target.orderServieListInfoView = Utils.findRequiredViewAsType(source, R.id.order_servie_list_info_view, "field 'orderServieListInfoView'", NoScrollListView.class);
    target.orderServiceNum = Utils.findRequiredViewAsType(source, R.id.order_service_num, "field 'orderServiceNum'", TextView.class);
    target.orderServiceTime = Utils.findRequiredViewAsType(source, R.id.order_service_time, "field 'orderServiceTime'", TextView.class);
    target.orderServiceClass = Utils.findRequiredViewAsType(source, R.id.order_service_class, "field 'orderServiceClass'", TextView.class);
    target.orderServiceProgeress = Utils.findRequiredViewAsType(source, R.id.order_service_progeress, "field 'orderServiceProgeress'", TextView.class);
    target.orderServiceQuote = Utils.findRequiredViewAsType(source, R.id.order_service_quote, "field 'orderServiceQuote'", TextView.class);
    target.cancelServiceBtn = Utils.findRequiredViewAsType(source, R.id.cancel_service_btn, "field 'cancelServiceBtn'", Button.class);
    // Clickable views take two steps: first a plain View lookup, then a cast for the field. This
    // way the same object can also be stored here and given a listener. The description names both
    // the field and onViewClicked, so a missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.cancel_service_lay, "field 'cancelServiceLay' and method 'onViewClicked'");
    target.cancelServiceLay = Utils.castView(view, R.id.cancel_service_lay, "field 'cancelServiceLay'", LinearLayout.class);
    cancelServiceLayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, which guards against double taps. Every listener here calls the same
    // onViewClicked, so the activity must tell the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same find, cast, store and listen pattern; if the layout puts something other than a Button
    // at this id, the cast fails here.
    view = Utils.findRequiredView(source, R.id.again_service_btn, "field 'againServiceBtn' and method 'onViewClicked'");
    target.againServiceBtn = Utils.castView(view, R.id.again_service_btn, "field 'againServiceBtn'", Button.class);
    againServiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like the two before, this lookup throws if the id is missing, naming both the field and
    // onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.evealuate_service_btn, "field 'evealuateServiceBtn' and method 'onViewClicked'");
    target.evealuateServiceBtn = Utils.castView(view, R.id.evealuate_service_btn, "field 'evealuateServiceBtn'", Button.class);
    evaluateServiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views need only findRequiredViewAsType and leave no holder here, since unbind
    // just nulls their activity field.
    target.twoBtnOptLay = Utils.findRequiredViewAsType(source, R.id.two_btn_opt_lay, "field 'twoBtnOptLay'", LinearLayout.class);
    // NewObservableScrollView and NoScrollListView are project view classes; the cast succeeds
    // only if the layout declares that class or a subclass at the id.
    target.orderInfoConent = Utils.findRequiredViewAsType(source, R.id.order_info_conent, "field 'orderInfoConent'", NewObservableScrollView.class);
    target.orderSwipeLay = Utils.findRequiredViewAsType(source, R.id.order_swipe_lay, "field 'orderSwipeLay'", SwipeRefreshLayout.class);
    target.oneStatustxt = Utils.findRequiredViewAsType(source, R.id.one_status_txt, "field 'oneStatustxt'", TextView.class);
    target.oneStatusImag = Utils.findRequiredViewAsType(source, R.id.one_status_img, "field 'oneStatusImag'", ImageView.class);
    target.twoStatustxt = Utils.findRequiredViewAsType(source, R.id.two_status_txt, "field 'twoStatustxt'", TextView.class);
    target.twoStatusImag = Utils.findRequiredViewAsType(source, R.id.two_status_img, "field 'twoStatusImag'", ImageView.class);
    target.threeStatustxt = Utils.findRequiredViewAsType(source, R.id.three_status_txt, "field 'threeStatustxt'", TextView.class);
    target.threeStatusImag = Utils.findRequiredViewAsType(source, R.id.three_status_imag, "field 'threeStatusImag'", ImageView.class);
    // The field name in the description differs from the id; both strings are used only in error
    // messages, while the id does the lookup.
    view = Utils.findRequiredView(source, R.id.click_plane_lay, "field 'clickselectplanelay' and method 'onViewClicked'");
    target.clickselectplanelay = Utils.castView(view, R.id.click_plane_lay, "field 'clickselectplanelay'", RelativeLayout.class);
    clickPlaneLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.selectplaneimage = Utils.findRequiredViewAsType(source, R.id.to_select_plane_image, "field 'selectplaneimage'", ImageView.class);
    // Resource ids are case-sensitive, so this id with its capital L must match the layout's
    // spelling exactly.
    view = Utils.findRequiredView(source, R.id.plane_money_Lay, "field 'planemoenylay' and method 'onViewClicked'");
    target.planemoenylay = Utils.castView(view, R.id.plane_money_Lay, "field 'planemoenylay'", RelativeLayout.class);
    planeMoneyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.planemoneyimage = Utils.findRequiredViewAsType(source, R.id.plane_money_image, "field 'planemoneyimage'", ImageView.class);
    // Each clickable block repeats find, cast, store and listen. The stored holder and the
    // listener must stay in step, because unbind clears listeners only through these holders.
    view = Utils.findRequiredView(source, R.id.service_detail_lay, "field 'serviceclickdetaillay' and method 'onViewClicked'");
    target.serviceclickdetaillay = Utils.castView(view, R.id.service_detail_lay, "field 'serviceclickdetaillay'", RelativeLayout.class);
    serviceDetailLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cancellay = Utils.findRequiredViewAsType(source, R.id.cancel_Lay, "field 'cancellay'", RelativeLayout.class);
    target.canceltimetxt = Utils.findRequiredViewAsType(source, R.id.cancel_time_txt, "field 'canceltimetxt'", TextView.class);
    target.toptitlelay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'toptitlelay'", FrameLayout.class);
    // No cast step here, so any kind of view at this id is accepted.
    target.viewbottomviewid = Utils.findRequiredView(source, R.id.view_bottom_view_id, "field 'viewbottomviewid'");
    target.bottome_lay = Utils.findRequiredViewAsType(source, R.id.bottom_lay_id, "field 'bottome_lay'", LinearLayout.class);
    // Each clickable row installs its own listener instance, but all of them forward to the one
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.call_keep_house_lay, "field 'callkeephouse' and method 'onViewClicked'");
    target.callkeephouse = Utils.castView(view, R.id.call_keep_house_lay, "field 'callkeephouse'", RelativeLayout.class);
    callKeepHouseLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here on are cast to RelativeLayout; if the layout declares another type at
    // these ids, construction fails on the cast.
    view = Utils.findRequiredView(source, R.id.new_cancel_service_lay, "field 'newcancelservicelay' and method 'onViewClicked'");
    target.newcancelservicelay = Utils.castView(view, R.id.new_cancel_service_lay, "field 'newcancelservicelay'", RelativeLayout.class);
    newCancelServiceLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_againservice_lay, "field 'newagainservielay' and method 'onViewClicked'");
    target.newagainservielay = Utils.castView(view, R.id.new_againservice_lay, "field 'newagainservielay'", RelativeLayout.class);
    newAgainServiceLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable view; the ten holders set above are exactly the ten whose listeners unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.new_btn_status_txt_lay, "field 'newbtnstatustxtlay' and method 'onViewClicked'");
    target.newbtnstatustxtlay = Utils.castView(view, R.id.new_btn_status_txt_lay, "field 'newbtnstatustxtlay'", RelativeLayout.class);
    newBtnStatusTxtLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because the field is cleared before the activity's fields are.
    KeepHouseOrderServiceDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even while the activity object lives on;
    // activity code that runs after unbind sees null here.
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
    target.orderServiceStatusImage = null;
    target.orderServiceStatus = null;
    target.orderServiceStatusDesc = null;
    target.orderTopOneLay = null;
    target.topTitel = null;
    target.orderServiceImage = null;
    target.orderServiceName = null;
    target.orderServiceDesc = null;
    target.orderServieListInfoView = null;
    target.orderServiceNum = null;
    target.orderServiceTime = null;
    target.orderServiceClass = null;
    target.orderServiceProgeress = null;
    target.orderServiceQuote = null;
    target.cancelServiceBtn = null;
    target.cancelServiceLay = null;
    target.againServiceBtn = null;
    target.evealuateServiceBtn = null;
    target.twoBtnOptLay = null;
    target.orderInfoConent = null;
    target.orderSwipeLay = null;
    target.oneStatustxt = null;
    target.oneStatusImag = null;
    target.twoStatustxt = null;
    target.twoStatusImag = null;
    target.threeStatustxt = null;
    target.threeStatusImag = null;
    target.clickselectplanelay = null;
    target.selectplaneimage = null;
    target.planemoenylay = null;
    target.planemoneyimage = null;
    target.serviceclickdetaillay = null;
    target.cancellay = null;
    target.canceltimetxt = null;
    target.toptitlelay = null;
    target.viewbottomviewid = null;
    target.bottome_lay = null;
    target.callkeephouse = null;
    target.newcancelservicelay = null;
    target.newagainservielay = null;
    target.newbtnstatustxtlay = null;

    // Removing each listener detaches the anonymous listener, which holds the activity through the
    // captured target; the holder is then nulled as well.
    cancelServiceLayView.setOnClickListener(null);
    cancelServiceLayView = null;
    againServiceBtnView.setOnClickListener(null);
    againServiceBtnView = null;
    evaluateServiceBtnView.setOnClickListener(null);
    evaluateServiceBtnView = null;
    clickPlaneLayView.setOnClickListener(null);
    clickPlaneLayView = null;
    planeMoneyLayView.setOnClickListener(null);
    planeMoneyLayView = null;
    serviceDetailLayView.setOnClickListener(null);
    serviceDetailLayView = null;
    callKeepHouseLayView.setOnClickListener(null);
    callKeepHouseLayView = null;
    newCancelServiceLayView.setOnClickListener(null);
    newCancelServiceLayView = null;
    newAgainServiceLayView.setOnClickListener(null);
    newAgainServiceLayView = null;
    newBtnStatusTxtLayView.setOnClickListener(null);
    newBtnStatusTxtLayView = null;
  }
}
