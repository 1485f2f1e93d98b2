/*
 * Real-name verification screen. It shows the masked, decrypted employee name, sends the entered
 * ID number to the server, and on an accepted result either opens PayRollDetailActivity or returns
 * the name and ID to the caller. Which of the two happens depends on the request code passed in
 * the "data" extra. Any other result reveals a contact button that opens a call confirm dialog. On
 * success the saved login info is marked as real-name verified.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.model.SalaryListObj;
import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RealNameCheckActivity extends ResponseActivity
        implements View.OnClickListener {
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.btn_commit)
    TextView commitButton;
    @ViewInject(R.id.tv_name)
    private TextView nameText;
    @ViewInject(R.id.et_id_number)
    EditText idNumberInput;
    @ViewInject(R.id.tv_contact_enterprise)
    private TextView contactButton;
    private SalaryListObj salary;
    private int requestCode;

    public RealNameCheckActivity() {
        super(R.layout.act_real_name_check);
    }

    @Override
    protected void initView() {
        salary = SessionManager.getInstance().getSalary(this);
        // The caller must put an Integer under "data", because unboxing a missing extra throws.
        // REQUEST_PAYROLL selects the payroll route and any other value returns a result.
        requestCode = (Integer) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        titleBar.showLeft();
        titleBar.setTitle("实名认证");
        idNumberInput.addTextChangedListener(new RealNameTextWatcher(this));
    }

    @Override
    protected void initListener() {
        if (salary != null) {
            try {
                // The employee name is stored encrypted. A decrypt failure is printed and leaves
                // the name label as the layout set it.
                realName = CipherUtils.decrypt(salary.getEmployeeName());
                if (!StringUtils.isEmpty(realName)) {
                    // Masking keeps only the last character. A two-character name "AB" shows "*B",
                    // a three-character name "ABC" shows "**C", and a one-character name is not
                    // written at all.
                    if (realName.length() == 2) {
                        nameText.setText("*" + realName.substring(1));
                    } else if (realName.length() > 2) {
                        String star = "";
                        for (int i = 0; i < realName.length() - 1; i++) {
                            star += "*";
                        }
                        nameText.setText(star + realName.substring(realName.length() - 1));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void handleResponse(BaseModel model) {
        // Only real-name check responses are handled, and the server message is toasted whatever
        // the outcome.
        if (model.getInfCode() == InterfaceFinals.REAL_NAME_CHECK) {
            showLongToast(model.getErr_msg());
            String result = (String) model.getData();
            // Results "1" and "3" both count as passed. Any other value, null included, offers
            // contacting the enterprise.
            if ("1".equals(result)) {
                finishWithResult();
            } else if ("3".equals(result)) {
                finishWithResult();
            } else {
                contactButton.setVisibility(View.VISIBLE);
                // The listener is attached only after a failed check, so the contact button does
                // nothing before then.
                contactButton.setOnClickListener(this);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Kept in a field so that finishWithResult can hand the ID back to the caller.
                idNumber = idNumberInput.getText().toString();
                ApiRequests.checkRealName(this, idNumber);
                break;
            case R.id.tv_contact_enterprise:
                showContactDialog();
                break;
            default:
                break;
        }
    }

    private void finishWithResult() {
        contactButton.setVisibility(View.GONE);
        // REQUEST_PAYROLL goes straight on to the payroll detail page. Other codes, such as
        // REQUEST_CHECK, return the name and ID with RESULT_OK.
        if (requestCode == REQUEST_PAYROLL) {
            openActivity(PayRollDetailActivity.class);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", realName);
            intent.putExtra("id", idNumber);
            setResult(RESULT_OK, intent);
            finish();
        }
        // finish() does not leave this method, so in both branches the saved login info is still
        // updated to verified.
        LoginInfoObj loginInfo = SessionManager.getInstance().getLoginInfo(this);
        loginInfo.setRealAuthStatus(true);
        SessionManager.getInstance().saveLoginInfo(this, loginInfo);
    }

    private void showContactDialog() {

        View view = getLayoutInflater().inflate(R.layout.confirm_call_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView ok = (TextView) view.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(new RealNameCallListener(this, dialog));
        cancel.setOnClickListener(new RealNameDismissListener(this, dialog));
        dialog.show();

    }

    private String idNumber;

    /**
     * Request codes that callers put in the "data" extra; only REQUEST_PAYROLL is tested by this
     * class.
     */
    public static final int REQUEST_PAYROLL = 1001;
    public static final int REQUEST_CHECK = 1002;
    private String realName;
}
