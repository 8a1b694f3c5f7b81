/*
 * Supplies RxJava 2 helpers for network responses and small timed or single-value streams.
 * requestTransformer turns a stream of raw response bodies into strings. It passes the whole body
 * through when status.code is 0, 201, 203, 204, 205 or 206, and emits an ApiException carrying the
 * body for any other code, for ProgressSubscriber to interpret. It also moves network work to the
 * io scheduler and shows the dialog on subscription. It delivers results on the main thread and
 * ends the stream when the activity is destroyed. The remaining methods wrap a value or a delay in
 * a Flowable bound to particular schedulers.
 */
package com.demo.aibici.utils.rx;

import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.exception.ApiException;
import com.demo.aibici.utils.log.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.ResponseBody;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class RxTransformers {

    /**
     * 检查返回的 status.code，正常时发出返回的字符串，否则发出错误
     *
     * @return
     */

    public static FlowableTransformer<ResponseBody, String> requestTransformer(final RxAppCompatActivity activity, final WaitingDialog dialog) {
        return new FlowableTransformer<ResponseBody, String>() {


            @Override
            public Publisher<String> apply(@NonNull Flowable<ResponseBody> upstream) {
                return upstream.flatMap(new Function<ResponseBody, Publisher<String>>() {
                                            @Override
                                            public Publisher<String> apply(@NonNull ResponseBody responseBody) throws Exception {
                                                Flowable<String> flowable;
                                                // string() reads the whole body into memory and
                                                // consumes it, so the body can be read only once.
                                                String response = responseBody.string();

                                                LogUtil.log("返回的字符串--------" + response);

                                                // A body that is not JSON or has no "status" object
                                                // throws inside flatMap, which becomes a
                                                // JSONException error rather than an ApiException.
                                                JSONObject jobj = new JSONObject(response);
                                                jobj = jobj.getJSONObject("status");

                                                // Without a "code" field, the error carries a
                                                // localized server-error text instead of the body.
                                                // ProgressSubscriber cannot parse that as JSON, so
                                                // it toasts the text directly.
                                                if (jobj.has("code")) {
                                                    int code = Integer.parseInt(jobj.getString("code"));
                                                    // For example, code "202" falls to default: the
                                                    // stream errors with an ApiException holding the raw
                                                    // body, and ProgressSubscriber then logs the user
                                                    // out.
                                                    switch (code) {

                                                        case 0:
                                                            flowable = RxTransformers.<String>emitString(response);
                                                            break;
                                                        case 201:

                                                            flowable = RxTransformers.<String>emitString(response);
                                                            break;
                                                        case 203:
                                                            flowable = RxTransformers.<String>emitString(response);
                                                            break;
                                                        case 204:

                                                            flowable = RxTransformers.<String>emitString(response);// 返回所有数据
                                                            break;
                                                        case 205:

                                                            flowable = RxTransformers.<String>emitString(response);// 返回所有数据
                                                            break;
                                                        case 206:
                                                            flowable = RxTransformers.<String>emitString(response);// 返回所有数据


                                                            break;

                                                        default:

                                                            LogUtil.log("" + response);
                                                            flowable = Flowable.<String>error(new ApiException(response));

                                                    }
                                                } else {
                                                    // 没有 code 时视为服务器异常
                                                    flowable = Flowable.<String>error(new ApiException(MyAppLication.getInstance().getApplicationContext().getResources().getString(R.string.str_server_error)));
                                                }

                                                return flowable;
                                            }
                                        }
                ).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Subscription>() {
                            @Override
                            public void accept(@NonNull Subscription subscription) throws Exception {
                                // This doOnSubscribe sits above
                                // subscribeOn(AndroidSchedulers.mainThread()), so it runs on the
                                // main thread and can touch the dialog. The upstream request is
                                // subscribed on io by the earlier subscribeOn, and observeOn
                                // delivers results on the main thread.
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())

                        .compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }


    /**
     * Emits exactly one string and then completes. The catch turns any exception from the emitter
     * calls into onError.
     */
    private static Flowable<String> emitString(final String success) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<String> e) throws Exception {
                try {
                    e.onNext(success);
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits t once on the io scheduler but never calls onComplete, so subscribers see no
     * completion. RxJava 2's create emitter turns a null t into a NullPointerException error.
     */
    public static final <T> Flowable<T> justIo(final T t) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<T> e) throws Exception {
                e.onNext(t);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Both subscription and delivery happen on the main thread, and only cancellation is moved to
     * io. Like justIo, it never completes.
     */
    public static final <T> Flowable<T> justMainThread(final T t) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<T> e) throws Exception {
                e.onNext(t);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 延迟 n毫秒执行
     *
     * @param delay
     * @return
     */
    public static Flowable delay(long delay) {
        // Flowable.timer emits a single 0L after the given number of milliseconds, on RxJava's
        // computation scheduler by default. The returned Flowable is a raw type.
        return Flowable.timer(delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 延迟 n毫秒执行  在主线程接收
     */
    public static Flowable delayOnMainThread(long delay) {
        // The timer still fires on the computation scheduler, and only delivery moves to the main
        // thread.
        return Flowable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
