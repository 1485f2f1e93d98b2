/*
 * Shows the current salary summary and routes the user to related screens. initView and each
 * pull-to-refresh request the summary with this fragment as the callback. handleResponse saves the
 * reply in SessionManager, sets JPush tags and calls initData, which reads the saved summary back,
 * shows one of three layouts and hides the other three. showError shows the no-data layout
 * instead. Clicks open small AlertDialogs whose buttons are handled by separate listener classes
 * holding this fragment and the dialog, and a result of "4" also schedules the add-company dialog
 * five seconds later.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.R;
import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.SalaryListObj;
import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

/**
 * 工资条首页
 */
public class PayrollFragment extends BaseFragment implements View.OnClickListener {
	/** 没有数据显示的布局 */
	@ViewInject(R.id.ll_no_data)
	private LinearLayout noDataLayout;
	/** 没有添加公司显示的布局 */
	@ViewInject(R.id.ll_no_company)
	private LinearLayout noCompanyLayout;
	/** 公司没有发工资显示的布局 */
	@ViewInject(R.id.ll_no_payroll)
	private LinearLayout noPayrollLayout;
	/** 实发工资显示的布局 */
	@ViewInject(R.id.ll_payroll)
	private LinearLayout payrollLayout;
	/** 扣款标题 */
	@ViewInject(R.id.tv_cut_pay_title)
	private TextView cutPayTitle;
	@ViewInject(R.id.tv_contact_enterprise)
	private TextView contactEnterprise;
	@ViewInject(R.id.tv_link_company)
	private TextView linkCompany;
	@ViewInject(R.id.iv_notice)
	private ImageView noticeImage;
	/**
	 * Package-private so PayrollRefreshHandler can check whether this scroll view may be pulled
	 * down.
	 */
	@ViewInject(R.id.sl_content)
	ScrollView contentScroll;
	@ViewInject(R.id.store_house_ptr_frame)
	private PtrClassicFrameLayout refreshFrame;
	/** 往次工资单 */
	@ViewInject(R.id.tv_before)
	private TextView beforeButton;
	/** 往次工资条 */
	@ViewInject(R.id.tv_payroll_before) 
	private TextView payrollBefore;
	/** 切换公司 */
	@ViewInject(R.id.tv_choose_company) 
	private TextView chooseCompany;
	/** 月份 */
	@ViewInject(R.id.tv_month) 
	private TextView monthText;
	/** 实发工资 */
	@ViewInject(R.id.tv_payable) 
	private TextView payableText;
	/** 应发工资 */
	@ViewInject(R.id.tv_pay_total) 
	private TextView payTotalText;
	/** 扣款金额 */
	@ViewInject(R.id.tv_cut_pay) 
	private TextView cutPayText;
	/** 所得项目总额 */
	@ViewInject(R.id.tv_total) 
	private TextView totalText;
	/** 查看工资条明细 */
	@ViewInject(R.id.tv_payroll_detail) 
	private TextView payrollDetail;
	/** 应发工资标题 */
	@ViewInject(R.id.tv_pay_total_title) 
	private TextView payTotalTitle;

	public PayrollFragment() {
		super(R.layout.frag_pay_roll);
	}


	@Override
	public void initView() {
		// Requests the salary summary, passing this fragment as the callback target.
		ApiRequests.getSalaryTotal(activity, this);
	}


	@Override
	protected void initListener(View view) {
		// The contact, company-switch, history and detail views all share this fragment's onClick,
		// which dispatches by view id.
		beforeButton.setOnClickListener(this);
		chooseCompany.setOnClickListener(this);
		payrollBefore.setOnClickListener(this);
		payrollDetail.setOnClickListener(this);
		contactEnterprise.setOnClickListener(this);
		linkCompany.setOnClickListener(this);

		// 刷新框架
		refreshFrame.setLastUpdateTimeRelateObject(this);
		// The handler reaches back into this fragment for contentScroll and to repeat the salary
		// request.
		refreshFrame.setPtrHandler(new PayrollRefreshHandler(this));
		// 阻尼系数
		refreshFrame.setResistance(1.7f);
		// 触发刷新时移动的位置比例
		refreshFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		// 回弹延时
		refreshFrame.setDurationToClose(200);
		// 头部回弹时间
		refreshFrame.setDurationToCloseHeader(1000);
		// 松手后才刷新
		refreshFrame.setPullToRefresh(false);
		// 刷新时保持头部
		refreshFrame.setKeepHeaderWhenRefresh(true);
	}


	@Override
	protected void initData() {
		// 实例化Session管理者
		SalaryListObj obj = SessionManager.getInstance().getSalary(activity);
		// initData reads the summary only from SessionManager, so handleResponse must save before
		// calling it; a null summary leaves every layout as it was.
		if (obj != null) {
			// Result codes: "1" means no company; "0", "2", "4" and "5" show the payroll figures;
			// any other value, null included, falls to the no-payroll layout.
			if ("1".equals(obj.getResult())) {
				// 没有添加公司
				noCompanyLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				noPayrollLayout.setVisibility(View.GONE);
				payrollLayout.setVisibility(View.GONE);
			} else if ("0".equals(obj.getResult()) || "2".equals(obj.getResult()) || "4".equals(obj.getResult()) || "5".equals(obj.getResult())) {
				payrollLayout.setVisibility(View.VISIBLE);
				noPayrollLayout.setVisibility(View.GONE);
				noCompanyLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);

				// replace swaps every hyphen, so a month of the form Y-M becomes Y年M and the 月
				// appended below completes it; the changed month is written back into the summary
				// object.
				if (obj.getPayMonth() != null && obj.getPayMonth().contains("-")) {
					obj.setPayMonth(obj.getPayMonth().replace("-", "年"));
				}
				// Every amount arrives encrypted; formatAmount turns each into plain text, or into
				// an empty string if decryption throws.
				monthText.setText(obj.getPayMonth() + "月" + formatAmount(obj.getActual()));
				payTotalTitle.setText(formatAmount(obj.getPayable()));
				cutPayTitle.setText(formatAmount(obj.getCutPayment()));
				// Only the actual pay and the income total also pass through formatDecimal; the
				// other figures are shown exactly as decrypted.
				payableText.setText(formatDecimal(formatAmount(obj.getActualValue())));
				payTotalText.setText(formatAmount(obj.getPayableValue()));
				cutPayText.setText(formatAmount(obj.getCutPaymentValue()));
				totalText.setText(formatDecimal(formatAmount(obj.getSumIncomeAmt())));
				// 按账单类型设置往期工资单文字
				if ("4".equals(obj.getBillType())) {
					payrollBefore.setText("往次工资单");
				} else if ("2".equals(obj.getBillType())) {
					payrollBefore.setText("往周工资单");
				} else if ("3".equals(obj.getBillType())) {
					payrollBefore.setText("往日工资单");
				} else {
					// A null bill type, or any value other than "2", "3" or "4", gets the monthly
					// label.
					payrollBefore.setText("往月工资单");
				}
			} else {
				// 公司没有发工资
				noPayrollLayout.setVisibility(View.VISIBLE);
				noCompanyLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				payrollLayout.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public void handleResponse(BaseModel baseModel) {
		// Only the salary-summary reply is handled, and refreshComplete runs first so the pull
		// header closes whatever the data holds.
		if (baseModel.getInfCode() == InterfaceFinals.GET_SALARY_TOTAL) {
			refreshFrame.refreshComplete();
			SalaryListObj obj = (SalaryListObj) baseModel.getData();
			// Result "4" still shows the payroll figures in initData; the add-company dialog is
			// posted on top of that.
			if (obj != null && !StringUtils.isEmpty(obj.getResult())) {
				// 结果为4时显示添加公司的弹框
				if ("4".equals(obj.getResult())) {
					// 延迟五秒显示弹框
					postDelayedLoad(5);
				}
			}

			// Saving must come before initData below, because initData reads the summary back from
			// SessionManager; a null obj is passed on here as well.
			SessionManager.getInstance().saveSalary(activity, obj);

			// A non-empty company id becomes the single JPush tag.
			Set<String> set = new HashSet<>();
			if (obj != null) {
				set.add(obj.getCompanyId());
			}
			// 调用JPush API设置Tag
			if (obj == null || StringUtils.isEmpty(obj.getCompanyId())) {
				// A reply without data or an empty company id sends null tags instead of a set
				// holding that empty id.
				set = null;
			}
			JPushInterface.setTags(activity, set, null);
			// Redraws the layouts from the summary just saved.
			initData();
		}
	}


	@Override
	public void showError(BaseModel model) {
		// The base class handles the error first; this override changes layouts only for the
		// salary-summary request.
		super.showError(model);
		if (model.getInfCode() == InterfaceFinals.GET_SALARY_TOTAL) {
			refreshFrame.refreshComplete();
			noCompanyLayout.setVisibility(View.GONE);
			noticeImage.setVisibility(View.GONE);
			// Unlike initData, this path also hides noticeImage.
			noDataLayout.setVisibility(View.VISIBLE);
			noPayrollLayout.setVisibility(View.GONE);
			payrollLayout.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both contact views open the same confirmation dialog, so a call is placed only after the
		// user confirms.
		case R.id.tv_contact_enterprise:	// 实现拨打电话直接联系企业的功能
		case R.id.tv_link_company:
			showCallDialog();
			break;
		case R.id.tv_choose_company:		// 实现切换公司的功能
			openActivity(SearchCompanyActivity.class);
			break;

		case R.id.tv_before: 	// 往次工资单
		case R.id.tv_payroll_before: // 往次工资条跳转页面
		case R.id.tv_payroll_detail: // 查看详情跳转页面
			// History and detail pages require real-name authentication; without it the real-name
			// prompt opens instead of PayRollDetailActivity.
			if (!SessionManager.getInstance().getLoginInfo(activity).isRealAuthStatus()) {
				showRealNameDialog();
			} else {
				openActivity(PayRollDetailActivity.class);
			}
			break;

		default:
			break;
		}
	}


	/**
	 * 提示实名制dialog
	 */
	private void showRealNameDialog() {
		// The dialog is built from a custom layout with zero view spacing, and each button
		// listener receives both this fragment and the dialog so it can dismiss it.
		View rechangeView = activity.getLayoutInflater().inflate(R.layout.item_real_name_check_dialog, null);
		final AlertDialog realNameDialog = new AlertDialog.Builder(activity).create();
		realNameDialog.setView(rechangeView, 0, 0, 0, 0);

		TextView cancelButton = (TextView) rechangeView.findViewById(R.id.dialog_cancel);
		TextView confirmButton = (TextView) rechangeView.findViewById(R.id.dialog_ok);

		confirmButton.setOnClickListener(new RealNameConfirmListener(this, realNameDialog));

		cancelButton.setOnClickListener(new RealNameCancelDialogListener(this, realNameDialog));
		realNameDialog.show();
	}


	/**
	 * 直接联系企业提示dialog
	 */
	private void showCallDialog() {
		// Built the same way as the real-name prompt, with the call confirmation layout and the
		// CallCompany listeners.
		View rechangeView = activity.getLayoutInflater().inflate(R.layout.confirm_call_dialog, null);
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setView(rechangeView, 0, 0, 0, 0);

		TextView cancelButton = (TextView) rechangeView.findViewById(R.id.dialog_cancel);
		TextView confirmButton = (TextView) rechangeView.findViewById(R.id.dialog_ok);

		confirmButton.setOnClickListener(new CallCompanyConfirmListener(this, dialog));

		cancelButton.setOnClickListener(new CallCompanyCancelListener(this, dialog));
		dialog.show();
	}


	/**
	 * 添加公司的提示dialog
	 */
	final void showAddCompanyDialog() {
		// 弹出dialog提示语
		View rechangeView = activity.getLayoutInflater().inflate(R.layout.item_add_new_company_dialog, null);
		// The method is package-private and final, which lets AddCompanyDialogTask call it when
		// the delay ends.
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setView(rechangeView, 0, 0, 0, 0);

		TextView cancelButton = (TextView) rechangeView.findViewById(R.id.dialog_cancel);
		TextView confirmButton = (TextView) rechangeView.findViewById(R.id.dialog_ok);

		confirmButton.setOnClickListener(new AddCompanyConfirmListener(this, dialog));

		cancelButton.setOnClickListener(new AddCompanyCancelListener(this, dialog));
		dialog.show();
	}


	/**
	 * 延迟显示添加公司的提示dialog
	 *
	 * @param time 延迟时间（秒）
	 */
	private void postDelayedLoad(int time) {
		// time is in seconds, so 5 becomes 5000 ms. new Handler() binds to the calling thread's
		// Looper, so this must be called on a thread that has one.
		new Handler().postDelayed(new AddCompanyDialogTask(this), time * 1000);
	}

	/**
	 * 解密金额
	 * @param money 加密的金额
	 * @return 解密后的金额，失败时返回空字符串
	 */
	private static String formatAmount(String money){
		// Starting from an empty string makes a failed decrypt return "" rather than null, and
		// formatDecimal passes "" through unchanged.
		String value = "";
		try {
			value = CipherUtils.decrypt(money);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}


	/**
	 * 格式化金额，保留两位，不足补充
	 * @param str 要格式化的字符串
	 * @return 返回格式化后的金额
	 */
	private String formatDecimal(String str) {
		// Grouped thousands and exactly two decimals: 1234.5 becomes "1,234.50", and 0.5 becomes
		// ".50" since no integer digit is forced. An empty str (a failed decrypt) stays empty;
		// any other str must parse as a double.
		if (StringUtils.isEmpty(str)) {
			return str;
		}
		DecimalFormat df = new DecimalFormat("###,###.00");
		double money = Double.parseDouble(str);
		return df.format(money);
	}
}
