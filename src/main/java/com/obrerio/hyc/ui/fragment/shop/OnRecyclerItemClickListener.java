/*
 * Callback for a tap on a list item, or on a child view of one identified by id.
 */
package com.obrerio.hyc.ui.fragment.shop;

public interface OnRecyclerItemClickListener {
	void onItemClickListener(int position);

	void onItemChildViewClickListener(int position, int id);
}
