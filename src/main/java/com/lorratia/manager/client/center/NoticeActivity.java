/*
 * Lists notices page by page, with pull-to-refresh and loading on scroll. listView, notices,
 * hasMore and pageNo are package-private because NoticePtrHandler, NoticeScrollListener and
 * NoticeItemClickListener read or change them. handleResponse replaces the list on page 1 and
 * appends on later pages, toggles the empty view and sets hasMore from the page size. After a
 * failed load, showError rolls pageNo back.
 */
package com.lorratia.manager.client.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.adapter.NoticeAdapter;
import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.NoticeObj;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class NoticeActivity extends ResponseActivity {
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.store_house_ptr_frame)
    private PtrClassicFrameLayout refreshLayout;
    @ViewInject(R.id.lv)
    ListView listView;
    @ViewInject(R.id.ll_no_data)
    private LinearLayout emptyLayout;
    ArrayList<NoticeObj> notices;
    private NoticeAdapter adapter;
    /**
     * True only when the last page held at least 15 items; the scroll listener reads it to decide
     * whether to fetch the next page.
     */
    boolean hasMore = false;
    /**
     * The page most recently requested; it is raised before a load-more request and reset to 1 on
     * refresh.
     */
    int pageNo = 1;

    public NoticeActivity() {
        super(R.layout.act_notice);
    }

    @Override
    protected void initView() {
        // The first load asks for page 1, which matches pageNo's starting value, so handleResponse
        // clears the list rather than appending to it.
        ApiRequests.getNotice(this, "1");
    }

    @Override
    protected void initData() {
        titleBar.showLeft();
        titleBar.setTitle("通知公告");
        notices = new ArrayList<>();
        // The adapter holds this same list object, so handleResponse changes notices in place and
        // only notifies the adapter.
        adapter = new NoticeAdapter(this, notices);
        listView.setAdapter(adapter);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new NoticePtrHandler(this));
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With false, a refresh starts when the pull is released rather than as soon as the
        // threshold is reached.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        listView.setOnScrollListener(new NoticeScrollListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void handleResponse(BaseModel model) {
        if (model.getInfCode() == InterfaceFinals.GET_NOTICE) {
            // Closes the refresh header whichever page this reply is for.
            refreshLayout.refreshComplete();
            ArrayList<NoticeObj> list= (ArrayList<NoticeObj>) model.getData();
            if (pageNo == 1) {
                notices.clear();
            }
            // A null or empty page leaves the current items in place; on page 1 they were already
            // cleared, so the empty view shows.
            if(list!=null&&!list.isEmpty()){
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                notices.addAll(list);
            }
            if(notices.isEmpty()){
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // a full page of 15 means another page may follow
            if (list != null&&list.size()>=15) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(BaseModel model) {
        if (model.getInfCode() == InterfaceFinals.GET_NOTICE) {
            refreshLayout.refreshComplete();
            // Undoes the increment from a failed load-more, never going below 1: a failure on page
            // 3 sets pageNo to 2, so the next scroll asks for page 3 again.
            pageNo = pageNo - 1 < 1 ? 1 : pageNo - 1;
        } else {
            super.showError(model);
        }
    }
}
