/*
 * Invites a person by name and phone number, then lets the user share the returned link. onClick
 * checks both trimmed fields and asks the presenter to send the invitation. The presenter answers
 * through success, which hides the keyboard. When the request succeeded, success stores the result
 * as shareUrl and opens a popup whose items share a web card by SMS or WeChat through the UMeng
 * share SDK. onActivityResult forwards results to UMShareAPI.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.RewritePopwindow;
import com.zensabex.cdt.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ManuallyAddActivity extends BaseActivity implements InvitationContract.View {

    @BindView(R.id.btn_Manually_Add_Invitation)
    Button btn_Invitation;
    @BindView(R.id.txt_Manually_Add_Company)
    TextView txt_Company;
    @BindView(R.id.edit_Manually_Add_Name)
    EditText edit_Name;
    @BindView(R.id.edit_Manually_Add_Tel)
    EditText edit_Tel;

    /**
     * The clicked invitation button, stored in onClick just before the request. success uses it as
     * the anchor for both the keyboard and the popup.
     */
    private View view;
    private InvitationContract.Presenter mPresenter;
    /**
     * Created anew for each successful invitation; itemsOnClick dismisses it.
     */
    private RewritePopwindow mPopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_add);
        setupToolbar(true);
        setTitle("手动添加");
        init();
        mPresenter = new InvitationPresenter(this);
    }

    /**
     * Fills the company label from the stored account before any input is made.
     */
    public void init() {

        txt_Company.setText(AccountUtil.getAccountCompany(this));


        edit_Name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_Tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_Manually_Add_Invitation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Manually_Add_Invitation:
                // Both fields are checked after trimming, and the trimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(edit_Name.getText().toString().trim())) {
                    // The name is checked first, so with both fields empty only the name prompt
                    // appears.
                    ToastUtils.show(this, "请输入姓名", Toast.LENGTH_LONG);

                } else if (TextUtils.isEmpty(edit_Tel.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入手机号码", Toast.LENGTH_LONG);
                } else {
                    // Must be stored before the request, because success reads this view when the
                    // reply arrives.
                    this.view = v;
                    mPresenter.invitation(edit_Name.getText().toString().trim(), edit_Tel.getText().toString().trim());
                }
                break;

        }
    }

    @Override
    public void success(String result, boolean isResult) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        //隐藏键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // When isResult is true, result is the invitation link; when false, it is a server message
        // that is only toasted.
        if (isResult) {
            shareUrl = result;
            // A new popup is built for each success, with itemsOnClick handling its share items.
            mPopwindow = new RewritePopwindow(ManuallyAddActivity.this, itemsOnClick, "2");
            // 设置layout在PopupWindow中显示的位置
            mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtils.toastShow(this, result);
        }

    }

    @Override
    public void fail() {

    }

    @Override
    public void deliveryValidateResult(int requestCode, @Nullable BasePresenter.ValidateResult result) {

    }

    @Override
    public void setPresenter(@NonNull InvitationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMobileStatusSuccess(String msg) {

    }




    /**
     * The latest invitation link; set in success and read when a share item is tapped.
     */
    private String shareUrl;
    /**
     * Closes the popup, resets the background alpha to 1f, and builds a web card that uses
     * shareUrl as its target and in its text. It then shares the card on the platform that matches
     * the tapped id.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(ManuallyAddActivity.this, 1f);
            String url = shareUrl;

            UMWeb web = new UMWeb(url);
            web.setTitle(getResources().getString(R.string.app_name));//标题
            // The description combines the account's full name, the company and the link into a
            // single invitation sentence.
            web.setDescription("[船代通]" + AccountUtil.getAccountFullName(ManuallyAddActivity.this) + "管理员邀请您加入" + AccountUtil.getAccountCompany(ManuallyAddActivity.this) + "，您可以通过" + shareUrl + "加入，接受代理委托，推送船舶动态信息，让服务更高效、便捷，赶紧用起来。");//描述
            web.setThumb(new UMImage(ManuallyAddActivity.this, "https://p.qpic.cn/qqconnect_app_logo/uchmtWQh7iarB3005G5w7Gkg3Ve6PibTLZwicibbHtDSlYI/0?181.6341356753597"));  //缩略图
            // Any id other than these two closes the popup without sharing.
            switch (v.getId()) {
                case R.id.shortInfo:  //短信邀请
                    new ShareAction(ManuallyAddActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.SMS)
                            .setCallback(umShareListener)
                            .share();
                    break;
                case R.id.weixinghaoyou:  //微信邀请
                    new ShareAction(ManuallyAddActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .share();
                    break;
            }
        }
    };


    /**
     * 分享监听器
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.toastShow(ManuallyAddActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toastShow(ManuallyAddActivity.this, platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toastShow(ManuallyAddActivity.this, platform + " 分享取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives activity results only through this forwarding, which it needs to
        // report outcomes to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
