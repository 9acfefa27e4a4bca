/*
 * Adapts CommonAdapter so that subclasses get the row position in convert, taken from
 * holder.getPosition().
 */
package com.zensabex.cdt.util;

import android.content.Context;

import java.util.List;

/**
 * 成员列表的通用适配器，convert 时带上行号
 */
public abstract class CommonMemberAdapter<T> extends CommonAdapter<T> {

    public CommonMemberAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public void convert(ViewHolder holder, T t) {
        // Every bind goes through this method, so subclasses implement only the three-argument
        // convert.
        convert(holder, t, holder.getPosition());
    }
}
