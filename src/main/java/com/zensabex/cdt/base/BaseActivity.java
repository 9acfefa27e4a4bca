/*
 * Base class for the app's activities that adds a per-screen access check, a top banner for
 * network loss and push notices, toolbar helpers, loading and no-data placeholders, and handling
 * of API result codes. Subclasses declare required permission bits by overriding
 * getAccessPermission, which is read once at construction. onResume then checks the account
 * against those bits every time, and the check may open login, open PerfectInfoActivity or finish
 * the screen. Views are bound after each setContentView, so the loading helpers work only once
 * content is set, and the toolbar helpers also need setupToolbar to have run. Two static fields,
 * the banner and the network listener, are shared by all instances, and each instance clears them
 * on destroy only if they still refer to it.
 */
package com.zensabex.cdt.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.cunoraz.gifview.library.GifView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.PushModel;
import com.zensabex.cdt.receiver.NetBroadcastReceiver;
import com.zensabex.cdt.ui.LauncherActivity;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.NoPermissionActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.SystemCallUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvevt {
    /**
     * Request code for the login screen, matched in onActivityResult. BaseFragment starts login
     * with the same code through its host activity, so that result also arrives here.
     */
    public static final int REQUEST_CODE_LOGIN = 12;
    /**
     * States accepted by setLoad: START shows the spinner, FINISH hides both the spinner and the
     * placeholder, and NO_DATA shows the empty-state placeholder.
     */
    public static final int LOAD_START = 1;
    public static final int LOAD_FINISH = 2;
    public static final int LOAD_NO_DATA = 3;
    /**
     * Starts true and is false only between onCreate and onDestroy; isDestroyed returns this flag
     * instead of the framework's answer.
     */
    private boolean mDestroyed = true;
    /**
     * Static, so a single banner reference is shared across all activities. The close button
     * dismisses whatever this field holds at the moment it is clicked.
     */
    public static TSnackbar mSnackBar;
    /**
     * The most recently created activity stores itself here as the network-change listener;
     * onDestroy clears the field only if it still points at that same instance.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * The banner this instance created, kept so onDestroy can tell whether the static mSnackBar is
     * its own before nulling it.
     */
    private TSnackbar mOwnSnackBar;
    /**
     * Last network state code read from NetUtils or passed to onNetChange; isNetConnect maps it to
     * connected or not.
     */
    private int netMobile;

    private IntentFilter selectActionBarFilter = new IntentFilter("select_action_bar");
    /**
     * Handles select_action_bar broadcasts only while an account is logged in. It is registered in
     * onCreate with Key.BROADCAST_PERMISSION, so only senders holding that permission reach it,
     * and it is unregistered in onDestroy.
     */
    private BroadcastReceiver selectActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 已登录时解析推送内容并按提醒类型展示
            if (intent.getAction().equals("select_action_bar") && AccountUtil.isLogined(getApplicationContext())) {
                // The PushResult extra is JSON parsed into a PushModel. The intent built from it
                // is what a tap on a topMsg banner launches.
                PushModel result = JSON.parseObject(intent.getStringExtra("PushResult"), PushModel.class);
                Intent intent1 = MainActivity.getPushResultIntent(context, result, null, null);
                WaitingApprovalNum(context, result, intent1);
            }
        }
    };

    private Unbinder bind;

    private ImageButton menuButtonShare;
    private int notificationHeight;
    private Toolbar mToolbar;
    private TextView mTitle;
    private RadioGroup mRadioGroup;
    private RadioGroup mQuoteRadioGroup;
    private View tmpView;
    private LinearLayout mLayoutLoading;
    private GifView mLoading;
    private boolean isLoading;

    private LinearLayout mLayoutNoData;
    private ImageView mNoDataIcon;
    private TextView mNoDataMessage;


    // Login Message Start
    private final int mAccessPermission;

    /**
     * The callback returns false for every message, so nothing is handled here and each message
     * falls through to Handler.handleMessage.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            return false;
        }
    });

    /**
     * Dispatches a push by its remindType. topMsg shows a banner for 10000 that opens the intent
     * when tapped, toastMsg shows the subtitle as a toast, and alertMsg shows a one-button dialog
     * with the title and subtitle. A null or unrecognised type does nothing. Every live
     * BaseActivity registers its own receiver, so the toast and alert branches check isTopActivity
     * and only the foreground screen shows them.
     */
    public void WaitingApprovalNum(Context context, PushModel result, Intent intent) {
        if (result.remindType != null) {
            switch (result.remindType) {
                case "topMsg":
                    getSnackShow(context, intent, R.drawable.icon_laba, result.title, result.subtitle, 10000);
                    break;
                case "toastMsg":
                    if (isTopActivity()) {
                        ToastUtils.toastShow(context, result.subtitle);
                    }
                    break;
                case "alertMsg":
                    if (isTopActivity()) {
                        final NormalDialog dialog = new NormalDialog(context);
                        // A null or empty title or subtitle becomes an empty string before it
                        // reaches the dialog.
                        dialog.title(TextUtil.isEmpty(result.title) ? "" : result.title)
                                .titleTextSize(16)
                                .titleTextColor(ContextCompat.getColor(context, R.color.gray_030303))
                                .style(1)
                                .content(TextUtil.isEmpty(result.subtitle) ? "" : result.subtitle)
                                .contentTextColor(ContextCompat.getColor(context, R.color.gray_030303))
                                .contentTextSize(14)
                                .btnNum(1)
                                .btnText("知道了")
                                .show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
            }
        }
    }

    protected void startDefaultLogin() {
        startLogin(1);
    }

    /**
     * Opens LoginActivity with an account_type extra and waits for REQUEST_CODE_LOGIN. SINGLE_TOP
     * reuses a login screen that is already on top instead of stacking a new one.
     * startDefaultLogin passes type 1.
     */
    protected void startLogin(int type) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("account_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /**
     * Subclasses override this to return the AccessPermission bits their screen requires. The
     * default, ACCESS_FLAG_ALL, contains the guest bit, so detectAccessPermission skips every
     * check for screens that do not override it.
     */
    protected int getAccessPermission() {
        return AccessPermission.ACCESS_FLAG_ALL;
    }

    protected BaseActivity() {
        // The getAccessPermission override runs here, before the subclass's own field
        // initializers, so it should return constant bits and not read subclass fields.
        mAccessPermission = getAccessPermission();
    }

    private void detectAccessPermission() {
        if ((mAccessPermission & AccessPermission.ACCESS_MASK_LOGIN) > 0) {
            return;
        }

        int result;
        // Account type 1 maps to guest plus shipowner (0x5) and type 2 to guest plus cargo owner
        // (0x9). Any other type yields 0, which is treated as not logged in.
        int accountType = getAccountType();
        switch (accountType) {
            case 1://用户账户
                result = AccessPermission.ACCESS_FLAG_GUEST
                        | AccessPermission.ACCESS_FLAG_SHIPOWNER;
                break;
            case 2://员工账户
                result = AccessPermission.ACCESS_FLAG_GUEST
                        | AccessPermission.ACCESS_FLAG_CARGO_OWNER;
                break;
            default:
                result = 0;
                break;
        }

        // Without a head token the account counts as logged out, whatever its type.
        if (TextUtils.isEmpty(AccountUtil.getHeadToken(this))) {
            result = 0;
        }

        if ((result & AccessPermission.ACCESS_FLAG_GUEST) <= 0) {
            // When not logged in, login opens as type 1 if this screen requires the shipowner bit,
            // and as type 2 otherwise.
            startLogin((mAccessPermission & AccessPermission.ACCESS_MASK_SHIPOWNER) > 0 ? 1 : 2);
        } else {
            // Screens that declare the validated bit require account status 1. Any other status
            // sends the user to PerfectInfoActivity and finishes this screen before the role check
            // runs.
            if ((mAccessPermission & AccessPermission.ACCESS_MASK_VALIDATED_REQUIRED) == AccessPermission.ACCESS_MASK_VALIDATED_REQUIRED) {
                if (AccountUtil.getAccountStatus(this) != 1) {
                    ToastUtils.show(this, R.string.dialog_status_tips, 1);
                    PerfectInfoActivity.startInClearTaskWithBackMain(this);
                    finish();
                    return;
                }
            }

            // Drops the guest bit and requires at least one role bit in common. Example: a screen
            // declaring SHIPOWNER|VALIDATED_REQUIRED (0x6), opened by a validated type 2 account,
            // gets 0x9, then 0x8, and 0x8 & 0x6 is 0, so it shows a toast and finishes.
            result = ~AccessPermission.ACCESS_FLAG_GUEST & result;
            if ((result & mAccessPermission) <= 0) {
                ToastUtils.show(this, R.string.message_no_access_permission, 0);
                finish();
            }
        }
    }

    protected void setupToolbarWithBack() {
        setupToolbar(true);
    }

    protected void setupToolbar(boolean enableNavigation) {
        // Requires a Toolbar with id toolbar in the current content, so this must be called after
        // setContentView. The title, the radio groups and the share button are optional; they stay
        // null when absent, and the setters and getters below allow for that.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_title);
        mQuoteRadioGroup = (RadioGroup) findViewById(R.id.rg_title_quote);
        menuButtonShare = (ImageButton) findViewById(R.id.menu_btn_share);

        if (mToolbar == null) {
            throw new IllegalStateException("既然初始化toolbar，你总要在视图里包含id为toolbar的Toobar吧");
        }

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是否是返回到主页面
                if (getIntent().getBooleanExtra("extra_from_push", false)) {
                    // Screens launched with extra_from_push set to true return to MainActivity in
                    // a cleared task instead of going back.
                    MainActivity.startInClearTask(BaseActivity.this);
                } else {
                    onBackPressed();
                }
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(enableNavigation);
            actionBar.setDisplayHomeAsUpEnabled(enableNavigation);
            actionBar.setDisplayShowHomeEnabled(enableNavigation);
        }

        try {
            // A missing btn_toolbar_back makes findViewById return null, and the resulting
            // exception is swallowed, so the toolbar still works without that view.
            mToolbar.findViewById(R.id.btn_toolbar_back).setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    /**
     * Empty default for BaseView's validation callback; subclasses override it to show the result.
     */
    public void deliveryValidateResult(int msgId, @Nullable BasePresenter.ValidateResult result) {

    }

    // Login Message End

    public String getNoNUll(String temp) {
        // Treats both null and the literal text "null" as empty; for example, getNoNUll("null")
        // returns "".
        return temp == null || temp.equals("null") ? "" : temp;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // super must run first so the inflated views exist before ButterKnife binds them and
        // initLoad looks up the placeholders.
        super.setContentView(layoutResID);
        tmpView = findViewById(layoutResID);
        bind = ButterKnife.bind(this);
        initLoad();
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // The framework title is blanked so only the custom toolbar_title text shows. Before
        // setupToolbar has found that view, the given title is dropped.
        super.setTitle("");
        if (null != mToolbar && mTitle != null) {
            mTitle.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle("");
        if (null != mToolbar && mTitle != null) {
            mTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    public void setToolBarTitle(String title) {

        if (null != mToolbar && mTitle != null) {
            mTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    public void setToolBarShow(boolean isShow) {

        if (null != mToolbar) {
            if (isShow) {
                mToolbar.setVisibility(View.VISIBLE);
            } else {
                mToolbar.setVisibility(View.GONE);
            }
        }
    }

    public void setRadioGroupShow(boolean isShow) {

        // Like the other visibility setters here, this does nothing when setupToolbar did not find
        // the view.
        if (null != mRadioGroup) {
            if (isShow) {
                mRadioGroup.setVisibility(View.VISIBLE);
            } else {
                mRadioGroup.setVisibility(View.GONE);
            }
        }
    }

    public void setQuoteRadioGroupShow(boolean isShow) {

        if (null != mQuoteRadioGroup) {
            if (isShow) {
                mQuoteRadioGroup.setVisibility(View.VISIBLE);
            } else {
                mQuoteRadioGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        bind = ButterKnife.bind(this);
        initLoad();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bind = ButterKnife.bind(this);
        initLoad();
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from login, a screen that requires login (no guest bit declared) closes if the
        // user is still not logged in.
        if (requestCode == REQUEST_CODE_LOGIN && (mAccessPermission & AccessPermission.ACCESS_MASK_LOGIN) <= 0 && !AccountUtil.isLogined(this)) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SystemCallUtil.hideKeyboard(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the instance as live, makes it the static network listener, reads the current
        // network state, and shows the no-network banner at once when offline.
        mDestroyed = false;
        //注册网络监控
        evevt = this;
        inspectNet();
        if (!isNetConnect()) {
            noNetAction(null, null, null);
        }

        // 注册广播接收者（接收广播）
        registerReceiver(selectActionReceiver, selectActionBarFilter, Key.BROADCAST_PERMISSION, null);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        mDestroyed = true;
        // Static references are released only if they still point at this instance, so a newer
        // activity's listener or banner is left in place.
        if (evevt == this) {
            evevt = null;
        }
        if (mOwnSnackBar != null && mSnackBar == mOwnSnackBar) {
            mSnackBar = null;
        }
        mOwnSnackBar = null;

        if (selectActionReceiver != null) {
            //在onDestroy()中取消广播注册
            unregisterReceiver(selectActionReceiver);
        }

        if (bind != null) {
            bind.unbind();
        }

        super.onDestroy();
    }

    @Override
    public void onNetChange(int netMobile) {
        // Stores the new state. Only a loss of connection shows a banner; reconnecting does not
        // hide one.
        this.netMobile = netMobile;
        if (!isNetConnect()) {
            noNetAction(null, null, null);
        }
    }

    // 友盟页面统计
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 友盟页面统计，并检查访问权限
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The access check runs on every resume, so a screen is checked again after returning from
        // login or after a logout elsewhere.
        detectAccessPermission();
    }

    public void noNetAction(String title, String text, PushModel result) {
        // All three arguments are ignored; the banner always uses the no-network icon and message,
        // with a duration of 60000.
        getSnackShow(this, null, R.drawable.icon_wuxian, "", "网络请求失败，请检查您的网络设置！", 60000);
    }

    /**
     * Builds a top banner on the window's decor view with the given icon, title and text, stores
     * it in both the static field and the own field, and shows it. LauncherActivity never shows
     * one. A zero icon or a null title or text leaves the layout's default for that part.
     */
    public void getSnackShow(Context context, final Intent intent, final int icon, final String title, final String text, int show) {

        // 除去启动页
        if (this instanceof LauncherActivity) {
            return;
        }

        // The built-in text is a single space; the visible content comes from the layout inflated
        // below.
        mSnackBar = TSnackbar.make(getWindow().getDecorView(), " ", show);
        mOwnSnackBar = mSnackBar;
        View snackBarView = mSnackBar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        snackBarView.setAlpha(0.9f);
        TSnackbar.SnackbarLayout snackbarLayout = (TSnackbar.SnackbarLayout) snackBarView;
        View add_view = LayoutInflater.from(snackBarView.getContext()).inflate(R.layout.layout_popu_no_net_action, null);

        // 图片
        if (icon != 0) {
            ((ImageView) add_view.findViewById(R.id.wm_title_icon)).setImageResource(icon);
        }

        // 标题
        if (title != null) {
            TextView mTitle = (TextView) add_view.findViewById(R.id.wm_title);
            mTitle.setText(title);
            // setSelected(true) lets a marquee-ellipsized TextView scroll its text.
            mTitle.setSelected(true);
        }

        // 内容
        if (text != null) {
            TextView mText = (TextView) add_view.findViewById(R.id.wm_text);
            mText.setText(text);
            mText.setSelected(true);
        }

        add_view.findViewById(R.id.ll_wm_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSnackBar != null) {
                    mSnackBar.dismiss();
                }
            }
        });

        LinearLayout ll_notification = (LinearLayout) add_view.findViewById(R.id.ll_notification);
        // Only a banner given an intent responds to taps on its body; a tap starts that intent
        // with the passed context and then dismisses the banner.
        if (intent != null) {
            ll_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(intent);
                    if (mSnackBar != null) {
                        mSnackBar.dismiss();
                    }
                }
            });
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Adding at index 0 places the custom view
        // before the snackbar layout's default children.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);
        p.gravity = Gravity.CENTER_VERTICAL;
        snackbarLayout.addView(add_view, 0, p);
        mSnackBar.show();

    }

    /**
     * Hook called by isSuccessResult for any unhandled result code, after the message toast.
     */
    public void failResultSet(ApiResult result) {

    }

    /**
     * Returns true only for code 1000, and any non-null result first ends the loading state. Code
     * 1200 carries a businessCode inside data: 40 shows the no-permission layout and calls
     * noPermissionSet, 20 or 30 go to MainActivity, and any other value is ignored. All other
     * codes toast result.message and call failResultSet.
     */
    public boolean isSuccessResult(ApiResult result) {
        boolean isSuccess = false;
        if (result == null) {
            return false;
        } else {
            setFinishLoad();
            switch (result.code) {
                case 1000:
                    isSuccess = true;
                    try {
                        // The no-permission layout is optional; if it is absent the call throws,
                        // and the exception is ignored here.
                        findViewById(R.id.ll_no_permission).setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                    break;

                case 1200:

                    try {
                        // data is converted to a string and parsed as JSON. A missing or
                        // non-numeric businessCode raises JSONException, which is only printed.
                        Integer code = Integer.valueOf(new JSONObject(result.data.toString()).getInt("businessCode"));
                        switch (code) {
                            case 40:
                                try {
                                    findViewById(R.id.ll_no_permission).setVisibility(View.VISIBLE);
                                    noPermissionSet(result);
                                } catch (Exception e) {
                                    // Screens without an ll_no_permission layout, or whose
                                    // noPermissionSet throws, fall back to NoPermissionActivity
                                    // and close.
                                    startActivity(new Intent(this, NoPermissionActivity.class));
                                    finish();
                                }
                                break;
                            case 20:
                            case 30:
                                // 主页
                                toMainActivity();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                default:
                    ToastUtils.toastShow(this, result.message);
                    failResultSet(result);
                    break;
            }
        }
        return isSuccess;
    }

    public void toMainActivity() {
        // Restarts MainActivity in a cleared task, then stores the string "false" as the
        // join-company flag.
        MainActivity.startInClearTask(this);
        AccountUtil.setAccountIsJoinCompanySuccess(this, "false");
    }

    public void noPermissionSet(ApiResult result) {
    }

    public void initLoad() {
        // Any of these may be null when a layout lacks the view; setLoad null-checks the two
        // containers but not the gif, icon or message views.
        mLayoutLoading = (LinearLayout) findViewById(R.id.ll_loading);
        mLoading = (GifView) findViewById(R.id.iv_loading);
        mLayoutNoData = (LinearLayout) findViewById(R.id.layout_no_hint);
        mNoDataIcon = (ImageView) findViewById(R.id.iv_no_hint);
        mNoDataMessage = (TextView) findViewById(R.id.tv_no_hint);
    }

    public void setStartLoad() {
        setLoad(LOAD_START, 0, null);
    }

    public void setFinishLoad() {
        setLoad(LOAD_FINISH, 0, null);
    }

    public void setLoadNoData(String message) {
        setLoad(LOAD_NO_DATA, 0, message);
    }

    public void setLoadNoData(int resourceId, String message) {
        setLoad(LOAD_NO_DATA, resourceId, message);
    }

    /**
     * Does nothing unless this activity is on top of its task, and every exception is swallowed,
     * including one from a missing icon or message view. Example: setLoadNoData(0, "Empty") hides
     * the spinner, shows layout_no_hint, keeps the current icon and sets the text.
     */
    public void setLoad(int state, int imageResourceId, String message) {
        try {
            // 如果当前界面被覆盖，则直接return掉
            if (!isTopActivity()) {
                return;
            }

            switch (state) {
                case LOAD_START:

                    // Starts while offline are skipped entirely, so isLoading stays false and the
                    // spinner is not shown.
                    if (isNetConnect()) {
                        isLoading = true;

                        //加载loading
                        if (mLayoutLoading != null) {
                            mLayoutLoading.setVisibility(View.VISIBLE);
                        }

                        //加载nodata
                        if (mLayoutNoData != null) {
                            mLayoutNoData.setVisibility(View.GONE);
                        }

                        //改变loading图片
                        if (imageResourceId != 0) {
                            // A nonzero id replaces the loading gif; zero keeps the current one.
                            mLoading.setGifResource(imageResourceId);
                        }
                    }
                    break;
                case LOAD_FINISH:

                    isLoading = false;

                    //加载loading
                    if (mLayoutLoading != null) {
                        mLayoutLoading.setVisibility(View.GONE);
                    }

                    //加载nodata
                    if (mLayoutNoData != null) {
                        mLayoutNoData.setVisibility(View.GONE);
                    }
                    break;
                case LOAD_NO_DATA:
                    isLoading = false;

                    //加载loading
                    if (mLayoutLoading != null) {
                        mLayoutLoading.setVisibility(View.GONE);
                    }

                    //加载nodata
                    if (mLayoutNoData != null) {
                        mLayoutNoData.setVisibility(View.VISIBLE);
                    }

                    //判断图标
                    if (imageResourceId != 0) {
                        Glide.with(this)
                                .load(imageResourceId)
                                .dontAnimate()
                                .into(mNoDataIcon);
                    }

                    // 判断提示语
                    if (!TextUtils.isEmpty(message)) {
                        mNoDataMessage.setText(message);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {

        }

    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean inspectNet() {
        // Refreshes netMobile from NetUtils and returns whether that state counts as connected.
        netMobile = NetUtils.getNetWorkState(this);
        return isNetConnect();
    }

    public boolean isNetConnect() {
        // Codes 0 and 1 count as connected; -1, 4 and any other value count as disconnected.
        switch (netMobile) {
            case -1:
                return false;
            case 0:
                return true;
            case 1:
                return true;
            case 4:
                return false;
        }
        return false;
    }

    @Nullable
    public Toolbar getToolBar() {
        return mToolbar;
    }

    @Nullable
    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }

    @Nullable
    public RadioGroup getQuoteRadioGroup() {
        return mQuoteRadioGroup;
    }

    @Nullable
    public ImageButton getMenuButtonShare() {
        return menuButtonShare;
    }


    /**
     * 判断当前Activity是否位于任务栈顶部
     *
     * @return true正在显示  false正在被覆盖
     */
    public boolean isTopActivity() {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        // Only the top activity of the single most recent task is inspected. getLocalClassName
        // drops the application package prefix, so the full class name is matched with contains,
        // not equals.
        if (list.get(0).topActivity.getClassName().contains(getLocalClassName())) {
            isTop = true;
        }

        return isTop;
    }

    public void toast(int duration, @StringRes int resId, Object... formatArgs) {
        // The resource variant formats the string with formatArgs before showing it; both toast
        // overloads satisfy BaseView.
        ToastUtils.show(this, getString(resId, formatArgs), duration);
    }

    public void toast(int duration, String text) {
        ToastUtils.show(this, text, duration);
    }

    public int getAccountType() {
        // Read from AccountUtil on every call; detectAccessPermission uses it to choose role bits.
        return AccountUtil.getAccountType(this);
    }
}
