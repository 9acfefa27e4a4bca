/*
 * Builds a modal loading dialog from the dialog_loading layout, with an optional icon and message,
 * and keeps the most recently created dialog in a static field. Builder.create fills the layout,
 * stores the new dialog in that field and returns it. Detaching that dialog from its window clears
 * the field, and dismissOnTime later dismisses whatever the field holds if it is still showing.
 */
package com.zensabex.cdt.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.cdt.R;

public class LoadingDialog extends Dialog {

    /**
     * Shared by every instance and the Builder; each create call overwrites it, so it points at
     * the newest dialog, or null once that dialog is detached.
     */
    private static LoadingDialog loadingDailog;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clear the field only while it still holds this dialog, so detaching an older dialog
        // keeps the reference to a newer one.
        if (loadingDailog == this) {
            loadingDailog = null;
        }
    }

    /**
     * <pre>
     * desc  : 实现自定义dialog
     * </pre>
     */
    public static class Builder {
        private Context context;
        private String message;
        private int iconId;
        /**
         * Defaults: the message is shown, back-press does not cancel, and an outside touch does
         * not cancel.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        private ImageView imageView;


        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageViewIcon(int resId) {
            this.iconId = resId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            isShowMessage = showMessage;
            return this;
        }

        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_loading, null);
            imageView = (ImageView) view.findViewById(R.id.progressBar1);
            // An icon id of 0 means none was set, so the layout's own image stays.
            if (iconId != 0) {
                imageView.setImageResource(iconId);
            }
            loadingDailog = new LoadingDialog(context, R.style.MyDialogStyle);
            TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                // GONE rather than empty text, so the hidden message takes no space in the layout.
                tipTextView.setVisibility(View.GONE);
            }
            loadingDailog.setContentView(view);
            loadingDailog.setCancelable(isCancelable);
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDailog;
        }
    }

    /**
     * 如果加载框超过x秒没有消失就强制其消失
     */
    public void dismissOnTime() {

        // The Handler binds to the calling thread's Looper, so call this on a thread that has one.
        // After 3000 ms it dismisses the dialog held in the static field at that moment, which may
        // be newer than this one, and any exception from dismissing is swallowed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    if (loadingDailog != null && loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                } catch (Exception e) {

                }

            }
        }, 3000);


    }

}
