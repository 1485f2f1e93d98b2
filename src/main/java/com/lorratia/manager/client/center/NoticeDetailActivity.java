/*
 * Shows one notice's title, creation date and content. initView reads the notice from the
 * serializable "data" extra, and initListener writes it to the views.
 */
package com.lorratia.manager.client.center;

import android.widget.TextView;

import com.lorratia.manager.BaseActivity;
import com.lorratia.manager.R;
import com.lorratia.manager.model.NoticeObj;
import com.lorratia.manager.utils.DateUtils;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NoticeDetailActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.tv_name)
    private TextView nameText;
    @ViewInject(R.id.tv_date)
    private TextView dateText;
    @ViewInject(R.id.tv_content)
    private TextView contentText;
    private NoticeObj notice;

    public NoticeDetailActivity() {
        super(R.layout.act_notice_detail);
    }

    @Override
    protected void initView() {
        // initListener uses this without a null check, so the starting intent must carry a
        // NoticeObj under "data".
        notice = (NoticeObj) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        titleBar.showLeft();
        titleBar.setTitle("公告详情");
    }

    @Override
    protected void initListener() {
        nameText.setText(notice.getTitle());
        // The creation time is passed through DateUtils.formatDate before it is shown.
        dateText.setText(DateUtils.formatDate(notice.getGmtCreate()));
        contentText.setText(notice.getContent());
    }
}
