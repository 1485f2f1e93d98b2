/*
 * Base list adapter that keeps the item list and a layout inflater, and may build image loader
 * display options from a default image id and a corner radius; subclasses supply getView.
 */
package com.lorratia.manager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public abstract class ImageBaseAdapter<T> extends BaseAdapter {
	
	protected static final int NO_IMAGE = -1;
	protected static final int UNSET = 0;

	protected OnItemClickListener itemClickListener;
	protected LayoutInflater inflater;
	protected DisplayImageOptions displayOptions;
	/**
	 * Stored by reference, not copied; getItems hands back this same list.
	 */
	protected ArrayList<T> items;

	protected ImageBaseAdapter(Context context, ArrayList<T> items, int defaultImageId) {
		this(context, items, defaultImageId, 0);
	}

	protected ImageBaseAdapter(Context context, ArrayList<T> items, int defaultImageId, int round) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;

		// UNSET (0) builds no options and leaves displayOptions null; NO_IMAGE (-1) enables disk
		// and memory caching without placeholders; any other id is also shown while loading, on
		// failure and for empty URIs.
		if (defaultImageId != UNSET) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
			if (defaultImageId != UNSET && defaultImageId != NO_IMAGE) {
				builder.showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId)
						.showImageOnLoading(defaultImageId);
			}
			// A radius above zero draws bitmaps with rounded corners of that size.
			if (round > 0) {
				builder.displayer(new RoundedBitmapDisplayer(round));
			}
			displayOptions = builder.build();
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
}
