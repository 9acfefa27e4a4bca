package com.zensabex.cdt.base;

/**
 * Discription:点击修改和删除的回调
 */

public interface ICallback {
    <T> void onModifyCallback(T t);
    <T> void onDeleteCallback(T t, int position);
}
