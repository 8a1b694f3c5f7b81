/*
 * Keeps only the attached view: attachView stores it, detachView sets it back to null, and nothing
 * else is implemented.
 */
package com.demo.aibici.activity.newmypersoncenter;

/**
 * @类名：CardGiftPresenterImpl
 * @功能描述：礼品卡Presenter实现
 */

public class CardGiftPresenterImpl implements CardGiftContract.CardGiftPresenter  {
    private CardGiftContract.CardGiftView view;
    @Override
    public void attachView(CardGiftContract.CardGiftView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
