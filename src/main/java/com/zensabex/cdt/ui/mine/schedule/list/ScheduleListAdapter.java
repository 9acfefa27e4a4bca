/*
 * Binds each ScheduleModel to one row of the layout_shipschedule_list_item layout. convert fills
 * the row's text labels from the model. It colours the status text and shows or hides the modify
 * and delete buttons according to openTonnageStatus. Modify and delete taps go back to the
 * ICallback given to the constructor, and a tap on ll_first opens ScheduleDetailActivity for that
 * schedule's id.
 */
package com.zensabex.cdt.ui.mine.schedule.list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.ICallback;
import com.zensabex.cdt.ui.mine.schedule.detail.ScheduleDetailActivity;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.List;

public class ScheduleListAdapter extends BaseQuickAdapter<ScheduleModel> {

    private ICallback callback;
    private Context context;

    public ScheduleListAdapter(Context context, List<ScheduleModel> data, ICallback listener) {
        super(R.layout.layout_shipschedule_list_item, data);
        this.callback = listener;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScheduleModel item) {
        // A null or empty string is replaced by "" before formatting, because a null format
        // argument would print as the word null. The two dates go to DateUtil.formatWithYMD
        // without that check.
        helper.setText(R.id.tv_ship_sn, mContext.getString(R.string.shipschedule_list_sn_label, TextUtils.isEmpty(item.openTonnageSn) ? "" : item.openTonnageSn))
                .setText(R.id.tv_ship_status, TextUtils.isEmpty(item.openTonnageStatusName) ? "" : item.openTonnageStatusName)
                .setText(R.id.tv_ship_name, mContext.getString(R.string.shipschedule_list_name_label, TextUtils.isEmpty(item.shipName) ? "" : item.shipName))
                .setText(R.id.tv_emptybegindate, mContext.getString(R.string.shipschedule_list_emptybegindate_label, DateUtil.formatWithYMD(item.emptyBeginDate)))
                .setText(R.id.tv_emptyportname, mContext.getString(R.string.shipschedule_list_emptyportname_label, TextUtils.isEmpty(item.emptyPortName) ? "" : item.emptyPortName))
                .setText(R.id.tv_destportname, mContext.getString(R.string.shipschedule_list_destportname, TextUtils.isEmpty(item.targetRoute) ? "" : item.targetRoute))
                .setText(R.id.tv_posttime, mContext.getString(R.string.shipschedule_list_posttime_label, DateUtil.formatWithYMD(item.postTime)));

        AppCompatTextView mStatusTv = helper.getView(R.id.tv_ship_status);
        // Only status 1 gets green text and hidden buttons. Every other value, including the int
        // default 0, gets orange text and visible buttons. Both branches set both states because a
        // recycled row keeps whatever the previous item set.
        if (item.openTonnageStatus == 1) {
            mStatusTv.setTextColor(ContextCompat.getColor(context, R.color.green_a0d468));
            helper.setVisible(R.id.btn_delete, false).setVisible(R.id.btn_modify, false);
        } else {
            mStatusTv.setTextColor(ContextCompat.getColor(context, R.color.orange_ff6800));
            helper.setVisible(R.id.btn_delete, true).setVisible(R.id.btn_modify, true);
        }

        // Listeners are registered again on every bind, so each lambda captures the item now shown
        // rather than the one a recycled holder showed before.
        helper.setOnClickListener(R.id.btn_modify, v -> callback.onModifyCallback(item));
        // The index passed is the holder's layout position minus one. For example, a row at layout
        // position 3 is reported as 2.
        helper.setOnClickListener(R.id.btn_delete, v -> callback.onDeleteCallback(item, helper.getLayoutPosition() - 1));

        helper.setOnClickListener(R.id.ll_first, v -> {
            Intent minedetail = new Intent(mContext, ScheduleDetailActivity.class);
            minedetail.putExtra("extra_schedule_id", item.id);
            // NEW_TASK lets startActivity succeed even when mContext is not an Activity context.
            minedetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(minedetail);
        });
    }

}
