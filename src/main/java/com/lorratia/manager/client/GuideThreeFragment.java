/*
 * Last guide page: it shows frag_guide_three and, in initListener, gives the continue text a
 * ContinueClickListener, which leaves the guide for the home screen.
 */
package com.lorratia.manager.client;

import android.view.View;
import android.widget.TextView;

import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.R;
import com.lorratia.manager.model.BaseModel;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GuideThreeFragment extends BaseFragment {

    public GuideThreeFragment() {
		super(R.layout.frag_guide_three);
	}
	
	@ViewInject(R.id.tv_continue)private TextView tvContinue;

	@Override
	public void initView() {

	}

	@Override
	protected void initListener(View view) {
		// The listener holds this fragment so it can open the home screen through it and finish
		// its host activity.
		tvContinue.setOnClickListener(new ContinueClickListener(this));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void handleResponse(BaseModel bean) {
		
	}

}
