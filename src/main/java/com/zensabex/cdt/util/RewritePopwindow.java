/*
 * Builds the popup's view from one of two layouts and wires each of a shared list of item ids
 * found in that layout to the caller's listener. It also dims the host activity's window while the
 * popup is up.
 */
package com.zensabex.cdt.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zensabex.cdt.R;

/**
 * 底部弹出的分享菜单。mode "1"：分享（复制链接、朋友圈、QQ、微信）；mode "2"：邀请（短信、微信）。
 * 点击各项交给传入的监听器，背景在弹出时变暗，关闭时恢复。
 */
public class RewritePopwindow extends PopupWindow {

    public RewritePopwindow(final Activity context, View.OnClickListener itemsOnClick, String mode) {
        super(context);
        View view = context.getLayoutInflater().inflate(
                "2".equals(mode) ? R.layout.popup_invite : R.layout.popup_share, null);
        int[] ids = {R.id.copurl, R.id.pengyouquan, R.id.qqhaoyou, R.id.weixinghaoyou, R.id.shortInfo};
        for (int id : ids) {
            // The null check lets one id list serve both layouts, skipping ids that a layout
            // lacks.
            View item = view.findViewById(id);
            if (item != null) {
                item.setOnClickListener(itemsOnClick);
            }
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background is fully transparent, so nothing is drawn behind the popup's own content.
        setBackgroundDrawable(new ColorDrawable(0));
        // The host window drops to half opacity here and goes back to 1 in the dismiss listener,
        // which runs however the popup is closed, including from the cancel button.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
