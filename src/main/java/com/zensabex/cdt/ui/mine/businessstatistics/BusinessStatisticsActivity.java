/*
 * Shows the business statistics web page in an AgentWeb view. onCreate reads the stored header key
 * and token, writes them as Token and key cookies for cookie_url, then builds the AgentWeb with a
 * WebViewClient and loads the statistics index from mobile_url with isFromApp=1 and isAndroid=1.
 * Links whose scheme is not http or https are passed to ActionUriUtil instead of being loaded, and
 * the page can call back into the activity through the JsIn object. Pause, resume and destroy are
 * forwarded to AgentWeb's lifecycle, which relies on mAgentWeb having been set in onCreate.
 */
package com.zensabex.cdt.ui.mine.businessstatistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.just.library.AgentWeb;
import com.just.library.AgentWebConfig;

/**
 *  “经营状况”界面
 */
public class BusinessStatisticsActivity extends BaseActivity {

    private AgentWeb mAgentWeb;

    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_statistics_web);

        String key = AccountUtil.getHeadKey(this);
        String token = AccountUtil.getHeadToken(this);

        mUrl = getString(R.string.mobile_url)
                + "/statistics/index?isFromApp=1&isAndroid=1";

        //同步cookie
        AgentWebConfig.syncCookie(getString(R.string.cookie_url), "Token=" + token);
        // Both cookies are synced before go(mUrl) starts the load, so they are in place for the
        // first request to the page.
        AgentWebConfig.syncCookie(getString(R.string.cookie_url), "key=" + key);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.layout),
                        new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setWebViewClient(new WebViewClient() {
                    // Returns true when it handed the URI off. The scheme is lowercased first, so
                    // a URI with scheme HTTPS in capitals still loads in the WebView, while a
                    // mailto URI goes to ActionUriUtil.perform and the WebView never navigates to
                    // it. A URI with no scheme returns false and loads normally.
                    private boolean overrideUrlLoading(WebView view, @NonNull Uri uri) {
                        String scheme = uri.getScheme();
                        if (scheme != null) {
                            scheme = scheme.toLowerCase();
                            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                                ActionUriUtil.perform(view.getContext(), uri);
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        setFinishLoad();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        setStartLoad();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // On a load error the WebView is pointed at the loading_error string
                        // resource, then the finish hook runs so the start and finish calls stay
                        // paired.
                        mAgentWeb.getLoader().loadUrl(getString(R.string.loading_error));
                        setFinishLoad();
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        return super.shouldInterceptRequest(view, request);
                    }

                    // Newer Android versions call this WebResourceRequest overload and older ones
                    // call the String overload below; both route through overrideUrlLoading and
                    // skip it when the URL is null.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri url = request.getUrl();

                        if (url != null && overrideUrlLoading(view, url)) {
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 非 http/https 链接交给 ActionUriUtil 处理
                        if (null != url && overrideUrlLoading(view, Uri.parse(url))) {
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }).createAgentWeb().ready().go(mUrl);

        // Exposes JsInInterface to page script under the name JsIn, so the page can call
        // JsIn.closeView() or JsIn.returnHome(); only methods marked @JavascriptInterface are
        // reachable from script.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JsIn", new JsInInterface(this));

        //WebView取消滚动条
        mAgentWeb.getWebCreator().get().setVerticalScrollBarEnabled(false);
        mAgentWeb.getWebCreator().get().setHorizontalScrollBarEnabled(false);
    }

    public class JsInInterface{
        Context context;
        JsInInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void closeView() {
            BusinessStatisticsActivity.this.finish();
        }

        @JavascriptInterface
        public void returnHome() {
            MainActivity.startInClearTask(BusinessStatisticsActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        // AgentWeb is torn down before super.onDestroy, while the activity is still valid.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
