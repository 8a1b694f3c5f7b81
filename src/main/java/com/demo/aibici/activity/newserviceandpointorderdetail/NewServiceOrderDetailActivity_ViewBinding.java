/*
 * Binds the order-detail layout's views to fields of NewServiceOrderDetailActivity and sends
 * clicks on six of them to the activity's single onViewClicked method. The constructor looks up
 * every view by resource id under a root view, checks or casts its type, stores it on the activity
 * and, for the clickable ones, attaches a debouncing listener. The binding keeps the activity and
 * those six clickable views as its own state, so unbind can later null the activity's fields and
 * remove the listeners. It must be built after the layout is inflated, and unbind may run only
 * once.
 */
package com.demo.aibici.activity.newserviceandpointorderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Implements ButterKnife's Unbinder, so whoever holds the instance can release all bound views
 * through one unbind call.
 */
public class NewServiceOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that the bindings
     * were already cleared.
     */
    private NewServiceOrderDetailActivity target;

    /**
     * The same view objects stored on the activity's clickable fields, kept here so unbind can
     * detach their listeners after the activity's fields are nulled.
     */
    private View statusBtnView;
    private View topInfoView;
    private View planeNumberLayView;
    private View closeOrderBtnView;
    private View callKeepHouseView;
    private View newBtnStatusView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window; call it only after the content view is set, or the required lookups fail.
     */
    @UiThread
    public NewServiceOrderDetailActivity_ViewBinding(NewServiceOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewServiceOrderDetailActivity_ViewBinding(final NewServiceOrderDetailActivity target, View source) {
        this.target = target;

        // Title bar views, looked up under the same root as the rest of the page.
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
        // Clickable views take two steps: an untyped lookup, then castView. The same object
        // becomes the typed activity field and the saved listener target. The description string
        // names both the field and onViewClicked, so a lookup error says which binding failed.
        View statusBtnView = Utils.findRequiredView(source, R.id.service_detail_status_btn_txt, "field 'serviceDetailStatusBtnTxt' and method 'onViewClicked'");
        target.serviceDetailStatusBtnTxt = Utils.castView(statusBtnView, R.id.service_detail_status_btn_txt, "field 'serviceDetailStatusBtnTxt'", Button.class);
        this.statusBtnView = statusBtnView;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread, so a second tap on any of these views
        // before that post runs is dropped.
        statusBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler forwards the raw view, so onViewClicked must tell the six sources
                // apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.orderServiceImage = Utils.findRequiredViewAsType(source, R.id.order_service_image, "field 'orderServiceImage'", ImageView.class);
        target.orderServiceName = Utils.findRequiredViewAsType(source, R.id.order_service_name, "field 'orderServiceName'", TextView.class);
        target.orderServiceDesc = Utils.findRequiredViewAsType(source, R.id.order_service_desc, "field 'orderServiceDesc'", TextView.class);
        // Same lookup, cast and listener sequence as the status button, here for the top info
        // block.
        View topInfoView = Utils.findRequiredView(source, R.id.new_service_order_detail_top_info, "field 'newServiceOrderDetailTopInfo' and method 'onViewClicked'");
        target.newServiceOrderDetailTopInfo = Utils.castView(topInfoView, R.id.new_service_order_detail_top_info, "field 'newServiceOrderDetailTopInfo'", RelativeLayout.class);
        this.topInfoView = topInfoView;
        topInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no type check, so any view class under this id is accepted.
        target.fengeView = Utils.findRequiredView(source, R.id.fenge_view, "field 'fengeView'");
        target.planeProgressTxt = Utils.findRequiredViewAsType(source, R.id.plane_progress_txt, "field 'planeProgressTxt'", TextView.class);
        target.planeNumberTxt = Utils.findRequiredViewAsType(source, R.id.plane_number_txt, "field 'planeNumberTxt'", TextView.class);
        target.toSelectPlaneImage = Utils.findRequiredViewAsType(source, R.id.to_select_plane_image, "field 'toSelectPlaneImage'", ImageView.class);
        // The resource id and field name are used exactly as spelled; they must match the layout
        // and activity as written.
        View planeNumberLayView = Utils.findRequiredView(source, R.id.plane_nunber_lay, "field 'planeNunberLay' and method 'onViewClicked'");
        target.planeNunberLay = Utils.castView(planeNumberLayView, R.id.plane_nunber_lay, "field 'planeNunberLay'", RelativeLayout.class);
        this.planeNumberLayView = planeNumberLayView;
        // The third clickable view, also routed to onViewClicked.
        planeNumberLayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here through the order info block, views are only read or filled by the activity;
        // none get listeners.
        target.planeMoneyTxt = Utils.findRequiredViewAsType(source, R.id.plane_money_txt, "field 'planeMoneyTxt'", TextView.class);
        target.planeMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.plane_money_txt_id, "field 'planeMoneyTxtId'", TextView.class);
        target.planeMoneyLay = Utils.findRequiredViewAsType(source, R.id.plane_money_lay, "field 'planeMoneyLay'", RelativeLayout.class);
        target.billSendMoneyTxt = Utils.findRequiredViewAsType(source, R.id.bill_send_money_txt, "field 'billSendMoneyTxt'", TextView.class);
        target.billSendMoneyId = Utils.findRequiredViewAsType(source, R.id.bill_send_money_id, "field 'billSendMoneyId'", TextView.class);
        target.billSendMoneyLay = Utils.findRequiredViewAsType(source, R.id.bill_send_money_lay, "field 'billSendMoneyLay'", RelativeLayout.class);
        target.vipPeopleUseTxt = Utils.findRequiredViewAsType(source, R.id.vip_people_use_txt, "field 'vipPeopleUseTxt'", TextView.class);
        target.vipPeopleUseId = Utils.findRequiredViewAsType(source, R.id.vip_people_use_id, "field 'vipPeopleUseId'", TextView.class);
        target.vipPeopleUseLay = Utils.findRequiredViewAsType(source, R.id.vip_people_use_lay, "field 'vipPeopleUseLay'", RelativeLayout.class);
        target.vipDiscountUseTxt = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_txt, "field 'vipDiscountUseTxt'", TextView.class);
        target.vipDiscountUseId = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_id, "field 'vipDiscountUseId'", TextView.class);
        target.vipDiscountUseLay = Utils.findRequiredViewAsType(source, R.id.vip_discount_use_lay, "field 'vipDiscountUseLay'", RelativeLayout.class);

        // Another untyped lookup; like fengeView it accepts any view class.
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

        // The two layouts that wrap the action buttons are bound without listeners; only the close
        // button inside gets one.
        target.btnlay = Utils.findRequiredViewAsType(source, R.id.btn_lay, "field 'btnlay'", RelativeLayout.class);
        target.colsebtnlay = Utils.findRequiredViewAsType(source, R.id.colse_btn_lay, "field 'colsebtnlay'", RelativeLayout.class);
        // The local is named cancelOrderBtnView, but it is saved in closeOrderBtnView, which is
        // the field unbind uses to remove its listener.
        View cancelOrderBtnView = Utils.findRequiredView(source, R.id.service_detail_colse_btn_txt, "field 'colseorderbtn' and method 'onViewClicked'");
        target.colseorderbtn = Utils.castView(cancelOrderBtnView, R.id.service_detail_colse_btn_txt, "field 'colseorderbtn'", Button.class);
        this.closeOrderBtnView = cancelOrderBtnView;
        cancelOrderBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These fields bind to ids ending in _id. The field names don't follow the id names, so
        // check the id argument, not the field name, when matching views to the layout.
        target.orderinfopaytimetxt = Utils.findRequiredViewAsType(source, R.id.order_info_paytime_id, "field 'orderinfopaytimetxt'", TextView.class);
        target.orderinofcolsetimetxt = Utils.findRequiredViewAsType(source, R.id.order_info_colsetime_id, "field 'orderinofcolsetimetxt'", TextView.class);
        target.orderinfopaytypetxtid = Utils.findRequiredViewAsType(source, R.id.order_info_paytype_id, "field 'orderinfopaytypetxtid'", TextView.class);
        target.orderinfofinishtimetxtid = Utils.findRequiredViewAsType(source, R.id.order_info_finsihtime_id, "field 'orderinfofinishtimetxtid'", TextView.class);

        // Title and amount text for the two discount rows, bound next to their wrapping layouts
        // further down.
        target.selectedbenfittitletxt = Utils.findRequiredViewAsType(source, R.id.selected_benfit_counpon_txt_activity, "field 'selectedbenfittitletxt'", TextView.class);
        target.selectedbenfitvaluetxt = Utils.findRequiredViewAsType(source, R.id.selected_benfit_counpon_money_activity, "field 'selectedbenfitvaluetxt'", TextView.class);
        target.selectedcoupontitletxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_txt_activity, "field 'selectedcoupontitletxt'", TextView.class);
        target.selectedcouponvaluetxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_money_activity, "field 'selectedcouponvaluetxt'", TextView.class);

        target.benfitlay = Utils.findRequiredViewAsType(source, R.id.benfit_lay, "field 'benfitlay'", RelativeLayout.class);
        target.counponslay = Utils.findRequiredViewAsType(source, R.id.counopns_lay, "field 'counponslay'", RelativeLayout.class);
        target.billrecievetxt = Utils.findRequiredViewAsType(source, R.id.bill_receive_service_name_id, "field 'billrecievetxt'", TextView.class);

        // A FrameLayout cast; castView throws if the layout declares another class for this id.
        target.toptitellay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'toptitellay'", FrameLayout.class);
        // Cast to the app's own NewObservableScrollView, so the layout must use that class under
        // this id, not a plain ScrollView.
        target.containerscrollview = Utils.findRequiredViewAsType(source, R.id.container_scrollview_id, "field 'containerscrollview'", NewObservableScrollView.class);
        // Bound untyped, like the divider views.
        target.viewbottomview = Utils.findRequiredView(source, R.id.view_bottom_view_id, "field 'viewbottomview'");
        // The local is spelled callKeepHoseView; it is stored in callKeepHouseView, the field
        // unbind uses for this listener.
        View callKeepHoseView = Utils.findRequiredView(source, R.id.call_keep_house_lay, "field 'callkeephouselay' and method 'onViewClicked'");
        target.callkeephouselay = Utils.castView(callKeepHoseView, R.id.call_keep_house_lay, "field 'callkeephouselay'", RelativeLayout.class);
        this.callKeepHouseView = callKeepHoseView;
        // The fifth clickable view; its clicks also reach onViewClicked.
        callKeepHoseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The sixth and last clickable view. Any new clickable binding also needs its own field
        // and a matching cleanup in unbind.
        View newBtnstatusView = Utils.findRequiredView(source, R.id.new_btn_status_txt_lay, "field 'newbtnstatustxtlay' and method 'onViewClicked'");
        target.newbtnstatustxtlay = Utils.castView(newBtnstatusView, R.id.new_btn_status_txt_lay, "field 'newbtnstatustxtlay'", RelativeLayout.class);
        this.newBtnStatusView = newBtnstatusView;
        newBtnstatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The remaining bindings are plain typed lookups with no listeners.
        target.newbtnstatustxt = Utils.findRequiredViewAsType(source, R.id.new_btn_status_txt_id, "field 'newbtnstatustxt'", TextView.class);
        target.orderinfopaytimelay = Utils.findRequiredViewAsType(source, R.id.order_info_paytime_lay, "field 'orderinfopaytimelay'", RelativeLayout.class);
        target.orderinfocolsetimelay = Utils.findRequiredViewAsType(source, R.id.order_info_colsetime_lay, "field 'orderinfocolsetimelay'", RelativeLayout.class);
        target.finishinfocolsetimelay = Utils.findRequiredViewAsType(source, R.id.finsih_info_colsetime_lay, "field 'finishinfocolsetimelay'", RelativeLayout.class);
        target.orderinfopaytypelay = Utils.findRequiredViewAsType(source, R.id.order_info_paytype_lay, "field 'orderinfopaytypelay'", RelativeLayout.class);
        target.needpaymoneyalltxt = Utils.findRequiredViewAsType(source, R.id.need_pay_moneyall_id, "field 'needpaymoneyalltxt'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be nulled after this.target is
        // cleared.
        NewServiceOrderDetailActivity target = this.target;
        // A second unbind call finds target already null and throws instead of running the cleanup
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the cleanup, so any call that starts after this line fails
        // the null check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views; code that touches these
        // fields after unbind gets null.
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

        // The clickable views' fields are nulled here like the others, but their listeners stay
        // attached until the block at the end of the method.
        target.serviceOrderStatusDescTxt = null;
        target.serviceOrderStatusDescTxtId = null;
        target.newDetailServiceStatusImag = null;
        target.serviceDetailStatusBtnTxt = null;
        target.orderServiceImage = null;
        target.orderServiceName = null;
        target.orderServiceDesc = null;
        target.newServiceOrderDetailTopInfo = null;
        target.fengeView = null;
        target.planeProgressTxt = null;
        target.planeNumberTxt = null;
        target.toSelectPlaneImage = null;
        target.planeNunberLay = null;
        target.planeMoneyTxt = null;
        target.planeMoneyTxtId = null;
        target.planeMoneyLay = null;
        target.billSendMoneyTxt = null;
        target.billSendMoneyId = null;
        target.billSendMoneyLay = null;
        target.vipPeopleUseTxt = null;
        target.vipPeopleUseId = null;
        target.vipPeopleUseLay = null;
        target.vipDiscountUseTxt = null;
        target.vipDiscountUseId = null;
        target.vipDiscountUseLay = null;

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

        // The field for the close button is nulled here; its listener is removed below through the
        // binding's own copy of the view.
        target.btnlay = null;
        target.colsebtnlay = null;
        target.colseorderbtn = null;
        target.orderinfopaytimetxt = null;
        target.orderinofcolsetimetxt = null;
        target.orderinfopaytypetxtid = null;
        target.orderinfofinishtimetxtid = null;

        target.selectedbenfittitletxt = null;
        target.selectedbenfitvaluetxt = null;
        target.selectedcoupontitletxt = null;
        target.selectedcouponvaluetxt = null;

        target.benfitlay = null;
        target.counponslay = null;
        target.billrecievetxt = null;

        target.toptitellay = null;
        target.containerscrollview = null;
        target.viewbottomview = null;

        target.callkeephouselay = null;

        target.newbtnstatustxtlay = null;
        target.newbtnstatustxt = null;

        target.orderinfopaytimelay = null;
        target.orderinfocolsetimelay = null;
        target.finishinfocolsetimelay = null;
        target.orderinfopaytypelay = null;
        target.needpaymoneyalltxt = null;

        // Listeners are removed through the binding's own fields, because the matching activity
        // fields are already null. Each field is then cleared so the binding stops holding the
        // view.
        statusBtnView.setOnClickListener(null);
        statusBtnView = null;
        topInfoView.setOnClickListener(null);
        topInfoView = null;
        planeNumberLayView.setOnClickListener(null);
        planeNumberLayView = null;
        closeOrderBtnView.setOnClickListener(null);
        closeOrderBtnView = null;
        callKeepHouseView.setOnClickListener(null);
        callKeepHouseView = null;
        newBtnStatusView.setOnClickListener(null);
        newBtnStatusView = null;
    }
}
