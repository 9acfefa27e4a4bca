/*
 * Feeds a list of Dic1Model entries to a ListView, with each row showing the entry's name and a
 * tick when ischecked is set. The adapter keeps the list it is given, so the owner's changes show
 * after notifyDataSetChanged. Rows are reused through a ViewHolder kept in each view's tag, so
 * field lookups happen only when a row is first inflated.
 */
package com.zensabex.cdt.ui.mine.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.model.Dic1Model;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, and the adapter never changes it.
     */
    private List<Dic1Model> dic1ModelList;

    public SearchAdapter(@NonNull List<Dic1Model> dic1ModelList) {
        this.dic1ModelList = dic1ModelList;
    }

    @Override
    public int getCount() {
        return dic1ModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return dic1ModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not identify an entry across refills.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated against the parent for layout parameters but not attached,
            // because ListView attaches it itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_agent_search_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            // The tag keeps the holder, so a recycled row skips the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Dic1Model dic1Model = dic1ModelList.get(i);
        // A null entry clears the recycled row, so it shows no earlier item's text or tick.
        if (dic1Model == null) {
            holder.tvName.setText("");
            holder.ivTick.setVisibility(View.GONE);
            return view;
        }
        holder.tvName.setText(dic1Model.name);
        // Both branches set the tick's visibility, because a recycled row may still show the
        // previous entry's state.
        if (dic1Model.ischecked) {
            holder.ivTick.setVisibility(View.VISIBLE);
        } else {
            holder.ivTick.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The holder binds its two fields in its constructor, right after the row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;

        @BindView(R.id.iv_tick)
        AppCompatImageView ivTick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
