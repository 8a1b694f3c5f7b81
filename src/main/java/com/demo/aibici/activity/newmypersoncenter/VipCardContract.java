/*
 * Declares the VIP card contract: buying a card and checking one, both keyed by a businessProvider
 * string and both answered asynchronously. Purchase replies arrive as NewBuyVipCarddataModel
 * through onBuyVipCard; check replies arrive as VipCardCheckModel through onVipCardCheck.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.model.VipCardCheckModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class VipCardContract {
    public  interface Presenter extends MvpPresenter<View2> {
        void buyVipCard(String businessProvider, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void checkVipCard(String businessProvider, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public  interface View2 extends MvpView {
        void onBuyVipCard(NewBuyVipCarddataModel model);

        void onVipCardCheck(VipCardCheckModel model);
    }
}
