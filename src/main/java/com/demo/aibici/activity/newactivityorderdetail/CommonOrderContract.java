/*
 * Declares the view and presenter pair for a service order in progress. The presenter loads the
 * order detail, confirms the order or closes it, each through its own request, and passes the
 * parsed model to one view callback.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 通用的订单执行中的 订单详情的信息接口和详情
 */

public class CommonOrderContract {
/**
 * Both the confirm and the close replies arrive as NewCommonDataModel. The view can tell the two
 * outcomes apart only by which of the last two callbacks fires.
 */
public interface CommonOrderView extends MvpView {
    /**
     *设置的是返回界面的按钮是否有的值
     */
    void showOrderDetail(NewCommonOrderInfoDetailModel newCommonOrderInfoDetailModel);

    /**
     *设置订单的状态的值
     */
    void showStatusData(NewCommonDataModel newCommonDataModel);

    /**
     *返回通用的数据model
     */
    void showCommonData(NewCommonDataModel newCommonDataModel);
}

/**
 * In CommonOrderPresenterImpl, loadStatusData sends the confirm request and loadCommonInfo sends
 * the close request. Each method takes the API service, activity and dialog per call.
 */
public interface CommonOrderPresenter extends MvpPresenter<CommonOrderView> {
    /**
     *获取首界面数据
     * @param orderId
     */
    void loadOrderDetail(String orderId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);

    /**
     *对服务订单的确认
     * @param id
     */
    void loadStatusData(String id, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);

    /**
     *发表评价
     */
    void loadCommonInfo(String id, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);
}
}
