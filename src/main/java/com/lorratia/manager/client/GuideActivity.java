/*
 * Hosts the guide pages in a ViewPager whose fragments come from ClientFragmentAdapter in its
 * client role; initView and initListener do nothing.
 */
package com.lorratia.manager.client;

import android.support.v4.view.ViewPager;

import com.lorratia.manager.BaseActivity;
import com.lorratia.manager.R;
import com.lorratia.manager.adapter.ClientFragmentAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GuideActivity extends BaseActivity {
	
	@ViewInject(R.id.vp_guide)private ViewPager guidePager;

	public GuideActivity() {
		super(R.layout.act_guide);
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		// An offscreen limit of 3 keeps up to three pages on each side of the current one alive
		// instead of recreating them while swiping.
		guidePager.setOffscreenPageLimit(3);
		guidePager.setAdapter(new ClientFragmentAdapter(getSupportFragmentManager(), ClientFragmentAdapter.ROLE_CLIENT));
	}

	@Override
	protected void initListener() {
		
	}

}
