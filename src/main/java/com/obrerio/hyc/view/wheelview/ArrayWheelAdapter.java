package com.obrerio.hyc.view.wheelview;

import android.content.Context;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
    private T[] items;
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
    	
    	this.items = items;
    }

	@Override
	public CharSequence getItemText(int index) {
        // An out-of-range index gives null instead of throwing. CharSequence items are returned as
        // they are, and other items go through toString().
        if (index >= 0 && index < items.length) {
            T item = items[index];

            if (item instanceof CharSequence)
                return (CharSequence) item;
            else
                return item.toString();
        }

        return null;
	}

	@Override
	public int getItemId(int index) {
		return index;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
