package com.obrerio.hyc.event;

/**
 * 刷新有无未读消息的事件
 */
public class UnReadMailEvent {
}
