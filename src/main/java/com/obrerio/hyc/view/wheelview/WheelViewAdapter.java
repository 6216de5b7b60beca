package com.obrerio.hyc.view.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface. Implement this interface to generate wheel items.
 * <p>
 * getItem(), getItemsCount() etc. methods are similar to ones from Adapter
 * but does not contain themn as deprecated methods and some others
 * <li> getEmptyItem()
 * <li> registerDataSetObserver()
 * <li> unregisterDataSetObserver()
 *
 * There are several methods called by wheel widget:
 * <li> getItemsCount() - called to get items count
 * <li> getItem(int index) - called to get wheel item by its index
 * <li> getEmptyItem() - called to get empty item that will be placed on wheel shadows
 * <li> registerDataSetObserver(DataSetObserver observer) - called to register observer
 * <li> unregisterDataSetObserver(DataSetObserver observer) - called to unregister observer
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout file.
     *
     * @param index
     *            The position of the item within the adapter's data set of the item whose view we want.
     *
     * @param convertView
     *            The old view to reuse, if possible. Note: You should check that this view is non-null and of an
     *            appropriate type before using. If it is not possible to convert this view to display the correct
     *            data, this method can create a new view.
     *
     * @param parent
     *            The parent that this view will eventually be attached to
     *
     * @return A View corresponding to the data at the specified position.
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Return unique index associated with the item at a given position.
     *
     * @param index
     *            The position of the item within the adapter's data set whose id we want.
     *
     * @return The id of the item at the specified position.
     */
    int getItemId(int index);

    /**
     * Gets an empty item view object to be used by wheel.
     * This option is important for cycled wheel in order to calculate view borders.
     * Observers used to register/unregister an empty view.
     *
     * @param convertView
     *            The old view to reuse, if possible. Note: You should check that this view is non-null and of an
     *            appropriate type before using. If it is not possible to convert this view to display the correct
     *            data, this method can create a new view.
     *
     * @param parent
     *            The parent that this view will eventually be attached to
     *
     * @return A View object used by wheel to calculate borders or null if they shoud not be calculated
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer
     *            the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer
     *            the object to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
