/*
 * Wraps a CommonAdapter over SearchDataModel items in a Serializable holder; the getter returns
 * the same reference that the setter stored.
 */
package com.zensabex.cdt.ui.agent.model;

import com.zensabex.cdt.util.CommonAdapter;

import java.io.Serializable;

public class SerializableAdapter implements Serializable {
    private CommonAdapter<SearchDataModel> adapter;

    public CommonAdapter<SearchDataModel> getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonAdapter<SearchDataModel> adapter) {
        this.adapter = adapter;
    }
}
