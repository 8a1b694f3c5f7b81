/*
 * Defines the message screen's contract: three requests, for marking read, deleting and listing
 * messages, each answered asynchronously through its own View2 callback. Every request carries the
 * API, activity and waiting dialog with it rather than the presenter holding them.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.NewDelMsgDataModel;
import com.demo.aibici.model.NewMyMsgdataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MsgContract {
    public  interface Presenter extends MvpPresenter<View2> {
        /**
         * The read and list callbacks both receive the same NewMyMsgdataModel type, so a view must
         * tell them apart by which callback fired.
         */
        void markMsgRead(String ids, int deviceId, int lastAccessTime, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void deleteMsg(int id, String ids, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void getMsgList(int lastId, String columnName, int rowCount, int sort, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public  interface View2 extends MvpView {
        void onMsgRead(NewMyMsgdataModel model);

        void onMsgList(NewMyMsgdataModel model);

        void onDeleteMsg(NewDelMsgDataModel model);
    }
}
