package com.demo.aibici.wheel.wheelextend;

/**
 * Wheel adapter interface
 * <p>
 *    The {@link WheelAdapter#getItemsCount()} method returns adapter items count.
 *    The {@link WheelAdapter#getItem(int)} method returns label for item with desired
 * index.
 */
public interface WheelAdapter {
	
	/**
	 * Returns count of wheel items
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Returns wheel item by index
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);
	
	/**
	 * Returns maximum length of text item
	 * @return the maximum length of text items
	 */
	public int getMaximumLength();
}
