package com.demo.aibici.wheel.wheelextend;

/**
 * The simplest adapter for array items
 *
 * @param <T> Any class
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    // default not set
    public static final int NOT_SET = -1;

    // items
    private T[] items;

    // max length
    private int maxLength;


    /**
     * Constructor with max length
     *
     * @param items     the items
     * @param maxLength the max length
     */
    public ArrayWheelAdapter(T[] items, int maxLength) {
        this.items = items;
        this.maxLength = maxLength;
    }


    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items) {
        this(items, NOT_SET);
    }


    /* (non-Javadoc)
     * @see WheelAdapter#getItem(int)
	 */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            T itemI = items[index];
            return itemI.toString();
        }
        return null;
    }


    /* (non-Javadoc)
     * @see WheelAdapter#getItemsCount()
	 */
    @Override
    public int getItemsCount() {
        return items.length;
    }

	/* (non-Javadoc)
     * @see WheelAdapter#getMaximumLength()
	 */
    @Override
    public int getMaximumLength() {
        return maxLength;
    }
}
