package com.zensabex.cdt.event;

/**
 * 功能：接收通知
 */

public class NoticeEvent {
}
