/*
 * Intercepts tel: links in the payroll page. Returning true keeps the WebView from loading them,
 * and the link goes to callPhone or, when it is too short to hold a number, is replaced by a
 * toast.
 */
package com.lorratia.manager.client.payroll;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayRollWebViewClient extends WebViewClient {
    PayRollWebViewClient(PayRollDetailActivity activity) {
        this.activity = activity;
    }

    final PayRollDetailActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String rawUrl) {
        boolean result = false;
        if (rawUrl.startsWith("tel:")) {
            result = true;

            // a link without a number behind the scheme only shows a hint
            if (rawUrl.length() > 6) {
                if (rawUrl.contains("//")) {
                    rawUrl = rawUrl.replace("//", "");
                }
                activity.callPhone(rawUrl);
            } else {
                activity.showShortToast("企业未提供联系电话");
            }
        }

        // Any other URL returns false, so the WebView loads it itself.
        return result;
    }
}
