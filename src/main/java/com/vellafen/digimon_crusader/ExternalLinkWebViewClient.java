/*
 * WebView client for a baseFrameLayout. It records the URL of each page that starts loading and
 * shows a toast for load errors. Any link that is not http or https goes to the system through the
 * layout's context instead of loading in the WebView.
 */
package com.vellafen.digimon_crusader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalLinkWebViewClient extends WebViewClient {
    String currentUrl;
    final baseFrameLayout layout;

    ExternalLinkWebViewClient(final baseFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.currentUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dialogCenter.showToast(description + ":" + failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the app handled the URL, so only http and https links load
        // in place.
        boolean ret = false;
        if (!(url.startsWith("http:") || url.startsWith("https:"))) {
            view.stopLoading();
            Intent intent = null;
            if (!"".equals(this.currentUrl)) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            }
            this.layout.context.startActivity(intent);
            ret = true;
        }
        return ret;
    }
}
