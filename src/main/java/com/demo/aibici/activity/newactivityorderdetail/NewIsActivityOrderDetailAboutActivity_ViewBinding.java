/*
 * Connects an order-detail activity to the views of its inflated layout using ButterKnife helpers.
 * The constructor looks up each required view by resource id, casts it to the field's declared
 * type and stores it on the activity. Seven of those views are also wired to the activity's single
 * onViewClicked handler through debounced click listeners, and each of the seven is kept in this
 * object's own fields so unbind can later detach its listener. Binding must run on the UI thread
 * after the layout exists. Unbind reverses it once, nulling every activity field and then
 * releasing the listeners; a second call throws.
 */
package com.demo.aibici.activity.newactivityorderdetail;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.activity.newpointshop.NewObservableScrollView;
import com.demo.aibici.myview.mylistview.NoScrollListView;

/**
 * ********************************************************************************
 * Description：new订单详情的视图绑定
 * ********************************************************************************
 */

public class NewIsActivityOrderDetailAboutActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and cleared to null by unbind,
   * which also uses that null as its already-unbound marker.
   */
  private NewIsActivityOrderDetailAboutActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener. Unbind nulls the
   * activity's own field for that view first, so it needs this separate reference to remove the
   * listener afterwards.
   */
  private View statusButtonView;

  private View topInfoView;

  private View closeButtonView;

  private View callKeepHouseView;

  private View newButtonStatusView;

  private View addTimeView;

  private View againOrderView;

  /**
   * Binds against the window's decor view, the root of everything the activity has set as content.
   * setContentView must therefore already have run, or the required lookups in the other
   * constructor fail.
   */
  @UiThread
  public NewIsActivityOrderDetailAboutActivity_ViewBinding(NewIsActivityOrderDetailAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the lookups under any given root view. Every id below must exist in that tree with a
   * compatible type. Otherwise the Utils lookup throws an IllegalStateException naming the field
   * from its description string, and binding stops part way with the earlier fields already set.
   */
  @UiThread
  public NewIsActivityOrderDetailAboutActivity_ViewBinding(final NewIsActivityOrderDetailAboutActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the raw lookup result so the same instance can be
    // both cast into the activity field and given a listener.
    View view;
    // Title-bar views. Each call finds the id under source and casts it to the class given; for
    // example, include_title_item_btn_left must be an ImageView in the layout.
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
    target.serviceOrderStatusDescTxt = Utils.findRequiredViewAsType(source, R.id.service_order_status_desc_txt, "field 'serviceOrderStatusDescTxt'", TextView.class);
    target.serviceOrderStatusDescTxtId = Utils.findRequiredViewAsType(source, R.id.service_order_status_desc_txt_id, "field 'serviceOrderStatusDescTxtId'", TextView.class);
    target.newDetailServiceStatusImag = Utils.findRequiredViewAsType(source, R.id.new_detail_service_status_imag, "field 'newDetailServiceStatusImag'", ImageView.class);
    // Looked up uncast first so the same view can be stored as a Button and also given a listener.
    // The description string names both the field and the handler, so a missing-view error points
    // at either.
    view = Utils.findRequiredView(source, R.id.service_detail_status_btn_txt, "field 'serviceDetailStatusBtnTxt' and method 'onViewClicked'");
    target.serviceDetailStatusBtnTxt = Utils.castView(view, R.id.service_detail_status_btn_txt, "field 'serviceDetailStatusBtnTxt'", Button.class);
    // Kept here so unbind can still reach this view after the activity's field is nulled.
    statusButtonView = view;
    // The debounced listener forwards to onViewClicked with the clicked view, so the activity
    // tells the seven sources apart by the view and its id, not by which listener fired.
    // ButterKnife's debouncing drops further clicks, on any debounced view, until the current one
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter captured by this anonymous class, so the
        // listener keeps a reference to the activity until unbind removes the listener.
        target.onViewClicked(clickedView);
      }
    });
    target.btnLay = Utils.findRequiredViewAsType(source, R.id.btn_lay, "field 'btnLay'", RelativeLayout.class);
    target.orderServiceImage = Utils.findRequiredViewAsType(source, R.id.order_service_image, "field 'orderServiceImage'", ImageView.class);
    target.orderServiceName = Utils.findRequiredViewAsType(source, R.id.order_service_name, "field 'orderServiceName'", TextView.class);
    target.orderServiceDesc = Utils.findRequiredViewAsType(source, R.id.order_service_desc, "field 'orderServiceDesc'", TextView.class);
    // The whole top info row is clickable and is routed to the same handler as the status button.
    view = Utils.findRequiredView(source, R.id.new_service_order_detail_top_info, "field 'newServiceOrderDetailTopInfo' and method 'onViewClicked'");
    target.newServiceOrderDetailTopInfo = Utils.castView(view, R.id.new_service_order_detail_top_info, "field 'newServiceOrderDetailTopInfo'", RelativeLayout.class);
    topInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.fengeView = Utils.findRequiredView(source, R.id.fenge_view, "field 'fengeView'");
    target.planeProgressTxt = Utils.findRequiredViewAsType(source, R.id.plane_progress_txt, "field 'planeProgressTxt'", TextView.class);
    target.planeNumberTxt = Utils.findRequiredViewAsType(source, R.id.plane_number_txt, "field 'planeNumberTxt'", TextView.class);
    target.planeNunberLay = Utils.findRequiredViewAsType(source, R.id.plane_nunber_lay, "field 'planeNunberLay'", RelativeLayout.class);
    target.totalamoutProgressTxt = Utils.findRequiredViewAsType(source, R.id.totalamout_progress_txt, "field 'totalamoutProgressTxt'", TextView.class);
    target.totalamoutNumberTxt = Utils.findRequiredViewAsType(source, R.id.totalamout_number_txt, "field 'totalamoutNumberTxt'", TextView.class);
    target.totalamoutNunberLay = Utils.findRequiredViewAsType(source, R.id.totalamout_nunber_lay, "field 'totalamoutNunberLay'", RelativeLayout.class);
    target.vipDiscountUseTxt = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_txt, "field 'vipDiscountUseTxt'", TextView.class);
    target.vipDiscountUseId = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_id, "field 'vipDiscountUseId'", TextView.class);
    target.vipDiscountUseLay = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_lay, "field 'vipDiscountUseLay'", RelativeLayout.class);
    // Binding only stores the RecyclerView reference. The activity must give it an adapter and a
    // layout manager itself before it shows anything.
    target.vipDiscountUseListView = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_list_view, "field 'vipDiscountUseListView'", RecyclerView.class);
    target.fengeView1 = Utils.findRequiredView(source, R.id.fenge_view1, "field 'fengeView1'");
    target.needPayMoneyTxt = Utils.findRequiredViewAsType(source, R.id.need_pay_money_txt, "field 'needPayMoneyTxt'", TextView.class);
    target.needPayMoneyId = Utils.findRequiredViewAsType(source, R.id.need_pay_money_id, "field 'needPayMoneyId'", TextView.class);
    target.needPayMoneyLay = Utils.findRequiredViewAsType(source, R.id.need_pay_money_lay, "field 'needPayMoneyLay'", RelativeLayout.class);
    target.orderInfoLay = Utils.findRequiredViewAsType(source, R.id.order_info_lay, "field 'orderInfoLay'", RelativeLayout.class);
    target.billInfoTxt = Utils.findRequiredViewAsType(source, R.id.bill_info_txt, "field 'billInfoTxt'", TextView.class);
    target.billInfoLay = Utils.findRequiredViewAsType(source, R.id.bill_info_lay, "field 'billInfoLay'", RelativeLayout.class);
    target.fengeView2 = Utils.findRequiredView(source, R.id.fenge_view2, "field 'fengeView2'");
    target.billTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_title_name_txt, "field 'billTitleNameTxt'", TextView.class);
    target.billTitleNameId = Utils.findRequiredViewAsType(source, R.id.bill_title_name_id, "field 'billTitleNameId'", TextView.class);
    target.billTitleNameLay = Utils.findRequiredViewAsType(source, R.id.bill_title_name_lay, "field 'billTitleNameLay'", RelativeLayout.class);
    target.billReceiveNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_receive_name_txt, "field 'billReceiveNameTxt'", TextView.class);
    target.billReceiveNameId = Utils.findRequiredViewAsType(source, R.id.bill_receive_name_id, "field 'billReceiveNameId'", TextView.class);
    target.billReceiveNameLay = Utils.findRequiredViewAsType(source, R.id.bill_receive_name_lay, "field 'billReceiveNameLay'", RelativeLayout.class);
    target.billInfoNewLay = Utils.findRequiredViewAsType(source, R.id.bill_info_new_lay, "field 'billInfoNewLay'", RelativeLayout.class);
    target.orderNewInfoTxt = Utils.findRequiredViewAsType(source, R.id.order_new_info_txt, "field 'orderNewInfoTxt'", TextView.class);
    target.orderNewInfoLay = Utils.findRequiredViewAsType(source, R.id.order_new_info_lay, "field 'orderNewInfoLay'", RelativeLayout.class);
    target.fengeView3 = Utils.findRequiredView(source, R.id.fenge_view3, "field 'fengeView3'");
    target.orderInfoNumberTxt = Utils.findRequiredViewAsType(source, R.id.order_info_number_txt, "field 'orderInfoNumberTxt'", TextView.class);
    target.orderInfoNumberId = Utils.findRequiredViewAsType(source, R.id.order_info_number_id, "field 'orderInfoNumberId'", TextView.class);
    target.orderInfoNumberLay = Utils.findRequiredViewAsType(source, R.id.order_info_number_lay, "field 'orderInfoNumberLay'", RelativeLayout.class);
    target.orderInfoCreatetimeTxt = Utils.findRequiredViewAsType(source, R.id.order_info_createtime_txt, "field 'orderInfoCreatetimeTxt'", TextView.class);
    target.orderInfoCreatetimeId = Utils.findRequiredViewAsType(source, R.id.order_info_createtime_id, "field 'orderInfoCreatetimeId'", TextView.class);
    target.orderInfoCreatetimeLay = Utils.findRequiredViewAsType(source, R.id.order_info_createtime_lay, "field 'orderInfoCreatetimeLay'", RelativeLayout.class);
    target.orderInfoPaytimeTxt = Utils.findRequiredViewAsType(source, R.id.order_info_paytime_txt, "field 'orderInfoPaytimeTxt'", TextView.class);
    target.orderInfoPaytimeId = Utils.findRequiredViewAsType(source, R.id.order_info_paytime_id, "field 'orderInfoPaytimeId'", TextView.class);
    target.orderInfoPaytimeLay = Utils.findRequiredViewAsType(source, R.id.order_info_paytime_lay, "field 'orderInfoPaytimeLay'", RelativeLayout.class);
    target.orderInfoPaytypeTxt = Utils.findRequiredViewAsType(source, R.id.order_info_paytype_txt, "field 'orderInfoPaytypeTxt'", TextView.class);
    target.orderInfoPaytypeId = Utils.findRequiredViewAsType(source, R.id.order_info_paytype_id, "field 'orderInfoPaytypeId'", TextView.class);
    target.orderInfoPaytypeLay = Utils.findRequiredViewAsType(source, R.id.order_info_paytype_lay, "field 'orderInfoPaytypeLay'", RelativeLayout.class);
    target.orderInfoColsetimeTxt = Utils.findRequiredViewAsType(source, R.id.order_info_colsetime_txt, "field 'orderInfoColsetimeTxt'", TextView.class);
    target.orderInfoColsetimeId = Utils.findRequiredViewAsType(source, R.id.order_info_colsetime_id, "field 'orderInfoColsetimeId'", TextView.class);
    target.orderInfoColsetimeLay = Utils.findRequiredViewAsType(source, R.id.order_info_colsetime_lay, "field 'orderInfoColsetimeLay'", RelativeLayout.class);
    // Third clickable view. Like the others, it reports to onViewClicked rather than to a
    // dedicated method.
    view = Utils.findRequiredView(source, R.id.service_detail_colse_btn_txt, "field 'serviceDetailColseBtnTxt' and method 'onViewClicked'");
    target.serviceDetailColseBtnTxt = Utils.castView(view, R.id.service_detail_colse_btn_txt, "field 'serviceDetailColseBtnTxt'", Button.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.colseBtnLay = Utils.findRequiredViewAsType(source, R.id.colse_btn_lay, "field 'colseBtnLay'", RelativeLayout.class);
    // The custom list and scroll views are cast to their own classes, so the layout must declare
    // exactly these types or subclasses of them.
    target.orderactivitylistdataview = Utils.findRequiredViewAsType(source, R.id.order_activity_list_info_view, "field 'orderactivitylistdataview'", NoScrollListView.class);
    target.isactivitycontainserscrollview = Utils.findRequiredViewAsType(source, R.id.isactivity_container_scrollview_id, "field 'isactivitycontainserscrollview'", NewObservableScrollView.class);
    // Here the layout container, not a button inside it, receives the click, so a tap anywhere in
    // the row reaches the handler.
    view = Utils.findRequiredView(source, R.id.isactivity_call_keep_house_lay, "field 'isactivitycallkeephouselay' and method 'onViewClicked'");
    target.isactivitycallkeephouselay = Utils.castView(view, R.id.isactivity_call_keep_house_lay, "field 'isactivitycallkeephouselay'", RelativeLayout.class);
    callKeepHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The status container is what is clickable. Its text view is bound separately just below and
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.isactivity_new_btn_status_txt_lay, "field 'isactivitynewbtnstatustxtlay' and method 'onViewClicked'");
    target.isactivitynewbtnstatustxtlay = Utils.castView(view, R.id.isactivity_new_btn_status_txt_lay, "field 'isactivitynewbtnstatustxtlay'", RelativeLayout.class);
    newButtonStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.isactivitynewbtntxtid = Utils.findRequiredViewAsType(source, R.id.isactivity_new_btn_status_txt_id, "field 'isactivitynewbtntxtid'", TextView.class);
    // In the add-time row the container takes the click, while the text at add_time_tv is bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.add_time_layout, "field 'addTimeLayout' and method 'onViewClicked'");
    target.addTimeLayout = Utils.castView(view, R.id.add_time_layout, "field 'addTimeLayout'", RelativeLayout.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.add_time_tv, "field 'addTimeTv'", TextView.class);
    // Last clickable view. The field name and resource id differ in wording here, and error
    // messages cite the field name from the description string.
    view = Utils.findRequiredView(source, R.id.isactivity_again_two_order_lay, "field 'isactivityagaintwoorder' and method 'onViewClicked'");
    target.isactivityagaintwoorder = Utils.castView(view, R.id.isactivity_again_two_order_lay, "field 'isactivityagaintwoorder'", RelativeLayout.class);
    againOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.againtwotxtid = Utils.findRequiredViewAsType(source, R.id.again_two_txt_id, "field 'againtwotxtid'", TextView.class);
    target.toptitlelay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'toptitlelay'", FrameLayout.class);
    // Another plain View binding with no type check.
    target.viewbottomview = Utils.findRequiredView(source, R.id.view_bottom_view_id, "field 'viewbottomview'");
    target.needpaymoneyalltxt = Utils.findRequiredViewAsType(source, R.id.need_pay_moneyall_id, "field 'needpaymoneyalltxt'", TextView.class);
    target.orderinfocolsetimetxt = Utils.findRequiredViewAsType(source, R.id.order_info_colsetimenewtxt_id, "field 'orderinfocolsetimetxt'", TextView.class);
    target.orderinfocolsetimenwly = Utils.findRequiredViewAsType(source, R.id.order_info_colsetimenew_lay, "field 'orderinfocolsetimenwly'", RelativeLayout.class);
    // Last binding. Once the constructor returns without throwing, every field assigned above is
    // non-null.
    target.payMethodRecycler = Utils.findRequiredViewAsType(source, R.id.pay_method_recycler, "field 'payMethodRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep using the activity after the field is cleared.
    NewIsActivityOrderDetailAboutActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks this binding as used for the check above on any later call.
    this.target = null;

    // Dropping each reference stops the activity from holding its views. Any access to these
    // fields in the activity after this point sees null.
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
    target.serviceOrderStatusDescTxt = null;
    target.serviceOrderStatusDescTxtId = null;
    target.newDetailServiceStatusImag = null;
    target.serviceDetailStatusBtnTxt = null;
    target.btnLay = null;
    target.orderServiceImage = null;
    target.orderServiceName = null;
    target.orderServiceDesc = null;
    target.newServiceOrderDetailTopInfo = null;
    target.fengeView = null;
    target.planeProgressTxt = null;
    target.planeNumberTxt = null;
    target.planeNunberLay = null;
    target.totalamoutProgressTxt = null;
    target.totalamoutNumberTxt = null;
    target.totalamoutNunberLay = null;
    target.vipDiscountUseTxt = null;
    target.vipDiscountUseId = null;
    target.vipDiscountUseLay = null;
    target.vipDiscountUseListView = null;
    target.fengeView1 = null;
    target.needPayMoneyTxt = null;
    target.needPayMoneyId = null;
    target.needPayMoneyLay = null;
    target.orderInfoLay = null;
    target.billInfoTxt = null;
    target.billInfoLay = null;
    target.fengeView2 = null;
    target.billTitleNameTxt = null;
    target.billTitleNameId = null;
    target.billTitleNameLay = null;
    target.billReceiveNameTxt = null;
    target.billReceiveNameId = null;
    target.billReceiveNameLay = null;
    target.billInfoNewLay = null;
    target.orderNewInfoTxt = null;
    target.orderNewInfoLay = null;
    target.fengeView3 = null;
    target.orderInfoNumberTxt = null;
    target.orderInfoNumberId = null;
    target.orderInfoNumberLay = null;
    target.orderInfoCreatetimeTxt = null;
    target.orderInfoCreatetimeId = null;
    target.orderInfoCreatetimeLay = null;
    target.orderInfoPaytimeTxt = null;
    target.orderInfoPaytimeId = null;
    target.orderInfoPaytimeLay = null;
    target.orderInfoPaytypeTxt = null;
    target.orderInfoPaytypeId = null;
    target.orderInfoPaytypeLay = null;
    target.orderInfoColsetimeTxt = null;
    target.orderInfoColsetimeId = null;
    target.orderInfoColsetimeLay = null;
    target.serviceDetailColseBtnTxt = null;
    target.colseBtnLay = null;
    target.orderactivitylistdataview = null;
    target.isactivitycontainserscrollview = null;
    target.isactivitycallkeephouselay = null;
    target.isactivitynewbtnstatustxtlay = null;
    target.isactivitynewbtntxtid = null;
    target.addTimeLayout = null;
    target.addTimeTv = null;
    target.isactivityagaintwoorder = null;
    target.againtwotxtid = null;
    target.toptitlelay = null;
    target.viewbottomview = null;
    target.needpaymoneyalltxt = null;
    target.orderinfocolsetimetxt = null;
    target.orderinfocolsetimenwly = null;
    target.payMethodRecycler = null;

    // Removing each listener breaks the chain from view to listener to activity set up in the
    // constructor. These seven fields were not touched by the nulling above, so they are still
    // valid here.
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    topInfoView.setOnClickListener(null);
    topInfoView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    callKeepHouseView.setOnClickListener(null);
    callKeepHouseView = null;
    newButtonStatusView.setOnClickListener(null);
    newButtonStatusView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    againOrderView.setOnClickListener(null);
    againOrderView = null;
  }
}
