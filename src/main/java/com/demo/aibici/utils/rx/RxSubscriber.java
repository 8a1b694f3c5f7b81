package com.demo.aibici.utils.rx;

import com.demo.aibici.myview.mypop.WaitingDialog;

/** The app's request subscriber (ProgressSubscriber) under the name RxSubscriber. */
public abstract class RxSubscriber<T> extends ProgressSubscriber<T> {

    public RxSubscriber(WaitingDialog dialog) {
        super(dialog);
    }
}
