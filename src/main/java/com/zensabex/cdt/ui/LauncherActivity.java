/*
 * Shows the app's launch screen. On the first run it is a three-page swipeable guide that ends in
 * a start button. On later runs it is a single splash image, which may be a cached ad, and it
 * moves on by itself after three seconds. Moving on asks LauncherPresenter for splash data.
 * update() then routes to LoginActivity or MainActivity, caches the first ad for the next launch
 * and forwards any deep-link parameter. When isWebView is set, the mobile site loads behind the
 * splash and appears only after the page has finished loading and the splash has been left, with
 * level tracking page depth for the back key.
 */
package com.zensabex.cdt.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.service.PushRegisterService;
import com.zensabex.cdt.service.PushService;
import com.zensabex.cdt.service.PushStartService;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.common.GuidePageAdapter;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CheckUpdateUtil;
import com.zensabex.cdt.util.DataUtils;
import com.zensabex.cdt.util.ImageUtil;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends BaseActivity implements ViewPager.OnPageChangeListener, LauncherContract.View{
    /**
     * True only on the run that first finds isFirstIn unset; it selects the guide pages and is
     * passed to MainActivity as an extra.
     */
    private boolean isFirst = false;
    /**
     * Cleared when the ad image is tapped, so the three-second timer no longer navigates.
     */
    private boolean isAutoLoad = true;// 是否自动加载ToMainActivity()
    private ViewPager vp;
    private ImageButton ib_start;
    private RelativeLayout layout;
    private ViewGroup vg;// 管理点View
    private ImageView iv_point;// 管理点
    private ImageView[] ivPointArray;// 一组图片的点
    private int[] imageIdArray;//// 一组图片ID
    private List<View> viewList;/// 一组图片View
    private WebView webView;
    private WebSettings webViewSettings;
    /**
     * isChangeView and isLoadFinish are the two conditions showWebView waits for; in this code
     * each only ever changes from false to true.
     */
    private boolean isChangeView;
    private boolean isLoadFinish;
    private ImageView imageView;
    private BounceTopEnter bounceTopEnter;
    private SlideBottomExit slideBottomExit;
    /**
     * Raised on every received page title, reset to 1 on level_1 pages and lowered by each handled
     * back press; at 0 the back key shows the exit dialog instead of navigating.
     */
    private int level = 0;        //跳转的层级
    private boolean isWebView = false;    //是否使用WebView展示首页
    private boolean isWebActivity = false;  //点击图片跳转
    /**
     * Becomes null if the deep link has no appParam query; update() tests it with
     * TextUtils.isEmpty and clears it after broadcasting.
     */
    private String appParam = "";      //外部跳转参数
    private Handler handler;
    private static final int LoadFinish = 3;
    private LauncherContract.Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_launcher);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //获取SharedPreferences对象
        SharedPreferences settings = getSharedPreferences("first_pref", 0);
        // Created here so the delayed calls and ToMainActivity have a presenter; setPresenter can
        // replace it later.
        mPresenter = new LauncherPresenter(this);

        // Defaults to true, so a fresh install or cleared data counts as a first run; the flag is
        // written false at once, so the guide shows only on this launch even if the user leaves
        // before finishing it.
        isFirst = settings.getBoolean("isFirstIn", true);

        if (isFirst) {
            // 第一次
            SharedPreferences.Editor editor = settings.edit();
            //存入数据
            editor.putBoolean("isFirstIn", false);
            //提交修改
            editor.commit();

        }

        // On the first run no timer is posted, so this button is the only way past the guide;
        // onPageSelected shows it only on the last page.
        ib_start = (ImageButton) findViewById(R.id.guide_ib_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToMainActivity();
            }
        });

        // initViewPager must run before initPoint, which sizes the dot array from the viewList
        // that initViewPager fills.
        initViewPager();
        initPoint();

        Intent intent = getIntent();
        // A VIEW intent that carries a URI is a deep link; its appParam value is held until
        // update() broadcasts it after starting MainActivity.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                appParam = uri.getQueryParameter("appParam");
            }
        }

        if (isWebView) {
            layout = (RelativeLayout) findViewById(R.id.home_web);
            webView = (WebView) findViewById(R.id.webView);
            initWebView();
        }

        // In WebView mode the version check runs after 3 s and the splash data is fetched after 10
        // s, with or without user input; ToMainActivity then only reveals the page.
        if (isWebView) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mPresenter.checkVersion();
                }
            }, 3000);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mPresenter.WelcomeData();
                }
            }, 10*1000);

        }
        // Runs on every launch, setting AccountUtil's push flag to true and its count to 0.
        AccountUtil.setIsAccpetPush(this,true);
        AccountUtil.setUnAccpetPushCount(this,0);

    }

    /**
     * Leaves the splash. Without WebView it requests splash data, and the update() callback
     * decides the next screen. With WebView it marks the view change as done, starts listening for
     * url_action broadcasts and reveals the page if loading has already finished.
     */
    private void ToMainActivity() {

        if (isWebView) {
            if (!isChangeView) {
                isChangeView = true;
            }
            // Registered with Key.BROADCAST_PERMISSION, so only broadcasters holding that
            // permission reach the receiver.
            registerReceiver(mLauncherReceiver, mLanucherIntentFilter, Key.BROADCAST_PERMISSION, null);
            // The dialog animations used by onBackPressed are created only here.
            bounceTopEnter = new BounceTopEnter();
            slideBottomExit = new SlideBottomExit();
            showWebView();
        } else {
            mPresenter.WelcomeData();
        }
    }


    /**
     * Matches only the url_action broadcast that mLauncherReceiver handles.
     */
    private final IntentFilter mLanucherIntentFilter = new IntentFilter("url_action");

    //收到打开网址的广播时在新任务中打开网页
    private final BroadcastReceiver mLauncherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Empty or missing url extras are ignored; otherwise the page opens in WebActivity as
            // a new task rather than in this WebView.
            if (intent.getAction().equals("url_action")) {
                String urlString = intent.getStringExtra("url");
                if (!TextUtils.isEmpty(urlString)) {
                    WebActivity.startInNewTask(context, Uri.parse(urlString));
                }
            }
        }
    };

    /**
     * Sets up JavaScript, link handling, load callbacks and caching; the cache mode set here is
     * replaced by addWebViewCache after its network check.
     */
    private void WebViewSetting() {
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setLoadWithOverviewMode(true);

        webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {
            // tel: links go to the system handler through ACTION_VIEW, and every other URL loads
            // in this same WebView; returning true stops WebView's own handling in both cases.
            @Override  //Web视图
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //电话
                if (url.startsWith(WebView.SCHEME_TEL)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Each finished page marks loading as done and calls showWebView, which reveals the
            // site only once the splash has also been left; later page loads repeat a call that
            // changes nothing.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isLoadFinish) {
                    isLoadFinish = true;
                }
                showWebView();

                // Finishing exactly mobile_url + /login/logout clears the app's cache through
                // DataUtils.
                if (url.equals(getString(R.string.mobile_url) + "/login/logout")) {

                    Log.e("TAG", "onPageFinished: 清除缓存");
                    //清除网页访问留下的缓存
                    DataUtils.clearAllCache(getApplicationContext());

                }

            }

            @Override//证书校验失败时取消加载
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler sslErrorHandler, SslError error) {
                // Any certificate error cancels the request; no path lets the load proceed.
                sslErrorHandler.cancel();
                super.onReceivedSslError(view, sslErrorHandler, error);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new title counts one level deeper, then setPageLevel pulls top-level pages
                // back to 1. Example: at level 1, opening a detail page gives 2, while opening a
                // level_1 page gives 2 and then 1.
                level++;
                String url = view.getUrl();
                setPageLevel(url);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });
        // Runs last so that its cache mode overrides the one set above.
        addWebViewCache(this);

    }

    /**
     * 设置网页缓存模式与缓存路径
     */
    private void addWebViewCache(Context context) {
        // The ping result chooses the cache mode. A reachable network loads normally; otherwise
        // pages come from the cache when present, and a toast reports that the network connection
        // failed.
        boolean ret = NetUtils.ping();
        if (ret) {
            webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            ToastUtils.toastShow(this, "网络连接失败");
        }

        //缓存设置路径
        String cacheDirPath = getCacheDir().getAbsolutePath()+"/webcache";
        // Database and AppCache storage share one directory under the app cache dir,
        // <cacheDir>/webcache.
        Log.e("TAG", "addWebViewCache: -设置缓存路径为：" + cacheDirPath);
        //设置数据库缓存路径
        webViewSettings.setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        webViewSettings.setAppCachePath(cacheDirPath);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDatabaseEnabled(true);
        //开启 Application Caches 功能
        webViewSettings.setAppCacheEnabled(true);
    }


    private void initPoint() {
        vg = (ViewGroup) findViewById(R.id.guide_ll_point);
        // One dot per page: three on the first run, one otherwise.
        ivPointArray = new ImageView[viewList.size()];
        int x = viewList.size();

        for (int i = 0; i < x; i++) {
            iv_point = new ImageView(this);
            // Dots are 10 by 10 px with horizontal padding; only the first starts filled, matching
            // page 0.
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            iv_point.setPadding(30, 0, 30, 0);
            ivPointArray[i] = iv_point;// 将点放入到数组中

            if (i == 0) {
                ivPointArray[i].setBackgroundResource(R.mipmap.full_holo);
            } else {
                ivPointArray[i].setBackgroundResource(R.mipmap.empty_holo);
            }
            vg.addView(ivPointArray[i]);// 加入到ViewGroup
        }
    }

    private void initViewPager() {
        vp = (ViewPager) findViewById(R.id.guide_vp);
        // The array length also drives onPageSelected's dot loop and its last-page check.
        imageIdArray = new int[]{R.mipmap.loading_1, R.mipmap.loading_2, R.mipmap.loading_3};
        viewList = new ArrayList<View>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);


        if (isFirst) {
            int length = imageIdArray.length;
            for (int i = 0; i < length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(imageIdArray[i]);
                viewList.add(imageView);
            }
        } else {
            // isNewPic and image are written by update() from the first ad in a previous launch's
            // splash data, so a newly fetched ad appears on the launch after it arrives.
            if (SharedPreferencesUtil.getBoolean(this, "isNewPic")) {//有新的广告图信息
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);

                Uri url = ImageUtil.getSplashImage(SharedPreferencesUtil.getValue(this, "image"), this);
                // A non-empty image URI makes the splash tappable. Tapping stops the timer and
                // passes isWebActivity=true to MainActivity through update().
                if (!TextUtils.isEmpty(url.toString())) {
                    imageView.setImageURI(url);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            isAutoLoad = false;
                            isWebActivity = true;
                            ToMainActivity();
                        }
                    });
                } else {
                    imageView.setBackgroundResource(R.mipmap.launcher_background_image);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewList.add(imageView);
            } else {//无新的广告图
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.mipmap.launcher_background_image);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewList.add(imageView);
            }
            //启动延迟跳转进程
            new Handler().postDelayed(new Runnable() {
                // Fires 3 s after creation on every non-first launch and does nothing if the ad
                // was tapped first. Example: a tap at 1 s clears isAutoLoad, so at 3 s no second
                // WelcomeData request is made.
                public void run() {
                    //执行
                    if (isAutoLoad && !isWebActivity) {
                        ToMainActivity();
                    }
                }
            }, 3000);

        }

        // This activity listens for page changes to update the dots and the start button.
        vp.setAdapter(new GuidePageAdapter(viewList));
        vp.setOnPageChangeListener(this);

    }

    private String level_page;

    private void initWebView() {
        WebViewSetting();
        // 设置加载的地址
        String url = getString(R.string.mobile_url);
        webView.loadUrl(url);
    }

    /**
     * Compares the full URL exactly against mobile_url plus each level_1 path; a match stores the
     * URL in level_page and sets level to 1.
     */
    private void setPageLevel(String url) {
        String[] level_1 = getResources().getStringArray(R.array.level_1);
        for (int i = 0; i < level_1.length; i++) {
            if (url.equals(getString(R.string.mobile_url) + level_1[i])) {
                level_page = url;
                level = 1;
            }
        }
    }

    /**
     * 加载完成后页面展示
     */
    private void showWebView() {
        //两个回调都完成才显示
        if (isLoadFinish && isChangeView) {
            // Example: if the page finishes at 2 s while the splash is still up, nothing is shown
            // yet; the later ToMainActivity call sets isChangeView, and its showWebView call takes
            // this branch.
            webView.setVisibility(View.VISIBLE);///加载完成立即显示首页
            vp.setVisibility(View.GONE);
            vg.setVisibility(View.GONE);
            ib_start.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Fills the dot at position and clears every other dot. Example: position 1 gives empty,
        // filled, empty.
        int x = imageIdArray.length;
        for (int i = 0; i < x; i++) {
            ivPointArray[position].setBackgroundResource(R.mipmap.full_holo);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.mipmap.empty_holo);
            }
        }

        // 判断是否是最后一页，若是则显示按钮
        if (position == imageIdArray.length - 1) {
            // The start button is visible only on the last guide page, index 2 of 3.
            ib_start.setVisibility(View.VISIBLE);
        } else {
            ib_start.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*事件监听 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back handling works only when there is history and level > 0. At level 1 it returns to
        // the home URL, or asks to exit when already there. Deeper levels go back one page, or ask
        // to exit on the login page. Each handled press lowers level by one.
        String homeUrl = getString(R.string.mobile_url) + "/";
        if (webView != null) {
            if ((keyCode == KeyEvent.KEYCODE_BACK ) && webView.canGoBack() ) {
                if (level > 0) {
                    String url = webView.getUrl();
                    Log.e("TAG", "onKeyDown: " + url);
                    if (level == 1) {
                        if (url.equals(homeUrl)) {
                            onBackPressed();
                        } else {
                            webView.loadUrl(homeUrl);
                        }
                    } else {
                        if (url.equals(getString(R.string.mobile_url) + "/login")) {
                            onBackPressed();
                        } else {
                            webView.goBack();
                        }
                    }
                    level--;
                    return true;
                }
            }
            // When the WebView exists and the press was not handled above, the exit dialog is
            // shown before the event passes to the superclass.
            onBackPressed();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(@NonNull LauncherContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void deliveryValidateResult(int id, @Nullable BasePresenter.ValidateResult result) {

    }

    @Override
    public void onBackPressed() {

        //创建退出对话框
        final MaterialDialog dialog = new MaterialDialog(this);
        // The left button only closes the dialog. The right button finishes the activity, closes
        // the dialog and replaces the WebView's page with about:blank.
        dialog.content("点击确认退出").btnText("取消", "确定")
                .showAnim(bounceTopEnter)
                .dismissAnim(slideBottomExit)
                .show();
        // 确定事件监听
        dialog.setOnBtnClickL(                 //left btn click listener
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                },
                new OnBtnClickL() {                 //right btn click listener
                    @Override
                    public void onBtnClick() {
                        finish();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                        }
                    }
                }
        );
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(VersionModel data) {
        // A null version result is ignored; otherwise CheckUpdateUtil runs the update check with
        // it.
        if (data != null) {
            CheckUpdateUtil mUpdate = new CheckUpdateUtil(this, data);
            mUpdate.checkUpdate();
        }

    }

    @Override
    public void fail() {


    }

    @Override
    public void update(SystemInfoModel result) {
        if (result != null) {
            // isNeedLogin is compared as text, so any value other than false or 0, such as true or
            // 1, counts as requiring login.
            if (!String.valueOf(result.isNeedLogin).equals("false") && !String.valueOf(result.isNeedLogin).equals("0")) {
                if (!isWebView) {
                    // On the login path without WebView, the push SDK is initialised with the
                    // application context and the push services start before LoginActivity opens.
                    PushManager.getInstance().initialize( this.getApplicationContext(), PushRegisterService.class);
                    PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushService.class);
                    startService(new Intent().setClass(this, PushStartService.class));
                    startService(new Intent().setClass(this, PushService.class));
                    startService(new Intent().setClass(this, PushRegisterService.class));
                    Intent tologin = new Intent(this, LoginActivity.class);
                    startActivity(tologin);
                    finish();
                }
                // On the login path the welcome data is saved in both modes.
                AccountUtil.saveWeclomeData(this, result);

            } else {

                if (isWebView) {
                    // WebView mode stays on this screen and only stores the account, with the
                    // login and auth-code flags copied in as strings.
                    result.accountModel.isNeedLogin = String.valueOf(result.isNeedLogin);
                    result.accountModel.isNeedAuthCode = String.valueOf(result.isNeedAuthCode);
                    AccountUtil.saveAccountInfo(this, result.accountModel);
                } else {
                    Intent tologin = new Intent(this, MainActivity.class);
                    tologin.putExtra("isFirst", isFirst);
                    tologin.putExtra("isWebActivity", isWebActivity);
                    tologin.putExtra("From_Activity", "LaunchActivity");
                    startActivity(tologin);
                    // The deep-link parameter is broadcast under Key.BROADCAST_PERMISSION after
                    // MainActivity starts, then cleared so it is sent only once.
                    if (!TextUtils.isEmpty(appParam)) {
                        Intent intent = new Intent();
                        intent.setAction("cdt_open_app_action");
                        intent.putExtra("appParam", appParam);
                        sendBroadcast(intent, Key.BROADCAST_PERMISSION);
                        appParam = "";
                    }
                    finish();
                }
            }
            // The first ad is cached only when getSplashImage resolves its image; the stored
            // values drive initViewPager on the next launch.
            if ((result.adList != null) && (result.adList.length > 0) && (ImageUtil.getSplashImage(result.adList[0].image, this) != null)) {
                SharedPreferencesUtil.setBoolean(this, "isNewPic", true);
                SharedPreferencesUtil.setValue(this, "title", result.adList[0].title);
                SharedPreferencesUtil.setValue(this, "action", result.adList[0].action);
                SharedPreferencesUtil.setValue(this, "image", result.adList[0].image);
            }

        } else {
            // A null result, which the presenter sends after a request error, leads to
            // LoginActivity.
            Intent tologin = new Intent(this, LoginActivity.class);
            startActivity(tologin);
            finish();
        }

    }


}
