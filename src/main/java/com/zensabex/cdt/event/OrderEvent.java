package com.zensabex.cdt.event;

/**
 * 功能：订单事件消息
 */

public class OrderEvent {
}
