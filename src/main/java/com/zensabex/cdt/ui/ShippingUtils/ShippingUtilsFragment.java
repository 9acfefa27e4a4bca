/*
 * Shows an in-app web page, the tool start page at mobile_url + mUrl, inside an AgentWeb WebView.
 * It drives the host MainActivity's toolbar from the current URL: the back button, the title and a
 * share button. Android calls the methods in this order: onCreateView builds the web view,
 * onViewCreated syncs cookies and loads or restores the page, and onActivityCreated wires the
 * share button. The WebViewClient callbacks update the shared fields shareUrl, mTitle and isShare.
 * The share popup then builds a link from shareUrl and mTitle, and either copies it or hands it to
 * the share SDK for a chosen platform.
 */
package com.zensabex.cdt.ui.ShippingUtils;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.RewritePopwindow;
import com.zensabex.cdt.util.StringUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.just.library.AgentWeb;
import com.just.library.AgentWebConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShippingUtilsFragment extends BaseFragment {
    /**
     * Created once by initAgentWeb in onCreateView. Later lifecycle methods use it without a null
     * check.
     */
    private AgentWeb mAgentWeb;
    private FrameLayout layout;
    /**
     * Assigned in onActivityCreated. Web callbacks check it for null because they can fire before
     * that.
     */
    private MainActivity mActivity;
    private Button mBack;

    /**
     * Path appended to mobile_url to form the start page. It is also matched against URLs to clear
     * history and to handle the back button.
     */
    public String mUrl = "/tool?isFromApp=1";

    private ImageButton mShare;
    private RewritePopwindow mPopwindow;
    /**
     * Updated on every onPageStarted. It is the link that gets copied or shared.
     */
    private String shareUrl = "";
    /**
     * Title of the last finished page, recorded only while the title is also pushed to the
     * activity. It becomes the share description.
     */
    private String mTitle = "";
    /**
     * Tracks whether the current page allows sharing. onPause hides the button, and onResume uses
     * this flag to restore it.
     */
    private boolean isShare = false;

    /**
     * Runs after onCreateView, so mAgentWeb already exists here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both cookies are synced before any load, so the first request for the start page already
        // carries Token and key.
        AgentWebConfig.syncCookie(getString(R.string.cookie_url), "Token=" + AccountUtil.getHeadToken(getActivity()));
        AgentWebConfig.syncCookie(getString(R.string.cookie_url), "key=" + AccountUtil.getHeadKey(getActivity()));

        // After recreation, the saved WebView state, including its back history, is restored
        // instead of reloading the start page.
        if (savedInstanceState != null) {
            mAgentWeb.getWebCreator().get().restoreState(savedInstanceState);
        } else {
            mAgentWeb.getLoader().loadUrl(getString(R.string.mobile_url) + mUrl);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a MainActivity; the toolbar buttons and load indicators are looked up
        // on it.
        mActivity = (MainActivity) getActivity();

        // The share button sits in the activity's toolbar, not in this fragment's layout.
        mShare = (ImageButton) mActivity.findViewById(R.id.menu_btn_share);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each click, with itemsOnClick handling its items.
                mPopwindow = new RewritePopwindow(getActivity(), itemsOnClick, "1");
                //显示窗口
                mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        if (mActivity != null) {
            // Starts the activity's loading state. onPageFinished and onReceivedError end it with
            // setFinishLoad.
            mActivity.setStartLoad();
        }
    }

    /**
     * Left empty, so this fragment adds no options-menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, so the share SDK receives results
        // from the share screens it opened.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The FrameLayout found here becomes the AgentWeb container.
        View rootView = inflater.inflate(R.layout.fragment_shipping_utils, null, false);
        layout = (FrameLayout) rootView.findViewById(R.id.layout_shipping_utils);

        // Must run after layout is assigned, because layout is the AgentWeb parent.
        initAgentWeb();

        // The toolbar back button acts on this WebView instead of the activity.
        mBack = (Button) getActivity().findViewById(R.id.btn_toolbar_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentWeb != null) {
                    String url = mAgentWeb.getWebCreator().get().getUrl();
                    // A hash URL reloads the part before the first '#'. For example,
                    // ".../tool/a#x" loads ".../tool/a". The berth-dynamic page jumps to the start
                    // page, and any other page steps back in the WebView history if it can.
                    if (url.contains("#")) {
                        String[] split = url.split("#");
                        mAgentWeb.getLoader().loadUrl(split[0]);
                    } else if (url.contains("/tool/berthDynamic?isFromApp=1")) {
                        mAgentWeb.getLoader().loadUrl(getString(R.string.mobile_url) + mUrl);
                    } else {
                        if (mAgentWeb.getWebCreator().get().canGoBack()) {
                            mAgentWeb.getWebCreator().get().goBack();
                        }
                    }
                }
            }
        });

        // Hides the activity's no-permission view while this fragment's view is created.
        getActivity().findViewById(R.id.ll_no_permission).setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView state so onViewCreated can restore it instead of reloading.
        mAgentWeb.getWebCreator().get().saveState(outState);
    }

    /**
     * Builds the AgentWeb only once. It fills its parent (-1 is MATCH_PARENT), has no progress bar
     * and uses a custom WebViewClient. go("") starts with an empty URL; the real page is loaded
     * later in onViewCreated.
     */
    private void initAgentWeb() {
        if (mAgentWeb == null) {
            mAgentWeb = AgentWeb.with(getActivity())
                    .setAgentWebParent(layout, new FrameLayout.LayoutParams(-1, -1))
                    .closeProgressBar()
                    .setWebViewClient(new WebViewClient() {
                        // A URL whose scheme is neither http nor https, compared
                        // case-insensitively, is handed to ActionUriUtil.perform, and returning
                        // true stops the WebView from loading it. A URL with no scheme, or an
                        // http(s) URL, returns false and loads normally.
                        private boolean overrideUrlLoading(WebView webView, @NonNull Uri uri) {
                            String scheme = uri.getScheme();

                            if (scheme != null) {
                                String lcscheme = scheme.toLowerCase();
                                if (!"http".equals(lcscheme) && !"https".equals(lcscheme)) {

                                    ActionUriUtil.perform(webView.getContext(), uri);
                                    return true;
                                }
                            }
                            return false;
                        }

                        // When the start page is visited, the history is cleared so the WebView
                        // cannot go back to pages before it.
                        @Override
                        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                            super.doUpdateVisitedHistory(view, url, isReload);
                            if (url.contains(mUrl)) {
                                view.clearHistory();
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            // The title is pushed to the activity only for a real page with a
                            // non-empty title, and only while the activity's mCurrentPage is 2.
                            if (!url.equals("about:blank") && !TextUtils.isEmpty(view.getTitle()) && mActivity != null && mActivity.mCurrentPage == 2) {
                                mActivity.setTitle(view.getTitle());
                                mTitle = view.getTitle();
                            }

                            // Sharing is offered only on pages whose URL contains "cms/detail".
                            // isShare is kept in step so onResume can restore the button.
                            if (url.contains("cms/detail")) {
                                if (mShare != null) {
                                    mShare.setVisibility(View.VISIBLE);
                                    isShare = true;
                                }
                            } else {
                                if (mShare != null) {
                                    mShare.setVisibility(View.GONE);
                                    isShare = false;
                                }
                            }

                            // Any finished URL that is non-empty and not about:blank ends the
                            // activity's loading state.
                            if (mActivity != null) {
                                if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
                                    mActivity.setFinishLoad();
                                }
                            }

                            // For a hash URL the history check is run again, so a start-page URL
                            // with a fragment still clears the history.
                            if (url.contains("#")) {
                                doUpdateVisitedHistory(view, url, false);
                            }


                        }

                        // Records each started URL as the share link. The back button is shown on
                        // every page except the exact start URL.
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);

                            // getString throws IllegalStateException if the fragment is no longer
                            // attached. This catch keeps a late callback from crashing.
                            try {
                                shareUrl = url;

                                if (mBack != null && !url.equals(getString(R.string.mobile_url) + mUrl)) {
                                    mBack.setVisibility(View.VISIBLE);
                                } else {
                                    mBack.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }

                        }

                        // Logs the error, then loads the URL held in the loading_error string
                        // resource and ends the loading state.
                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            Log.e("web", "ShippingUtilsFragment webView loading error");

                            if (mActivity != null) {
                                if (mAgentWeb != null) {
                                    mAgentWeb.getLoader().loadUrl(mActivity.getString(R.string.loading_error));
                                    mActivity.setFinishLoad();
                                }
                            }

                        }

                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                            return super.shouldInterceptRequest(view, request);
                        }

                        // Used by newer WebViews, which pass a request object. A non-http(s) URL
                        // goes to the scheme handling above; anything else falls back to the
                        // default behaviour.
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            Uri uri = request.getUrl();

                            if (uri != null && overrideUrlLoading(view, uri)) {
                                return true;
                            }

                            return super.shouldOverrideUrlLoading(view, request);
                        }

                        // Used by older WebViews that only pass the URL string. On SDK up to N,
                        // every non-null URL of any scheme is loaded in this same view and
                        // reported as handled.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) && url != null) {

                                view.loadUrl(url);
                                return true;
                            }

                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go("");


            // Hides both scrollbars and sets the overlay scrollbar style.
            mAgentWeb.getWebCreator().get().setVerticalScrollBarEnabled(false);   //垂直
            mAgentWeb.getWebCreator().get().setHorizontalScrollBarEnabled(false);   //水平
            mAgentWeb.getWebCreator().get().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        }
    }

    /**
     * mShare is set in onActivityCreated, which runs before onResume. The web view's lifecycle
     * follows the fragment's.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isShare) {
            mShare.setVisibility(View.VISIBLE);
        } else {
            mShare.setVisibility(View.GONE);
        }
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The toolbar share button is shared with the activity, so it is hidden whenever this
        // fragment is paused.
        mShare.setVisibility(View.GONE);
        mAgentWeb.getWebLifeCycle().onPause();
    }

    /**
     * The web view is torn down before the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null until initAgentWeb has built the AgentWeb.
     */
    public WebView getWebView() {
        if (mAgentWeb != null && mAgentWeb.getWebCreator() != null) {
            return mAgentWeb.getWebCreator().get();
        }
        return null;
    }


    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Runs only while a popup exists. It dismisses the popup, restores full background opacity
        // and builds a link: shareUrl as the URL, app_name as the title, mTitle as the
        // description, plus a fixed thumbnail. The clicked item id picks the action: copy the URL,
        // or share to QQ, WEIXIN or WEIXIN_CIRCLE. Any other id does nothing.
        @Override
        public void onClick(View v) {
            if (mPopwindow != null) {
                mPopwindow.dismiss();
                mPopwindow.backgroundAlpha(getActivity(), 1f);    //销毁后，背景设置为不透明

                String image = "https://p.qpic.cn/qqconnect_app_logo/uchmtWQh7iarB3005G5w7Gkg3Ve6PibTLZwicibbHtDSlYI/0?181.6341356753597";
                String title = getResources().getString(R.string.app_name);
                String url = shareUrl;
                String content = mTitle;

                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(content);//描述

                UMImage logo = new UMImage(getActivity(), image);
                web.setThumb(logo);

                switch (v.getId()) {
                    case R.id.copurl:
                        StringUtil.copy(url, getActivity());
                        ToastUtils.toastShow(getActivity(), "复制成功，将复制的链接地址粘贴到浏览器打开");
                        break;
                    case R.id.qqhaoyou:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .share();

                        break;
                    case R.id.weixinghaoyou:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.pengyouquan:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .share();

                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Reports each share outcome in a toast that names the platform. The start of a share is
     * ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.toastShow(getActivity(), platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toastShow(getActivity(), platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toastShow(getActivity(), platform + " 分享取消了");
        }
    };

}
