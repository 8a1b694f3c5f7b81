package com.demo.aibici.secondmvp.basemvp;

/**
 * A screen that a presenter reports to. Each contract's view interface extends it with its own
 * callbacks.
 */
public interface MvpView {
}
