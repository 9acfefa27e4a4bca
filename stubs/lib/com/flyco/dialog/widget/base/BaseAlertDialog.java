// Stand-in for FlycoDialog: an alert with an optional title, a text and up to three buttons, each
// button calling its OnBtnClickL (or closing the dialog when it has none).
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;
    protected String mTitle = "温馨提示";
    protected boolean mTitleShow = true;
    protected float mTitleTextSize = 17;
    protected int mTitleTextColor = Color.parseColor("#333333");
    protected String mContent = "";
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    protected float mContentTextSize = 15;
    protected int mContentTextColor = Color.parseColor("#333333");
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "继续"};
    protected float[] mBtnTextSizes = {15, 15, 15};
    protected int[] mBtnTextColors = {Color.parseColor("#333333"), Color.parseColor("#029DDF"), Color.parseColor("#029DDF")};
    protected int mBgColor = Color.WHITE;
    protected float mCornerRadius = 3;
    protected OnBtnClickL[] mListeners = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(dp(mCornerRadius));
        root.setBackground(bg);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp(15), dp(15), dp(15), 0);
        root.addView(mTvTitle);
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp(15), dp(15), dp(15), dp(15));
        root.addView(mTvContent);
        mLlBtns = new LinearLayout(mContext);
        root.addView(mLlBtns, new LinearLayout.LayoutParams(-1, dp(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextSize(mContentTextSize);
        mTvContent.setTextColor(mContentTextColor);
        mLlBtns.removeAllViews();
        int num = Math.max(1, Math.min(3, mBtnNum));
        for (int i = 0; i < num; i++) {
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setText(mBtnTexts[i]);
            btn.setTextSize(mBtnTextSizes[i]);
            btn.setTextColor(mBtnTextColors[i]);
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, -1, 1));
        }
    }

    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    public T isTitleShow(boolean show) {
        mTitleShow = show;
        return (T) this;
    }

    public T titleTextSize(float size) {
        mTitleTextSize = size;
        return (T) this;
    }

    public T titleTextColor(int color) {
        mTitleTextColor = color;
        return (T) this;
    }

    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    public T contentGravity(int gravity) {
        mContentGravity = gravity;
        return (T) this;
    }

    public T contentTextSize(float size) {
        mContentTextSize = size;
        return (T) this;
    }

    public T contentTextColor(int color) {
        mContentTextColor = color;
        return (T) this;
    }

    /**
     * Any number is stored here and later clamped to one to three buttons, unlike FlycoDialog,
     * which throws IllegalStateException for a count outside one to three.
     */
    public T btnNum(int num) {
        mBtnNum = num;
        return (T) this;
    }

    public T btnText(String... texts) {
        System.arraycopy(texts, 0, mBtnTexts, 0, Math.min(3, texts.length));
        return (T) this;
    }

    public T btnTextSize(float... sizes) {
        System.arraycopy(sizes, 0, mBtnTextSizes, 0, Math.min(3, sizes.length));
        return (T) this;
    }

    public T btnTextColor(int... colors) {
        System.arraycopy(colors, 0, mBtnTextColors, 0, Math.min(3, colors.length));
        return (T) this;
    }

    public T bgColor(int color) {
        mBgColor = color;
        return (T) this;
    }

    public T cornerRadius(float radius) {
        mCornerRadius = radius;
        return (T) this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        System.arraycopy(listeners, 0, mListeners, 0, Math.min(3, listeners.length));
    }
}
