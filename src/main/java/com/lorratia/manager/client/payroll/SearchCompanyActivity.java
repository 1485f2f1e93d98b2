/*
 * Company search screen. Text changes, editor actions and result clicks are handed to
 * SearchTextWatcher, SearchEditorActionListener and SearchResultClickListener. SEARCH_COMPANY
 * responses refill the companies list shown by CompanySearchAdapter, with the search text
 * highlighted in each name. An empty result hides the list and shows a "not yet partnered" message
 * built from the typed text. An ADD_COMPANY response toasts its message and closes the screen.
 */
package com.lorratia.manager.client.payroll;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.adapter.CompanySearchAdapter;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.CompanySearchResultObj;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SearchCompanyActivity extends ResponseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_back)
    private TextView backButton;
    @ViewInject(R.id.tv_no_data)
    private TextView noDataText;
    @ViewInject(R.id.et_searh_content)
    EditText searchInput;
    @ViewInject(R.id.iv_delete)
    ImageView deleteButton;
    @ViewInject(R.id.lv)
    private ListView resultList;
    @ViewInject(R.id.ll_lv)
    private LinearLayout resultLayout;
    private CompanySearchAdapter resultAdapter;

    public SearchCompanyActivity() {
        super(R.layout.act_search_company);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // companies is created before the adapter and is later refilled in place with clear and
        // addAll, followed by notifyDataSetChanged.
        companies = new ArrayList<>();
        resultAdapter = new CompanySearchAdapter(this, companies);
        resultList.setAdapter(resultAdapter);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void handleResponse(BaseModel model) {
        if (model.getInfCode() == InterfaceFinals.SEARCH_COMPANY) {
            ArrayList<CompanySearchResultObj> items = (ArrayList<CompanySearchResultObj>) model.getData();
            // Cleared first, so an empty or null response also empties the shown list.
            companies.clear();
            if (items == null || items.isEmpty()) {
                resultLayout.setVisibility(View.GONE);
                // The typed text is embedded in HTML and rendered through Html.fromHtml, so the
                // keyword appears in the highlight colour.
                String noData = "抱歉，您搜索的“<font color=#28aaf8>" + searchInput.getText() + "</font>”暂未与本平台合作，<br>请耐心等待";
                noDataText.setText(Html.fromHtml(noData));
                noDataText.setVisibility(View.VISIBLE);
            } else {
                resultLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                // Highlighting runs before the items join the list, so the adapter receives names
                // that already contain font tags.
                highlightKeyword(items);
                companies.addAll(items);
            }
            resultAdapter.notifyDataSetChanged();
        } else if (model.getInfCode() == InterfaceFinals.ADD_COMPANY) {
            showLongToast(model.getErr_msg());
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the input also hides both the result list and the no-data message.
                searchInput.setText("");
                resultLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    ArrayList<CompanySearchResultObj> companies;

    /**
     * Rewrites each matching name in place, wrapping every occurrence of the search text in a font
     * tag. For example, searching "Tech" turns "Tech Ltd" into "<font color=#28aaf8>Tech</font>
     * Ltd".
     */
    private void highlightKeyword(ArrayList<CompanySearchResultObj> items) {
        String tag = "<font color=#28aaf8>" + searchInput.getText() + "</font>";
        for (CompanySearchResultObj obj :
                items) {
            if (obj.getCompanyName().contains(searchInput.getText())) {
                obj.setCompanyName(obj.getCompanyName().replace(searchInput.getText(),tag));
            }
        }
    }
}
