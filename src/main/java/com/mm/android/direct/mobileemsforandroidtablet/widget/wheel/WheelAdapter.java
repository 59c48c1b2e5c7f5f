package com.mm.android.direct.mobileemsforandroidtablet.widget.wheel;

/**
 * Adapter interface for wheel.
 */
public interface WheelAdapter {
    /**
     *
     * @return number of items
     */
    int getItemsCount();
    
    /**
     * Resturn item to display in wheel.
     * @param index the item index
     * @return item to be displayed on wheel
     */
    String getItem(int index);
    
    /**
     * @return the maximum length of item in adapter.
     */
    int getMaximumLength();
}
