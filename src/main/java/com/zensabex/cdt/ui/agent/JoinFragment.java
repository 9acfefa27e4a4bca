/*
 * Lets the user pick a port and then a shipping agency company in that port, and submits a request
 * to join that company. Tapping a field opens SearchActivity with a request code that doubles as
 * the search type, and onActivityResult stores the picked id in joinRequestModel while showing the
 * name in the field. The company search is scoped to the chosen port, so picking a port clears the
 * company, and the company field will not open until a port is set. Submit checks both fields and
 * hands the company id to the presenter, which closes the activity through finsh after a response;
 * the ids survive recreation through onSaveInstanceState and onCreate.
 */
package com.zensabex.cdt.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.agent.model.JoinRequestModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.ToastUtils;

import rx.Subscription;

public class JoinFragment extends BaseFragment implements JoinFragmentContract.View{

    private JoinFragmentContract.Presenter mPresenter;
    @BindView(R.id.spinner_portname)
    TextInputEditText spinnerPortName;
    @BindView(R.id.layout_portname)
    TextInputLayout layoutPortName;
    @BindView(R.id.spinner_companyname)
    TextInputEditText spinnerCompanyName;
    @BindView(R.id.layout_companyname)
    TextInputLayout layoutCompanyName;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    // 数据类
    JoinRequestModel joinRequestModel = new JoinRequestModel();

    /**
     * RxBus 订阅的事件
     */
    private Subscription mRxBusSubscribe;
    private boolean mLoginCheckDisabled;

    /**
     * Runs when the view is created and again on each AccountEvent from the RxBus.
     */
    private void initUI() {
        spinnerPortName.setHint(R.string.join_portname_hint);
        spinnerCompanyName.setHint(R.string.join_companyname_hint);
    }

    /**
     * Checks the displayed text rather than the ids, port before company, and toasts the hint of
     * the first empty field; only companyId is sent.
     */
    private void add() {
        if (TextUtils.isEmpty(spinnerPortName.getText().toString())) {
            ToastUtils.show(getContext(), R.string.join_portname_hint, Toast.LENGTH_LONG);
        }else if (TextUtils.isEmpty(spinnerCompanyName.getText().toString())) {
            ToastUtils.show(getContext(), R.string.join_companyname_hint, Toast.LENGTH_LONG);
        }else {
            mPresenter.joinShipAgentCompany(joinRequestModel.companyId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves both fields and ids as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            Bundle extras = data.getExtras();
            Dic1Model model = extras.getParcelable("extra_result");
            if (model != null) {
                // Results with an empty name are ignored, so a field never shows a blank pick.
                if (!TextUtils.isEmpty(model.name)) {
                    switch (requestCode) {
                        case 1003:
                            joinRequestModel.portId = String.valueOf(model.id);
                            spinnerPortName.setText(model.name);
                            // Company ids belong to a port, so a new port clears the company id
                            // and text and the user must pick the company again.
                            joinRequestModel.companyId = "";
                            spinnerCompanyName.setText("");
                            break;
                        case 1012:
                            joinRequestModel.companyId = String.valueOf(model.id);
                            spinnerCompanyName.setText(model.name);
                            break;
                    }
                }
            }
        }
    }

    @OnClick({R.id.spinner_portname,R.id.spinner_companyname,R.id.btn_submit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.spinner_portname:
                intent = new Intent(getContext(), SearchActivity.class);
                // The request code passed to startActivityForResult equals extra_type, and
                // onActivityResult uses it to decide which field the result fills.
                intent.putExtra("extra_type", 1003);
                intent.putExtra("extra_title", getString(R.string.join_portname_hint));
                intent.putExtra("extra_search", 1);
                startActivityForResult(intent, 1003);
                break;
            case R.id.spinner_companyname:
                // 判空
                if (TextUtils.isEmpty(joinRequestModel.portId)) {
                    ToastUtils.show(getContext(), R.string.berth_port_error, Toast.LENGTH_LONG);
                }else {
                    intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("extra_type", 1012);
                    intent.putExtra("extra_show_data", false);
                    // 设置港口id
                    intent.putExtra("extra_id", joinRequestModel.portId);
                    intent.putExtra("extra_title", getString(R.string.join_companyname_hint));
                    intent.putExtra("extra_search", 1);
                    startActivityForResult(intent, 1012);
                }
                break;
            case R.id.btn_submit:
                add();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Using the current value as the default keeps the model's value when a key is absent.
            joinRequestModel.portId = savedInstanceState.getString("join_port_id", joinRequestModel.portId);
            joinRequestModel.companyId = savedInstanceState.getString("join_company_id", joinRequestModel.companyId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_message).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribed before the view is inflated; the getView check drops events that arrive
        // before the view exists or after it is gone, so initUI never touches unbound fields.
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(event -> {
            if (event instanceof AccountEvent) {
                if (getActivity() != null && getView() != null) {
                    if (getContext() != null) {
                        // 初始化UI
                        initUI();
                    }
                }
            }
        });
        return inflater.inflate(R.layout.fragment_join, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending join request and then the RxBus subscription, so no callback runs
        // against a destroyed view.
        mPresenter.destory();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()){
            mRxBusSubscribe.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("join_port_id", joinRequestModel.portId);
        outState.putString("join_company_id", joinRequestModel.companyId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, replacing any set through
        // setPresenter.
        mPresenter = new JoinFragmentPresenter(this);
        initUI();
    }


    @Override
    public void setPresenter(@NonNull JoinFragmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void finsh() {
        // Called by the presenter after any join response; it closes the whole host activity, not
        // just this fragment.
        getActivity().finish();
    }
}
