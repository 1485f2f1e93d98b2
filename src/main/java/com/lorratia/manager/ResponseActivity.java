/*
 * Adds to BaseActivity an abstract handleResponse for response models and a showError that toasts
 * the model's error message through showLongToast.
 */
package com.lorratia.manager;

import com.lorratia.manager.model.BaseModel;

/**
 * Activity基类
 * 
 */
public abstract class ResponseActivity extends BaseActivity {

	public ResponseActivity(int layoutId) {
		super(layoutId);
	}

	/**
	 * 处理响应实体类
	 * 
	 * @param model
	 */
	public abstract void handleResponse(BaseModel model);

	/**
	 * 只展示接口请求失败信息
	 * 
	 * @param model
	 */
	public void showError(BaseModel model) {
		showLongToast(model.getErr_msg());
	}
}
