/*
 * Shows a single tappable image whose height follows the module's ratio. It uses a
 * PercentFrameLayout with the width at 100% and an aspect ratio for the height. When a new ratio
 * differs from the current layout's ratio, the image view is rebuilt with fresh percent layout
 * params instead of having the existing ones edited. A tap anywhere on the row passes the module's
 * action to performAction.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.home.BaseViewHolder;
import com.zensabex.cdt.ui.home.model.ImageModule;

public class ImageViewHolder extends BaseViewHolder<ImageModule> implements View.OnClickListener {
    private AppCompatImageView mImageView;
    private PercentFrameLayout.LayoutParams mLayoutParams;
    private ImageModule mData;

    public ImageViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager, @NonNull ViewGroup parent) {
        super(context, fragmentManager, R.layout.layout_home_image, parent);
        mImageView = (AppCompatImageView) itemView.findViewById(R.id.image);
        itemView.setOnClickListener(this);
        mLayoutParams = (PercentFrameLayout.LayoutParams) mImageView.getLayoutParams();
    }

    @Override
    protected void bindData(@Nullable ImageModule data) {
        mData = data;
        if (data != null) {
            if (data.ratio > 0) {
                mImageView.setVisibility(View.VISIBLE);
                // The ratio is read as height over width and inverted, because the percent
                // layout's aspectRatio is width over height. For example, ratio 0.5 gives an
                // aspectRatio of 2, so a view 1080 px wide is 540 px tall.
                final float aspectRatio = 1.0F / data.ratio;
                // This is re-read from the current image view, which an earlier bind may have
                // replaced.
                mLayoutParams = (PercentFrameLayout.LayoutParams) mImageView.getLayoutParams();
                // When the ratios are equal, the existing view is kept and only the image is
                // reloaded.
                if (aspectRatio != mLayoutParams.getPercentLayoutInfo().aspectRatio) {
                    // Aspect ratio changed: replace the image view with one using fresh layout params
                    mLayoutParams = new PercentFrameLayout.LayoutParams(0, 0);
                    final PercentLayoutHelper.PercentLayoutInfo info = mLayoutParams.getPercentLayoutInfo();
                    info.widthPercent = 1.0F;
                    info.aspectRatio = aspectRatio;
                    PercentFrameLayout pfLayout = (PercentFrameLayout) itemView;
                    // This drops every child of the row, including the old image view. The click
                    // listener stays on itemView, so taps still work after the swap.
                    pfLayout.removeAllViews();
                    mImageView = new AppCompatImageView(context);
                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    pfLayout.addView(mImageView, mLayoutParams);
                }
                mImageView.setContentDescription(data.title);
                Glide.with(context).load(data.imageUrl).crossFade().into(mImageView);
            } else {
                mImageView.setContentDescription(null);
                mImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mData != null) {
            performAction(mData.action);
        }
    }
}
