/*
 * Pager adapter that gives one ImageFragment per PhotoModel. Each fragment shows its photo
 * center-cropped and, when tapped, opens PhotoViewerActivity on the same list at its own position.
 * Every fragment receives the whole list plus its index as arguments, keeps both across state
 * saves, and reads its URL from the list by that index.
 */
package com.zensabex.cdt.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.cargo.model.PhotoModel;

import java.util.ArrayList;

public class PhotoDetailAlbumsAdapter extends FragmentPagerAdapter {

    private BaseActivity mActivity;
    private ArrayList<PhotoModel> mPhotoList;

    public PhotoDetailAlbumsAdapter(@NonNull BaseActivity activity, @NonNull ArrayList<PhotoModel> photoList) {
        super(activity.getSupportFragmentManager());

        mPhotoList = photoList;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment. FragmentPagerAdapter calls this only when no fragment
        // is already stored under the id from getItemId.
        Fragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // These literal keys match ImageFragment's ARG_PHOTO_LIST and ARG_POSITION, which its
        // onCreate reads. Passing the full list lets each fragment start the viewer with all
        // photos.
        args.putParcelableArrayList("photo_list", mPhotoList);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Mixes the photo's hash code with its position to tag fragments. Example: a photo whose
        // hash code is 100, at position 2, gets id 102.
        return mPhotoList.get(position).hashCode() + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale whenever notifyDataSetChanged runs, so the pager
        // rebuilds its pages instead of keeping old ones in place.
        return POSITION_NONE;
    }

    public static final class ImageFragment extends Fragment implements View.OnClickListener {

        /**
         * SAVE and ARG keys share the same strings, and the adapter writes those strings directly,
         * so the values here must stay equal to what getItem uses.
         */
        public final static String SAVE_PHOTO_LIST = "photo_list";
        public final static String SAVE_POSITION = "position";
        public final static String ARG_PHOTO_LIST = "photo_list";
        public final static String ARG_POSITION = "position";

        private ArrayList<PhotoModel> mPhotoList;
        private int mPosition;

        @Override
        public void onClick(View view) {
            // Opens the full viewer at this fragment's position, centered and zoomable. The result
            // goes to the hosting activity under request code 12314. The viewer puts
            // current_position in that result when closed by back or a photo tap.
            Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
            // The extra keys equal PhotoViewerActivity's EXTRA_PHOTO_LIST, EXTRA_CURRENT_POSITION,
            // EXTRA_SCALE_TYPE and EXTRA_ZOOMABLE, which the viewer reads in onCreate.
            intent.putExtra("photo_list", mPhotoList);
            intent.putExtra("current_position", mPosition);
            intent.putExtra("scale_type", ImageView.ScaleType.CENTER_INSIDE);
            intent.putExtra("zoomable", true);
            getActivity().startActivityForResult(intent, 12314);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Bundle args;
            // Saved state takes priority over the arguments, so a recreated fragment restores the
            // list and position it had before.
            if (savedInstanceState != null) {
                mPhotoList = savedInstanceState.getParcelableArrayList(SAVE_PHOTO_LIST);
                mPosition = savedInstanceState.getInt(SAVE_POSITION);
            } else {
                args = getArguments();
                if (args != null) {
                    mPosition = args.getInt(ARG_POSITION);
                    mPhotoList = args.getParcelableArrayList(ARG_PHOTO_LIST);
                }
            }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelableArrayList(SAVE_PHOTO_LIST, mPhotoList);
            outState.putInt(SAVE_POSITION, mPosition);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(this);
            // A null list or a null entry gives a null URL. When the list is set, mPosition must
            // be a valid index into it.
            String url = mPhotoList != null && mPhotoList.get(mPosition) != null ? mPhotoList.get(mPosition).getUrl() : null;
            Glide.with(getContext()).load(url).crossFade().placeholder(R.drawable.pic_no_pictures).into(imageView);
            return imageView;
        }
    }

}
