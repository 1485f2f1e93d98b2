/*
 * Lets the user send feedback text with contact details, and copy a displayed contact string to
 * the clipboard. initData routes both buttons to onClick. Submitting goes through
 * ApiRequests.feedback, and when the FEED_BACK reply arrives, handleResponse shows the server's
 * message and closes the screen.
 */
package com.lorratia.manager.client.center;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FeedBackActivity extends ResponseActivity implements View.OnClickListener {
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.et_content)
    private EditText contentEdit;
    @ViewInject(R.id.et_contact)
    private EditText contactEdit;
    @ViewInject(R.id.tv_copy_qq)
    private TextView copyQqText;
    @ViewInject(R.id.tv_commit)
    private TextView commitText;
    /**
     * Fetched on the first copy tap and reused after that.
     */
    private ClipboardManager clipboardManager;

    public FeedBackActivity() {
        super(R.layout.act_feed_back);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBar.showLeft();
        titleBar.setTitle("在线反馈");
        commitText.setOnClickListener(this);
        copyQqText.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void handleResponse(BaseModel model) {
        if (model.getInfCode() == InterfaceFinals.FEED_BACK) {
            // The toast shows the err_msg field of the reply, and the screen finishes right after.
            showLongToast(model.getErr_msg());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_copy_qq:
                if(null == clipboardManager){
                    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Copies the visible text with surrounding whitespace trimmed.
                clipboardManager.setText(copyQqText.getText().toString().trim());
                showLongToast("复制成功");
                break;
            case R.id.tv_commit:
                // Sends the content and the contact untrimmed, and the result arrives in handleResponse.
                ApiRequests.feedback(this,contentEdit.getText().toString(),contactEdit.getText().toString());
                break;
        }
    }
}
