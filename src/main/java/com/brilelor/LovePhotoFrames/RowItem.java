/*
 * Holds an immutable pair of a drawable resource id and a title, which CustomListViewAdapter reads
 * to fill one list row.
 */
package com.brilelor.LovePhotoFrames;

/** One entry of the effects gallery: its thumbnail and its title. */
public class RowItem {
	private final int imageId;
	private final String title;

	public RowItem(int imageId, String title) {
		this.imageId = imageId;
		this.title = title;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}
}
