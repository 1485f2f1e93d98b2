/*
 * Adds the tapped search result as a company: the clicked position indexes activity.companies, and
 * that entry's company id goes to ApiRequests.addCompany.
 */
package com.lorratia.manager.client.payroll;

import android.view.View;
import android.widget.AdapterView;

import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.model.CompanySearchResultObj;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchCompanyActivity activity;


	/**
	 * constructor
	 *
	 * @param activity SearchCompanyActivity
	 */
	SearchResultClickListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 获得当前点击的搜索结果对应的实体
		CompanySearchResultObj obj = activity.companies.get(position);
		// 获得当前公司唯一标识符，执行添加公司请求
		ApiRequests.addCompany(activity, obj.getCompanyId());
	}
}
