/*
 * Binds each ScheduleModel to a row of layout_shipschedule_list_item_new, which shows the empty
 * date and port, deadweight tonnage, available cargo name and post time. The status check only
 * shows or hides the modify and delete buttons, and their taps report back through the ICallback.
 * A tap on either rl_header or rl_cargo opens ScheduleDetailActivity with the item's id.
 */
package com.zensabex.cdt.ui.mine.schedule.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.ICallback;
import com.zensabex.cdt.ui.mine.schedule.detail.ScheduleDetailActivity;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.List;

public class ScheduleListNewAdapter extends BaseQuickAdapter<ScheduleModel> {

    private ICallback callback;
    private Context context;

    public ScheduleListNewAdapter(Context context, List<ScheduleModel> data, ICallback listener) {
        super(R.layout.layout_shipschedule_list_item_new, data);
        this.callback = listener;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScheduleModel item) {
        helper.setText(R.id.tv_emptybegindate, mContext.getString(R.string.shipschedule_list_emptybegindate_label, DateUtil.formatWithYMD(item.emptyBeginDate)))
                .setText(R.id.tv_emptyportname, mContext.getString(R.string.shipschedule_list_emptyportname_label, TextUtils.isEmpty(item.emptyPortName) ? "" : item.emptyPortName))
                .setText(R.id.tv_weight, mContext.getString(R.string.shipschedule_list_weight_label, String.valueOf(item.deadweightTonnage)))
                .setText(R.id.available_cargo_name, mContext.getString(R.string.shipschedule_list_availablecargo_label, TextUtils.isEmpty(item.availableCargoName) ? "" : item.availableCargoName))
                .setText(R.id.tv_posttime, mContext.getString(R.string.shipschedule_list_posttime_label, DateUtil.formatWithYMD(item.postTime)));

        // Buttons are hidden only for status 1. Both branches set visibility because a recycled
        // row keeps the previous item's state.
        if (item.openTonnageStatus == 1) {
            helper.setVisible(R.id.btn_delete, false).setVisible(R.id.btn_modify, false);
        } else {
            helper.setVisible(R.id.btn_delete, true).setVisible(R.id.btn_modify, true);
        }

        helper.setOnClickListener(R.id.btn_modify, v -> callback.onModifyCallback(item));
        // Delete reports the layout position minus one, so a row at layout position 5 yields index
        // 4.
        helper.setOnClickListener(R.id.btn_delete, v -> callback.onDeleteCallback(item, helper.getLayoutPosition() - 1));

        helper.setOnClickListener(R.id.rl_header, v -> {
            Intent minedetail = new Intent(mContext, ScheduleDetailActivity.class);
            minedetail.putExtra("extra_schedule_id", item.id);
            minedetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(minedetail);
        });

        // The cargo block opens the same detail screen as the header, keyed only by item.id under
        // extra_schedule_id. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity
        // context.
        helper.setOnClickListener(R.id.rl_cargo, v -> {
            Intent minedetail = new Intent(mContext, ScheduleDetailActivity.class);
            minedetail.putExtra("extra_schedule_id", item.id);
            minedetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(minedetail);
        });
    }

}
