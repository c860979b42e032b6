/*
 * Supplies a wheel widget with item views by index, an empty-slot view, the item count and
 * data-change observers.
 */
package com.telnedex.ideaDeveloper.pickaddress.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	View getItem(int index, View convertView, ViewGroup parent);
	int getItemsCount();
	View getEmptyItem(View convertView, ViewGroup parent);
	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);
}
