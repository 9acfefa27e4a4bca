package com.zensabex.cdt.event;

/**
 * 功能：账号事件消息
 */

public class AccountEvent {
}
