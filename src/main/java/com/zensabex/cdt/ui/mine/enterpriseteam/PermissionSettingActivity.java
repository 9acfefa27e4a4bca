/*
 * Screen that lists the permissions of one ship agent and lets the user switch each one on or off.
 * On create it reads the shipAgentId extra and asks the presenter for the list; a non-empty result
 * builds the adapter once. Each row's switch button sends the opposite of its stored state through
 * the presenter, and the result callback flips the icon, the button tag and the row's bean, then
 * shows the server message. A waiting flag ignores further clicks until one second after a result
 * or failure is handled.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.PermissionInfoModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限设置
 */
public class PermissionSettingActivity extends BaseActivity implements PermissionSettingContract.View {

    @BindView(R.id.listview)
    ListView mListView;
    private PermissionSettingContract.Presenter mPresenter;
    /**
     * Defaults to 0 when the intent has no shipAgentId extra; it is sent with both the list
     * request and every toggle request.
     */
    private int shipAgentId;
    private CommonAdapter<PermissionInfoModel.ShipAgentPermissionListBean> commonAdapter;
    private List<PermissionInfoModel.ShipAgentPermissionListBean> mList;
    private NormalDialog dialog;
    /**
     * Click lock that is set when a toggle is sent and cleared one second after the response is
     * handled, through setWarningFree.
     */
    private boolean isWaitting;
    /**
     * The item whose toggle request is in flight.
     */
    private PermissionInfoModel.ShipAgentPermissionListBean pendingBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_setting);
        setupToolbar(true);
        setTitle("权限设置");
        initLoad();
        mPresenter = new PermissionSettingPresenter(this);
        shipAgentId = getIntent().getIntExtra("shipAgentId", 0);
        mPresenter.getPermissionInfo(shipAgentId);
    }

    private void initView(final List<PermissionInfoModel.ShipAgentPermissionListBean> list) {
        // Runs only on the first non-empty result; later calls leave the existing adapter and
        // dialog untouched.
        if (commonAdapter == null) {
            mList = new ArrayList<>();
            mList.addAll(list);
            commonAdapter = new CommonAdapter<PermissionInfoModel.ShipAgentPermissionListBean>(this, list, R.layout.item_power_setting_listview) {
                @Override
                public void convert(ViewHolder helper, final PermissionInfoModel.ShipAgentPermissionListBean b) {
                    helper.setText(R.id.tv_power, getNoNUll(b.getName()));
                    ImageView ivIcon = helper.getView(R.id.iv_power);
                    Glide.with(getApplicationContext()).load(b.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.pic_morenltu).into(ivIcon);
                    final ImageView ibPower = helper.getView(R.id.btn_power);
                    if (b.isIsOpen()) {
                        ibPower.setImageResource(R.drawable.icon_open);
                    } else {
                        ibPower.setImageResource(R.drawable.icon_close);
                    }
                    // The tag holds the state shown on the button, so a click reads the tag rather
                    // than the bean captured when the row was bound.
                    ibPower.setTag(R.id.tag, b.isIsOpen());
                    ibPower.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //防止点击过快，在响应点击后，一定时间后才能继续操作
                            if (!isWaitting) {
                                isWaitting = true;
                                pendingBean = b;
                                // Sends the negated tag value: a switch tagged true (open) asks
                                // for isOpen false.
                                mPresenter.setPermissions(ibPower, shipAgentId, b.getPermissionCode(), !(boolean) (ibPower.getTag(R.id.tag)));
                            }
                        }
                    });
                }
            };
            mListView.setAdapter(commonAdapter);
            //提示框
            dialog = new NormalDialog(this);
            dialog.titleTextSize(18).title("  ").style(1)
                    .contentTextSize(16).contentTextColor(ContextCompat.getColor(this, R.color.gray_030303))
                    .btnNum(1).btnText("知道了").btnTextSize(16).btnTextColor(ContextCompat.getColor(this, R.color.blue_0076FF));
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            });
        }
    }


    @Override
    public void success(final List<PermissionInfoModel.ShipAgentPermissionListBean> list) {
        // A null or empty list shows the no-more-data state instead of building the list.
        if (list != null && list.size() > 0) {
            initView(list);
        } else {
            setLoadNoData(getString(R.string.no_more_data));
        }
    }

    @Override
    public void setPermissionResult(ImageView ivButton, ApiResult result) {
        // Flips the state read from the tag: tag true gives icon_close, tag false and pendingBean
        // isOpen false, matching the isOpen false that was requested.
        Boolean b = (boolean) ivButton.getTag(R.id.tag);
        if (b) {
            ivButton.setImageResource(R.drawable.icon_close);
        } else {
            ivButton.setImageResource(R.drawable.icon_open);
        }
        ivButton.setTag(R.id.tag, !b);
        pendingBean.setIsOpen(!b);
        isMsgWarningToast(result);
    }

    @Override
    public void setPermissionFail() {
        // Releases the click lock after the delay so the user can try again.
        setWarningFree();
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    public void setWarningFree() {
        // The one-second delay spaces out toggle requests; until it runs, clicks on any switch are
        // ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isWaitting = false;
            }
        }, 1000);
    }


    @Override
    public void failResultSet(ApiResult result) {
        setWarningFree();
    }

    public void isMsgWarningToast(ApiResult result) {
        if (result.data != null) {
            // data is read through toString as a JSON object whose boolean isMsgWarning chooses
            // the dialog (true) or a toast (false) for result.message.
            if (!TextUtil.isEmpty(result.data.toString())) {
                try {
                    JSONObject obj = new JSONObject(result.data.toString());
                    boolean isMsgWarning = obj.getBoolean("isMsgWarning");
                    if (isMsgWarning) {
                        dialog.content(result.message).show();
                    } else {
                        ToastUtils.show(this, result.message, 500);
                    }
                } catch (JSONException e) {
                    // A parse failure or a missing isMsgWarning key only prints the stack trace;
                    // no message is shown, but the lock is still released below.
                    e.printStackTrace();
                }
            }
        }
        setWarningFree();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Cancels any request still running so its callbacks do not reach this destroyed
            // activity.
            mPresenter.destory();
        }
    }
}
