/*
 * Runs the profile tab inside MainActivity. It shows the account name, company, verification badge
 * and avatar, plus rows that open other screens or switch the main screen's tab. On each resume it
 * asks the presenter for fresh data; results come back through the contract's view methods update,
 * signOut and updateAvatar. update saves the account model and redraws the labels. The presenter
 * is created in onViewCreated and must exist before onResume calls it. A bus subscription opened
 * in onCreateView and closed in onDestroyView re-checks login on every account event.
 */
package com.zensabex.cdt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ZteApplication;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;
import com.zensabex.cdt.ui.agent.JoinActivity;
import com.zensabex.cdt.ui.mine.businessstatistics.BusinessStatisticsActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.EnterpriseTeamActivity;
import com.zensabex.cdt.ui.mine.pallet.list.PalletListActivity;
import com.zensabex.cdt.ui.mine.schedule.list.ScheduleListActivity;
import com.zensabex.cdt.ui.mine.settings.SettingsActivity;
import com.zensabex.cdt.ui.mine.settings.about.HYGJAboutActivity;
import com.zensabex.cdt.ui.mine.ship.list.ShipListActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.BitmapCache;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.util.SystemCallUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.ligboy.selectphoto.SelectImageActivity;

import rx.Subscription;

/**
 * 个人中心主页面
 */
public class MyFragment extends BaseFragment implements MyContract.View {
    /**
     * Set by MyFragment$$ViewBinder and nulled again on unbind, so code that touches them must run
     * while the view exists.
     */
    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.tv_username) AppCompatTextView tvUsername;
    @BindView(R.id.tv_company) AppCompatTextView tvCompany;
    @BindView(R.id.tv_line) AppCompatTextView tvLine;


    @BindView(R.id.agent_main) AppCompatTextView agent_main;
    @BindView(R.id.m_my_order) AppCompatTextView m_my_order;
    @BindView(R.id.m_all_order) AppCompatTextView m_all_order;

    @BindView(R.id.tv_company_team) AppCompatTextView tv_company_team;
    @BindView(R.id.tv_my_tongji) AppCompatTextView tv_my_tongji;
    @BindView(R.id.tv_my_setting) AppCompatTextView tv_my_setting;
    @BindView(R.id.tv_my_help) AppCompatTextView tv_my_help;

    @BindView(R.id.loginout) AppCompatButton loginout;


    /**
     * Verified and unverified badges; refreshUI keeps exactly one of the two visible.
     */
    @BindView(R.id.iv_renzheng) ImageView iv_renzheng;
    @BindView(R.id.iv_no_renzheng) ImageView iv_no_renzheng;
    /**
     * Cast from the host in onActivityCreated and null until then, so each use checks it first.
     */
    private MainActivity mActivity;


    private Uri sUri;
    private final int ACCOUNT_AVATAR = 1003;//头像
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ACCOUNT_AVATAR:
                    break;
            }
            return false;
        }
    });
    /**
     * Last avatar source shown by loadAvatar. Once it is set, loadAvatar reloads only when the
     * stored url differs from it.
     */
    private String mCurrAvatar;


    @Override
    public void deliveryValidateResult(int i, @Nullable BasePresenter.ValidateResult validateResult) {

    }

    /**
     * 头像替换
     */
    private void changeAvatar() {
        // Picking an avatar requires login; otherwise the login screen opens instead.
        if (AccountUtil.isLogined(getContext())) {
            SelectImageActivity.Builder builder = SelectImageActivity.builder();
            // The picker output is limited to 1024 by 1024 and is returned square and cropped.
            builder.withMaxSize(1024, 1024);
            builder.asSquare()
                    .withCrop(true)
                    .start(getContext(), this);

        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    /**
     * 个人中心数据加载
     * 未登录状态跳转到登陆页面
     */
    private void initUI() {
        // Only redirects when logged out. It loads no data itself; presenter.WelcomeData in
        // onResume does that.
        if (!AccountUtil.isLogined(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * 数据刷新生效
     */
    private void refreshUI() {
        try {
            if (mActivity != null) {
                // Nothing is refreshed until the host activity is cached in onActivityCreated.
                setText(tvUsername, mActivity.getNoNUll(AccountUtil.getAccountFullName(getContext()))
                );
                // The join flag is compared as text: "true" and "1" count as joined, and any other
                // value as not joined.
                if (AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("true") || AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("1")) {
                    iv_renzheng.setVisibility(View.VISIBLE);
                    iv_no_renzheng.setVisibility(View.GONE);
                    setText(tvCompany, mActivity.getNoNUll(AccountUtil.getAccountCompany(getContext()))
                    );
                    setText(tv_company_team, "企业团队");

                } else {
                    iv_renzheng.setVisibility(View.GONE);
                    iv_no_renzheng.setVisibility(View.VISIBLE);
                    // The empty company goes through setText, which shows personal_info_empty for
                    // empty text. So the label shows that string, not a blank.
                    setText(tvCompany, "");

                    setText(tv_company_team, "升级用户");

                }
            }
        } catch (Exception e) {
            // Any exception during the refresh is caught and dropped. Views updated before it keep
            // their new values; the rest keep their old ones.
            e.toString();
        }
    }

    /**
     * A null view is skipped. Null or empty text shows the personal_info_empty string instead.
     */
    private void setText(AppCompatTextView view, CharSequence text) {
        if (null != view) {
            if (TextUtils.isEmpty(text)) {
                view.setText(R.string.personal_info_empty);
            } else {
                view.setText(text);
            }
        }
    }

    /**
     * 本地头像加载
     */
    public void loadAvatar() {
        // url is the avatar last stored under "account_avatar", looked up with the account mobile.
        // sAvatar is the avatar held in the account data.
        String url = SharedPreferencesUtil.getValue(getActivity(), "account_avatar", AccountUtil.getAccountMobile(getActivity()));

        String sAvatar = AccountUtil.getAccountAvatar(getActivity().getApplicationContext());

        // Once an avatar has been shown, only a changed, non-empty stored url triggers a reload;
        // otherwise nothing is redrawn. Example: with mCurrAvatar "a", url "a" does nothing, while
        // url "b" loads b and records it.
        if (!TextUtils.isEmpty(mCurrAvatar) && !mCurrAvatar.equals("")) {
            if (!mCurrAvatar.equals(url) && !url.equals("") && !TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).asBitmap().placeholder(R.drawable.pic_tx180).error(R.drawable.pic_tx180).skipMemoryCache(false).into(avatar);
                mCurrAvatar = url;
            }
        } else if (url.equals("") && sAvatar.equals("")) {
            Glide.with(this).load(R.drawable.pic_tx180).asBitmap().skipMemoryCache(false).into(avatar);
        } else if (sAvatar.equals("")) {
            SharedPreferencesUtil.setValue(getActivity(), "account_avatar", "", AccountUtil.getAccountMobile(getActivity()));
            Glide.with(this).load(R.drawable.pic_tx180).asBitmap().skipMemoryCache(false).into(avatar);
        } else if (!sAvatar.equals("") && !url.equals(sAvatar)) {
            ImageLoader imageLoader = new ImageLoader(ZteApplication.getRequestQueue(getActivity()), new BitmapCache());
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatar, R.drawable.pic_tx180, R.drawable.pic_tx180);
            imageLoader.get(sAvatar, listener, 100, 100);
            SharedPreferencesUtil.setValue(getActivity(), "account_avatar", sAvatar, AccountUtil.getAccountMobile(getActivity()));
            mCurrAvatar = sAvatar;
        } else {
            Glide.with(this).load(url).asBitmap().placeholder(R.drawable.pic_tx180).error(R.drawable.pic_tx180).skipMemoryCache(false).into(avatar);
            mCurrAvatar = url;
        }
    }

    /**
     * Created in onViewCreated and replaceable through setPresenter; onResume and the logout
     * dialog call it without a null check.
     */
    MyContract.Presenter presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity) getActivity();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1435 with RESULT_OK and a data Uri is handled here; every other result
        // goes to super.
        if (requestCode == 1435 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            InputStream inputStream = null;
            try {
                // The stream is handed to the presenter still open, together with the Uri. A
                // FileNotFoundException is only logged, and nothing is uploaded.
                inputStream = getContext().getContentResolver().openInputStream(data.getData());
                presenter.uploadImage(inputStream, data.getData());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.info_banner_layout, R.id.agent_main, R.id.loginout, R.id.m_my_order, R.id.m_all_order, R.id.tv_company_team, R.id.tv_my_tongji, R.id.tv_my_hygj, R.id.tv_my_setting, R.id.tv_my_help,
            R.id.tv_my_ship, R.id.tv_my_schedule, R.id.tv_my_pallet})
    public void onClick(View view) {
        // The banner is handled before the switch, so it never uses the intent built below.
        if (view.getId() == R.id.info_banner_layout) {
            startActivity(new Intent(getContext(), PerfectInfoActivity.class));
        } else {
            // Used only by the branches that broadcast change_action, which carry the target tab
            // in the "type" extra.
            Intent intent = new Intent();
            switch (view.getId()) {
                // When joined, the main screen restarts in a clear task, the tab switch is
                // broadcast with type "0" under Key.BROADCAST_PERMISSION, and the current activity
                // finishes. When not joined, only the restart happens.
                case R.id.agent_main://个人中心
                    if (AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("true") || AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("1")) {
                    MainActivity.startInClearTask(getContext());
                    intent.setAction("change_action");
                    intent.putExtra("type", "0");
                    getActivity().sendBroadcast(intent, Key.BROADCAST_PERMISSION);
                    getActivity().finish();
                    } else {
                        MainActivity.startInClearTask(getContext());
                    }
                    break;
                case R.id.m_my_order://我的订单
                    if (AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("true") || AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("1")) {
                    // the new main screen is told the type too: the broadcast reaches only this one, which is closing
                    startActivity(new Intent(getContext(), MainActivity.class).putExtra("type", "1")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    intent.setAction("change_action");
                    intent.putExtra("type", "1");
                    getActivity().sendBroadcast(intent, Key.BROADCAST_PERMISSION);
                    getActivity().finish();
                    } else {
                        MainActivity.startInClearTask(getContext());
                    }
                    break;
                case R.id.m_all_order://全部订单
                    // Same steps and the same tab type "0" as agent_main.
                    if (AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("true") || AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("1")) {
                    MainActivity.startInClearTask(getContext());
                    intent.setAction("change_action");
                    intent.putExtra("type", "0");
                    getActivity().sendBroadcast(intent, Key.BROADCAST_PERMISSION);
                    getActivity().finish();
                    } else {
                        MainActivity.startInClearTask(getContext());
                    }
                    break;
                case R.id.tv_company_team://企业团队
                    // The join test leads the other way here: joined users open the team screen,
                    // while the others get the restart and the type "0" broadcast.
                    if (AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("true") || AccountUtil.getAccountIsJoinCompanySuccess(getContext()).equals("1")) {
                        startActivity(new Intent(getActivity(), EnterpriseTeamActivity.class));
                    } else {
                        MainActivity.startInClearTask(getContext());
                        intent.setAction("change_action");
                        intent.putExtra("type", "0");
                        getActivity().sendBroadcast(intent, Key.BROADCAST_PERMISSION);
                        getActivity().finish();
                    }
                    break;
                case R.id.tv_my_tongji://业务统计
                    // Order matters: the need-join flag is checked first and wins over the join
                    // result. Example: need-join "0" with join-success "1" fails both tests and
                    // opens statistics.
                    if (AccountUtil.getAccountIsNeedJoinCompany(getActivity()).equals("1") || AccountUtil.getAccountIsNeedJoinCompany(getActivity()).equals("true")) {
                        JoinActivity.start(getContext());
                    } else if (AccountUtil.getAccountIsJoinCompanySuccess(getActivity()).equals("0") || AccountUtil.getAccountIsJoinCompanySuccess(getActivity()).equals("false")) {
                        MainActivity.startInClearTask(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), BusinessStatisticsActivity.class));

                    }
                    break;
                // These three ids get their listener in onViewCreated, not from the binder.
                case R.id.tv_my_ship://我的船舶
                    startActivity(new Intent(getActivity(), ShipListActivity.class));
                    break;
                case R.id.tv_my_schedule://我的船期
                    startActivity(new Intent(getActivity(), ScheduleListActivity.class));
                    break;
                case R.id.tv_my_pallet://我的货盘
                    startActivity(new Intent(getActivity(), PalletListActivity.class));
                    break;
                case R.id.tv_my_hygj:
                    startActivity(new Intent(getActivity(), HYGJAboutActivity.class));

                    break;
                case R.id.tv_my_setting://设置
                    startActivity(new Intent(getActivity(), SettingsActivity.class));

                    break;
                case R.id.tv_my_help://电话
                    SystemCallUtil.callPhone(getContext(), "4000000000");
                    break;
                case R.id.loginout://登出
                    // Logout needs confirmation: cancel does nothing, and confirm sets the logout
                    // flag before asking the presenter to log out.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    AlertDialog dialog = builder.setTitle(R.string.tips)
                            .setMessage(R.string.settings_logout_tips)
                            .setNegativeButton(R.string.btn_concel, (dialog1, which) -> {

                            }).setPositiveButton(R.string.sure, (dialog12, which) -> {
                                AccountUtil.setLogout(getActivity(), true);
                                presenter.LoginOut();
                            }).create();
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The shared menu is inflated but both of its items are hidden, so this tab shows no menu
        // actions.
        inflater.inflate(R.menu.menu_mine, menu);
        menu.findItem(R.id.action_message).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);
    }

    private Subscription mRxBusSubscribe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化
        mRxBusSubscribe = RxBusProvider.getInstance()
                .toObservable()
                .subscribe(event -> {
                    // Only account events that arrive while the fragment is attached and has a
                    // view re-run initUI, which sends a logged-out user to login.
                    if (event instanceof AccountEvent) {
                        if (getActivity() != null && getView() != null && getContext() != null) {
                            initUI();
                        }
                    }
                });
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new subscription is made each time the view is created and released here, so one is
        // live per view; the check skips one already released.
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();


        if (mActivity != null) {
            // Stops the host's loading indicator and hides its no-permission panel.
            mActivity.setFinishLoad();
            mActivity.findViewById(R.id.ll_no_permission).setVisibility(View.GONE);


        }
        // Clears the title, then requests fresh profile data before redrawing the avatar from
        // local state.
        getActivity().setTitle(null);

        presenter.WelcomeData();
        loadAvatar();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here so it exists before onResume first calls it.
        presenter = new MyPresenter(this);
        setHasOptionsMenu(true);
        // The avatar tap is wired here, not through the binder; it opens the picker, or the login
        // screen when logged out.
        avatar.setOnClickListener(v -> changeAvatar());
        // the own listings, each shown to the account type its screen admits: ships and schedules to a ship
        // owner (1), pallets to a cargo owner (2)
        int accountType = AccountUtil.getAccountType(getContext());
        // The binder wires only the other ten ids, so these rows get their listener here.
        // Visibility trace: tv_my_pallet wants type 2 and the other two rows type 1, so account
        // type 3 hides all three.
        for (int id : new int[]{R.id.tv_my_ship, R.id.tv_my_schedule, R.id.tv_my_pallet}) {
            View row = view.findViewById(id);
            row.setOnClickListener(this::onClick);
            row.setVisibility((id == R.id.tv_my_pallet ? 2 : 1) == accountType ? View.VISIBLE : View.GONE);
        }
        // The login check runs on every view creation; the bus subscription repeats it on later
        // account events.
        initUI();
        if (mActivity != null) {
            // Paired with setFinishLoad in onResume and update.
            mActivity.setStartLoad();
        }
    }

    @Override
    public void setPresenter(@NonNull MyContract.Presenter presenter) {
        // Replaces the presenter made in onViewCreated.
        this.presenter = presenter;
    }

    /**
     * 注销
     */
    @Override
    public void signOut() {
        // Account data is cleared before the host finishes and the main screen restarts in a new
        // task, so the restart happens with the account already gone.
        AccountUtil.clearAccount(getContext());
        getActivity().finish();
        MainActivity.startInClearTask(getContext());
    }

    @Override
    public void update(AccountModel model) {

        // The loading indicator stops even when model is null; only a non-null model is saved and
        // redrawn.
        if (mActivity != null) {
            mActivity.setFinishLoad();
        }

        if (model != null) {
            AccountUtil.saveAccountInfo(getActivity(), model);
            refreshUI();
        }
    }

    @Override
    public void updateAvatar(String path) {
        //先保存本地路径
        SharedPreferencesUtil.setValue(getContext(), "account_avatar", path);
        // The path is stored with the three-argument setValue, without the account mobile that
        // loadAvatar passes. mCurrAvatar is left unchanged, and a failed load shows user_noimage.
        Glide.with(getContext()).load(path).error(R.drawable.user_noimage).into(avatar);
    }


}
