package com.demo.aibici.secondmvp.basemvp;

/**
 * A presenter that requests data for its view. The base screens attach the screen as the view
 * once the presenter exists and detach it when the screen is destroyed.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Called in onCreate after the presenter hooks, before initTitle.
     */
    void attachView(V view);

    /**
     * Called in onDestroy, even when attachView never ran.
     */
    void detachView();
}
