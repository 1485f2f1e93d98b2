/*
 * Builds a title bar by inflating the comm_title layout into this RelativeLayout and keeping its
 * left icon, right icon, title text and right text. The left icon finishes the host Activity until
 * setOnLeftListener replaces its listener. The right side shows either the icon or the text: each
 * right setter makes one visible and hides the other with GONE.
 */
package com.lorratia.manager.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorratia.manager.R;

/**
 * 公共title
 */
public class CommonTitle extends RelativeLayout {
	private TextView tv_title, tv_right;
	private ImageView iv_left, iv_right;
	/**
	 * Sentinel for setLeftIcn; it hides the inherited View.INVISIBLE inside this class, which is
	 * why visibility calls spell out View.INVISIBLE.
	 */
	public static final int INVISIBLE = -1;

	public CommonTitle(Context context) {
		super(context);
		// The context must be an Activity, or the cast throws ClassCastException.
		init((Activity) context);
	}

	public CommonTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init((Activity) context);
	}

	public CommonTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init((Activity) context);
	}

	private void init(final Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.comm_title, null);
		iv_left = (ImageView) rootView.findViewById(R.id.iv_left);
		iv_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity != null) {
					// Default back action; setOnLeftListener replaces this listener.
					activity.finish();
				}
			}
		});
		iv_right = (ImageView) rootView.findViewById(R.id.iv_right);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		tv_right = (TextView) rootView.findViewById(R.id.tv_right);
		addView(rootView);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(int title) {
		tv_title.setText(title);
	}

	/**
	 * 得到标题
	 */
	public String getTitle() {
		return tv_title.getText().toString();
	}

	/**
	 * 设置左侧按钮事件
	 */
	public void setOnLeftListener(int idIcn, OnClickListener listener) {
		// Passing INVISIBLE hides the icon but still installs the listener.
		setLeftIcn(idIcn);
		iv_left.setOnClickListener(listener);
	}

	/**
	 * 显示左按钮
	 */
	public void showLeft() {
		iv_left.setVisibility(View.VISIBLE);
	}

	public void setLeftIcn(int idIcn) {
		// The icon is hidden but keeps its space, so the title does not shift.
		if (idIcn == INVISIBLE) {
			iv_left.setVisibility(View.INVISIBLE);
		} else {
			iv_left.setVisibility(View.VISIBLE);
			iv_left.setImageResource(idIcn);
		}
	}

	/**
	 * 设置右侧按钮图标和事件
	 */
	public void setOnRightIcnListener(int resId, OnClickListener listener) {
		iv_right.setImageResource(resId);
		iv_right.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.GONE);
		iv_right.setOnClickListener(listener);
	}

	/**
	 * 设置右侧按钮文字和事件
	 */
	public void setOnRightTxtListener(String content, OnClickListener listener) {
		tv_right.setText(content);
		iv_right.setVisibility(View.GONE);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(listener);
	}

	public void setRightText(String text) {
		// Does not change visibility, so the text shows only if tv_right is already visible.
		tv_right.setText(text);
	}

}
