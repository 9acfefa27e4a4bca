/*
 * Shows a remote map page inside a WebView with pull-to-refresh. onCreateView inflates the layout
 * and wires the SwipeRefreshLayout. onViewCreated configures the WebView, installs the clients,
 * registers a connectivity receiver and starts the first load, and each pull reloads the same
 * address with the shared headers. The WebViewClient turns the refresh spinner on when a page
 * starts and off when it finishes, and swaps in a bundled error page on main-frame failures. Cache
 * mode follows connectivity: default loading when online, cache only when offline, checked again
 * on each connectivity broadcast.
 */
package com.zensabex.cdt.ui.position;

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

public class PositionWebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    public static final String TAG = "PositionWebViewFragment";

    /**
     * Static, so one map is shared by every instance of this fragment. onViewCreated overwrites
     * its UserType entry with the stored login value, and both the first load and each refresh
     * send these headers.
     */
    private static Map<String, String> HTTP_HEADERS = new HashMap<>();

    private WebView mWebView;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Reuses the home menu with the call and message items hidden. It is only called because
     * onViewCreated calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_call_phone).setVisible(false);
        menu.findItem(R.id.action_message).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_position_web, container, false);

        // The fragment instance can outlive its view, so a WebView left from an earlier view is
        // destroyed before the field points at the new one.
        if (mWebView != null) {
            mWebView.destroy();
        }

        mWebView = (WebView) root.findViewById(R.id.web_view);
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources()
                .getIntArray(R.array.refresh_layout_progress_color));
        // The pull distance is 100 dp converted to pixels; at a density of 2.0 the user must drag
        // 200 px before onRefresh fires.
        final int distanceToTriggerSync =
                (int) (100 * getResources().getDisplayMetrics().density);
        mRefreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);

        return root;
    }

    @Override
    public void onDestroy() {
        // Nulling the field after destroy lets onRefresh and the network receiver skip their work
        // through their null checks.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration at the end of onViewCreated, which runs once per created
        // view, so registrations stay balanced when the view is rebuilt.
        getContext().unregisterReceiver(mNetworkReceiver);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Items this fragment does not handle fall through to the superclass, and its answer is
        // returned.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.action_call_phone:
                SystemCallUtil.callPhone(getContext(), "4000000000");
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView. Unlike onRefresh there is no null check, so this
        // relies on the WebView existing from onCreateView until onDestroy.
        mWebView.onPause();
    }

    @Override
    public void onRefresh() {
        // Reloads the fixed map address rather than the current page, so in-page navigation is
        // dropped on each pull; onPageFinished clears the spinner.
        if(mWebView!=null){
            mWebView.loadUrl("http://weixin.shipxy.com/shipxy/map/?from=singlemessage&isappinstalled=0", HTTP_HEADERS);
        }
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward history into the same bundle that onViewCreated later
        // passes to restoreState.
        mWebView.saveState(outState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);


        // The login status saved in preferences goes out as the UserType header on each load of
        // the map page.
        final String userType = SharedPreferencesUtil.getValue(getContext(),"login_header_status");
        HTTP_HEADERS.put("UserType", userType);


        mWebView.restoreState(savedInstanceState);
        mWebView.requestFocus();
        // Returning false lets every touch event continue to the WebView's own handling.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return false;
            }
        });

        // JavaScript, DOM storage, the app cache under the app's cache directory, and content and
        // file access are all enabled for the page. The cache mode is then picked from current
        // connectivity.
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir().getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        updateCacheMode(webSettings);

        // Each override only calls the superclass, so progress, icons and titles get the default
        // handling.
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(final WebView view, final Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }
        };

        final WebViewClient webViewClient = new WebViewClient() {
            // Any URI with a scheme is passed to ActionUriUtil.perform and reported as handled, so
            // the WebView does not load it itself. A plain http link tapped in the page takes this
            // path too; only a URI without a scheme falls back to normal loading.
            private boolean overrideUrlLoading(final WebView view, @NonNull final Uri uri) {
                boolean rv = false;

                final String scheme = uri.getScheme();
                if (scheme != null) {
                    ActionUriUtil.perform(view.getContext(), uri);
                    rv = true;
                }

                return rv;
            }



            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Together with onPageStarted, this keeps the spinner on for exactly the span of a
                // page load, including loads not started by a pull.
                mRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onPageStarted(final WebView view, final String url,
                                      final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode,
                                        final String description,
                                        final String failingUrl) {
                // In this older callback, any error, including one for a sub-resource, replaces
                // the page with the bundled error page.
                mWebView.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request,
                                        final WebResourceError error) {
                receivedError(request);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                           final SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Only a main-frame request without a Referer header shows the error page. A failed
            // image or script leaves the page in place, and so does a main-frame load that carries
            // a Referer.
            public void receivedError(final WebResourceRequest req) {
                final Map<String, String> headers = req.getRequestHeaders();
                if (req.isForMainFrame() && headers != null && TextUtils.isEmpty(headers.get("Referer"))) {
                    mWebView.loadUrl("file:///android_asset/error.html");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                              final WebResourceRequest
                                                                      request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            @RequiresApi(api = 24)
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest
                    request) {
                final Uri url = request.getUrl();
                // A null URL skips the helper; when the helper declines, the default decision is
                // returned.
                final boolean rv = url != null && overrideUrlLoading(view, url);
                return rv || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: url" + url);
                boolean rv = false;

                // Newer platforms use the request overload above, so this string overload only
                // routes through the helper up to API 24.
                if (Build.VERSION.SDK_INT <= 24) {
                    if (url != null) {
                        final Uri uriUrl = Uri.parse(url);
                        if (uriUrl != null) {
                            rv = rv || overrideUrlLoading(view, uriUrl);
                        }
                    }
                }

                return rv || super.shouldOverrideUrlLoading(view, url);
            }
        };

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        // The receiver keeps the cache mode in step with the network and is removed again in
        // onDestroyView.
        getContext().registerReceiver(mNetworkReceiver, mNetworkIntentFilter);

        // onViewCreated already runs on the main thread, so runOnUiThread runs the first load at
        // once instead of queuing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("http://weixin.shipxy.com/shipxy/map/?from=singlemessage&isappinstalled=0",HTTP_HEADERS);
            }
        });


    }

    /**
     * Online, normal HTTP caching applies. Offline, only cached content is served, so a page
     * loaded earlier can still be shown.
     */
    void updateCacheMode(final WebSettings webSettings) {
        if (NetworkUtil.isOnline(getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the cache mode changes; the page is not reloaded when the network returns.
            if (mWebView != null) {
                final WebSettings s = mWebView.getSettings();
                updateCacheMode(s);
            }
        }
    };

    private final IntentFilter mNetworkIntentFilter =
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
}
