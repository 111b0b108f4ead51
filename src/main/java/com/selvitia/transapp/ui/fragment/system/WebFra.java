/*
 * Shows a web page whose address and title come from the fragment arguments "url" and "title".
 * While the page has history, the navigation bar's left button goes back through the page history.
 */
package com.selvitia.transapp.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selvitia.transapp.R;
import com.selvitia.transapp.actlink.NaviLeftListener;
import com.selvitia.transapp.actlink.NaviTitleDecorator;
import com.selvitia.transapp.ui.fragment.TitleFragment;

/**
 * 网页：标题和地址来自bundle
 */
public class WebFra extends TitleFragment implements NaviTitleDecorator, NaviLeftListener {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        webView = rootView.findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public void decorTitle(TextView txvTitle) {
        txvTitle.setText(getArguments().getString("title"));
    }

    // 网页可后退时先后退
    @Override
    public boolean onLeftClicked() {
        // Returns true when it went back a page, and false when there is no history, leaving the
        // click to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
