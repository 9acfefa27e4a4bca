/*
 * Dialog that asks for an image captcha and hands the typed code to an ImageAuthCodeListener.
 * onCreateView inflates the layout and wires the image, cancel and confirm views. Before the
 * dialog is shown, setUiBeforShow loads a first captcha, and each tap on the image loads a new
 * one. Back and outside touches are disabled, so only the cancel view or a non-empty submit closes
 * it.
 */
package com.zensabex.cdt.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.ToastUtils;

public class ImageAuthCodeDialog extends BaseDialog {

    private Activity mContext;
    private ImageAuthCodeListener mListener;
    private ImageView ivImageAuthCode;
    private EditText etImageAuthCode;
    private TextView tvCancel, tvExit;

    public ImageAuthCodeDialog(Activity context, ImageAuthCodeListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    /**
     * 刷新图形验证码
     */
    private void refreshCaptcha(Context context, ImageView imgView) {
        // Returns early if the image view has not been created yet, which would happen if this ran
        // before onCreateView.
        if (context == null || imgView == null) {
            return;
        }
        String version = AccountUtil.getHeadToken(context);
        String p = "";
        // Builds a five-digit random string, such as "40721". Each new value changes the URL, so
        // each request fetches a new image.
        for (int i = 0; i < 5; i++) {
            p += String.valueOf((int) (Math.random() * 10));
        }
        // The sign is the MD5 of the head key followed by p. With p = "40721" it is MD5(headKey +
        // "40721"), and p is also sent as its own parameter.
        String code = AccountUtil.getHeadKey(context) + p;
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.server_url));
        sb.append("/comm/authCode");
        sb.append("?Token=");
        sb.append(version);
        sb.append("&p=");
        sb.append(p);
        sb.append("&sign=");
        sb.append(MD5.getMD5Str(code));
        // Glide fetches the built URL and cross-fades the new image into the view.
        Glide.with(context)
                .load(sb.toString())
                .crossFade()
                .into(imgView);

    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        @SuppressLint("InflateParams")
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_image_auth_code, null);
        ivImageAuthCode = ((ImageView) inflate.findViewById(R.id.iv_image_auth_code));
        ivImageAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha(mContext, ivImageAuthCode);
            }
        });
        etImageAuthCode = ((EditText) inflate.findViewById(R.id.et_image_auth_code));
        // Focus goes straight to the input. ADJUST_RESIZE makes the window resize when the
        // keyboard opens, so the buttons stay visible.
        etImageAuthCode.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvCancel = ((TextView) inflate.findViewById(R.id.tv_cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvExit = ((TextView) inflate.findViewById(R.id.tv_exit));
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so a code made only of spaces counts as empty. In that case a
                // toast appears and the dialog stays open.
                String imageCode = etImageAuthCode.getText().toString().trim();
                if (TextUtils.isEmpty(imageCode)) {
                    ToastUtils.toastShow(mContext, R.string.input_image_code);
                } else {
                    // The dialog is dismissed before the listener receives the code.
                    dismiss();
                    if (mListener != null) {
                        mListener.getImageAuthCode(imageCode);
                    }
                }
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        refreshCaptcha(mContext, ivImageAuthCode);
    }

    @Override
    public void show() {
        super.show();
    }
}
