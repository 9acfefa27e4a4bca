/*
 * Shows a web page, taken from the launching Intent's data URI, in a WebView that belongs to a
 * fragment in the layout, and can offer a share popup for that page. onCreate sets up the WebView,
 * attaches a page client and a chrome client, loads the URI on a fresh start, and restores the
 * title after recreation. Http and https links load inside the view, and links with any other
 * scheme go to ActionUriUtil. The back key and back press walk the page history but finish once
 * the current page is the starting URL. When the isShare extra is set, a share button appears
 * after a page finishes, and the popup's item listener shares mUrl.
 */
package com.zensabex.cdt.ui.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.ui.WebViewFragment;
import com.zensabex.cdt.util.ResourceUtil;
import com.zensabex.cdt.util.RewritePopwindow;
import com.zensabex.cdt.util.StringUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {



    /**
     * Intent extra key for the first title; it is used only when there is no saved state.
     */
    public static final String EXTRA_TITLE = "title";

    /**
     * Read into mFixedTitle on a fresh start and carried across recreation under SAVE_FIXED_TITLE.
     */
    public static final String EXTRA_FIXED_TITLE = "fixed_title";

    /**
     * Read as a boolean into isFromPush in onCreate.
     */
    public static final String EXTRA_MESSAGE_MODEL = "extra_message_model";//新消息提醒传递过来的参数

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate after recreation; their
     * values match the extra keys, but they live in the saved-state Bundle.
     */
    private static final String SAVE_TITLE = "title";
    private static final String SAVE_FIXED_TITLE = "fixed_title";

    /**
     * Header map passed to the first loadUrl; being static, it is shared by every instance.
     */
    private static Map<String, String> HTTP_HEADERS = new HashMap<>();

    /**
     * Theme primary color, used as the recents color in setTitle, so it must be set before the
     * first setTitle call.
     */
    private int mPrimaryColor;
    private String mTitle;
    private boolean mFixedTitle;
    private WebView mWebView;
    /**
     * Starting URL, or null when the Intent has no data; back handling compares the current page
     * with it, and sharing sends it.
     */
    private String mUrl;
    private RewritePopwindow mPopwindow;

    private boolean  isNet;

    private boolean isFromPush = false;//是否是推送的新消息提醒 .默认不是
    /**
     * Assigned only when isShare is true, which is why the page callbacks check it for null.
     */
    private ImageButton menuButtonShare ;
    /**
     * Static, so every instance sees the value from the most recent onCreate.
     */
    public static boolean isShare;
    //微信分享资源

    public static final String EXTRA_SHARE_TITLE = "share_title";

    /**
     * Opens the URI as an ACTION_VIEW data URI; FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * call this.
     */
    public static void start(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClass(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startInNewTask(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClass(context, WebActivity.class);
        // From Lollipop on, NEW_DOCUMENT gives the page its own recents entry; older versions fall
        // back to NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            //noinspection deprecation
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", "船代通");
        context.startActivity(intent);
    }

    /**
     * With history, this finishes when the current URL equals mUrl and otherwise goes back one
     * page; without history, the default handling runs. Example: start at A, open B, then follow a
     * link to A again: canGoBack is true, but the URL equals mUrl, so the activity finishes
     * instead of going back to B.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            if (mUrl.equals(mWebView.getUrl())) finish();
            else mWebView.goBack(); // goBack()表示返回WebView的上一页面
        }
        else
            super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setupToolbar(true);
        initLoad();
        // setFinishLoad is called later from onPageFinished and onReceivedError.
        setStartLoad();
        isShare = getIntent().getBooleanExtra("isShare",false);
        isFromPush = getIntent().getBooleanExtra(EXTRA_MESSAGE_MODEL,false);
        // Looks up the colorPrimary attribute; if it is missing, the fallback is the same lookup
        // with R.color.colorPrimary as its default.
        mPrimaryColor = ResourceUtil.getAttributeColor(this, R.attr.colorPrimary, ResourceUtil.getAttributeColor(this, R.attr.colorPrimary, R.color.colorPrimary, getTheme()));
        // Overwritten below in both the fresh and the restored branch.
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // The layout must hold a WebViewFragment with id web_view, otherwise mWebView is still
        // null at getSettings.
        WebViewFragment f = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view);
        if (f != null) mWebView = f.getWebView();
        WebSettings settings = mWebView.getSettings();

        // JavaScript runs in the page, and content and file URLs may be loaded.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        WebChromeClient webChrome = new WebChromeClient() {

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
                if (!mFixedTitle) {
                }
            }
        };

        WebViewClient webClient = new WebViewClient() {

            // Returns false for http or https in any letter case, so the WebView loads them
            // itself. Any other scheme is passed to ActionUriUtil and reported as handled, and a
            // URI without a scheme returns false. Example: "TEL:123" lowercases to "tel", so
            // perform is called and the method returns true.
            private boolean overrideUrlLoading(@NonNull WebView view, @NonNull Uri url) {
                String scheme = url.getScheme();
                if (scheme != null) {
                    String schemeLowercase = scheme.toLowerCase();
                    // check http scheme
                    if ("http".equals(schemeLowercase) || "https".equals(schemeLowercase)) {
                        return false;
                    }
                    // perform other scheme
                    ActionUriUtil.perform(view.getContext(), url);


                    return true;
                }
                return false;
            }

            // Rebuilds the options menu and ends the loading state; the share button becomes
            // visible only once a page has loaded.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                supportInvalidateOptionsMenu();
                setFinishLoad();
                if(isShare && menuButtonShare != null){
                    menuButtonShare.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!mFixedTitle) {
                }
            }

            // Hides sharing, loads the loading_error string resource as a URL in place of the
            // failed page, and ends the loading state.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (menuButtonShare != null) {
                    menuButtonShare.setVisibility(View.GONE);
                }
                Log.e("web", "WebActivity webView loading error");
                mWebView.loadUrl(getString(R.string.loading_error));

                setFinishLoad();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // API 24+ form; a null URL, or one that overrideUrlLoading leaves alone, goes to the
            // default handling.
            @RequiresApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
                Uri url = request.getUrl();
                if (url != null && overrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only runs the scheme check up to API 24; newer versions go straight to the
                // default handling here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && url != null) {
                    Uri uri = Uri.parse(url);
                    if (uri != null && overrideUrlLoading(view, uri)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


        };

        // Both clients are attached before the first loadUrl, so the first navigation already
        // passes through webClient.
        mWebView.setWebViewClient(webClient);
        mWebView.setWebChromeClient(webChrome);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        mUrl = uri != null ? uri.toString() : null;
        // A fresh start loads the URI and reads the title flags from the Intent. After recreation,
        // the title and fixed flag come from the Bundle and nothing is loaded here.
        if (savedInstanceState == null) {
            if (uri != null) mWebView.loadUrl(uri.toString(), HTTP_HEADERS);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            mFixedTitle = intent.getBooleanExtra(EXTRA_FIXED_TITLE, false);
        } else {
            mFixedTitle = savedInstanceState.getBoolean(SAVE_FIXED_TITLE, false);
            mTitle = savedInstanceState.getString(SAVE_TITLE);
        }
        // Goes through the setTitle override, which also updates the recents entry.
        if (mTitle != null) setTitle(mTitle);

        if(isShare){
            menuButtonShare = (ImageButton) findViewById(R.id.menu_btn_share);
            // The button kept is the one getMenuButtonShare returns, replacing the findViewById
            // result.
            menuButtonShare = getMenuButtonShare();
            menuButtonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built for each click, with itemsOnClick handling its entries.
                    mPopwindow = new RewritePopwindow(WebActivity.this,itemsOnClick,"1");
                    mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

    }


    /**
     * Runs again after each page finishes, through supportInvalidateOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mWebView.canGoBack()) {
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back-key release follows the same rule as onBackPressed. It marks the event handled only
     * when the WebView has history, and otherwise leaves the key to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if(event.getAction()== KeyEvent.ACTION_UP && keyCode== KeyEvent.KEYCODE_BACK){
            if (mWebView.canGoBack()) {
                Log.i("getUrl",mWebView.getUrl());
                if (mUrl.equals(mWebView.getUrl())) finish();
                else mWebView.goBack(); // goBack()表示返回WebView的上一页面
                handled=true;
            }
        }
        if(!handled){
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Close finishes at once, whatever the page history.
            case R.id.action_close:
                finish();
                handled = true;
                break;

        }
        if (!handled)
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    /**
     * The URL is not saved, because onCreate reads it from the Intent again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVE_TITLE, mTitle);
        outState.putBoolean(SAVE_FIXED_TITLE, mFixedTitle);
    }


    /**
     * Keeps mTitle in step so the next save stores the current title; from Lollipop on, it also
     * sets the recents label and mPrimaryColor.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitle = title != null ? title.toString() : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(
                    title != null ? title.toString() : null, null, mPrimaryColor);
            setTaskDescription(description);
        }
    }

    /**
     * Closes the popup and sets the window alpha back to 1f, then builds a share payload from
     * mUrl, the app name and the EXTRA_SHARE_TITLE extra. The copy entry puts the link on the
     * clipboard and shows a toast. Each of the other three entries shares to the platform its
     * SHARE_MEDIA constant names, reporting to umShareListener. An id matching no entry builds the
     * payload and does nothing more.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(WebActivity.this,1f);
            final String sendurl = mUrl;
            UMWeb web = new UMWeb(sendurl);
            web.setTitle(getResources().getString(R.string.app_name));//标题
            web.setDescription(getIntent().getStringExtra(EXTRA_SHARE_TITLE));//描述
            web.setThumb(new UMImage(WebActivity.this, "https://p.qpic.cn/qqconnect_app_logo/uchmtWQh7iarB3005G5w7Gkg3Ve6PibTLZwicibbHtDSlYI/0?181.6341356753597"));

            switch (v.getId()){
                case R.id.copurl:
                    StringUtil.copy(sendurl, WebActivity.this);
                    ToastUtils.toastShow(WebActivity.this, "复制成功，将复制的链接地址粘贴到浏览器打开");
                    break;
                case R.id.pengyouquan:
                    new ShareAction(WebActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                    break;
                case R.id.qqhaoyou:
                    new ShareAction(WebActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                    break;
                case R.id.weixinghaoyou:
                    new ShareAction(WebActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                    break;
            }
        }
    };

    /**
     * Shows a toast with the platform for result, error and cancel; start does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.toastShow(WebActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toastShow(WebActivity.this, platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toastShow(WebActivity.this, platform + " 分享取消了");
        }
    };






}
