package com.demo.aibici.wheel.wheelextend;

import java.util.List;

/**
 * The simple List wheel adapter
 *
 * @param <T> the element type
 */
public class ListWheelAdapter<T> implements WheelAdapter {

    // default not set
    public static final int NOT_SET = -1;

    // items
    private List<T> items;

    // max length
    private int maxLength;


    /**
     * Constructor
     *
     * @param items     the items
     */
    public ListWheelAdapter(List<T> items) {
        this.items = items;
        maxLength=items.size();
    }



    /* (non-Javadoc)
     * @see WheelAdapter#getItem(int)
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            T itemI = items.get(index);
            return itemI.toString();
        }
        return null;
    }


    /* (non-Javadoc)
     * @see WheelAdapter#getItemsCount()
     */
    @Override
    public int getItemsCount() {
        return items.size();
    }

    /* (non-Javadoc)
     * @see WheelAdapter#getMaximumLength()
     */
    @Override
    public int getMaximumLength() {
        return maxLength;
    }
}
