/*
 * Declares a view and presenter pair that add no methods beyond the base MvpView and MvpPresenter
 * contracts.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;

/**
 * @类名：CardGiftContract
 */

public class CardGiftContract {
    interface CardGiftView extends MvpView {

    }

    interface CardGiftPresenter extends MvpPresenter<CardGiftView> {

    }
}
