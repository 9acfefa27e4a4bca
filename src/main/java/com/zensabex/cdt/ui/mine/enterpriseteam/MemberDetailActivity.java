/*
 * Shows one enterprise member's name, phone, avatar and permission icons, and offers
 * role-dependent actions from a toolbar "more" popup. The member id comes from the launching
 * intent's "id" extra, and the presenter refetches the member on every onResume. The presenter
 * hands the result to updateInfo, which stores it in model and decides whether the more button
 * appears. Popup actions call the presenter's quit, handover or remove requests. Their results
 * come back through successInfo, whose type string picks between going to the main screen and
 * closing this one.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.SystemCallUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 成员详情
 */

public class MemberDetailActivity extends BaseActivity implements MemberDetailContract.View {

    @BindView(R.id.ll_member_tel)
    RelativeLayout ll_member_tel;
    @BindView(R.id.txt_member_name)
    TextView txt_member_name;
    @BindView(R.id.txt_member_tel)
    TextView txt_member_tel;
    @BindView(R.id.menu_btn_more)
    ImageButton ib_toolbar_more;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    private MemberDetailContract.Presenter mPresenter;

    /**
     * Taken from the intent extra "id" in onCreate; onResume passes it to getMemberInfo only when
     * it is non-empty.
     */
    private String sid;
    /**
     * Copied from model.mobile in updateInfo; onDial ignores taps while it is empty.
     */
    private String mobile;
    /**
     * Null until the first updateInfo; showMore, isShowMore and the action methods all read its
     * fields.
     */
    private AdministratorEnterpriseModel model;

    // 更多弹出窗
    private LinearLayout layout_delete;
    private LinearLayout layout_transfer;
    private LinearLayout layout_jurisdictionSetting;
    private LinearLayout layout_out;
    private LinearLayout layout_add;

    private Button delete; // 删除成员
    private Button transfer; // 移交管理员
    private Button jurisdictionSetting; // 权限设置
    private Button out; // 退出企业
    private Button btn_add; // 人员添加
    private Button cancle;

    /**
     * Reached through the binder's listener on ll_member_tel; any other id falls to the empty
     * default.
     */
    @OnClick({R.id.ll_member_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_member_tel:    // 拨打电话
                onDial();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        setupToolbar(true);
        setTitle("成员详情");

        initLoad();

        sid = getIntent().getExtras().getString("id");

        mPresenter = new MemberDetailPresenter(this);

        // Hidden from the start; isShowMore decides visibility once the member has loaded.
        ib_toolbar_more.setVisibility(View.GONE);
        ib_toolbar_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore();
                // Dims the window to half alpha while the popup is open; the popup's dismiss
                // listener restores it to 1.
                backgroundAlpha(0.5f);
            }
        });
    }

    /**
     * 添加成员
     */
    public void onAddMember() {
        // Closes this screen after opening the member list, so pressing back does not return here.
        startActivity(new Intent(MemberDetailActivity.this, EnterpriseMemberActivity.class));
        finish();
    }

    /**
     * 移交管理员
     */
    public void onTransferToAdmin() {        // 移交管理员 给对方
        // Two-button confirmation: "否" only dismisses, while "是" requests the handover when
        // model.id is non-empty and then dismisses. A successful handover returns type "3" to
        // successInfo.
        final NormalDialog dialog = new NormalDialog(MemberDetailActivity.this);
        dialog.setTitle("");
        dialog.titleTextColor(R.color.gray_333)
                .titleTextSize(16)
                .content("是否移交管理员给该用户？")
                .contentTextSize(16)
                .style(NormalDialog.STYLE_TWO)
                .btnText("否", "是");
        dialog.show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (!TextUtils.isEmpty(model.id)) {
                    mPresenter.handoverManage(model.id);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 权限设置
     */
    private void onPermissionSetting() {
        Intent intent = new Intent(this,PermissionSettingActivity.class);
        if (!TextUtils.isEmpty(model.id)) {
            // The id string is parsed with Integer.valueOf and passed as an int extra
            // "shipAgentId". The activity starts only when the id is non-empty.
            intent.putExtra("shipAgentId",Integer.valueOf(model.id));
            startActivity(intent);
        }
    }

    /**
     * 拨打电话
     */
    public void onDial() {
        // With no phone number loaded, the tap has no effect.
        if (!TextUtils.isEmpty(mobile)) {
            SystemCallUtil.callPhone(this, mobile);
        }
    }

    /**
     * 退出企业
     */
    public void onExitEnterprise() {
        // No member id is sent. On success the presenter reports type "1", which sends the user to
        // the main screen.
        mPresenter.quitCompany();
    }

    /**
     * 是否显示 更多
     */
    public void isShowMore() {
        // A flag counts as set when it is either "1" or "true". The button shows for the company
        // admin and for the member viewing themselves, and is hidden for anyone else.
        if (model.isCompanyAdmin.equals("1") || model.isCompanyAdmin.equals("true")) { // 是当前管理员

            ib_toolbar_more.setVisibility(View.VISIBLE);

        } else if (model.isSelf.equals("1") || model.isSelf.equals("true")) { // 不是当前管理员但是是自己

            ib_toolbar_more.setVisibility(View.VISIBLE);

        } else { // 不是自己 也不是 当前管理员

            ib_toolbar_more.setVisibility(View.GONE);

        }
    }

    /**
     * Builds a new popup on each tap, anchored to the bottom of the window, and wires one button
     * per action. It then shows only the action rows that fit the viewer's role.
     */
    private void showMore() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popuwindow_more, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(findViewById(R.id.menu_btn_more), Gravity.BOTTOM, 0, 0);
        // Restores full window alpha however the popup closes, undoing backgroundAlpha(0.5f) from
        // the more button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });

        layout_delete = (LinearLayout) view.findViewById(R.id.layout_pop_more_delete);
        delete = (Button) view.findViewById(R.id.btn_pop_more_delete);
        delete.setOnClickListener(new View.OnClickListener() { // 删除成员
            @Override
            public void onClick(View v) {
                onDelMember();
            }
        });

        layout_transfer = (LinearLayout) view.findViewById(R.id.layout_pop_more_transfer);
        transfer = (Button) view.findViewById(R.id.btn_pop_more_transfer);
        transfer.setOnClickListener(new View.OnClickListener() { // 移交管理员
            @Override
            public void onClick(View v) {
                onTransferToAdmin();
            }
        });

        layout_jurisdictionSetting = (LinearLayout) view.findViewById(R.id.layout_pop_more_jurisdictionSetting);
        jurisdictionSetting = (Button) view.findViewById(R.id.btn_pop_more_jurisdictionSetting);
        jurisdictionSetting.setOnClickListener(new View.OnClickListener() { // 权限设置
            @Override
            public void onClick(View v) {
                onPermissionSetting();
            }
        });

        layout_out = (LinearLayout) view.findViewById(R.id.layout_pop_more_out);
        out = (Button) view.findViewById(R.id.btn_pop_more_out);
        out.setOnClickListener(new View.OnClickListener() { // 退出企业
            @Override
            public void onClick(View view) {
                onExitEnterprise();
            }
        });

        layout_add = (LinearLayout) view.findViewById(R.id.layout_pop_more_add);
        btn_add = (Button) view.findViewById(R.id.btn_pop_more_add);
        btn_add.setOnClickListener(new View.OnClickListener() { // 人员添加
            @Override
            public void onClick(View view) {
                // Closes the popup first, because onAddMember finishes the activity.
                popupWindow.dismiss();
                onAddMember();
            }
        });

        cancle = (Button) view.findViewById(R.id.btn_pop_more_cancle);
        cancle.setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Role table: admin viewing self shows add and exit; admin viewing another shows delete,
        // transfer and permission settings; non-admin viewing self shows exit only; otherwise the
        // more button is hidden.
        if (model.isCompanyAdmin.equals("1") || model.isCompanyAdmin.equals("true")) { // 是当前管理员

            if (model.isSelf.equals("1") || model.isSelf.equals("true")) { //当前管理员是自己

                layout_add.setVisibility(View.VISIBLE);
                layout_out.setVisibility(View.VISIBLE);
            } else { // 管理员查看其他成员

                layout_delete.setVisibility(View.VISIBLE);
                layout_transfer.setVisibility(View.VISIBLE);
                layout_jurisdictionSetting.setVisibility(View.VISIBLE); // 权限设置
            }

        } else if (model.isSelf.equals("1") || model.isSelf.equals("true")) { // 不是当前管理员但是是自己

            layout_out.setVisibility(View.VISIBLE);
        } else { // 不是自己 也不是 当前管理员

            ib_toolbar_more.setVisibility(View.GONE);

        }


    }

    // 设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha changes the transparency of this whole window: 0.5f makes it half transparent
        // and 1 makes it opaque. FLAG_DIM_BEHIND is added on every call, including the restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel any request still pending before the activity goes away.
        if (mPresenter != null) {
            mPresenter.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume means returning from permission settings or elsewhere shows
        // current data.
        if (!TextUtils.isEmpty(sid)) {
            mPresenter.getMemberInfo(sid);
        }
    }

    @Override
    public void setPresenter(@NonNull MemberDetailContract.Presenter presenter) {
        // Replaces the presenter created in onCreate; later calls use whichever presenter was set
        // last.
        mPresenter = presenter;
    }

    @Override
    public void updateInfo(AdministratorEnterpriseModel model) {
        // The model must be stored before isShowMore, the popup and the action methods run, since
        // they all read this field.
        this.model = model;
        mobile = this.model.mobile;
        txt_member_name.setText(getNoNUll(this.model.fullName));
        txt_member_tel.setText(getNoNUll(this.model.mobile));
        // Loads the avatar as a bitmap, cached on disk, and falls back to pic_tx180 if the load
        // fails.
        Glide.with(this)
                .load(model.avatarUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.pic_tx180)
                .into(profile_image);

        isShowMore();

        // One row per entry in model.permissionIcons, showing its name and icon; each icon
        // displays pic_morenltu while it loads.
        mListView.setAdapter(new CommonAdapter<AdministratorEnterpriseModel.PermissionIcons>(this, model.permissionIcons, R.layout.item_member_detail_listview) {
            @Override
            public void convert(ViewHolder helper, AdministratorEnterpriseModel.PermissionIcons item) {
                helper.setText(R.id.tv_title, item.getName());
                ImageView icon = ((ImageView) helper.getView(R.id.iv_icon));
                // Using the application context ties these icon loads to the app's lifetime rather
                // than this activity's.
                Glide.with(getApplicationContext()).load(item.getIcon()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.pic_morenltu).into(icon);
            }
        });
    }

    /**
     * Left empty; the presenter has already shown the error through NetUtils.errorMsg before
     * calling this.
     */
    @Override
    public void fail() {

    }

    /**
     * 操作成功后提示，并按类型跳转或关闭页面
     */
    @Override
    public void successInfo(String message, boolean finish, String type) {
        // The presenter always passes finish as true. Type "1" (after quitting) goes to the main
        // screen, "2" (after removing a member) closes this screen, and "3" (after a handover)
        // stores "0" through setAccountIsCompany and then closes. Any other type only shows the
        // toast.
        ToastUtils.toastShow(this, message);
        if (finish) {
            if (type.equals("1")) {
                toMainActivity();
            } else if (type.equals("2")) {
                finish();
            } else if (type.equals("3")) {
                AccountUtil.setAccountIsCompany(this, "0");
                finish();
            }

        }
    }

    /**
     * 删除成员
     */
    public void onDelMember() {
        // Sends the remove request without a confirmation step; success returns type "2", which
        // closes this screen.
        if (!TextUtils.isEmpty(model.id)) {
            mPresenter.removeMember(model.id);
        }
    }
}
