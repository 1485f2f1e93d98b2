/*
 * Shows company search results as a list, one company name per row, and reuses row views through a
 * tagged view holder.
 */
package com.lorratia.manager.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.model.CompanySearchResultObj;

import java.util.ArrayList;

public class CompanySearchAdapter extends ImageBaseAdapter<CompanySearchResultObj> {

	public CompanySearchAdapter(Context context, ArrayList<CompanySearchResultObj> items) {
		// UNSET skips building image display options and leaves them null.
		super(context, items, UNSET);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A holder is inflated and tagged only for new rows; recycled rows reuse the stored
		// holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_payroll_type_choose, null);
			
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
			viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_type_choose);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CompanySearchResultObj item = items.get(position);
		// The name is parsed as HTML, so markup in it is rendered as styled text rather than shown
		// literally.
		viewHolder.nameView.setText(Html.fromHtml(item.getCompanyName()));
		return convertView;
	}
	
	private class ViewHolder {
		private TextView nameView;
		private ImageView checkIcon;
	}
}
