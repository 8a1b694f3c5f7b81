package com.demo.aibici.wheel.wheelextend;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when wheel is started scrolling
 * <li> The onScrollingFinished() method is called when wheel is stopped scrolling
 */
public interface OnWheelScrollListener {

	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
