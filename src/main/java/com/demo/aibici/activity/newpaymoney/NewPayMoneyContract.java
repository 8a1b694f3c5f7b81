/*
 * Declares the MVP contract for the pay-money screen. View2 lists the callbacks through which the
 * screen receives parsed server results, and Presenter lists the requests the screen can start.
 * Presenter extends MvpPresenter<View2>, so a view is attached to it before results can be
 * delivered. Each request takes the ApiService, activity and WaitingDialog from the caller instead
 * of keeping them.
 */
package com.demo.aibici.activity.newpaymoney;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewPayOrderInfoModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewPayMoneyContract {
    /**
     * Each method here receives one model already parsed from a non-empty server response, and
     * matches one Presenter request.
     */
    public  interface View2 extends MvpView{
        void showWallet(MyWalletModel myWalletModel);

        void showPayOrderInfo(NewPayOrderInfoModel newPayOrderInfoModel);

        void showPayPwdAccount(NewPayPwdAccountModel newPayPwdAccountModel);

        void showPayPwdConform(NewPayPwdConformModel newPayPwdConformModel);

        /**
         * Gets the unpacked result string plus its status code and description as separate values,
         * so the view decides success or failure from statusCode itself.
         */
        void showUnifiedPayResult(String data, String statusCode, String statusDesc);

    }

    /**
     * The activity passed to each request ties the call to that activity's lifecycle, and the
     * dialog is the progress indicator shown while it runs.
     */
    public interface  Presenter  extends MvpPresenter<View2> {
        /**获取钱包余额*/
        void requestWallet(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog);
        /**请求密码次数*/
        void  requestPayPwdCount(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog);

        /**检验支付密码 @param password 密码*/
        void checkPayPwd(String password, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog);

        /**通过订单编号和支付类型，获取支付的信息 */
        void requestPayInfo(String orderCode, int payType,ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog);

        /** 创建统一支付订单*/
        void createUnifiedPayOrder(String orderId,int orderType,Double actuallyPay,int way,String day,String remindpayPrice,ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog);
    }
}
