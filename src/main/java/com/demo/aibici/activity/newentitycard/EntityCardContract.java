/*
 * Defines the contract for physical card activation: the view receives the parsed activation
 * response, and the presenter sends the card number and password to the API.
 */
package com.demo.aibici.activity.newentitycard;

import android.widget.TextView;

import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class EntityCardContract {
    public interface EntityCardView extends MvpView{
        public void onActivateSuccess(NewActivtvDataModel model);
    }

    public interface EntityCardPresenter extends MvpPresenter<EntityCardView>{
        public void activate(ApiService apiUtil, String cardNumber, String cardPassword, RxAppCompatActivity activity, WaitingDialog loadingPop);

        /**
         * Hands the presenter a button that its request callbacks can re-enable once a request
         * ends.
         */
        void bindSubmitButton(TextView submitBtn);
    }
}
