/*
 * Hosts the main screen. A bottom RadioGroup picks one of seven tabs, and each is shown by
 * replacing a new fragment in main_container; two title RadioGroups switch the entrust and quote
 * tabs between all items and the user's own. The tab choice arrives from the intent, broadcasts
 * and button checks, and every path ends in selectTab and showTab, which share mCurrentPage,
 * mAgentType and mQuoteType. route turns push and message payloads into intents for the matching
 * screen. The presenter loads welcome data, the version check, drawer filters and unread counts,
 * and answers through the View callbacks.
 */
package com.zensabex.cdt.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BaseListView;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.NewNoticeModel;
import com.zensabex.cdt.model.OpenAppModel;
import com.zensabex.cdt.model.PushModel;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.service.PushRegisterService;
import com.zensabex.cdt.service.PushService;
import com.zensabex.cdt.ui.ShippingUtils.ShippingUtilsFragment;
import com.zensabex.cdt.ui.agent.AgentDetailActivity;
import com.zensabex.cdt.ui.agent.AgentFragment;
import com.zensabex.cdt.ui.agent.AllAgentFragment;
import com.zensabex.cdt.ui.agent.SearchResultActivity;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.agent.model.SerializableHashMap;
import com.zensabex.cdt.ui.berth.BerthActivity;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.home.HomeFragment;
import com.zensabex.cdt.ui.home.HomeWebViewFragment;
import com.zensabex.cdt.ui.mine.MyFragment;
import com.zensabex.cdt.ui.mine.message.MessageActivity;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.zensabex.cdt.ui.mine.message.system.SystemMessageDetailActivity;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.ui.navigationInformation.NavigationInformationActivity;
import com.zensabex.cdt.ui.position.PositionWebViewFragment;
import com.zensabex.cdt.ui.quote.QuoteFragment;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CheckUpdateUtil;
import com.zensabex.cdt.util.NoticeUtil;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.widget.SingleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面：首页（原生与网页两种）、委托、询价、航运工具、船位、我的等标签，底栏另有泊位动态和航运资讯入口，右侧是委托筛选抽屉
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    /**
     * Intent extra that holds a tab number from the TAB_ constants; handleIntent reads it only
     * when main_tab is absent.
     */
    public static final String EXTRA_TAB = "extra_tab";
    public static final int TAB_AGENT = 0;
    public static final int TAB_QUOTE = 1;
    public static final int TAB_TOOLS = 2;
    public static final int TAB_MINE = 3;
    public static final int TAB_HOME = 4;
    public static final int TAB_WEB_HOME = 5;
    public static final int TAB_POSITION = 6;
    /** 各标签的按钮，下标即标签号 */
    private static final int[] TAB_BUTTONS = {R.id.rb_main_agent, R.id.rb_main_quote, R.id.rb_main_tools,
            R.id.rb_main_mine, R.id.rb_main_home, R.id.rb_main_web_home, R.id.rb_main_position};
    /** 报价提交后回到询价列表时带的 main_tab 值 */
    private static final int MAIN_TAB_QUOTE_LIST = 8;

    /** 离开去搜索页时置 true，回来时清空抽屉的选择 */
    public static boolean isCleanDrawer;

    /**
     * The tab currently shown; it stays -1 until the first showTab, so the first call always
     * builds a fragment.
     */
    public int mCurrentPage = -1;
    private MainContract.Presenter mPresenter;
    private DrawerLayout mDrawerLayout;
    private BaseListView mDrawerList;
    private TextView mNoticeBadge;
    /**
     * "0" shows all entrusts and "1" only the user's own; the value goes to AllAgentFragment and
     * to the filter search.
     */
    private String mAgentType = "0";
    /**
     * The same "0"/"1" choice for the quote tab, passed to QuoteFragment as all_agent_type.
     */
    private String mQuoteType = "0";

    /**
     * Listens for two in-app broadcasts: change_action switches the entrust tab between all and
     * own, and cdt_open_app_action opens a screen described by an OpenAppModel in JSON.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("change_action".equals(intent.getAction())) {
                // "0"：全部委托，"1"：我的委托
                mAgentType = "1".equals(intent.getStringExtra("type")) ? "1" : "0";
                selectTab(TAB_AGENT);
            } else if ("cdt_open_app_action".equals(intent.getAction())) {
                // If parsing yields null, nothing is opened.
                OpenAppModel model = JSON.parseObject(intent.getStringExtra("appParam"), OpenAppModel.class);
                if (model != null) {
                    startActivity(route(context, model.type, model.module, model.url, model.param));
                }
            }
        }
    };

    public static void startInClearTask(Context context) {
        startInClearTask(context, TAB_AGENT);
    }

    public static void startInClearTask(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task and makes this one
        // its new root; NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 推送或消息要打开的界面。推送总有结果（认不出的模块回到主界面），消息认不出时返回 null。
     */
    @Nullable
    public static Intent getPushResultIntent(Context context, @Nullable PushModel push,
                                             @Nullable MessageListModel message, @Nullable Map<String, Object> param) {
        if (push != null) {
            // The push's own param map takes precedence over the map passed in.
            return route(context, push.type, push.module, push.url, push.param != null ? push.param : param);
        }
        if (message != null) {
            // An empty viewParam falls back to the passed map; otherwise its JSON text becomes the
            // parameter map. Messages always route with type 0, so only the module decides the
            // target.
            Map<String, Object> params = TextUtils.isEmpty(message.viewParam) ? param : JSON.parseObject(message.viewParam);
            Intent intent = route(context, 0, message.viewModule, message.viewUrl, params);
            // route always names a component, so getComponent is non-null; a message with an
            // unrecognised module routes back to MainActivity and is turned into null here.
            return intent.getComponent().getClassName().equals(MainActivity.class.getName()) ? null : intent;
        }
        return null;
    }

    /**
     * Starts from an intent for this activity and replaces it only when a rule matches. A non-zero
     * type means a web link: the url opens in WebActivity, or the main screen stays if the url is
     * empty. Type 0 dispatches on module, and each module that needs an id falls back to the main
     * screen when param or its id is missing. For example, module systemMsgDetail with id 42 opens
     * SystemMessageDetailActivity with "42".
     */
    private static Intent route(Context context, int type, String module, String url, @Nullable Map<String, Object> param) {
        Intent intent = new Intent(context, MainActivity.class);
        if (type != 0) {
            if (!TextUtils.isEmpty(url)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, WebActivity.class);
            }
        } else if ("shipAgentDetail".equals(module) && param != null && param.get("id") != null) {
            AgentModel agentModel = new AgentModel();
            agentModel.id = String.valueOf(param.get("id"));
            // Only the id is filled in, and the id is the only field AgentDetailActivity reads
            // from this model.
            intent = new Intent(context, AgentDetailActivity.class).putExtra("extra_agent_model", agentModel);
        } else if ("navigationInformationDetail".equals(module) && !TextUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, WebActivity.class);
        } else if ("systemMsgList".equals(module)) {
            intent = new Intent(context, MessageActivity.class);
        } else if ("systemMsgDetail".equals(module) && param != null && param.get("id") != null) {
            intent = new Intent(context, SystemMessageDetailActivity.class)
                    .putExtra(SystemMessageDetailActivity.EXTRA_MESSAGE_ID, String.valueOf(param.get("id")));
        }
        return intent;
    }

    /**
     * 把推送的 client id 告诉服务器
     */
    public static void updateCID(String cid) {
        // Builds a presenter with no view, so the client id can be sent without a MainActivity
        // instance.
        new MainPresenter(null).updateCID(cid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(false);
        mPresenter = new MainPresenter(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.layout_drawable_meun);
        // The filter drawer stays locked closed until initDrawer has filled it with search data.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerList = (BaseListView) findViewById(R.id.lv_drawer_menu);
        mNoticeBadge = (TextView) findViewById(R.id.tv_main_notice_badge);
        SingleAdapter.setBaseListViewReset(this, findViewById(R.id.btn_drawer_reset), mDrawerList);
        findViewById(R.id.btn_drawer_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterResult();
            }
        });
        // 泊位动态、航运资讯在底栏上，各自打开自己的界面
        findViewById(R.id.tv_main_berth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BerthActivity.start(MainActivity.this);
            }
        });
        findViewById(R.id.tv_main_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationInformationActivity.start(MainActivity.this);
            }
        });

        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // reload is false, so a check that lands on the tab already shown leaves its
                // fragment in place.
                showTab(tabOf(checkedId), false);
            }
        });
        getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change in the title group rebuilds the entrust tab with the chosen type,
                // even when that tab is already shown.
                mAgentType = checkedId == R.id.rb_title_mine ? "1" : "0";
                showTab(TAB_AGENT, true);
            }
        });
        getQuoteRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Likewise, the quote tab is rebuilt with the newly chosen type.
                mQuoteType = checkedId == R.id.rb_quote_mine ? "1" : "0";
                showTab(TAB_QUOTE, true);
            }
        });

        IntentFilter filter = new IntentFilter("change_action");
        filter.addAction("cdt_open_app_action");
        // Registered with Key.BROADCAST_PERMISSION, so only senders that hold that permission
        // reach mReceiver.
        registerReceiver(mReceiver, filter, Key.BROADCAST_PERMISSION, null);

        if (AccountUtil.isLogined(this)) {
            // Push setup and the client id upload run only for a logged-in user, and the id is
            // sent only when one has been stored.
            PushManager.getInstance().initialize(getApplicationContext(), PushRegisterService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushService.class);
            if (!TextUtils.isEmpty(AccountUtil.getCID(this))) {
                updateCID(AccountUtil.getCID(this));
            }
        }
        // Each request answers later through the MainContract.View callbacks further down.
        mPresenter.WelcomeData();
        mPresenter.checkVersion();
        mPresenter.getSearchData();
        // Picks the starting tab from the launch intent, which builds the first tab fragment.
        handleIntent(getIntent());

        if (getIntent().getBooleanExtra("isWebActivity", false)) {
            // When launched with isWebActivity, the web page saved under action in
            // SharedPreferences reopens in WebActivity with its saved title; nothing opens if no
            // page is saved.
            String action = SharedPreferencesUtil.getValue(this, "action");
            if (!TextUtils.isEmpty(action)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)).setClass(this, WebActivity.class)
                        .putExtra("title", SharedPreferencesUtil.getValue(this, "title")));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first, so later getIntent calls see the new intent instead of the launch
        // one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // main_tab wins over EXTRA_TAB, which defaults to the entrust tab. For example, main_tab 8
        // with maint_quote_type 1 opens the quote tab with mQuoteType "1", the user's own quotes.
        int tab = intent.getIntExtra("main_tab", intent.getIntExtra(EXTRA_TAB, TAB_AGENT));
        if (tab == MAIN_TAB_QUOTE_LIST) {
            tab = TAB_QUOTE;
            mQuoteType = String.valueOf(intent.getIntExtra("maint_quote_type", 0));
        }
        if ("1".equals(intent.getStringExtra("type"))) {
            // 我的委托：标题选中“我的委托”，由它的监听记下类型并换上列表
            getRadioGroup().check(R.id.rb_title_mine);
        }
        selectTab(tab);
    }

    /**
     * Returns the index of checkedId in TAB_BUTTONS; an unknown id, including -1 from a cleared
     * group, counts as the entrust tab.
     */
    private int tabOf(int checkedId) {
        for (int tab = 0; tab < TAB_BUTTONS.length; tab++) {
            if (TAB_BUTTONS[tab] == checkedId) {
                return tab;
            }
        }
        return TAB_AGENT;
    }

    private void selectTab(int tab) {
        // An out-of-range tab becomes the entrust tab. RadioGroup.check fires no change when the
        // button is already checked, so in that case the tab is rebuilt directly.
        int id = TAB_BUTTONS[tab >= 0 && tab < TAB_BUTTONS.length ? tab : TAB_AGENT];
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_main_tab);
        if (tabBar.getCheckedRadioButtonId() == id) {
            showTab(tabOf(id), true);
        } else {
            tabBar.check(id);
        }
    }

    /**
     * The account flag may be stored as "1" or "true"; anything else, including null, means the
     * user has not joined a company.
     */
    private boolean hasJoinedCompany() {
        String joined = AccountUtil.getAccountIsJoinCompanySuccess(this);
        return "1".equals(joined) || "true".equals(joined);
    }

    /**
     * 切换标签；reload 为 true 时即使是当前标签也重新建立
     */
    private void showTab(int tab, boolean reload) {
        // Every call that gets past this check replaces the fragment with a new instance, so the
        // tab's state starts over.
        if (tab == mCurrentPage && !reload) {
            return;
        }
        mCurrentPage = tab;
        Fragment fragment;
        Bundle args = new Bundle();
        // The entrust list, and the all/own title group with it, appear only for users who have
        // joined a company; other users get AgentFragment instead.
        boolean agentList = tab == TAB_AGENT && hasJoinedCompany();
        switch (tab) {
            case TAB_QUOTE:
                fragment = new QuoteFragment();
                args.putString("all_agent_type", mQuoteType);
                break;
            case TAB_TOOLS:
                fragment = new ShippingUtilsFragment();
                break;
            case TAB_MINE:
                fragment = new MyFragment();
                break;
            case TAB_HOME:
                fragment = new HomeFragment();
                break;
            case TAB_WEB_HOME:
                fragment = new HomeWebViewFragment();
                break;
            case TAB_POSITION:
                fragment = new PositionWebViewFragment();
                break;
            // default covers TAB_AGENT and any other number.
            default:
                if (agentList) {
                    fragment = new AllAgentFragment();
                    args.putString(AllAgentFragment.AG_TYPE, mAgentType);
                } else {
                    fragment = new AgentFragment();
                }
                break;
        }
        fragment.setArguments(args);
        setRadioGroupShow(agentList);
        setQuoteRadioGroupShow(tab == TAB_QUOTE);
        // Each tab starts with no title and with the no-permission view and the share button
        // hidden.
        findViewById(R.id.ll_no_permission).setVisibility(View.GONE);
        findViewById(R.id.menu_btn_share).setVisibility(View.GONE);
        setTitle(null);
        // commitNowAllowingStateLoss performs the replacement at once and does not throw if the
        // state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNowAllowingStateLoss();
    }

    /**
     * 抽屉里选好的条件，交给结果页查询
     */
    private void showFilterResult() {
        // Adds type, a page size of 20 and page 1 to the checked drawer values, then passes them
        // to SearchResultActivity wrapped in a SerializableHashMap.
        HashMap<String, String> map = SingleAdapter.getBaseListViewCheckMap(mDrawerList);
        map.put("type", mAgentType);
        map.put("pageSize", String.valueOf(20));
        map.put("currPage", String.valueOf(1));
        SerializableHashMap myMap = new SerializableHashMap();
        myMap.setMap(map);
        mDrawerLayout.closeDrawer(Gravity.END);
        startActivity(new Intent(this, SearchResultActivity.class).putExtra("map", myMap));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the drawer choices once per request, and only after initDrawer has given the list
        // an adapter; otherwise the flag stays set for a later resume.
        if (isCleanDrawer && mDrawerList.getAdapter() != null) {
            SingleAdapter.clearAllListViewItemState(this, mDrawerList);
            isCleanDrawer = false;
        }
        if (AccountUtil.isLogined(this)) {
            // Unread counts are refreshed on every resume while a user is logged in.
            mPresenter.updateNewNotice();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in onCreate.
        unregisterReceiver(mReceiver);
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull MainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(VersionModel data) {
        new CheckUpdateUtil(this, data).checkUpdate();
    }

    @Override
    public void fail() {
    }

    @Override
    public void initDrawer(List<SearchDataModel> data) {
        SingleAdapter.showGroups(this, mDrawerList, data);
        // The drawer can be opened only once its filter groups are shown.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void update(SystemInfoModel result) {
        // Welcome data is always saved, and account info only when the reply carries it.
        AccountUtil.saveWeclomeData(this, result);
        if (result.accountModel != null) {
            AccountUtil.saveAccountInfo(this, result.accountModel);
        }
    }

    @Override
    public void refreshNewNotice(NewNoticeModel newNotice) {
        // A null reply counts as zero. For example, 3 unread system messages and 2 unread private
        // ones give 5 on the badge; a total of 0 hides the badge.
        int total = newNotice == null ? 0 : newNotice.systemMsgUnReadNum + newNotice.privateMsgUnReadNum;
        NoticeUtil.setNoticeTotalRedDot(this, total);
        mNoticeBadge.setText(String.valueOf(total));
        mNoticeBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resultCityCode(String cityCode) {
    }
}
