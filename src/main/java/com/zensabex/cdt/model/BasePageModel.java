/*
 * Holds one page of a paged reply as parsed by fastjson: the page's rows in data and the page
 * count in totalPages.
 */
package com.zensabex.cdt.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 功能：分页列表数据模型
 */
public class BasePageModel<T> {
    @JSONField(name = "data")
    public List<T> data;
    @JSONField(name = "totalPages")
    public int totalPages;

    public int getTotalPages() {
        return totalPages;
    }
}
