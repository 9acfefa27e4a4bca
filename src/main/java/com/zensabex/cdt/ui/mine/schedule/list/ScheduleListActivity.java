/*
 * Lists the user's posted ship schedules page by page, with buttons to add, edit or delete one.
 * Unlike the other list screens, it builds its own RecyclerView with ScheduleListAdapter over the
 * base class's mItems and gets edit and delete clicks back through ICallback. Paging goes through
 * request and the presenter, whose page result reaches showPage in success. notifyDataSetChanged
 * passes refreshes on to the adapter.
 */
package com.zensabex.cdt.ui.mine.schedule.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.AccessPermission;
import com.zensabex.cdt.base.BaseListActivity;
import com.zensabex.cdt.base.ICallback;
import com.zensabex.cdt.model.SchedulePageModel;
import com.zensabex.cdt.ui.mine.schedule.ScheduleContract;
import com.zensabex.cdt.ui.mine.schedule.SchedulePresenter;
import com.zensabex.cdt.ui.mine.schedule.add.AddScheduleActivity;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;

/**
 * 我的船期：分页列出本人发布的空船船期，可发布新船期；未成交的船期可修改，确认后删除
 */
public class ScheduleListActivity extends BaseListActivity<ScheduleModel>
        implements ScheduleContract.View<SchedulePageModel>, ICallback {
    private ScheduleContract.Presenter mPresenter;
    /**
     * The adapter shares mItems with the base class, so the page data stored there is what the
     * rows show.
     */
    private ScheduleListAdapter mAdapter;

    @Override
    protected int getAccessPermission() {
        return AccessPermission.ACCESS_FLAG_VALIDATED_REQUIRED | AccessPermission.ACCESS_FLAG_SHIPOWNER;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        setupToolbarWithBack();
        setTitle(R.string.my_schedules);
        mPresenter = new SchedulePresenter(this);
        // This activity is passed as the ICallback that receives each row's edit and delete
        // actions.
        mAdapter = new ScheduleListAdapter(this, mItems, this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_my_schedule);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        findViewById(R.id.btn_my_list_add).setOnClickListener(v -> startActivity(new Intent(this, AddScheduleActivity.class)));
    }

    @Override
    protected void request(int page) {
        // Only the page number varies; the second argument is always null here.
        mPresenter.getShipScheduleList(page, null);
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws the custom adapter's rows, since this list isn't set up through setUpList.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onModifyCallback(T schedule) {
        // Editing reuses the add screen. The whole schedule is passed as a Parcelable, so the
        // screen opens prefilled in edit mode.
        startActivity(new Intent(this, AddScheduleActivity.class)
                .putExtra(AddScheduleActivity.EXTRA_SCHEDULE_MODEL, (ScheduleModel) schedule));
    }

    /** The row is taken from the schedule itself, so the position is not needed. */
    @Override
    public <T> void onDeleteCallback(T schedule, int position) {
        // The presenter call is handed to confirmDelete as its action, together with the tips
        // text, and the schedule's id is sent as a string.
        confirmDelete(R.string.shipschedule_list_delete_tips,
                () -> mPresenter.deleteSchedule(String.valueOf(((ScheduleModel) schedule).id)));
    }

    @Override
    public void setPresenter(@NonNull ScheduleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(SchedulePageModel page, String msg) {
        showPage(page);
    }
}
