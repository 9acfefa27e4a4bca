/*
 * Full-screen pager that shows a list of PhotoModel images one per page, each in a PhotoView
 * filled by Glide at original size. Callers start it with startPhotoViewer or, to get the last
 * viewed page back, with startPhotoViewerReturnPosition. Start page, background color, scale type
 * and zoomability travel as intent extras. onCreate reads these from saved state when present,
 * otherwise from the intent, and onSaveInstanceState writes the same values back. mCurrentPosition
 * follows page changes and is returned under EXTRA_CURRENT_POSITION when the user presses back or
 * taps a photo.
 */
package com.zensabex.cdt.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.cargo.model.PhotoModel;
import com.zensabex.cdt.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnLongClickListener, PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Callers, PhotoDetailAlbumsAdapter among them, put these keys by their literal strings. The
     * SAVE keys reuse the same strings for the saved-state bundle.
     */
    public static final String EXTRA_PHOTO_LIST = "photo_list";
    public static final String EXTRA_CURRENT_POSITION = "current_position";
    public static final String EXTRA_BACKGROUND_COLOR = "background_color";
    public static final String EXTRA_SCALE_TYPE = "scale_type";
    public static final String EXTRA_ZOOMABLE = "zoomable";
    private static final String SAVE_CURRENT_POSITION = "current_position";
    private static final String SAVE_BACKGROUND_COLOR = "background_color";
    private static final String SAVE_SCALE_TYPE = "scale_type";
    private static final String SAVE_ZOOMABLE = "zoomable";

    private static final String SAVE_PHOTO_LIST = "photo_list";

    private PagerAdapter mPagerAdapter;
    private PhotoViewerViewPager mViewPager;

    private ArrayList<PhotoModel> mPhotoList;

    /**
     * Field defaults. When the intent has no scale type, onCreate uses CENTER instead of this
     * CENTER_INSIDE, and on restore the saved value replaces it outright.
     */
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_INSIDE;
    private int mBackgroundColor = Color.BLACK;
    private boolean mZoomable = true;
    private int mCurrentPosition = 0;

    public static final String TAG = "PhotoViewerActivity";

    /**
     * Other extras come from optionsCompat, which may be null; photoList is put under
     * EXTRA_PHOTO_LIST.
     */
    public static void startPhotoViewer(@NonNull Activity activity, @NonNull List<PhotoModel> photoList
            , @Nullable Bundle optionsCompat) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        if (optionsCompat != null) {
            // Options are copied before the list, so any photo_list entry inside optionsCompat is
            // overwritten by photoList.
            intent.putExtras(optionsCompat);
        }
        // Copied into a new ArrayList because this extra needs an ArrayList, while the caller may
        // pass any List.
        intent.putParcelableArrayListExtra(EXTRA_PHOTO_LIST, new ArrayList<PhotoModel>(photoList));
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same as startPhotoViewer, but started for a result. The caller's onActivityResult receives
     * RESULT_OK with EXTRA_CURRENT_POSITION after a back press or a photo tap.
     */
    public static void startPhotoViewerReturnPosition(@NonNull Activity activity, @NonNull List<PhotoModel> photoList
            , int requestCode, @Nullable Bundle optionsCompat) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        if (optionsCompat != null) {
            intent.putExtras(optionsCompat);
        }
        intent.putParcelableArrayListExtra(EXTRA_PHOTO_LIST, new ArrayList<PhotoModel>(photoList));
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CURRENT_POSITION, mCurrentPosition);
        // The result is set before super.onBackPressed finishes the activity; a result set after
        // finishing would not reach the caller.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and full-screen flags must be requested before super.onCreate and
        // setContentView add content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);

        Intent intent = getIntent();

        // Restored state wins over the intent, so the current page and display settings survive
        // recreation, such as a rotation.
        if (savedInstanceState != null) {
            mPhotoList = savedInstanceState.getParcelableArrayList(SAVE_PHOTO_LIST);
            mScaleType = (ImageView.ScaleType) savedInstanceState.getSerializable(SAVE_SCALE_TYPE);
            mBackgroundColor = savedInstanceState.getInt(SAVE_BACKGROUND_COLOR, mBackgroundColor);
            mZoomable = savedInstanceState.getBoolean(SAVE_ZOOMABLE, true);
            mCurrentPosition = savedInstanceState.getInt(SAVE_CURRENT_POSITION, 0);

        } else {
            ArrayList<PhotoModel> imageUrlList = intent.getParcelableArrayListExtra(EXTRA_PHOTO_LIST);
            // Without a list there is nothing to page, so the activity reports RESULT_CANCELED and
            // finishes. The return skips the pager setup that would use the null list.
            if (imageUrlList == null) {
                ToastUtils.toastShow(this, "The photo list can't be NULL.");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            mPhotoList = imageUrlList;
            mBackgroundColor = intent.getIntExtra(EXTRA_BACKGROUND_COLOR, mBackgroundColor);
            mZoomable = intent.getBooleanExtra(EXTRA_ZOOMABLE, true);
            // getSerializableExtra returns null when the key is absent, hence the CENTER fallback
            // below.
            mScaleType = (ImageView.ScaleType) intent.getSerializableExtra(EXTRA_SCALE_TYPE);
            if (mScaleType == null) {
                mScaleType = ImageView.ScaleType.CENTER;
            }
            // The position is not bounds-checked here; it goes straight to setCurrentItem after
            // the adapter is set.
            mCurrentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);
        }

        // The color is applied to the decor view so it fills the whole full-screen window behind
        // the pages.
        getWindow().getDecorView().setBackgroundColor(mBackgroundColor);

        mViewPager = (PhotoViewerViewPager) findViewById(R.id.viewpager);
        mPagerAdapter = new PhotoViewerPagerAdapter(mPhotoList);

        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mPagerAdapter);
        // The adapter must be set before setCurrentItem, otherwise there are no pages to move to.
        mViewPager.setCurrentItem(mCurrentPosition);

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses unconsumed, so they trigger no action here.
        return false;
    }

    /**
     * Closes without setting a result, so a caller waiting for one gets RESULT_CANCELED.
     */
    public void onOutsidePhotoTap() {
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int postion) {
        // Tracks the visible page. This is the value saved in onSaveInstanceState and returned to
        // the caller.
        mCurrentPosition = postion;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // A photo tap closes the viewer the same way back does: RESULT_OK with the current page,
        // then finish.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CURRENT_POSITION, mCurrentPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes exactly the values onCreate restores, so the keys used here and there must stay
        // in step.
        outState.putParcelableArrayList(SAVE_PHOTO_LIST, mPhotoList);
        outState.putBoolean(SAVE_ZOOMABLE, mZoomable);
        outState.putSerializable(SAVE_SCALE_TYPE, mScaleType);
        outState.putInt(SAVE_CURRENT_POSITION, mCurrentPosition);
        outState.putInt(SAVE_BACKGROUND_COLOR, mBackgroundColor);
    }

    /**
     * Builds one PhotoView per page on demand. The view itself is the page's key object, which
     * isViewFromObject compares by identity.
     */
    class PhotoViewerPagerAdapter extends PagerAdapter {

        private ArrayList<PhotoModel> mPhotoList;

        public PhotoViewerPagerAdapter(@NonNull ArrayList<PhotoModel> photoList) {
            mPhotoList = photoList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the view itself, so the object handed back here is that view
            // and can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            // Each page gets the activity's current scale type and zoom setting, and the activity
            // handles taps and long presses on every page.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(mScaleType);
            photoView.setZoomable(mZoomable);
            photoView.setOnPhotoTapListener(PhotoViewerActivity.this);
            photoView.setOnLongClickListener(PhotoViewerActivity.this);

            // Loading through PhotoViewTarget delivers the bitmap at original size for zooming;
            // the placeholder shows until it is ready.
            Glide.with(PhotoViewerActivity.this)
                    .load(mPhotoList.get(position).getUrl())
                    .asBitmap()
                    .placeholder(R.drawable.pic_no_pictures)
                    .into(new PhotoViewTarget(photoView));

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        class PhotoViewTarget extends BitmapImageViewTarget {

            public PhotoViewTarget(PhotoView view) {
                super(view);
            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                // SIZE_ORIGINAL stops Glide from scaling the bitmap down to the view's size, so
                // zoomed-in pages stay sharp.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glide) {
                super.onResourceReady(resource, glide);
            }
        }
    }
}
