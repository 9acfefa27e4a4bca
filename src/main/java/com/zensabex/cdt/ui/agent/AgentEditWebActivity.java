package com.zensabex.cdt.ui.agent;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.just.library.AgentWeb;
import com.just.library.AgentWebConfig;

/**
 * Shows an agent's editing page from the mobile site in an AgentWeb view and lets the page close
 * the screen or return home. onCreate builds the page URL from the id extra, routes non-web links
 * to ActionUriUtil, ties the loading indicator to page start, finish and error, and writes the
 * account key and token as cookies. The web view follows the activity's pause, resume and destroy.
 */
public class AgentEditWebActivity extends BaseActivity {
    @BindView(R.id.btn_toolbar_back)
    Button mBack;

    private String mUrl;
    private String mId;
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail_web);
        setupToolbar(true);
        initLoad();
        setTitle("动态编辑");
        String key = AccountUtil.getHeadKey(this);
        String token = AccountUtil.getHeadToken(this);
        mUrl = getString(R.string.mobile_url) + "/agent/edit/";
        // A missing id extra leaves mId null, which string concatenation turns into the text null
        // in the URL.
        mId = getIntent().getStringExtra("id");
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.layout), new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setWebViewClient(new WebViewClient() {
                    // Returns false for http and https so the web view loads them itself; any
                    // other scheme, e.g. tel:, goes to ActionUriUtil and counts as handled; a URI
                    // with no scheme returns false.
                    private boolean overrideUrlLoading(WebView view, @NonNull Uri url) {
                        final String scheme = url.getScheme();
                        if (scheme != null) {
                            final String schemeLowerCase = scheme.toLowerCase();
                            if ("http".equals(schemeLowerCase) || "https".equals(schemeLowerCase)) {
                                return false;
                            } else {
                                ActionUriUtil.perform(view.getContext(), url);
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        AgentEditWebActivity.this.setFinishLoad();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        AgentEditWebActivity.this.setStartLoad();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // On error the loader is pointed at the loading_error string resource
                        // before loading is marked finished.
                        AgentEditWebActivity.this.mAgentWeb.getLoader().loadUrl(getString(R.string.loading_error));
                        AgentEditWebActivity.this.setFinishLoad();
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri uri = request.getUrl();
                        // && binds before ||, so the framework default runs only when the URI is
                        // null or stays in the web view.
                        return uri != null && overrideUrlLoading(view, uri) || super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Also reached on API 24 through the request variant's default. There it
                        // loads the URL explicitly and reports the load as handled.
                        if (url != null && overrideUrlLoading(view, Uri.parse(url)))
                            return true;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && url != null) {
                            view.loadUrl(url);
                            return true;
                        }

                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }).createAgentWeb()
                .ready()
                .go(mUrl + mId + "?isFromApp=1&isAndroid=1");
        // Page scripts reach JsInInterface as the JavaScript object JsIn.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JsIn", new JsInInterface(this));
        mAgentWeb.getWebCreator().get().setVerticalScrollBarEnabled(false);
        mAgentWeb.getWebCreator().get().setHorizontalScrollBarEnabled(false);
        // Two cookies are set for the cookie_url string resource, one carrying the token and one
        // the key.
        AgentWebConfig.syncCookie(this.getString(R.string.cookie_url), "Token=" + token);
        AgentWebConfig.syncCookie(this.getString(R.string.cookie_url), "key=" + key);
        Log.e("cookie", "onCreate: token synced");
        Log.e("cookie", "onCreate: key synced");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // AgentWeb is told of pause and resume after the activity's own handling.
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    public class JsInInterface {
        Context context;

        JsInInterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void closeView() {//前端调用的关闭当前acitivtty的方法
            AgentEditWebActivity.this.finish();
        }

        @JavascriptInterface
        public void returnHome() {//前端调用的返回首页的方法
            // Returns to MainActivity through its clear-task starter instead of finishing only
            // this screen.
            MainActivity.startInClearTask(AgentEditWebActivity.this);
        }
    }
}
