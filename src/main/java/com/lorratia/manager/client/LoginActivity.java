/*
 * Phone and verification-code login. Watchers on both fields show the clear icons and switch the
 * login button on only while both fields hold text. The code button and the login button send
 * requests through ApiRequests, and replies come back to handleResponse keyed by interface code. A
 * code reply starts the countdown on the code button. A login reply saves the session, sets the
 * push alias and opens the guide or home screen. The back key follows the same 2000 ms
 * double-press rule as the home screen.
 */
package com.lorratia.manager.client;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.filter.CodeCountDownTimer;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.PreferenceUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LoginActivity extends ResponseActivity implements View.OnClickListener {

	/**
	 * Left package-private together with the clear buttons because PhoneTextWatcher and
	 * VertifyTextWatcher read and change them directly.
	 */
	@ViewInject(R.id.et_phone)EditText phoneInput;
	@ViewInject(R.id.et_vertify)EditText vertifyInput;
	@ViewInject(R.id.tv_vertify)private TextView vertifyButton;
	@ViewInject(R.id.iv_delete_phone)ImageView clearPhoneButton;
	@ViewInject(R.id.iv_delete_vertify)ImageView clearVertifyButton;
	/**
	 * initData does not give this button a listener; updateLoginButtonState attaches one only
	 * while both fields have text.
	 */
	@ViewInject(R.id.login)private TextView loginButton;
	@ViewInject(R.id.title)private CommonTitle titleBar;
	
	private long lastBackPressTime = 0;

	public LoginActivity() {
		super(R.layout.act_login);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		titleBar.setTitle("登录");
		vertifyButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		clearVertifyButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		vertifyInput.addTextChangedListener(new VertifyTextWatcher(this));
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_vertify:
			// The reply arrives in handleResponse as VERTIFY_CODE, which shows its message and
			// starts the countdown on this button.
			ApiRequests.getVerifyCode(LoginActivity.this, phoneInput.getText().toString());
			break;
		case R.id.iv_delete_phone:
			phoneInput.setText("");
			break;
		case R.id.iv_delete_vertify:
			vertifyInput.setText("");
			break;
		case R.id.login:
			// Reached only while updateLoginButtonState has attached this listener, so both fields
			// are non-empty here.
			ApiRequests.login(LoginActivity.this, phoneInput.getText().toString(), vertifyInput.getText().toString());
			break;
		}
	}

	@Override
	public void handleResponse(BaseModel bean) {
		if (bean.getInfCode() == InterfaceFinals.VERTIFY_CODE) {
			showLongToast(bean.getErr_msg());
			/* 启动定时器，开始倒计时，时间为60秒，间隔为1秒 */
			new CodeCountDownTimer(60000, 1000, vertifyButton).start();
		}else if(bean.getInfCode() == InterfaceFinals.LOGIN){
			showLongToast(bean.getErr_msg());
			LoginInfoObj loginObj = (LoginInfoObj) bean.getData();
			// With no login data, only the message toast appears and the user stays on the login
			// screen.
			if(loginObj!=null){
				try {
					// If decryption throws, the trace is printed and the phone number is saved
					// exactly as received.
					loginObj.setPhoneNum(CipherUtils.decrypt(loginObj.getPhoneNum()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				SessionManager.getInstance().saveLoginInfo(LoginActivity.this, loginObj);
				// The push alias is set to the user id returned by the login.
				JPushInterface.setAlias(this, loginObj.getUserId(), null);
				// The guide is shown until its continue button sets guide_show, then home opens.
				openActivity(PreferenceUtils.getBoolean(this, "guide_show", false) ? ClientHomeActivity.class : GuideActivity.class);
				// Finishing here keeps the login screen out of the back stack once the next screen
				// opens.
				finish();
			}
		}
	}
	
	final void updateLoginButtonState(){
		// Example: phone filled and code empty leaves the button unselected with no listener, so
		// taps do nothing; typing one code character makes it selected and clickable.
		if(phoneInput.getText().length()>0 && vertifyInput.getText().length()>0){
			loginButton.setSelected(true);
			loginButton.setOnClickListener(this);
		}else{
			loginButton.setSelected(false);				
			loginButton.setOnClickListener(null);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
        	// Same double-press rule as the home screen: a second press within 2000 ms broadcasts
        	// the finish-all action, and both branches consume the key.
        	if (System.currentTimeMillis() - lastBackPressTime > 2000) {
    			showLongToast(getResources().getString(R.string.pressAgain));
    			lastBackPressTime = System.currentTimeMillis();
    			return true;
    			
    		}else{
    			Intent intent=new Intent();                    
                intent.setAction("com.lorratia.hire.finshAllActivity");
                sendBroadcast(intent);
                return true;
    		}
        	
        }
        return super.onKeyDown(keyCode, event);
    }
	
	

}
