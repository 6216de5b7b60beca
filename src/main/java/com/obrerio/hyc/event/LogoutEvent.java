package com.obrerio.hyc.event;

/**
 * 登出事件
 */
public class LogoutEvent {
}
