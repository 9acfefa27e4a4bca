/*
 * Wraps a single WebView built in code and keeps it in step with the fragment, which pauses,
 * resumes and destroys it. getWebView returns that view, or null after destruction.
 */
package com.zensabex.cdt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 承载一个 WebView 的 Fragment，WebView 跟随 Fragment 的生命周期暂停、恢复和销毁
 */
public class WebViewFragment extends Fragment {
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the earlier WebView is destroyed before a new one
        // replaces it.
        if (mWebView != null) {
            mWebView.destroy();
        }
        mWebView = new WebView(getActivity());
        return mWebView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The field is cleared after destroy, so getWebView returns null from then on.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        return mWebView;
    }
}
