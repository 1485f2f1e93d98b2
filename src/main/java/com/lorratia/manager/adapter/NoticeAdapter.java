/*
 * Lists notices, showing each one's title, its formatted creation date and its content with line
 * breaks removed, and reuses row views through a tagged view holder.
 */
package com.lorratia.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.model.NoticeObj;
import com.lorratia.manager.utils.DateUtils;

import java.util.ArrayList;

public class NoticeAdapter extends ImageBaseAdapter<NoticeObj> {

	public NoticeAdapter(Context context, ArrayList<NoticeObj> items) {
		super(context, items, UNSET);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_notice_list, null);
			
			viewHolder = new ViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Position must lie within the list; ArrayList.get throws otherwise.
		NoticeObj notice = items.get(position);
		viewHolder.titleView.setText(notice.getTitle());
		// The raw creation time is turned into display text by DateUtils.
		viewHolder.dateView.setText(DateUtils.formatDate(notice.getGmtCreate()));
		// Newlines are deleted, not replaced by spaces, so a line "a" followed by a line "b" shows
		// as "ab"; content must not be null, since contains is called on it.
		if (notice.getContent().contains("\n")) {
			viewHolder.contentView.setText(notice.getContent().replaceAll("\n", ""));
		} else {
			viewHolder.contentView.setText(notice.getContent());
		}
		return convertView;
	}
	
	private class ViewHolder {
		private TextView titleView,
						dateView,
						contentView;
	}

}
