/*
 * Second guide page: it only shows the frag_guide_two layout, and every hook including
 * handleResponse is empty, so it sends no requests and handles no input.
 */
package com.lorratia.manager.client;

import android.view.View;

import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.R;
import com.lorratia.manager.model.BaseModel;

public class GuideTwoFragment extends BaseFragment {

    public GuideTwoFragment() {
		super(R.layout.frag_guide_two);
	}

	@Override
	public void initView() {
		
	}
	
	@Override
	protected void initListener(View view) {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void handleResponse(BaseModel bean) {
		
	}

}
