/*
 * Shows the mobile site in a WebView under swipe-to-refresh and sends login values from shared
 * preferences as request headers. onViewCreated fills the shared header map, configures the
 * WebView, registers a connectivity receiver and loads the page. Pulling to refresh reloads the
 * same address with the same headers. The receiver switches the cache mode as connectivity
 * changes. The WebViewClient drives the refresh spinner, shows a bundled error page when loads
 * fail, and hands URLs that have a scheme to ActionUriUtil. The receiver lives from onViewCreated
 * to onDestroyView, and the WebView from onCreateView to onDestroy.
 */
package com.zensabex.cdt.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.util.NetworkUtil;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.util.SystemCallUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeWebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "HomeWebViewFragment";

    private WebView mWebView;

    /**
     * The map is static, so all instances share it and it outlives the fragment. An empty token
     * removes any earlier Token entry.
     */
    private static Map<String, String> HTTP_HEADERS = new HashMap<>();

    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Runs on connectivity changes once registered in onViewCreated. mWebView is checked for null
     * because onDestroy clears it.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mWebView != null) {
                WebSettings settings = mWebView.getSettings();
                applyCacheMode(settings);
            }
        }
    };

    private final IntentFilter mNetworkIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Online uses LOAD_DEFAULT, the normal cache rules with network access. Offline uses
     * LOAD_CACHE_ONLY, so pages come only from the cache and pages that were never cached cannot
     * load.
     */
    void applyCacheMode(WebSettings settings) {
        if (NetworkUtil.isOnline(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The home menu is inflated with its message item hidden, and action_call_phone is handled
        // in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_home, menu);

        MenuItem mItem = menu.findItem(R.id.action_message);
        mItem.setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_web, container, false);

        // A WebView kept from an earlier view of this fragment is destroyed before the field is
        // pointed at the new one.
        if (mWebView != null) {
            mWebView.destroy();
        }

        mWebView = view.findViewById(R.id.web_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_layout_progress_color));

        // The pull distance is 100 dp in pixels, e.g. a density of 3.0 gives 300 px. The cast
        // truncates any fraction.
        final int distanceToTriggerSync = (int) (getResources().getDisplayMetrics().density * 100f);
        mRefreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);

        return view;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This pairs with registerReceiver in onViewCreated. Unregistering a receiver that is not
        // registered throws, so onViewCreated must have run for this view.
        getContext().unregisterReceiver(mNetworkReceiver);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_call_phone:
                // Dials a fixed number through SystemCallUtil. Returning true marks the item as
                // handled.
                SystemCallUtil.callPhone(getContext(), "4000123456");
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView pause its extra processing while the fragment is paused; onResume
        // reverses this.
        mWebView.onPause();
    }

    @Override
    public void onRefresh() {
        if (mWebView != null) {
            // Reloads the full page with whatever HTTP_HEADERS holds at call time. onPageFinished
            // stops the spinner, not this method.
            mWebView.loadUrl(getString(R.string.mobile_url) + "/?fullScreen&inHZXApp"
                    , HTTP_HEADERS);
        }
    }

    @Override
    public void onResume() {
        mWebView.onResume();

        getActivity().setTitle(R.string.app_name);

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history is saved into the same bundle that restoreState reads in
        // onViewCreated.
        mWebView.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);


        // The headers are rebuilt from shared preferences each time the view is created. UserType
        // is put with whatever value is stored, while Token is present only when non-empty.
        String loginStatus = SharedPreferencesUtil.getValue(this.getContext(), "login_header_status");
        HTTP_HEADERS.put("UserType", loginStatus);
        String loginToken = SharedPreferencesUtil.getValue(this.getContext(), "login_header_token");
        //已登录,传token
        if (!TextUtils.isEmpty(loginToken)) {
            HTTP_HEADERS.put("Token", loginToken);
        } else {
            HTTP_HEADERS.remove("Token");
        }

        // Restores history saved by onSaveInstanceState. The page is still loaded afresh at the
        // end of this method.
        mWebView.restoreState(savedInstanceState);
        mWebView.requestFocus();
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves every touch to the WebView's normal handling.
                return false;
            }
        });

        WebSettings settings = mWebView.getSettings();
        // JavaScript, DOM storage and the application cache, kept in the app's cache directory,
        // let the site store data and run scripts. Content and file access are also enabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setAppCachePath(getContext().getCacheDir().getPath());
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Sets the initial cache mode; the network receiver updates it later.
        applyCacheMode(settings);

        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        WebViewClient webViewClient = new WebViewClient() {

            // URIs with a scheme are handed to ActionUriUtil instead of loading in the WebView
            private boolean overrideUrlLoading(WebView view, @NonNull Uri uri) {
                boolean result;
                // http and https count as schemes too, so any absolute URL returns true and is not
                // loaded by the WebView. Only scheme-less URIs load in place.
                if (uri.getScheme() != null) {
                    ActionUriUtil.perform(view.getContext(), uri);
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner follows page loads: on when a page starts and off when it finishes,
                // including the error page.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Before API 23 only this overload is called, and it replaces the content with the
                // bundled error page on any reported error.
                mWebView.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                receivedError(request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            public void receivedError(WebResourceRequest request) {
                Map<String, String> headers = request.getRequestHeaders();
                // Only a main-frame failure with no Referer header shows the error page. A failed
                // image, or a failed navigation that carries a Referer, leaves the page as it is.
                if (request.isForMainFrame() && headers != null && TextUtils.isEmpty(headers.get("Referer"))) {
                    mWebView.loadUrl("file:///android_asset/error.html");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @RequiresApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // && binds tighter than ||, so a URI that overrideUrlLoading handles returns true;
                // otherwise the base result is returned.
                return uri != null && overrideUrlLoading(view, uri) || super.shouldOverrideUrlLoading(view, request);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: url" + url);
                // Up to API 24 the string is parsed and routed the same way as in the request
                // overload. Above that, the base result is returned.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && url != null) {
                    Uri uri = Uri.parse(url);
                    return uri != null && overrideUrlLoading(view, uri) || super.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        // Registered here and unregistered in onDestroyView.
        getContext().registerReceiver(mNetworkReceiver, mNetworkIntentFilter);

        Activity activity = getActivity();
        // onViewCreated already runs on the main thread, so runOnUiThread runs this load right
        // away rather than queueing it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Same address and headers as onRefresh, loaded after the clients and the receiver
                // are in place.
                mWebView.loadUrl(getString(R.string.mobile_url) + "/?fullScreen&inHZXApp"
                        , HTTP_HEADERS);
            }
        });

    }

}
