/*
 * Shows a list of plain strings, one per row, in the same row layout as the company search list,
 * and reuses rows through a tagged view holder.
 */
package com.lorratia.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorratia.manager.R;

import java.util.ArrayList;

public class StringAdapter extends ImageBaseAdapter<String> {

	public StringAdapter(Context context, ArrayList<String> items) {
		// UNSET means no image display options are built.
		super(context, items, UNSET);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up once per new row and kept in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_payroll_type_choose, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_type_choose);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The string is set as it is, without HTML parsing.
		viewHolder.nameView.setText(items.get(position));
		return convertView;
	}
	
	private class ViewHolder {
		private TextView nameView;
		private ImageView iconView;
	}

}
