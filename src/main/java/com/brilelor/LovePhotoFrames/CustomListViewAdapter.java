/*
 * Adapts a list of RowItem for a list view: each row is inflated from the layout resource passed
 * in, or reused when the list hands an old row back, and its icon and title views are then filled
 * from the item at that position.
 */
package com.brilelor.LovePhotoFrames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** Shows each RowItem in the given layout: its thumbnail in icon and its title in title. */
public class CustomListViewAdapter extends ArrayAdapter<RowItem> {
	private final int resource;

	public CustomListViewAdapter(Context context, int resource, List<RowItem> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse assumes every row came from this one layout, so R.id.icon and R.id.title are
		// always there; attachToRoot false leaves adding the row to the list itself.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		RowItem item = getItem(position);
		((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getImageId());
		((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
		return row;
	}
}
