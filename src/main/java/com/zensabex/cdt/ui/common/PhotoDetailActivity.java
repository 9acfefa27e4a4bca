package com.zensabex.cdt.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen activity that shows one zoomable photo from a URL passed in the launching intent.
 * startPhotoDetailActivity puts the URL under EXTRA_PHOTO_URL, and onCreate reads it back. Glide
 * then loads it as a bitmap into the PhotoView through PhotoViewTarget, which asks for the image
 * at its original size.
 */
public class PhotoDetailActivity extends BaseActivity {

    public static final String EXTRA_PHOTO_URL = "extra_photo_url";

    @BindView(R.id.photo_view) PhotoView photoView;

    public static void startPhotoDetailActivity(Context context, String photoUrl) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra(EXTRA_PHOTO_URL, photoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature and the full-screen flags are set before super.onCreate and
        // setContentView, because window features must be requested before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);

        // The URL goes straight to Glide, and pic_no_pictures is shown if the load fails.
        String photoUrl = getIntent().getStringExtra(EXTRA_PHOTO_URL);

        photoView.setZoomable(true);
        Glide.with(this).load(photoUrl).asBitmap().error(R.drawable.pic_no_pictures).into(
                new PhotoViewTarget(photoView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Target that feeds the decoded bitmap into the PhotoView; onResourceReady only defers to the
     * base class.
     */
    class PhotoViewTarget extends BitmapImageViewTarget {

        public PhotoViewTarget(PhotoView view) {
            super(view);
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Reporting SIZE_ORIGINAL makes Glide decode the full-size bitmap rather than one
            // scaled down to the view, so zooming in keeps its detail.
            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glide) {
            super.onResourceReady(resource, glide);
        }
    }
}
