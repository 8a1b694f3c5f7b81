/*
 * Declares the view and presenter pair for an activity order detail screen. The presenter fetches
 * the basic info and a paged evaluation list, then passes each parsed model to the view through
 * the matching show method.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import com.demo.aibici.model.NewActivityBeanBasicInfoModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 订单详情的mvp契约类
 */

public class ActivityOrderDetailContract {
/**
 * Implemented by the screen. ActivityOrderDetailPresenterImpl calls these methods only with a
 * model that parsed to non-null.
 */
public interface ActivityOrderDetailView extends MvpView {
    /**
     *获取基本信息值
     */
    void showBasicInfo(NewActivityBeanBasicInfoModel basicInfo);

    /**
     *获取评价列表值
     */
    void showEvaluateList(NewServiceEvaluateModel evaluate);
}

/**
 * Every load method receives the API service, host activity and waiting dialog as arguments
 * instead of storing them, so a presenter instance keeps only the attached view.
 */
public interface ActivityOrderDetailPresenter extends MvpPresenter<ActivityOrderDetailView> {
    /**
     *获取评价列表
     * @param id
     * @param page
     * @param pageSize
     */
    void loadEvaluateList(String id, int page, int pageSize, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);

    /**
     *获取首界面基本信息
     * @param id
     */
    void loadBasicInfo(String id, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);
}
}
