/*
 * Base pager adapter that holds the context, item list, inflater and optional image loader display
 * options built from a default image id, the same way as the list base adapter but without
 * rounding.
 */
package com.lorratia.manager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public abstract class ImagePagerAdapter<T> extends PagerAdapter {
	
	protected static final int NO_IMAGE = -1;
	protected static final int UNSET = 0;

	protected Context context;
	protected OnItemClickListener itemClickListener;
	protected LayoutInflater inflater;
	protected DisplayImageOptions displayOptions;
	protected ArrayList<T> items;

	protected ImagePagerAdapter(Context context, ArrayList<T> items, int defaultImageId) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 0 leaves displayOptions null; -1 gives caching without placeholders; other ids double as
		// the loading, failure and empty-URI image.
		if (defaultImageId != UNSET) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
			if (defaultImageId != UNSET && defaultImageId != NO_IMAGE) {
				builder.showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId)
						.showImageOnLoading(defaultImageId);
			}
			displayOptions = builder.build();
		}
	}

	// number of pages
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	// whether the page view belongs to the given object
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page objects are the page views themselves, so instantiateItem in subclasses must return
		// the view it adds.
		return view == object;
	}

	// removes the page view from the container
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Relies on the same rule: the object is cast straight to a View.
		container.removeView((View) object);
	}

	public void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
}
