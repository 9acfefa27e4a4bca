/*
 * Shows the signed-in user's company-join status and chooses which action to offer, based on
 * account flags fetched by AgentPresenter. onViewCreated creates the presenter and sends users who
 * are not logged in to LoginActivity. Each onResume asks the presenter for fresh account info, and
 * the presenter's callback lands in updateUserInfo, which saves the account and sets the texts,
 * buttons and contact row. An RxBus subscription opened in onCreateView repeats the login check
 * whenever an AccountEvent arrives and is closed in onDestroyView. refreshUI starts the host
 * MainActivity's loading indicator; onResume and updateUserInfo stop it.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.SystemCallUtil;

import rx.Subscription;

/**
 * 我的代理
 */

public class AgentFragment extends BaseFragment implements AgentContract.View {

    @BindView(R.id.img_btn_tel)
    ImageButton img_btn_tel;

    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.txt_msg)
    TextView txt_msg;

    @BindView(R.id.img_status)
    ImageView img_status;

    @BindView(R.id.btn_reapply)
    Button btn_reapply;

    @BindView(R.id.btn_edit_user)
    Button btn_edit_user;

    @BindView(R.id.tel_ll)
    LinearLayout mTelLinearLayout;

    @BindView(R.id.txt_tel)
    TextView txt_tel;

    AgentContract.Presenter presenter;

    private Subscription mRxBusSubscribe;

    private Uri sUri;

    private MainActivity mActivity;
    /**
     * Runs on the looper of the thread that constructs the fragment. For message 0, and only while
     * the fragment still has its activity and view, it opens PerfectInfoActivity if the stored
     * account still needs personal info (flag "1" or "true"). Otherwise it reloads the account
     * info through refreshUI.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (getActivity() != null && getView() != null) {
                        String isNeedEditPersionInfo = AccountUtil.getAccountIsNeedEditPersionInfo(getActivity());
                        if (isNeedEditPersionInfo.equals("1") || AccountUtil.getAccountIsNeedEditPersionInfo(getActivity()).equals("true")) {
                            startActivity(new Intent(getContext(), PerfectInfoActivity.class));
                            break;
                        } else {
                            refreshUI();
                            break;
                        }
                    }
                    break;
            }
        }

    };


    public AgentFragment() {

    }

    /**
     * Last status name and message from the server. The auto-jump countdown appends its seconds to
     * msg.
     */
    private String status = "";
    private String msg = "";
    /**
     * Number of countdown ticks already shown, from 0 to 3.
     */
    private int recycleLen = 0;

    /**
     * Counts up once per second. On ticks 1 to 3 it rewrites txt_msg as msg plus the tick count
     * and reposts itself. The fourth run resets the counter and opens JoinActivity, so the jump
     * comes about three seconds after the first tick. While the fragment has no activity or view
     * nothing runs, and the reposting stops as well.
     */
    Runnable autoJumpTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && getView() != null) {
                if (recycleLen < 3) {
                    recycleLen++;
                    setText(txt_msg, msg + "," + recycleLen + "秒后自动跳转至企业入驻.");
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(autoJumpTask);
                    recycleLen = 0;
                    JoinActivity.start(getContext());
                }
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached so refreshUI, onResume and updateUserInfo can drive the loading indicator. The
        // cast requires the host to be a MainActivity.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subscribed before the layout is inflated. On any AccountEvent the login check runs
        // again, but only while the fragment has an activity, a view and a context.
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(o -> {
            if (o instanceof AccountEvent) {
                if (getActivity() != null && getView() != null && getContext() != null) {
                    initUI();
                }
            }
        });
        return inflater.inflate(R.layout.fragment_agent, container, false);
    }


    /**
     * Only redirects to LoginActivity when the user is not logged in. It neither closes this
     * fragment nor fetches data.
     */
    private void initUI() {
        boolean logined = AccountUtil.isLogined(getContext());
        if (!logined) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }

    }

    /**
     * Starts the account-info request, then the host's loading indicator. updateUserInfo stops the
     * indicator when a successful response arrives.
     */
    private void refreshUI() {
        presenter.updateUserInfo();
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending countdown is cancelled and its counter reset only inside this check, that
        // is, when the bus subscription was still open.
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
            handler.removeCallbacks(autoJumpTask);
            recycleLen = 0;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true); // 需要给fragment添加option menu
        // Created here, once the view exists, so clicks and onResume find a presenter.
        // setPresenter can replace it later.
        presenter = new AgentPresenter(this);
        initUI();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses menu_cargo but hides its message action. The other items in that menu stay as
        // inflated.
        inflater.inflate(R.menu.menu_cargo, menu);
        MenuItem actionMessage = menu.findItem(R.id.action_message);
        actionMessage.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The phone icon passes a fixed number to SystemCallUtil.callPhone. The status icon refetches
     * the account info without starting the loading indicator.
     */
    @OnClick({R.id.img_status, R.id.img_btn_tel})
    public void onClick(View v) {
        if (v.getId() == R.id.img_btn_tel) {
            SystemCallUtil.callPhone(getContext(), "4000000000");
        } else if (v.getId() == R.id.img_status) {
            presenter.updateUserInfo();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag = false;
        // Settings is consumed here, with the presenter opening SettingsActivity. Any other item
        // falls through to the superclass result.
        switch (item.getItemId()) {
            case R.id.action_settings:
                presenter.toSettingsView(getActivity());


                flag = true;
                break;
            default:

                flag = super.onOptionsItemSelected(item);

                break;
        }

        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stops any indicator still showing and hides the host's ll_no_permission view before the
        // refresh below.
        if (mActivity != null) {
            mActivity.setFinishLoad();
            View illegal = mActivity.findViewById(R.id.ll_no_permission);
            illegal.setVisibility(View.GONE);
        }

        // Clears the activity title. Every resume then refetches the account info through
        // refreshUI.
        getActivity().setTitle(null);
        boolean logined = AccountUtil.isLogined(getContext());
        if (!logined) {

        }

        refreshUI();
    }


    @Override
    public void setPresenter(@NonNull AgentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startActivityView(Class cls) {
        startActivity(new Intent(getActivity(), cls));
    }


    private void setText(TextView txt, CharSequence text) {
        // Null and empty text both become an empty string in the view.
        if (TextUtils.isEmpty(text)) {
            txt.setText("");
        } else {
            txt.setText(text);
        }
    }

    @Override
    public void updateUserInfo(AccountModel data) {
        // The indicator is stopped first, even when the fragment has lost its view and the
        // response is then dropped.
        if (mActivity != null) {
            mActivity.setFinishLoad();
        }

        if (getActivity() == null || getView() == null) {
            return;
        }

        // The account is saved before any branch runs, so the stored flags that the handler reads
        // match what is shown.
        AccountUtil.saveAccountInfo(getContext(), data);

        // Flags arrive as strings, and "true" and "1" both count as set. They are checked in this
        // order: personal info missing, join approved, no join needed, everything else. For
        // example, isNeedEditPersionInfo "0" with isJoinCompanySuccess "1" lands in the approved
        // branch whatever the later flags say.
        if (data.isNeedEditPersionInfo.equals("true") || data.isNeedEditPersionInfo.equals("1")) {
            setText(txt_msg, "请先完善个人信息");
            setText(txt_status, "");

            btn_edit_user.setText("完善个人信息");
            btn_edit_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), PerfectInfoActivity.class));
                }
            });
            btn_edit_user.setVisibility(View.VISIBLE);
            btn_reapply.setVisibility(View.GONE);


            mTelLinearLayout.setVisibility(View.GONE);
        } else if (data.isJoinCompanySuccess.equals("true") ||
                data.isJoinCompanySuccess.equals("1")) {// 审核通过


            btn_reapply.setVisibility(View.INVISIBLE);
            btn_edit_user.setVisibility(View.GONE);

            msg = data.joinCompanyStatusMsg;
            status = data.joinCompanyStatusName;

            setText(txt_msg, msg);
            setText(txt_status, status);

            // Approval restarts MainActivity through startInClearTask and broadcasts change_action
            // with type "0". Only receivers holding Key.BROADCAST_PERMISSION get that broadcast.
            MainActivity.startInClearTask(getContext());
            Intent intent = new Intent();
            intent.setAction("change_action");
            intent.putExtra("type", "0");
            getActivity().sendBroadcast(intent, Key.BROADCAST_PERMISSION);


        } else if (data.isNeedJoinCompany.equals("false") ||
                data.isNeedJoinCompany.equals("0")) {


            // When no join is needed, a join that has not failed shows the status with both
            // buttons hidden. A failed join relabels btn_reapply and makes it open JoinActivity.
            if (data.isJoinCompanyFail.equals("false") ||
                    data.isJoinCompanyFail.equals("0")) {

                msg = data.joinCompanyStatusMsg;
                status = data.joinCompanyStatusName;

                setText(txt_msg, msg);
                setText(txt_status, status);

                btn_edit_user.setVisibility(View.GONE);
                btn_reapply.setVisibility(View.GONE);

            } else {

                msg = data.joinCompanyStatusMsg;
                status = data.joinCompanyStatusName;

                setText(txt_msg, msg);
                setText(txt_status, status);

                btn_reapply.setText("升级");
                btn_reapply.setVisibility(View.VISIBLE);
                btn_edit_user.setVisibility(View.GONE);
                btn_reapply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JoinActivity.start(getContext());
                    }
                });
            }


            // The contact row is shown only when the server sent a non-empty number.
            if (!TextUtils.isEmpty(data.joinCompanyContactNumber)) {
                setText(txt_tel, data.joinCompanyContactNumber);
                mTelLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mTelLinearLayout.setVisibility(View.GONE);
            }

        } else {

            // Every remaining case, where isNeedJoinCompany is neither "false" nor "0", gets the
            // same reapply button and contact-row handling as a failed join.
            msg = data.joinCompanyStatusMsg;
            status = data.joinCompanyStatusName;

            setText(txt_msg, msg);
            setText(txt_status, status);

            btn_reapply.setText("升级");
            btn_reapply.setVisibility(View.VISIBLE);
            btn_edit_user.setVisibility(View.GONE);
            btn_reapply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JoinActivity.start(getContext());
                }
            });


            if (!TextUtils.isEmpty(data.joinCompanyContactNumber)) {
                setText(txt_tel, data.joinCompanyContactNumber);
                mTelLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mTelLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing to do here; the fragment requests no validation.
     */
    @Override
    public void deliveryValidateResult(int requestCode, @Nullable BasePresenter.ValidateResult result) {

    }

}
