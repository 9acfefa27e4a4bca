package com.zensabex.cdt.model;

/**
 * 航运工具条目
 */
public class ShippingToolItem {
}
