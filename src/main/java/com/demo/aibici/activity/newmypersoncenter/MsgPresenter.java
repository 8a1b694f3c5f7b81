/*
 * Sends the message-list, delete and mark-read requests and routes each parsed reply to the
 * matching View2 callback. Each method builds a Flowable from ApiService, composes it with
 * RxTransformers.requestTransformer using the caller's activity and dialog, and subscribes a
 * ProgressSubscriber that receives the body as a String. The stored view is the only shared state,
 * so attachView has to run first and the view must stay attached while a request is in flight,
 * because each handler calls it directly.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.NewDelMsgDataModel;
import com.demo.aibici.model.NewMyMsgdataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;

public class MsgPresenter implements MsgContract.Presenter {
    /**
     * Set by attachView, nulled by detachView and read by every response handler.
     */
    private MsgContract.View2 view;


    @Override
    public void getMsgList(int lastId, String columnName, int rowCount, int sort, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // lastId, columnName, rowCount and sort go unchanged to getMessages; no paging logic lives
        // here.
        Flowable<ResponseBody> observer = api.getMessages(lastId, columnName, rowCount, sort);
        // The compose step turns the ResponseBody stream into Strings, which is why the subscriber
        // is typed ProgressSubscriber<String>.
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("消息列表----------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewMyMsgdataModel model = GsonUtils.fromJson(data, NewMyMsgdataModel.class);
                            view.onMsgList(model);
                        }
                    }
                });
    }

    @Override
    public void deleteMsg(int id, String ids, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        Flowable<ResponseBody> observer = api.deleteMessage(id, ids);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("删除消息--------------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewDelMsgDataModel model = GsonUtils.fromJson(data, NewDelMsgDataModel.class);
                            // Unlike the list and read handlers, a null parse result stops here
                            // and onDeleteMsg is not called.
                            if (null == model) return;
                            view.onDeleteMsg(model);
                        }
                    }
                });
    }

    @Override
    public void markMsgRead(String ids, int deviceId, int lastAccessTime, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Marking read goes through getMessagesByContent with the ids, device id and last access
        // time; the reply is parsed as a message-list model and handed to onMsgRead without being
        // logged.
        Flowable<ResponseBody> observer = api.getMessagesByContent(ids, deviceId, lastAccessTime);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            NewMyMsgdataModel model = GsonUtils.fromJson(data, NewMyMsgdataModel.class);
                            view.onMsgRead(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(MsgContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
