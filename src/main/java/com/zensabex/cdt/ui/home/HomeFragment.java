/*
 * Shows the home modules as a vertical RecyclerView under swipe-to-refresh, with a HomePresenter
 * fetching the data. The fragment owns mModuleList, and the adapter holds that same list, so
 * update clears and refills it in place and then notifies the adapter. mIsLoading makes a pull
 * ignored while a fetch is marked as running; the presenter clears it through
 * updateLoadingState(false). The list is saved to the bundle and restored in onViewCreated, which
 * skips a fetch after recreation.
 */
package com.zensabex.cdt.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.ui.home.model.HomeModule;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeContract.View {

    private HomeContract.Presenter mPresenter;

    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mRefreshLayout;

    private HomeModulesAdapter mAdapter;

    private ArrayList<HomeModule> mModuleList = new ArrayList<>();

    private boolean mIsLoading;

    private static final String SAVE_MODULE_LIST = "module_list";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new HomePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed first, which drops its view reference and unsubscribes, and
        // is then nulled. onViewCreated builds a new one if the view is created again.
        mPresenter.destroy();
        super.onDestroyView();
        mPresenter = null;

    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            mIsLoading = true;
            mPresenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The list is stored as parcelables, so onViewCreated can show it after recreation without
        // fetching.
        outState.putParcelableArrayList(SAVE_MODULE_LIST, mModuleList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mPresenter is null here when the view is recreated after onDestroyView, for example when
        // returning from the back stack.
        if (mPresenter == null) {
            mPresenter = new HomePresenter(this);
        }

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // The adapter wraps mModuleList itself, so each change to that list must be followed by a
        // notify call.
        mAdapter = new HomeModulesAdapter(getContext(), getChildFragmentManager(), mModuleList);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRefreshLayout.setOnRefreshListener(this);


        // A fresh start, or a bundle without the list, triggers a fetch and shows the spinner,
        // which also sets mIsLoading to true. Otherwise the saved modules are shown as they are.
        if (savedInstanceState == null) {
            mPresenter.start();
            updateLoadingState(true);
        } else {
            ArrayList<HomeModule> moduleList = savedInstanceState.getParcelableArrayList(SAVE_MODULE_LIST);
            if (moduleList == null) {
                mPresenter.start();
                updateLoadingState(true);
            } else {
                mModuleList.addAll(moduleList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPresenter(@NonNull HomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void update(List<HomeModule> moduleList) {
        // The list is cleared even when the view is gone. Only with a RecyclerView present is it
        // refilled and the adapter notified. A null list leaves the screen empty.
        mModuleList.clear();
        if (mRecyclerView != null) {
            if (moduleList != null) {
                mModuleList.addAll(moduleList);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateLoadingState(boolean isLoading) {
        mIsLoading = isLoading;

        // Posting defers setRefreshing until the layout's message queue runs, and mIsLoading is
        // read at that moment, so the last value set wins.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(mIsLoading);
            }
        });
    }
}
