/*
 * Runs the about screen. onCreate sets the title and caption, then shows the toolbar share button,
 * whose click opens a RewritePopwindow at the bottom of the screen. A tap on a popup item runs
 * itemsOnClick, which closes the popup and builds a web share card for mobile_url plus
 * /shipagent/. It then shares that card through the Umeng SDK to WeChat moments, a WeChat friend
 * or QQ, or copies the link. Share outcomes come back through umShareListener as toasts, and
 * onActivityResult passes activity results on to the SDK.
 */
package com.zensabex.cdt.ui.mine.settings.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.util.RewritePopwindow;
import com.zensabex.cdt.util.StringUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_versionname)
    TextView tvVersionname;
    ImageButton menuShareButton;

    /**
     * Stays null until the share button is first clicked; itemsOnClick dereferences it, which
     * works as long as only that popup receives this listener.
     */
    private RewritePopwindow mPopwindow;//自定义弹框对象
    //弹框内部控件的监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();//取消弹框对象
            mPopwindow.backgroundAlpha(AboutActivity.this, 1f);
            // The path is appended as is, so a mobile_url resource ending in a slash would give a
            // doubled slash.
            String web_url = getResources().getString(R.string.mobile_url) + "/shipagent/";
            UMWeb web = new UMWeb(web_url);
            web.setTitle(getResources().getString(R.string.app_name));//标题
            web.setDescription("我们在用蓝鲸的船代通，接受代理委托，推送船舶动态，高效、便捷，赶紧用起来。");//描述
            web.setThumb(new UMImage(AboutActivity.this, "https://p.qpic.cn/qqconnect_app_logo/uchmtWQh7iarB3005G5w7Gkg3Ve6PibTLZwicibbHtDSlYI/0?181.6341356753597"));  //缩略图
            // Any other item id matches no case, so only the popup closes and the card goes
            // unused.
            switch (v.getId()) {
                case R.id.pengyouquan://朋友圈
                    new ShareAction(AboutActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                    break;
                case R.id.weixinghaoyou://微信好友
                    new ShareAction(AboutActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                    break;
                case R.id.qqhaoyou://微qq
                    new ShareAction(AboutActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                    break;
                case R.id.copurl:
                    // Copies the same URL the share card points at.
                    StringUtil.copy(web_url, AboutActivity.this);
                    ToastUtils.toastShow(AboutActivity.this, "复制成功，将复制的链接地址粘贴到浏览器打开");
                    break;
            }
        }
    };


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.toastShow(AboutActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toastShow(AboutActivity.this, platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toastShow(AboutActivity.this, platform + " 分享取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so it can finish shares that return through another
        // app and then call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupToolbarWithBack();
        setTitle(R.string.settings_about);
        tvVersionname.setText("扫描二维码,您的朋友也可以下载蓝鲸船代通");
        menuShareButton = getMenuButtonShare();
        menuShareButton.setVisibility(View.VISIBLE);
        menuShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new popup and replaces the earlier reference in mPopwindow.
                mPopwindow = new RewritePopwindow(AboutActivity.this, itemsOnClick, "1");
                mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }
}
