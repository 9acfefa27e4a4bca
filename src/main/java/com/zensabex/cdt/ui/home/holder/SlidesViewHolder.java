/*
 * Shows a home-list row holding an auto-advancing, paged carousel of slide images. bindData copies
 * the module's slides into a list owned by the holder, sizes the pager from the module's ratio,
 * attaches a new fragment adapter and the circle indicator, then arms the SidesHandler timer. Each
 * timer tick moves the pager forward one page, wrapping from the last page to the first, and
 * schedules the next tick. onPageSelected restarts the countdown, so every page change gets a full
 * interval. Each page is a SlideItemFragment that loads its image with Glide and passes taps to
 * the holder's performAction.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.home.BaseViewHolder;
import com.zensabex.cdt.ui.home.model.SlideItem;
import com.zensabex.cdt.ui.home.model.SlidesModule;
import com.zensabex.cdt.util.ViewUtil;
import com.zensabex.cdt.widget.CircleIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SlidesViewHolder extends BaseViewHolder<SlidesModule> implements ViewPager.OnPageChangeListener {

    /**
     * Auto-advance interval in milliseconds (5000). It is used until bindData receives a positive
     * module duration.
     */
    private static final long DEFAULT_DURATION = 5 * 1000;

    private PercentFrameLayout mFrameLayout;

    private ViewPager mViewPager;

    private CircleIndicator mIndicator;

    private SlidesAdapter mAdapter;

    /**
     * Cleared and refilled on every bind. The adapter keeps a reference to this list rather than a
     * copy, so its size is the page count.
     */
    private ArrayList<SlideItem> mModule = new ArrayList<>();

    private SidesHandler mSidesHandler;

    public SlidesViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager, ViewGroup parent) {
        super(context, fragmentManager, R.layout.layout_home_slides, parent);

        mFrameLayout = (PercentFrameLayout) itemView;
        mViewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
        // Gives each pager its own generated id, so rows inflated from the same layout do not
        // share one. FragmentStatePagerAdapter adds its page fragments to the container by that
        // id.
        mViewPager.setId(ViewUtil.generateViewId());
        mIndicator = (CircleIndicator) itemView.findViewById(R.id.indicator);

        // The handler reaches the pager only through a weak reference.
        mSidesHandler = new SidesHandler(mViewPager, DEFAULT_DURATION);
    }

    @Override
    protected void bindData(@Nullable SlidesModule module) {
        // Because the list is cleared first, a null module leaves zero pages, and the first tick
        // then stops the timer.
        mModule.clear();
        if (module != null) {
            if (module.ratio > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                mIndicator.setVisibility(View.VISIBLE);
                PercentFrameLayout.LayoutParams params = (PercentFrameLayout.LayoutParams) mViewPager.getLayoutParams();
                // PercentLayout's aspectRatio is width divided by height, so ratio is read as
                // height over width. For example, a ratio of 0.5 gives aspectRatio 2, a pager half
                // as tall as it is wide.
                params.getPercentLayoutInfo().aspectRatio = (1 / module.ratio);
                mViewPager.setLayoutParams(params);
            } else {
                // With a ratio of zero or less, the pager and indicator are hidden, but the slides
                // are still loaded and the timer is still started.
                mViewPager.setVisibility(View.GONE);
                mIndicator.setVisibility(View.GONE);
            }

            if (module.slideList != null) {
                mModule.addAll(module.slideList);
            }

            // The handler delays by this value directly, so it is in milliseconds; for example,
            // 3000 gives three seconds. Zero or less falls back to 5000. A null module keeps the
            // duration set by the previous bind.
            mSidesHandler.setDuration(module.duration > 0 ? module.duration : DEFAULT_DURATION);
        }

        // A new adapter on each bind makes the pager rebuild its pages from the refilled list.
        mAdapter = new SlidesAdapter(fragmentManager, mModule);
        mViewPager.setAdapter(mAdapter);
        // Removing the listener before adding it keeps exactly one registration when the same
        // holder is bound again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mIndicator.setViewPager(mViewPager);

        // Clears any pending tick and schedules the first advance one full interval from now.
        mSidesHandler.start(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // skip
    }

    @Override
    public void onPageSelected(int position) {

        // This also fires for the handler's own setCurrentItem calls. Both paths clear the pending
        // message before sending, so at most one tick is queued.
        mSidesHandler.reset();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // skip
    }

    /**
     * Builds one carousel page for a single SlideItem. The holder reference is set only by the
     * adapter's getItem and is not saved. A fragment restored by the fragment manager therefore
     * has no holder, and its taps do nothing.
     */
    public static class SlideItemFragment extends Fragment implements View.OnClickListener {

        public static final String ARG_ITEM = "item";

        private static final String SAVE_ITEM = "item";

        private SlideItem mItem;

        private BaseViewHolder mViewHolder;

        public void setViewHolder(BaseViewHolder viewHolder) {
            this.mViewHolder = viewHolder;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Bundle b = this.getArguments();
            // Saved state is read only when the arguments also hold an item. With no arguments,
            // mItem stays null and the page shows an empty image.
            if (savedInstanceState != null && b != null && b.getParcelable(ARG_ITEM) != null) {
                mItem = savedInstanceState.getParcelable(SAVE_ITEM);
            } else if (b != null) {
                mItem = b.getParcelable(ARG_ITEM);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            View view = inflater.inflate(R.layout.layout_home_module_slides_item, container, false);
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

            if (mItem != null) {
                imageView.setContentDescription(mItem.title);
                // The image loads asynchronously with a fade-in. The slide title serves as the
                // image's accessibility description.
                Glide.with(this.getContext()).load(mItem.imageUrl).crossFade().into(imageView);
            } else {
                // With no item, any image and description are cleared.
                imageView.setImageDrawable(null);
                imageView.setContentDescription(null);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Written under SAVE_ITEM so that onCreate can read it back.
            outState.putParcelable(SAVE_ITEM, mItem);
        }

        @Override
        public void onClick(View v) {
            if (mViewHolder != null) {
                mViewHolder.performAction(mItem.action);
            }
        }
    }

    /**
     * An inner class, so getItem can give each fragment SlidesViewHolder.this. The item travels in
     * the arguments Bundle, which lets the fragment be recreated without this adapter.
     */
    public class SlidesAdapter extends FragmentStatePagerAdapter {

        private ArrayList<SlideItem> mModuleList;

        public SlidesAdapter(FragmentManager fragmentManager, ArrayList<SlideItem> moduleList) {
            super(fragmentManager);
            mModuleList = moduleList;
        }

        @Override
        public Fragment getItem(int position) {
            SlideItemFragment fragment = new SlideItemFragment();
            Bundle bundle = new Bundle();
            // position runs from 0 to getCount() - 1 of the holder's list.
            bundle.putParcelable(SlideItemFragment.ARG_ITEM, mModuleList.get(position));
            fragment.setArguments(bundle);

            fragment.setViewHolder(SlidesViewHolder.this);

            return fragment;
        }

        @Override
        public int getCount() {
            return mModuleList.size();
        }
    }

    /**
     * Static and holding the pager only through a WeakReference, so a queued message keeps neither
     * the holder nor the pager strongly reachable. Once the pager is collected, start schedules
     * nothing and a pending tick stops the loop.
     */
    private static class SidesHandler extends Handler {

        private static final int MSG_CHANGE_PAGE = 0x34123;

        private WeakReference<ViewPager> mBannerReference;

        private long mDurationMillis;

        public SidesHandler(ViewPager viewPager, long durationMillis) {
            mBannerReference = new WeakReference<>(viewPager);
            mDurationMillis = durationMillis;
        }

        /**
         * Stops the timer and schedules a new tick one full interval away.
         */
        public void reset() {
            stop();
            start(false);
        }

        public void setDuration(long duration) {
            mDurationMillis = duration;
        }

        public void setViewPager(ViewPager viewPager) {
            mBannerReference = new WeakReference<>(viewPager);
        }

        /**
         * Calls stop first, so repeated calls never stack messages. Passing true posts the tick
         * with no delay; passing false waits mDurationMillis.
         */
        public void start(boolean immediately) {
            stop();
            ViewPager viewPager = mBannerReference.get();
            if (viewPager != null) {
                if (immediately) {
                    this.sendEmptyMessage(MSG_CHANGE_PAGE);
                } else {
                    this.sendEmptyMessageDelayed(MSG_CHANGE_PAGE, mDurationMillis);
                }
            }
        }

        public void stop() {
            this.removeMessages(MSG_CHANGE_PAGE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE_PAGE:
                    ViewPager viewPager = mBannerReference.get();
                    // Advances only while the pager exists, is attached to a window (getHandler is
                    // non-null), and has more than one page. Otherwise the loop stops until start
                    // is called again, for example by a bind or a page selection.
                    if (viewPager != null && viewPager.getHandler() != null && viewPager.getAdapter().getCount() > 1) {
                        int current = viewPager.getCurrentItem();
                        // Example with 3 pages: from index 2, the pager returns to index 0 with a
                        // smooth scroll; from index 0, it moves to index 1.
                        if (current >= (viewPager.getAdapter().getCount() - 1)) {
                            viewPager.setCurrentItem(0, true);
                        } else {
                            viewPager.setCurrentItem(current + 1);
                        }
                        start(false);
                    } else {
                        stop();
                    }
                    break;
            }
        }
    }
}
