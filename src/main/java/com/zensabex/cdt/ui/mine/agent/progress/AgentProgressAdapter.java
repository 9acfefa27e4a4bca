/*
 * Adapts a list of AgentProgressModel stages for a ListView, one row per stage with name, status,
 * time and comments. getView inflates layout_agent_progress_list_item only when no row is offered
 * for reuse, keeps a ViewHolder in the row's tag, and fills its four text views from format
 * strings. The adapter reads the list it was given directly, so a caller that changes that list
 * must call notifyDataSetChanged.
 */
package com.zensabex.cdt.ui.mine.agent.progress;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.mine.agent.model.AgentProgressModel;
import com.zensabex.cdt.util.ResourceUtil;

import java.util.List;

public class AgentProgressAdapter extends BaseAdapter {
    private List<AgentProgressModel> agentProgressModelList;
    private Context context;

    public AgentProgressAdapter(@NonNull Context context, @NonNull List<AgentProgressModel> agentProgressModelList) {
        this.agentProgressModelList = agentProgressModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return agentProgressModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return agentProgressModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_agent_progress_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AgentProgressModel item = agentProgressModelList.get(position);
        if (item != null) {
            holder.tvCategoryName.setText(context.getString(R.string.agent_category, item.category));

            // The first three characters of the formatted status text are drawn in gray_333 and
            // the rest keeps the view's own color; setSpan needs the formatted text to be at least
            // three characters long.
            SpannableString srt = new SpannableString(context.getString(R.string.agent_status, item.status));
            srt.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context, R.color.gray_333)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvCategoryStatus.setText(srt);

            // Null or empty time or comments is replaced by an empty string, so the label shows
            // with nothing after it instead of the word null that formatting a null argument would
            // print.
            if (!TextUtils.isEmpty(item.time)) {
                holder.tvCategoryDatetime.setText(context.getString(R.string.agent_time, item.time));
            } else {
                holder.tvCategoryDatetime.setText(context.getString(R.string.agent_time, ""));
            }

            if (!TextUtils.isEmpty(item.comments)) {
                holder.tvCategoryComments.setText(context.getString(R.string.agent_comments, item.comments));
            } else {
                holder.tvCategoryComments.setText(context.getString(R.string.agent_comments, ""));
            }

        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_category_name)
        AppCompatTextView tvCategoryName;
        @BindView(R.id.tv_category_status)
        AppCompatTextView tvCategoryStatus;
        @BindView(R.id.tv_category_datetime)
        AppCompatTextView tvCategoryDatetime;
        @BindView(R.id.tv_category_comments)
        AppCompatTextView tvCategoryComments;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
