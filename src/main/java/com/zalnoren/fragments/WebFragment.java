package com.zalnoren.fragments;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnoren.library.R;

/**
 * A web page shown in the app, such as an event's schedule site or a message's file.
 */
public class WebFragment extends BaseFragment {

    private String website;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WebView webView = (WebView) getView().findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(website);
    }

    @Override
    public int getDetailView() {
        return R.layout.web;
    }

    @Override
    public String getTitle() {
        return "Website";
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
